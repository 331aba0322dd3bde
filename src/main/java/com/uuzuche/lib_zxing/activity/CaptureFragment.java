package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.view.ViewfinderView;

import scan.CaptureHandler;
import scan.InactivityTimer;
import scanbase.CaptureCallback;
import scanbase.MessageCode;
import scanbase.ScanLayoutRes;
import scanbase.ScanRawRes;
import scancamera.CameraManager;
import scanutil.AnalyzeCallback;

/**
 * Scans one code with the camera and hands the result to the analyze callback, with a beep and a
 * vibration when asked for. The activity is closed after five idle minutes.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, CaptureCallback {
    private CaptureHandler handler;
    private ViewfinderView viewfinderView;
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private SoundPool soundPool;
    private int beepStreamId;
    private boolean playBeep = true;
    private boolean vibrate = true;
    private AnalyzeCallback analyzeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getActivity().getApplicationContext());
        inactivityTimer = new InactivityTimer(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ScanLayoutRes.scannerViewLayout, container, false);
        viewfinderView = (ViewfinderView) view.findViewById(MessageCode.viewfinderId);
        surfaceHolder = ((SurfaceView) view.findViewById(MessageCode.previewId)).getHolder();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 返回 on the host's title bar leaves the scan without a result, as the back key does.
        getActivity().findViewById(MessageCode.backId).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // No beep unless the ringer is on normal.
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (playBeep && audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            beepStreamId = soundPool.load(getActivity(), ScanRawRes.beepRaw, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (Exception e) {
            // Without a camera nothing is scanned.
            return;
        }
        if (handler == null) {
            handler = new CaptureHandler(this, null, null, viewfinderView);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        if (soundPool != null) {
            soundPool.play(beepStreamId, 1, 1, 1, 0, 1f);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
        if (analyzeCallback != null) {
            if (rawResult == null || TextUtils.isEmpty(rawResult.getText())) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(barcode, rawResult.getText());
            }
        }
    }

    @Override
    public Handler getDecodeHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void setAutoPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setAutoVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setAnalyzeCallback(AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
