package scancamera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Hands the next preview frame (message obj, with its width and height as arg1 and arg2) to the
 * handler that asked for it, once.
 */
public final class PreviewCallback implements Camera.PreviewCallback {
    private final CameraManager manager;
    private Handler handler;
    private int message;

    PreviewCallback(CameraManager manager) {
        this.manager = manager;
    }

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = manager.getCameraResolution();
        if (!manager.isUseOneShotPreviewCallback()) {
            camera.setPreviewCallback(null);
        }
        if (handler != null && resolution != null) {
            Message msg = handler.obtainMessage(message, resolution.x, resolution.y, data);
            msg.sendToTarget();
            handler = null;
        }
    }
}
