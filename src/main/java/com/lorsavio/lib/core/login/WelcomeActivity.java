/*
 * Runs the launch screen: it shows the welcome layout, trims the stored API base URL, copies
 * default config and cleans old data, then walks a chain of permission checks before handing off
 * to login or registration. The chain runs requestAppPermissions, then requestBackgroundLocation,
 * checkNotificationPermission, checkStoragePermission and finally startMainFlow, each step started
 * from the previous step's callback. When a step sends the user to a system settings screen, the
 * pending flags pause the chain and onResume picks it up again. The hasAccount value set in init
 * decides where startMainFlow goes after its delay.
 */
package com.lorsavio.lib.core.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.service.ForegroundService;
import com.lorsavio.lib.core.activity.ShowSubmitInfo;

import app.resid.ColorResourceIds;
import app.resid.DrawableIds;
import app.resid.AppResourceIds;
import app.resid.StringResourceIds;

import app.info.CommonTools;
import app.info.NotificationHelper;

import app.util.ConfigReader;
import app.util.DebugLog;
import app.util.FileUtils;

import app.util2.AppUtils;
import app.util2.FileOpenUtils;
import app.util2.GpsLocateUtil;
import app.util2.ImageHelper;
import app.util2.OfflineMapUtil;
import app.util2.PermissionHelper;

