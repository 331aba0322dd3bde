package scanbase;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * The host of a camera scan: it owns the handler that decode results go to, and shows them.
 */
public interface CaptureCallback {
    Handler getDecodeHandler();

    void handleDecode(Result rawResult, Bitmap barcode);

    void drawViewfinder();

    Activity getActivity();
}
