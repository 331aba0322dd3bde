/*
 * Embeds a camera preview surface and a viewfinder overlay, and reports decoded barcodes through
 * an AnalyzeCallback. The host must forward its lifecycle. onResume opens the camera at once if
 * the surface already exists; otherwise it registers this view as the surface callback, so that
 * surfaceCreated opens the camera later. onPause stops the decode handler, closes the shared
 * CameraManager driver and releases the beep sound pool. Results arrive in handleDecode from
 * CaptureHandler, and the handlingDecode flag drops further results until a delayed task restarts
 * the preview one second later.
 */
package com.uuzuche.lib_zxing.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import scanbase.CaptureCallback;
import scanbase.MessageCode;
import scanbase.ScanLayoutRes;
import scanbase.ScanRawRes;

import com.google.zxing.Result;

import scanutil.AnalyzeCallback;
import scanutil.DisplayUtils;

import scancamera.CameraManager;

import scan.CaptureHandler;

import java.util.Vector;

public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, CaptureCallback {
	/**
	 * Created in initCamera once the camera opens, and set to null in onPause, so getDecodeHandler
	 * returns null between a pause and the next camera open.
	 */
	private CaptureHandler decodeHandler;
	private Context context;
	private AnalyzeCallback analyzeCallback;
	private ViewfinderView viewfinderView;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private Vector decodeFormats;
	private String characterSet;
	private SoundPool soundPool;
	private boolean vibrate;
	private Camera camera;

	/**
	 * True while the preview surface exists, set in surfaceCreated and cleared in
	 * surfaceDestroyed. onResume uses it to choose between opening the camera now and waiting for
	 * the surface.
	 */
	private boolean hasSurface;
	private boolean playBeep;
	private int beepStreamId;

	/**
	 * Set by the first result and cleared 1000 ms later by the runnable posted in
	 * handleDecodeResult, so results that arrive in between are dropped.
	 */
	private boolean handlingDecode = false;

	public ScannerView(Context context) {
		this(context, null);
	}

	public ScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		DisplayUtils.initDisplayOpinion(context);

		CameraManager.init(context.getApplicationContext());

		hasSurface = false;
		LayoutInflater.from(context).inflate(ScanLayoutRes.scannerViewLayout, this);
		viewfinderView = (ViewfinderView) findViewById(MessageCode.viewfinderId);
		surfaceView = (SurfaceView) findViewById(MessageCode.previewId);
		surfaceHolder = surfaceView.getHolder();
	}

	private void initBeep() {
		// Guarded by soundPool == null, so repeated onResume calls without a pause reuse one pool.
		if (playBeep && soundPool == null) {
			soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
			// load returns a sound id, not a stream id, and playBeepAndVibrate passes it to play.
			beepStreamId = soundPool.load(context, ScanRawRes.beepRaw, 1);
		}
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode) {
		if (!handlingDecode) {
			handlingDecode = true;
			handleDecodeResult(rawResult, barcode);
		}
	}

	private void handleDecodeResult(Result rawResult, Bitmap barcode) {
		playBeepAndVibrate();
		// A null result, or one whose text is empty, is reported as a failure. Either way the beep
		// and vibration still run first.
		if (rawResult != null && (!TextUtils.isEmpty(rawResult.getText()))) {
			if (analyzeCallback != null) {
				Log.d("ScannerView", "handleDecode:" + rawResult.getText());
				analyzeCallback.onAnalyzeSuccess(barcode, rawResult.getText());
			}
		} else {
			if (analyzeCallback != null) {
				analyzeCallback.onAnalyzeFailed();
			}
		}

		// Restart the preview a second later and accept new results again
		this.postDelayed(new Runnable() {
			@Override
			public void run() {
				// onPause may have nulled the handler during the one-second delay, and in that
				// case no restart message is sent.
				if (decodeHandler != null) {
					decodeHandler.sendEmptyMessage(MessageCode.restartPreviewMsg);
				}
				// Cleared even when no restart was sent, so the next camera session accepts
				// results again.
				handlingDecode = false;
			}
		}, 1000);
	}

	private void playBeepAndVibrate() {
		if (playBeep) {
			if (soundPool != null) {
				// Full volume on both channels, priority 1, loop 0 (play once), normal rate 1f.
				soundPool.play(beepStreamId, 1, 1, 1, 0, 1f);
			}
		}

		if (vibrate) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	@Override
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If opening the camera throws, the method returns before creating a decode handler, so no
		// results are delivered in that session.
		try {
			CameraManager.get().openDriver(surfaceHolder);
			camera = CameraManager.get().getCamera();
		} catch (Exception e) {
			return;
		}

		// An existing handler is kept, so repeated calls before onPause do not create a second
		// one.
		if (decodeHandler == null) {
			decodeHandler = new CaptureHandler(this, decodeFormats, characterSet, viewfinderView);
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

		// Teardown only runs if the camera is still previewing. It detaches the preview and
		// autofocus callbacks' handlers and resets the previewing flag, so CameraManager's state
		// matches the stopped camera.
		if (camera != null && CameraManager.get().isPreviewing()) {
			if (!CameraManager.get().isUseOneShotPreviewCallback()) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			CameraManager.get().getPreviewCallback().setHandler(null, 0);
			CameraManager.get().getAutoFocusCallback().setHandler(null, 0);
			CameraManager.get().setPreviewing(false);
		}
	}

	/**
	 * Beep and vibrate settings are re-derived on every resume, because onPause releases the sound
	 * pool.
	 */
	public void onResume() {
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The beep plays only in normal ringer mode; silent and vibrate modes turn it off.
		// Vibration is enabled regardless of ringer mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeep();
		vibrate = true;
	}

	public void onPause() {
		// The decode handler is quit and dropped before the driver closes, and setting it to null
		// makes the next initCamera build a fresh one.
		if (decodeHandler != null) {
			decodeHandler.quitSynchronously();
			decodeHandler = null;
		}

		CameraManager.get().closeDriver();

		// Released here; onResume builds a new pool through initBeep.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	public void setAnalyzeCallback(AnalyzeCallback analyzeCallback) {
		this.analyzeCallback = analyzeCallback;
	}

	@Override
	public Handler getDecodeHandler() {
		return decodeHandler;
	}

	@Override
	public Activity getActivity() {
		return null;
	}

	public void setScanMarginTop (int marginTop) {
		// Negative margins are ignored, as is any call made when no viewfinder was found in the
		// inflated layout.
		if (marginTop >= 0 && viewfinderView != null) {
			viewfinderView.setScanMarginTop(marginTop);
		}
	}

	public void setCameraInitCallBack (CameraInitCallback cameraInitCallback) {

	}

	interface CameraInitCallback {

	}
}
