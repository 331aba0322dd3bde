package com.uuzuche.lib_zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import scanbase.MessageCode;
import scancamera.CameraManager;
import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    /** The camera shows a printed code: the scanner decodes it from the preview frame and returns its text. */
    private Intent scan(BarcodeFormat format, String text, int heightPerWidth) throws Exception {
        ActivityController<ScanCodeActivity> controller = Robolectric.buildActivity(ScanCodeActivity.class,
                new Intent().putExtra("EXTRA_PLAYBEEP", false)).setup();
        ScanCodeActivity activity = controller.get();
        SurfaceView preview = activity.findViewById(MessageCode.previewId);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = CameraManager.get().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The camera sees the screen turned a quarter: the printed code is drawn upright on the
        // screen (portrait) and laid into the landscape frame the camera hands over.
        int portraitW = size.height, portraitH = size.width;
        BitMatrix code = new MultiFormatWriter().encode(text, format, portraitW / 3, portraitW / 3 / heightPerWidth);
        int left = (portraitW - code.getWidth()) / 2, top = (portraitH - code.getHeight()) / 2;
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int px = size.height - 1 - y - left, py = x - top;
                boolean dark = px >= 0 && py >= 0 && px < code.getWidth() && py < code.getHeight() && code.get(px, py);
                frame[x + y * size.width] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        Screens.waitUntil("the decoded code", activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1212, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void qrAndBarCodesAreDecodedFromTheCameraFrame() throws Exception {
        Intent qr = scan(BarcodeFormat.QR_CODE, "SHOP-0001", 1);
        assertEquals(1, qr.getIntExtra("result_type", 0));
        assertEquals("SHOP-0001", qr.getStringExtra("result_string"));

        Intent bar = scan(BarcodeFormat.EAN_13, "6901234567892", 3);
        assertEquals("6901234567892", bar.getStringExtra("result_string"));
    }

    /** 返回 on the scan screen's title bar leaves it without a code. */
    @Test
    public void backLeavesTheScanWithoutACode() {
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class, new Intent().putExtra("EXTRA_PLAYBEEP", false)).setup().get();
        Screens.press(activity.getWindow().getDecorView(), "返回");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
