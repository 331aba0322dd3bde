package com.lorsavio.lib.activity;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;

import java.io.File;

/**
 * Records a video with the back camera, previewed on screen, the way RecorderActivity records
 * audio. The "title" extra, if any, is shown above the preview.
 */
public class VideoCaptureActivity extends RecorderActivity {
	private SurfaceView previewView;

	@Override
	protected void addPreview(LinearLayout root) {
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			TextView titleView = new TextView(this);
			titleView.setTextSize(18);
			titleView.setText(title);
			root.addView(titleView);
		}
		previewView = new SurfaceView(this);
		root.addView(previewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	protected String mediaName() {
		return "录像";
	}

	@Override
	protected File setupRecorder(MediaRecorder recorder) {
		File dir = getExternalFilesDir("video");
		if (dir == null) return null;
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
		recorder.setPreviewDisplay(previewView.getHolder().getSurface());
		return new File(dir, StringUtils.getRandomUUID() + ".mp4");
	}
}
