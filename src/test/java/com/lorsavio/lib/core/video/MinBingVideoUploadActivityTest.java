package com.lorsavio.lib.core.video;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.lib.activity.RecorderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res2.DrawableRes2;
import app.resid.DrawableIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Shops;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MinBingVideoUploadActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aRecordingIsUploadedWithItsUrgencyAndEventType() throws Exception {
        // The menu's mbxt_video_upload is its 民兵系统音频上传 (the audio item, built after the video one under the same code).
        Menus.press(Shops.home(port), "mbxt_video_upload");
        Activity form = Screens.next();
        assertEquals(MinBingVideoUploadActivity.class, form.getClass());
        Screens.waitUntil("the form", () -> "民兵系统音频上传".contentEquals(((TextView) form.findViewById(DrawableIds.titleText)).getText()));
        View upload = form.findViewById(DrawableIds.uploadBtn);

        ((EditText) form.findViewById(DrawableIds.titleEdit)).setText("夜间巡逻汇报");
        upload.performClick();
        assertEquals("请选择缓急程度！", Screens.lastToast());
        form.findViewById(DrawableIds.urgentView).performClick();
        Activity urgent = Started.forResult(form);
        Gestures.pick(urgent, "一般");
        Started.back(urgent);
        form.findViewById(DrawableIds.eventTypeView).performClick();
        Activity event = Started.forResult(form);
        Gestures.pick(event, "治安");
        Gestures.pick(event, "盗窃");
        Started.back(event);

        form.findViewById(DrawableRes2.add_button).performClick();
        Activity recorder = Started.forResult(form);
        assertEquals(RecorderActivity.class, recorder.getClass());
        Gestures.record(recorder);
        Started.back(recorder);

        upload.performClick();
        Gestures.confirm();
        Screens.waitUntil("the upload", () -> "音频上传成功".equals(Screens.lastToast()));
        com.alibaba.fastjson.JSONObject stored = StubServer.store.table("media_upload").getJSONObject(0);
        assertTrue(stored.toString(), stored.toString().contains("夜间巡逻汇报") && stored.toString().contains("一般"));
        // The file that the row names is where the downloads find it.
        java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(StubServer.getBaseUrl() + "/resources/mobi/" + stored.getString("attachments")).openConnection();
        assertEquals(200, file.getResponseCode());
    }
}
