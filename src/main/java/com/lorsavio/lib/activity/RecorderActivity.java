package com.lorsavio.lib.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.click.DebouncedClickListener;
import app.util.StringUtils;

import java.io.File;

/**
 * Records audio from the microphone. Stopping returns the file's Uri as the result data; leaving
 * the screen while recording drops the unfinished file.
 */
public class RecorderActivity extends BaseStatusActivity {
	private MediaRecorder recorder;
	private File mediaFile;
	private long startTime;
	private TextView timeView;
	private Button recordButton;
	private final Handler handler = new Handler();
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
			timeView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		addPreview(root);
		timeView = new TextView(this);
		timeView.setTextSize(30);
		timeView.setText("00:00");
		recordButton = new Button(this);
		recordButton.setText("开始" + mediaName());
		root.addView(timeView);
		root.addView(recordButton);
		setContentView(root);
		recordButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				if (recorder == null) {
					startRecord();
				} else {
					stopRecord();
				}
			}
		});
	}

	/**
	 * Adds the views shown above the timer; audio has none.
	 */
	protected void addPreview(LinearLayout root) {
	}

	protected String mediaName() {
		return "录音";
	}

	/**
	 * Sets the recorder's sources and format, and returns the file to record into (null when there
	 * is no storage).
	 */
	protected File setupRecorder(MediaRecorder recorder) {
		File dir = getExternalFilesDir("audio");
		if (dir == null) return null;
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		return new File(dir, StringUtils.getRandomUUID() + ".m4a");
	}

	private void startRecord() {
		recorder = new MediaRecorder();
		try {
			mediaFile = setupRecorder(recorder);
			if (mediaFile == null) {
				releaseRecorder();
				alertError("SD卡不可用");
				return;
			}
			recorder.setOutputFile(mediaFile.getPath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			dropRecording();
			alertError("无法" + mediaName() + "，请检查权限");
			return;
		}
		startTime = SystemClock.elapsedRealtime();
		handler.post(ticker);
		recordButton.setText("停止" + mediaName());
	}

	private void stopRecord() {
		handler.removeCallbacks(ticker);
		try {
			recorder.stop();
		} catch (Exception e) {
			// stop() throws when nothing was recorded yet.
			e.printStackTrace();
			dropRecording();
			alertError(mediaName() + "时间太短");
			return;
		}
		releaseRecorder();
		Intent data = new Intent();
		data.setData(Uri.fromFile(mediaFile));
		setResult(RESULT_OK, data);
		back();
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	private void dropRecording() {
		handler.removeCallbacks(ticker);
		releaseRecorder();
		if (mediaFile != null) mediaFile.delete();
		recordButton.setText("开始" + mediaName());
	}

	@Override
	protected void onPause() {
		if (recorder != null) {
			dropRecording();
		}
		super.onPause();
	}
}
