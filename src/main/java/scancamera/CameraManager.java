package scancamera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

import scanutil.DisplayUtils;

/**
 * The one camera of the scanner: opens it on a preview surface in portrait, hands preview frames
 * and focus events on, and crops frames to the scan frame for decoding.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private Camera camera;
    private Point cameraResolution;
    private Rect framingRect;
    private int framingMarginTop = -1;
    private boolean previewing;

    private CameraManager() {
        previewCallback = new PreviewCallback(this);
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        // Each scanner screen lays out its own frame: one that sets no margin scans the middle.
        cameraManager.setFramingMarginTop(-1);
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            cameraResolution = findPreviewSize(parameters);
            if (cameraResolution != null) {
                parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
        }
    }

    /**
     * The supported preview size closest to the screen turned to landscape, as the camera sees it.
     */
    private static Point findPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        Point best = current == null ? null : new Point(current.width, current.height);
        if (sizes == null) {
            return best;
        }
        int screenLong = Math.max(DisplayUtils.screenWidthPx, DisplayUtils.screenHeightPx);
        int screenShort = Math.min(DisplayUtils.screenWidthPx, DisplayUtils.screenHeightPx);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            if (!isUseOneShotPreviewCallback()) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    public void requestPreviewFrame(android.os.Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            if (isUseOneShotPreviewCallback()) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void requestAutoFocus(android.os.Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // A camera without autofocus keeps its fixed focus.
                autoFocusCallback.setHandler(null, 0);
            }
        }
    }

    /**
     * The scan frame on the screen: a centred square of three fifths of the screen's width, at the
     * top margin the view gave, else in the middle.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            int width = DisplayUtils.screenWidthPx;
            int height = DisplayUtils.screenHeightPx;
            if (width == 0 || height == 0) {
                return null;
            }
            int size = width * 3 / 5;
            int left = (width - size) / 2;
            int top = framingMarginTop >= 0 ? framingMarginTop : (height - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    public void setFramingMarginTop(int marginTop) {
        framingMarginTop = marginTop;
        framingRect = null;
    }

    /**
     * The part of a frame, turned to portrait (width and height as given), that the scan frame
     * covers on the screen.
     */
    public CameraLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        if (rect == null) {
            return new CameraLuminanceSource(data, width, height, 0, 0, width, height);
        }
        int left = rect.left * width / DisplayUtils.screenWidthPx;
        int top = rect.top * height / DisplayUtils.screenHeightPx;
        int right = Math.min(width, rect.right * width / DisplayUtils.screenWidthPx);
        int bottom = Math.min(height, rect.bottom * height / DisplayUtils.screenHeightPx);
        return new CameraLuminanceSource(data, width, height, left, top, right - left, bottom - top);
    }

    public Camera getCamera() {
        return camera;
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * Frames are asked for one at a time, each with its own one-shot callback.
     */
    public boolean isUseOneShotPreviewCallback() {
        return true;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }
}
