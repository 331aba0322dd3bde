/*
 * Shows an alarm screen that plays the device's default alarm sound and may vibrate, then waits on
 * a dialog that cannot be cancelled until the user closes it. onCreate runs initAlarm, playAlarm
 * and showCloseDialog in that order, because playAlarm needs the vibrator and ringtone URI that
 * initAlarm sets. The close button stops the sound and vibration and opens EventNotifierActivity,
 * and onDestroy releases the player. onResume and onPause swap the volume-control stream while the
 * screen is visible.
 */
package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import app.resid.AppResourceIds;

public class AlarmAlertActivity extends Activity {
	private Vibrator vibrator;
	private MediaPlayer mediaPlayer;

	private int previousVolumeStream;
	private Uri alarmUri;

	private void playAlarm() {

		try {
			// A failure to create, prepare or start the player is only logged, so the vibration
			// step below still runs.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(this, this.alarmUri);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {

			// A missing extras bundle or flag makes this throw, and the catch then skips
			// vibration. Only the exact string "true" turns vibration on.
			String vibrateFlag = getIntent().getExtras().getString("mIsVibrate");
			if (vibrateFlag.equals("true")) {

				long[] patter = { 100, 400, 100, 400 };
				// Repeat index 2 loops from the third entry: after the first 100 ms wait and 400
				// ms buzz, it keeps alternating 100 ms off and 400 ms on until cancel() in the
				// close dialog.
				vibrator.vibrate(patter, 2);

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showCloseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) stops the back key from dismissing the dialog, so the button is the
		// only way to stop the alarm.
		builder.setTitle("是否关闭闹钟").setCancelable(false).setPositiveButton("关闭", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				finish();
				vibrator.cancel();
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(AlarmAlertActivity.this, EventNotifierActivity.class);
				startActivity(intent);

			}
		}).show();
	}

	private void initAlarm() {
		this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// 闹钟声音
		this.alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.alarmAlertLayout);
		// 初始化参数
		initAlarm();
		// 开始提醒
		playAlarm();
		// 显示关闭提醒对话框
		showCloseDialog();
	}

	@Override
	protected void onPause() {
		setVolumeControlStream(previousVolumeStream);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The stream in use before is saved so that onPause can restore it. While the screen is
		// resumed, the hardware volume keys adjust the music stream.
		previousVolumeStream = getVolumeControlStream();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
