package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.activity.CommonTakeImgActivity2;
import com.lorsavio.lib.view.ImageOperateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import app.res2.DrawableRes2;
import resid.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;
import support.Shots;
import support.Shops;
import support.Started;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KaoQinActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2304,121.4737", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void checkInWithLocationAndPhotosIsKeptAndTheNextVisitChecksOut() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "考勤上报");
        Activity attendance = Screens.next();
        assertEquals(KaoQinActivity.class, attendance.getClass());
        Button submit = attendance.findViewById(ViewIds.rightButton);
        assertEquals("签到", submit.getText().toString());

        Screens.waitUntil("the location", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return Screens.text(attendance.getWindow().getDecorView()).contains("人民路1号");
        });
        Shots.save("kaoqin", attendance);
        press(submit);
        Screens.waitUntil("the photo check", () -> "请拍照".equals(Screens.lastToast()));

        takePhoto(attendance, attendance.findViewById(ViewIds.imageOperateView), 1);
        takePhoto(attendance, attendance.findViewById(ViewIds.imageOperateView), 2);
        press(submit);
        Screens.waitUntil("the server's answer", () -> "处理成功！".equals(Screens.lastToast()));
        // Both photos are kept, each under the name that the row's imgid gives it.
        String[] photos = StubServer.store.table("KQSB").getJSONObject(0).getString("imgid").split(",");
        assertEquals(2, new HashSet<>(Arrays.asList(photos)).size());
        for (String photo : photos) {
            assertEquals(200, ((HttpURLConnection) new URL(StubServer.getBaseUrl() + "/resources/mobi/" + photo).openConnection()).getResponseCode());
        }

        // The server now answers that this user is checked in: the screen offers to check out.
        Menus.tap(menu, "考勤上报");
        Activity again = Screens.next();
        assertEquals("签退", ((Button) again.findViewById(ViewIds.rightButton)).getText().toString());
    }

    /** A tap past the app's 800 ms double-tap guard. */
    private static void press(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    private static void takePhoto(Activity form, ImageOperateView images, int count) {
        // The add button as the screen shows it, scrolled to as a user does, with room to be pressed.
        GridView grid = find(images, GridView.class);
        View add = grid.getChildAt(grid.getAdapter().getCount() - 2);
        add.requestRectangleOnScreen(new Rect(0, 0, add.getWidth(), add.getHeight()), true);
        assertTrue(add.getGlobalVisibleRect(new Rect()));
        find(add, ImageView.class).performClick();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        }
        Activity camera = Started.forResult(form);
        assertEquals(CommonTakeImgActivity2.class, camera.getClass());
        // The camera screen opens its camera 100 ms after it shows.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screens.waitUntil("the camera", () -> true);
        press(camera.findViewById(DrawableRes2.take_photo));
        Screens.waitUntil("the photo taken", () -> "重拍".contentEquals(((TextView) camera.findViewById(DrawableRes2.cancel_text)).getText()));
        press(camera.findViewById(DrawableRes2.confirm_text));
        Started.back(camera);
        Screens.waitUntil("the photo", () -> images.getAllFileList().length == count);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
