/*
 * Runs on the decode thread's looper and turns preview frames into barcode results. A decode
 * message carries the frame bytes with width in arg1 and height in arg2; the frame is rotated a
 * quarter turn, wrapped as a luminance source from CameraManager and decoded by a
 * MultiFormatReader built once from the hints. The outcome goes back to the handler from
 * host.getDecodeHandler() as decodeSucceeded or decodeFailed, and a quit message ends the loop, so
 * DecodeThread.run returns.
 */
package scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import scancamera.CameraLuminanceSource;
import scancamera.CameraManager;
import scanbase.CaptureCallback;
import scanbase.MessageCode;

/**
 * 摄像头扫描线程中的handler,运行在新线程中
 */
final class DecodeHandler extends Handler {

    private static final String TAG = "c";

    private final CaptureCallback host;
    private final MultiFormatReader reader;

    DecodeHandler(CaptureCallback host, Hashtable<DecodeHintType, Object> hints) {
        reader = new MultiFormatReader();
        reader.setHints(hints);
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MessageCode.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == MessageCode.quit) {
            // myLooper() is this thread's looper, since handleMessage runs on the decode thread;
            // quitting it lets Looper.loop() return.
            Looper.myLooper().quit();
        }
    }

    /**
     * Rotate the preview frame, decode it, and time how long it
     * took. For efficiency, reuse the same reader objects from one decode to
     * the next.
     *
     * @param data The YUV preview frame.
     * @param width The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;
        // Only the first width*height bytes are moved; any bytes past that stay zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // After rotation the frame is height wide and width tall, so the sizes must be swapped
        // before building the source.
        int tmp = width; // Here we are swapping
        width = height;
        height = tmp;

        CameraManager manager = CameraManager.get();
        CameraLuminanceSource source = manager.buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Clears state left by decodeWithState so the reused reader starts fresh on the next
            // frame, on success or failure.
            reader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(host.getDecodeHandler(), MessageCode.decodeSucceeded, rawResult);
            Bundle bundle = new Bundle();
            // The cropped greyscale image goes with the result under "barcode_bitmap".
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(host.getDecodeHandler(), MessageCode.decodeFailed);
            message.sendToTarget();
        }
    }
}
