package scanutil;

import android.graphics.Bitmap;

/**
 * Receives the outcome of one scan: the decoded text with the scanned image, or a failure.
 */
public interface AnalyzeCallback {
    void onAnalyzeSuccess(Bitmap mBitmap, String result);

    void onAnalyzeFailed();
}
