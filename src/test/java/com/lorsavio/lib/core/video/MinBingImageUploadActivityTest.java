package com.lorsavio.lib.core.video;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsavio.lib.activity.CommonTakeImgActivity;
import com.lorsavio.lib.view.ImageOperateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.resid.DrawableIds;
import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MinBingImageUploadActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    /** Presses the image view's add button, takes a photo on the camera screen and confirms it. */
    private static void takePhoto(Activity form, ImageOperateView images) {
        GridView grid = Gestures.find(images, GridView.class, g -> true);
        int add = grid.getAdapter().getCount() - 2;
        View button = Screens.row(grid, add);
        Gestures.find(button, android.widget.ImageView.class, View::hasOnClickListeners).performClick();
        Activity camera = Started.forResult(form);
        assertEquals(CommonTakeImgActivity.class, camera.getClass());
        // The camera screen opens its camera 100 ms after it shows.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        Screens.waitUntil("the camera open", () -> true);
        Gestures.tap(camera.findViewById(ViewIds.capture));
        Screens.waitUntil("the photo shown", () -> "重拍".contentEquals(((TextView) camera.findViewById(ViewIds.tv_action)).getText()));
        Gestures.tap(camera.findViewById(ViewIds.tv_confirm));
        Started.back(camera);
    }

    @Test
    public void photosTakenOnTheFormAreUploadedWithIt() {
        Menus.press(Shops.home(port), "mbxt_image_upload");
        Activity form = Screens.next();
        assertEquals(MinBingImageUploadActivity.class, form.getClass());
        // The form is laid out once its dictionaries are fetched.
        Screens.waitUntil("the form", () -> "民兵系统图片上传".contentEquals(((TextView) form.findViewById(DrawableIds.titleText)).getText()));
        ImageOperateView images = form.findViewById(DrawableIds.imageOperateView);
        View submit = form.findViewById(DrawableIds.submitButton);

        submit.performClick();
        assertEquals("请填写标题信息！", Screens.lastToast());

        ((EditText) form.findViewById(DrawableIds.titleEdit)).setText("巡逻发现");
        ((EditText) form.findViewById(DrawableIds.remarkEdit)).setText("路口围栏损坏");
        form.findViewById(DrawableIds.urgentText).performClick();
        Activity urgent = Started.forResult(form);
        Gestures.pick(urgent, "紧急");
        Started.back(urgent);
        form.findViewById(DrawableIds.eventTypeText).performClick();
        Activity event = Started.forResult(form);
        Gestures.pick(event, "治安");
        Gestures.pick(event, "纠纷");
        Started.back(event);

        takePhoto(form, images);
        takePhoto(form, images);
        Screens.waitUntil("two photos shown", () -> images.getAllFileList().length == 2);

        submit.performClick();
        Gestures.confirm();
        Screens.waitUntil("the upload", () -> "提交成功。".equals(Screens.lastToast()));
        String stored = StubServer.store.table("media_upload").toString();
        assertTrue(stored, stored.contains("巡逻发现") && stored.contains("紧急") && stored.contains("治安-纠纷"));
        assertEquals(2, StubServer.store.table("media_upload").getJSONObject(0).getJSONArray("files").size());
    }
}
