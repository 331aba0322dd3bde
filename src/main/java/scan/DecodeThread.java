/*
 * Owns the decode thread: run() prepares a Looper, creates the DecodeHandler and loops until a
 * quit message arrives. The constructor builds the hint table passed to that handler, defaulting
 * to all one-dimensional, QR and Data Matrix formats when none are given. A CountDownLatch makes
 * getHandler block until run() has created the handler.
 */
package scan;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import scanbase.CaptureCallback;

/**
 * 解析二维码线程
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

    private final CaptureCallback host;
    private Handler handler;
    private final CountDownLatch ready;
    private final Hashtable<DecodeHintType, Object> hints;

    DecodeThread(CaptureCallback host, Vector<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback resultPointCallback) {
        this.host = host;
        ready = new CountDownLatch(1);
        // Capacity 3 fits the most hints set below: formats, character set and result point
        // callback.
        hints = new Hashtable<DecodeHintType, Object>(3);
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(ScanFormats.ONE_D_FORMATS);
            decodeFormats.addAll(ScanFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(ScanFormats.DATA_MATRIX_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        // Hashtable rejects null values, which is why the character set is added only when
        // present; the same rule means resultPointCallback must not be null.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }

        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * 等待解码线程准备好后返回它的 handler
     */
    Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException ie) {
            // 被中断时直接返回当前的 handler
        }
        // If interrupted before the latch opens, this may still be null.
        return handler;
    }

    @Override
    public void run() {

        Looper.prepare();
        handler = new DecodeHandler(host, hints);
        // Released only after the handler is assigned and before loop(), which blocks until the
        // looper quits.
        ready.countDown();
        Looper.loop();

    }

}
