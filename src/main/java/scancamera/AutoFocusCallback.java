package scancamera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Tells the handler that asked, a while after each focus, so that it asks for the next one.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

    private Handler handler;
    private int message;

    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message msg = handler.obtainMessage(message, success);
            handler.sendMessageDelayed(msg, AUTOFOCUS_INTERVAL_MS);
            handler = null;
        }
    }
}
