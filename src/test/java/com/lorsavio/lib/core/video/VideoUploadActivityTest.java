package com.lorsavio.lib.core.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.EditText;

import com.lorsavio.lib.activity.VideoCaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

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
public class VideoUploadActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        // The phone's back camera and the recording profile it offers.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2000000, 30, 720, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aRecordedVideoIsUploadedWithItsTitle() throws Exception {
        Menus.press(Shops.home(port), "videoUpload");
        Activity form = Screens.next();
        assertEquals(VideoUploadActivity.class, form.getClass());
        View upload = form.findViewById(DrawableIds.uploadBtn);
        Screens.waitUntil("the form", () -> upload.hasOnClickListeners());

        upload.performClick();
        assertEquals("请选择视频文件！", Screens.lastToast());

        form.findViewById(DrawableRes2.add_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Activity camera = Started.forResult(form);
        assertEquals(VideoCaptureActivity.class, camera.getClass());
        Gestures.record(camera);
        Started.back(camera);

        upload.performClick();
        assertEquals("请填写标题信息！", Screens.lastToast());
        // On mobile data the upload asks first; the title as it reads when that is confirmed is sent.
        ((WifiManager) form.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ((EditText) form.findViewById(DrawableIds.titleEdit)).setText("门店视频");
        upload.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ((EditText) form.findViewById(DrawableIds.titleEdit)).setText("门店陈列视频");
        upload.performClick();
        Gestures.confirm();
        Screens.waitUntil("the upload", () -> "视频上传成功".equals(Screens.lastToast()));
        com.alibaba.fastjson.JSONObject stored = StubServer.store.table("media_upload").getJSONObject(0);
        assertTrue(stored.toString(), stored.toString().contains("门店陈列视频"));
        // The file that the row names is where the downloads find it.
        java.net.HttpURLConnection file = (java.net.HttpURLConnection) new java.net.URL(StubServer.getBaseUrl() + "/resources/mobi/" + stored.getString("attachments")).openConnection();
        assertEquals(200, file.getResponseCode());
    }
}
