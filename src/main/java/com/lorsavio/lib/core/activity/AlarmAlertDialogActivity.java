/*
 * Shows a sign-in reminder that plays the default alarm sound and vibrates for three seconds when
 * the "mIsVibrate" extra is "true". The sign-in button sends a GET_CHECKINFO request through
 * WorkLogic with the handler, then stops the sound and cancels vibration. The later button calls
 * back() and does the same. The handler shows an alert for failure states. On success it stores
 * the last check status and the sign-in and sign-out text in the default SharedPreferences, then
 * opens KaoQinActivity. onDestroy releases the player.
 */
package com.lorsavio.lib.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.util2.StringMapHelper;
import app.net.WorkLogic;
import res.AnimIds;
import app.resid.AppResourceIds;
import res.ViewIds;

public class AlarmAlertDialogActivity extends BaseStatusActivity {

	private Vibrator vibrator;
	private MediaPlayer mediaPlayer;
	private String vibrateFlag;

	/**
	 * Created with no looper argument, so handleMessage runs on the looper of the thread that
	 * builds the activity. Only messages with what 0 are handled; other values are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					ResponseInfo info = (ResponseInfo) msg.obj;
					// State 4 shows a fixed network-failure alert, 2 and 3 show the server's
					// message, and 1 is success. Any other state does nothing.
					switch (info.getState()) {
					case 4:
						CommonTools.alert(AlarmAlertDialogActivity.this, "网络连接失败，请检查网络是否可用！", 2);
						break;
					case 2:
						CommonTools.alert(AlarmAlertDialogActivity.this, info.getMsg(), 2);
						break;
					case 3:
						CommonTools.alert(AlarmAlertDialogActivity.this, info.getMsg(), 2);
						break;
					case 1:
						// 获取并记录本次签到时间和签退时间
						StringMapHelper infoHelper = new StringMapHelper(BusinessDataParser.parseSimpleInfo(AlarmAlertDialogActivity.this, info));
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AlarmAlertDialogActivity.this);
						SharedPreferences.Editor spe = sharedPreferences.edit();
						// The labels default to 签到 and 签退 when nothing is stored, and they become
						// part of the saved text below.
						String mSign = sharedPreferences.getString("kaoqin_checkinlabel", "签到");
						String mSignOut = sharedPreferences.getString("kaoqin_checkoutlabel", "签退");

						spe.putString("lastCheckStatus", infoHelper.get("status"));

						// The time is compared with the literal text "null". Example: signintime
						// "08:30" with the default label stores "已于08:30签到）", while "null" stores
						// "未签到".
						if (infoHelper.get("signintime").equals("null"))
							spe.putString("lasttime_signin", "未" + mSign);
						else
							spe.putString("lasttime_signin", "已于" + infoHelper.get("signintime") + mSign +"）");
						if (infoHelper.get("signouttime").equals("null"))
							spe.putString("lasttime_signout", "未" + mSignOut);
						else
							spe.putString("lasttime_signout", "已于" + infoHelper.get("signouttime") + mSignOut +"）");
						// commit() writes synchronously, so the values are saved before
						// KaoQinActivity is started.
						spe.commit();

						Intent intent = new Intent(AlarmAlertDialogActivity.this, KaoQinActivity.class);
						Bundle b = new Bundle();
						b.putString("title", "考勤上报");
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						AlarmAlertDialogActivity.this.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
						mediaPlayer.stop();
						break;
					}

					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(AppResourceIds.alarmAlertDialogLayout);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Kept in a field because both button listeners check it again before cancelling
		// vibration.
		vibrateFlag = this.getIntent().getExtras().getString("mIsVibrate");
		/** 默认震动3秒 **/
		if (vibrateFlag.equals("true")) {
			// A single 3000 ms vibration, not a repeating pattern.
			vibrator.vibrate(3000);
		}

		Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

		mediaPlayer = new MediaPlayer();
		// A playback failure is only logged. The buttons still work and skip stopping the
		// unstarted player.
		try {
			mediaPlayer.setDataSource(this, alarmUri);
			mediaPlayer.prepare();
			mediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

		/** 签到按钮 **/
		TextView signIn = (TextView) findViewById(ViewIds.signInText);
		// 签到
		signIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is sent first. Stopping the sound and vibration does not wait for
				// its reply.
				WorkLogic.request(AlarmAlertDialogActivity.this, "GET_CHECKINFO", null, handler, 0);
				stopSound();
				if (vibrateFlag.equals("true")) {
					vibrator.cancel();
				}
			}
		});

		/** 稍后再签 **/
		TextView signLater = (TextView) findViewById(ViewIds.signLaterText);
		signLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
				stopSound();
				if (vibrateFlag.equals("true")) {
					vibrator.cancel();
				}

			}
		});

	}

	private void stopSound() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	@Override
	protected void onDestroy() {
		// Releasing frees the player whether or not it ever played. Setting the field to null
		// makes stopSound skip it afterwards.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
