// Stand-in for google's cameraview CameraView (a camera preview view, served by no registry). The
// camera is a device, so this is a plain stand-in: start() and stop() report the camera opened and
// closed, and takePicture() delivers a plain grey JPEG of the view's size, as a camera that sees
// nothing would.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    private final List<Callback> callbacks = new ArrayList<Callback>();
    private boolean opened;
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;
    private boolean zoomByDistance = true;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setZoomByDistance(boolean zoomByDistance) {
        this.zoomByDistance = zoomByDistance;
    }

    public void start() {
        if (!opened) {
            opened = true;
            for (Callback callback : new ArrayList<Callback>(callbacks)) {
                callback.onCameraOpened(this);
            }
        }
    }

    public void stop() {
        if (opened) {
            opened = false;
            for (Callback callback : new ArrayList<Callback>(callbacks)) {
                callback.onCameraClosed(this);
            }
        }
    }

    /**
     * Delivers the picture after this call returns, on the main thread, as a camera does.
     */
    public void takePicture() {
        if (!opened) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        final byte[] data = out.toByteArray();
        post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : new ArrayList<Callback>(callbacks)) {
                    callback.onPictureTaken(CameraView.this, data);
                }
            }
        });
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
