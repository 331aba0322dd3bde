package scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.uuzuche.lib_zxing.view.ViewfinderView;

import java.util.Vector;

import scanbase.CaptureCallback;
import scanbase.MessageCode;
import scancamera.CameraManager;

/**
 * Runs a scan on the host's thread: starts the preview, asks the decode thread for one frame at a
 * time until a code is read, keeps the camera focusing, and gives the result to the host.
 */
public final class CaptureHandler extends Handler {
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureCallback host;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureHandler(CaptureCallback host, Vector<BarcodeFormat> decodeFormats, String characterSet,
                          final ViewfinderView viewfinderView) {
        this.host = host;
        decodeThread = new DecodeThread(host, decodeFormats, characterSet, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                viewfinderView.addPossibleResultPoint(point);
            }
        });
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MessageCode.autoFocus) {
            // Focuses again only while still scanning.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, MessageCode.autoFocus);
            }
        } else if (message.what == MessageCode.restartPreviewMsg) {
            restartPreviewAndDecode();
        } else if (message.what == MessageCode.decodeSucceeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
            host.handleDecode((Result) message.obj, barcode);
        } else if (message.what == MessageCode.decodeFailed) {
            // Nothing read in this frame: decode the next one.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MessageCode.decode);
        }
    }

    /**
     * Stops the preview and waits for the decode thread to end.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), MessageCode.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(MessageCode.decodeSucceeded);
        removeMessages(MessageCode.decodeFailed);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MessageCode.decode);
            CameraManager.get().requestAutoFocus(this, MessageCode.autoFocus);
            host.drawViewfinder();
        }
    }
}