import drafts.DraftsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WelcomeActivity extends BaseStatusActivity {

	private SharedPreferences prefs;
	/**
	 * Stays true until the end of the first onResume, so the pending-flag checks there are skipped
	 * on that first call.
	 */
	private boolean firstResume = true;
	/**
	 * Holds the return value of FileOpenUtils.toNotificationSetting; when it is false the dialog
	 * callback moves on by itself instead of waiting for a resume.
	 */
	private boolean pendingSettings = false;
	/**
	 * Set just before the all-files-access settings screen is opened; cleared by onResume when it
	 * checks storage again.
	 */
	private boolean pendingStorageSettings = false;
	private WelcomeActivity self = this;
	/**
	 * True only when both a stored org id and MyApplication.getMobile() are non-null; read later
	 * by the delayed runnable in startMainFlow.
	 */
	private boolean hasAccount;

	private void init() {
		View wel_view = getLayoutInflater().inflate(AppResourceIds.welcome, null);
		setContentView(wel_view);
		OfflineMapUtil.getProvinceAndCity(self);
		prefs = PreferenceManager.getDefaultSharedPreferences(self);
		String sAPIUrlDef = ConfigReader.getPropValue(self, StringResourceIds.configFile, "prop_baseurl_key", "");
		// The stored preference wins over the value in the bundled config file, which is used only
		// when nothing has been stored.
		String sAPIUrl = prefs.getString("httpurl_action", sAPIUrlDef);
		String[] sAPIUrlArray = sAPIUrl.split("/");
		int len = sAPIUrlArray.length;
		// Strip a trailing "/service.mobi" segment from the stored base URL
		if (len > 0 && "/service.mobi".equals("/" + sAPIUrlArray[len - 1])) {
			StringBuilder sAPIUrlTmp = new StringBuilder();
			for (int i = 0; i < sAPIUrlArray.length; i++) {
				if (i != len - 1) {
					sAPIUrlTmp.append(sAPIUrlArray[i]);
					if (i != len - 2) {
						sAPIUrlTmp.append("/");
					}
				} else {
					break;
				}
			}
			String sAPIUrlResult = sAPIUrlTmp.toString();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("httpurl_action", sAPIUrlResult);
			// The trimmed URL is written back, so on later launches the last segment no longer
			// matches and the preference is left unchanged.
			editor.commit();
		}
		initialize(self);
    	AppUtils.config(self, wel_view, "ROOT_MENU".toLowerCase());
		String orgId = prefs.getString("orgid_2", null);
		String userId = MyApplication.getMobile();
		if (orgId != null && userId != null) {
			hasAccount = true;
		} else {
			hasAccount = false;
		}
	}
	@SuppressLint("InlinedApi")
	public static void initialize(Context context)
	{
		// Every step below sits in one try, so a failure at any point skips the steps after it and
		// is only printed.
		try {
			String photoDir = MyApplication.instance.photoDir;
			// The raw config resource is copied to files/app/config.properties only when that file
			// is absent, so an existing copy is never overwritten.
			File file = new File(context.getFilesDir().getAbsolutePath() + "/app/config.properties");
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			if (!file.exists()) {
				InputStream is = context.getResources().openRawResource(StringResourceIds.configFile);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
				} catch (Exception e) {
					e.printStackTrace();
					// The stream is opened a second time after the first failure; if that also
					// throws, the exception reaches the outer catch.
					fos = new FileOutputStream(file);
				}
				byte[] buf = new byte[2048];
				int len = -1;
				// An IOException while copying ends the copy with no message; both streams are
				// still closed in finally.
				try {
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
					}
					fos.flush();
				} catch (IOException e) {
					
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						
					}
					try {
						fos.close();
					} catch (IOException e) {
						
					}
				}

			}
			file = new File(context.getFilesDir().getAbsolutePath() + "/photos/");
			if (!file.exists()) {
				file.mkdirs();
			}
			
			// photoDir is joined straight to ".nomedia", so it must already end with a path
			// separator.
			createNoMediaFile(photoDir);
			DebugLog.deleteUselessDugFile(7);
			ShowSubmitInfo.deleteExpiredData(context);
			DraftsManager.deleteExpiredData(context, null, null);
			clearCameraFiles(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	private void checkNotificationPermission() {
		if(NotificationHelper.isNotificationsEnabled(WelcomeActivity.this)){
			// When notifications are already on, the chain goes on to storage with a 1000 ms delay
			// before the hand-off.
			checkStoragePermission(1000);
		}else{
			CommonTools.showSimpleAlertDialog(WelcomeActivity.this, null, "检测到您没有打开通知权限，系统功能会受到影响，请前往设置界面设置",
					false, new Runnable() {
						@Override
						public void run() {
							// A true result means a settings screen was opened, and onResume takes
							// the chain forward when the user returns.
							WelcomeActivity.this.pendingSettings = FileOpenUtils.toNotificationSetting(WelcomeActivity.this);
							if(!pendingSettings){
								checkStoragePermission(100);
							}
						}
					});
		}
	}
	
	private void checkStoragePermission(long delay) {
		// From API 30 on, all-files access is required; until it is granted, only the dialog runs
		// and startMainFlow is never reached from here.
		if(Build.VERSION.SDK_INT>=30){
			if(!Environment.isExternalStorageManager()){
				CommonTools.showSimpleAlertDialog(WelcomeActivity.this, null, "请点击确定后对"+getString(ColorResourceIds.colorAppName)+"程序授权所有文件访问权限",
						false, new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							pendingStorageSettings = true;
							startActivity(intent);
						}
					});
			}else{
				startMainFlow(delay);
			}
		}else{
			startMainFlow(delay);
		}
	}
	
	private static void clearCameraFiles(Context context){
		// getExternalFilesDir returns null when shared storage is unavailable, and in that case
		// only ImageHelper is cleared.
		File camera_html_dir = context.getExternalFilesDir("camera_html");
		if (camera_html_dir != null){
			FileUtils.emptyDirFiles(camera_html_dir);
		}
		ImageHelper.clear(context);
	}
	
	private static void createNoMediaFile(String photoDir)
	{
		File file = new File(photoDir + ".nomedia");
		FileOutputStream fos = null;
		try {
			if (!file.exists()) {
				fos = new FileOutputStream(file);
				// A single space is written just so the marker file exists; an existing file is
				// left untouched.
				fos.write(" ".getBytes());
				fos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}
	
	private void startMainFlow(long delay) {
		// If the base class reports not verified, nothing is scheduled and the activity stays on
		// screen.
		if (!getVerified()) {
			return;
		}
		try {
			// GPS tracking is on by default when the preference has never been set.
			boolean isUseOwnGps = prefs.getBoolean("isUseOwnGps_2", true);
			if(isUseOwnGps){
				DebugLog.log("WelcomeActivity", "GPS定位设置为开启，开始启动GPS定位监听。");
				GpsLocateUtil.startGPS(self, 1);
			}else{
				DebugLog.log("WelcomeActivity", "GPS定位设置为关闭，不启动GPS定位监听。");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.log("WelcomeActivity", "Exception：" + e.toString());
		}
		TextView ver_info_tv = (TextView)findViewById(DrawableIds.ver_info);
		String vName = CommonTools.getAppVersionName(this);
		String text = ver_info_tv.getText().toString();
		// The version name is appended to whatever text the layout already gives the view.
		ver_info_tv.setText(text + vName);
		int vCode = CommonTools.getAppVersionCode(this);
		DebugLog.log("WelcomeActivity", "//////////////////////////////");
		DebugLog.log("WelcomeActivity", "当前版本versionName:" + vName);
		DebugLog.log("WelcomeActivity", "当前版本versionCode:" + vCode);
		DebugLog.log("WelcomeActivity", "//////////////////////////////");		
		// After the delay, an existing account goes to LoginActivity. Otherwise the theme name
		// picks one of two registration screens, started by action string, or the default
		// RegisterActivity. finish() then takes the welcome screen off the back stack.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (hasAccount) {
					Intent intent_login = new Intent(self, LoginActivity.class);
					startActivity(intent_login);
				} else {
					String themeName = getString(ColorResourceIds.themeName);
					if("gdyanjing".equals(themeName)){
						Intent intent_g = new Intent("com.lorsavio.legwork.activity.GYRegisterActivity");
						startActivity(intent_g);
					}else if("minbing".equals(themeName)){
						Intent intent_g = new Intent("com.lorsavio.legwork.activity.MinBingRegisterActivity");
						startActivity(intent_g);
					}else{
						Intent intent_reg = new Intent(self,
								RegisterActivity.class);
						startActivity(intent_reg);
					}
				}
				finish();
			}
		}, delay);
	}
	
	@Override
	protected boolean checkSecondPackage() {
		// True only when the resource string is exactly "true".
		return ("true".equals(getString(ColorResourceIds.secondPackage)));
	}
	
	@Override
	protected boolean checkLastOpTime() {
		return false;
	}

	@Override
	protected boolean checkSafe() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When a launcher MAIN intent arrives in a task that already has other activities, this
		// instance is closed with back() and init and the permission chain are skipped.
		if(!this.isTaskRoot()){
			Intent tmpIntent = getIntent();
			String action = tmpIntent.getAction();
			if(tmpIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)){
				back();
				return;
			}
		}
		init();
		requestAppPermissions();
	}
 
	private void requestAppPermissions(){
		// On API 29 alone, background location is asked for together with the other permissions.
		// Both branches then continue through requestBackgroundLocation once PermissionHelper runs
		// the callback.
		if(Build.VERSION.SDK_INT == 29){
			String[] permissions = new String[]{ 
					Manifest.permission.READ_PHONE_STATE, 
					Manifest.permission.CAMERA,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_BACKGROUND_LOCATION,
					Manifest.permission.WRITE_EXTERNAL_STORAGE, 
					Manifest.permission.READ_EXTERNAL_STORAGE, 
					Manifest.permission.RECORD_AUDIO };
			PermissionHelper.init(this, permissions, "部分功能需要手动授权,是否继续申请?", new Runnable() {
				@Override
				public void run() {
					WelcomeActivity.this.requestBackgroundLocation();
				}
			});
		}else{
			String[] permissions = new String[]{ 
					Manifest.permission.READ_PHONE_STATE, 
					Manifest.permission.CAMERA,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.WRITE_EXTERNAL_STORAGE, 
					Manifest.permission.READ_EXTERNAL_STORAGE, 
					Manifest.permission.RECORD_AUDIO };
			PermissionHelper.init(this, permissions, "部分功能需要手动授权,是否继续申请?", new Runnable() {
				@Override
				public void run() {
					WelcomeActivity.this.requestBackgroundLocation();
				}
			});
		}
	}
	
	private void requestBackgroundLocation(){
		// From API 29 on, background location is requested again on its own before the
		// notification check; on older versions the chain goes straight there.
		if(Build.VERSION.SDK_INT >= 29){
			String[] permissions = new String[]{ 
					Manifest.permission.ACCESS_BACKGROUND_LOCATION
			};
			PermissionHelper.init(this, permissions, "程序需要后台定位权限,是否继续申请?", new Runnable() {
				@Override
				public void run() {
					WelcomeActivity.this.checkNotificationPermission();
				}
			});
		}else{
			checkNotificationPermission();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume is the only way the chain continues after a settings screen. When pendingSettings
		// is set, the user came back from notification settings. A later resume with
		// pendingStorageSettings set covers the all-files-access screen, whose dialog never calls
		// startMainFlow itself. The first resume
		// is skipped because onCreate has already started the chain.
		if(!this.firstResume && pendingSettings){
			pendingSettings = false;
			if(NotificationHelper.isNotificationsEnabled(WelcomeActivity.this)){
				ForegroundService.checkStart(WelcomeActivity.this);
			}
			this.checkStoragePermission(100);
		}else if(!this.firstResume && pendingStorageSettings){
			pendingStorageSettings = false;
			checkStoragePermission(100);
		}
		this.firstResume = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so the user cannot leave the launch screen; other keys return
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
