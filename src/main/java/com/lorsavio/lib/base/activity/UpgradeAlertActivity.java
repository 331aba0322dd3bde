/*
 * Shows an upgrade prompt and, when the user confirms, first has OfflineCachingService upload
 * offline data, then downloads a new APK and hands it to the system installer. onCreate binds to
 * the service so that cachingListener receives onComplete. A no-network result restores the
 * buttons; any other result starts a download on a thread pool, which posts progress through the
 * main-looper handler. The downloaded file is kept only if the stream ended with the declared
 * length and the file is signed with the same certificates as the installed app. On Android O and
 * later, installing needs the unknown-sources permission, which is requested through a settings
 * screen; onResume retries the install after the installer returns.
 */
package com.lorsavio.lib.base.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.util.ConfigReader;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util2.AppSetupReporter;
import app.util2.FileUriHelper;

import res.ConfigConstants;
import res.LayoutIds;
import res.ViewIds;

import com.lorsavio.lib.base.domain.UpgradeInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpgradeAlertActivity extends BaseStatusActivity {
	/**
	 * Read from the "param" extra. When false, closing a mandatory upgrade finishes every
	 * activity, and a missing APK at install time ends the process.
	 */
	private boolean paramFlag;
	private UpgradeInfo upgradeInfo;
	private String apkUrl;
	private ProgressBar progressBar;
	private ImageView loadingIcon;
	private TextView statusText;
	private TextView downloadButton;
	private TextView closeButton;
	private File apkFile;
	/**
	 * Set by the download thread once downloadApk returns, so a tap on the status text can restart
	 * a failed download but not one still running.
	 */
	private boolean downloadFinished;
	private OfflineCachingService cachingService;
	/**
	 * Checked after each chunk; a true value stops the loop and makes downloadApk delete the file
	 * and return null.
	 */
	private boolean downloadCancelled = false;
	/**
	 * Stays true once the installer has been launched, so each later resume re-runs the install
	 * step while the file exists.
	 */
	private boolean waitingInstall;

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (null == msg) {
				return;
			}

			// arg1 holds a percentage computed in downloadApk, e.g. 512000 of 1024000 bytes read
			// gives 50.
			int progress = msg.arg1;

			progressBar.setProgress(progress);
		};
	};

	private OfflineCachingService.CachingCallback cachingListener = new OfflineCachingService.CachingCallback() {
		@Override
		public void onComplete(boolean complete, boolean noNetWork) {
			// Only noNetWork decides the outcome; the complete flag is not consulted.
			if (noNetWork) {
				showNetworkError();
				return;
			} else {
				startUpgrade();
			}
		}

		@Override
		public void onException() {
		}

		@Override
		public void onDataStatusChanged(String table, String state) {
		}

		@Override
		public void beforeCachingDataSubmit() {
		}

	};

	/**
	 * upgradeInfo travels as an extra and is read back with getSerializableExtra.
	 */
	public static void gotoAction(Context context, boolean param, UpgradeInfo upgradeInfo) {
		Intent intent = new Intent(context, UpgradeAlertActivity.class);
		intent.putExtra("param", param);
		intent.putExtra("EXTRA_DATA", upgradeInfo);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.upgradeAlert);
		Intent intent = new Intent(this, OfflineCachingService.class);
		// Binding here attaches cachingListener to the service before the user can press the
		// download button.
		bindService(intent, connection, BIND_AUTO_CREATE);

		paramFlag = getIntent().getBooleanExtra("param", false);
		upgradeInfo = (UpgradeInfo) getIntent()
				.getSerializableExtra("EXTRA_DATA");
		String propApkUrl = ConfigReader.getPropValue(this,
				ConfigConstants.propFile,
				"prop_baseurl_downloadapk_key", "");
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A stored "httpurl_downloadapk" preference overrides the URL from the property file,
		// which is only the fallback.
		apkUrl = sp.getString("httpurl_downloadapk", propApkUrl);
		log("apkUrl:" + apkUrl);

		initUI();
	}

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			DebugLog.log("UpgradeAlertActivity", "onServiceConnected");
			OfflineCachingService.LocalBinder binder = (OfflineCachingService.LocalBinder) service;
			cachingService = binder.getService();
			cachingService.setmListener(cachingListener);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			DebugLog.log("UpgradeAlertActivity", "onServiceDisconnected");
			cachingService = null;
		}
	};

	@Override
	protected void initStatusBar() {
	}

	private void initUI() {
		TextView textView_old_version_name = (TextView) findViewById(ViewIds.oldVersionName);
		TextView textView_new_version_name = (TextView) findViewById(ViewIds.newVersionName);
		TextView textView_update_msg = (TextView) findViewById(ViewIds.updateMsg);
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
		loadingIcon = (ImageView)findViewById(ViewIds.loadingIcon);
		statusText = (TextView)findViewById(ViewIds.statusText);
		downloadButton = (TextView)findViewById(ViewIds.downloadButton);
		closeButton = (TextView)findViewById(ViewIds.closeButton);

		// With no upgradeInfo the version and message views keep whatever the layout defines.
		if (upgradeInfo != null) {
			textView_old_version_name.setText("当前版本："
					+ CommonTools.getAppVersionName(this));

			String versionName = upgradeInfo.getNewVersionName();
			textView_new_version_name.setText("升级版本："
					+ ((TextUtils.isEmpty(versionName)) ? "最新"
							: versionName));

			String updatemsg = upgradeInfo.getUpdateMsg();
			textView_update_msg.setText(Html
					.fromHtml(TextUtils.isEmpty(updatemsg) ? "软件有更新，建议在wifi环境下下载。"
							: updatemsg));

		}
		
		downloadButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				confirm();
			}
		});
		
		closeButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				exitUpgrade();
			}
		});
		
		// Tapping the status text installs an existing APK; after a failed download it re-runs the
		// whole upgrade. While a download is running, the tap does nothing.
		statusText.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if(apkFile!=null&&apkFile.exists()){
					installDownloadedApk();
				}else{
					if(downloadFinished){
						startUpgrade();
					}
				}
			}
		});
	}

	/**
	 * The download does not start here; it begins only when the service reports completion through
	 * cachingListener.
	 */
	private void confirm() {
		uploadOfflineData();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 10086 is the request code used by openUnknownSourceSettings. On Android O and later, the
		// permission itself is checked; without it the permission is asked for again.
		if (requestCode == 10086) {
			if (resultCode == RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					&& getPackageManager().canRequestPackageInstalls())) {
				installApk();
			} else {
				// Before Android O a non-OK result does nothing more; the user can tap the status
				// text to try again.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
					showUnknownSourcesDialog();
				}
			}
		}
	}

	private void showUnknownSourcesDialog() {
		CommonTools.showSimpleAlertDialog(this, null, "需要安装外部来源应用权限，请去设置中开启权限", false,
				new Runnable() {

					@Override
					public void run() {
						openUnknownSourceSettings();
					}
				});
	}

	private void openUnknownSourceSettings() {
		// The "package:" URI scopes the settings screen to this app's own install permission.
		Uri packageUri = Uri.parse("package:" + getPackageName());
		Intent intent = new Intent(
				Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
		startActivityForResult(intent, 10086);
	}

	private void uploadOfflineData() {
		downloadButton.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		loadingIcon.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("正在上传数据...");
		// Assumes the loading icon's drawable is an AnimationDrawable; any other drawable makes
		// this cast throw.
		AnimationDrawable dra = (AnimationDrawable)loadingIcon.getDrawable();
		dra.start();
		AppSetupReporter.initOfflineDataCount();
		Intent intent = new Intent(UpgradeAlertActivity.this,
				OfflineCachingService.class);
		intent.putExtra("type", 3);
		startService(intent);
	}

	private void showNetworkError() {
		// Brings the buttons back so the user can retry the upload or close the prompt.
		downloadButton.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		loadingIcon.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		CommonTools.showAlertDialog(this, "网络连接失败，请检查网络后重新尝试");
	}

	private void startUpgrade() {
		downloadButton.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		loadingIcon.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("请耐心等待升级完成");
		AppSetupReporter.initUpgradeTime();
		startDownload();
	}

	private void exitUpgrade() {
		try {
			// When paramFlag is true, isMust is never evaluated and the activity simply goes back.
			// When it is false and upgradeInfo is null, the call throws, the catch swallows it,
			// and the close does nothing.
			if (!paramFlag && upgradeInfo.isMust()) {
				activityMgr.finishAllActivity();
				return;
			}
			back();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 开始下载
	 */
	private void startDownload() {
		// Cleared before the thread starts so that status-text taps during the download cannot
		// start a second one.
		downloadFinished = false;
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread; the view updates below are posted to the UI thread
				// because views may only be touched there.
				apkFile = downloadApk();
				downloadFinished = true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (apkFile != null && apkFile.exists()) {
							statusText.setText("下载完成，点击安装");
							// A successful download goes straight to installation without waiting
							// for a tap.
							installDownloadedApk();
						} else {
							statusText.setText("下载程序失败，点击重新下载");
						}
					}
				});

			}
		});
	}

	private void installDownloadedApk() {
		try {
			if (apkFile != null) {
				// 是否有安装权限
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
					if(getPackageManager().canRequestPackageInstalls()){
						installApk();
					}else{
						showUnknownSourcesDialog();
					}
				}else{
					installApk();
				}
			} else {
				// With no downloaded file and paramFlag false, the whole process exits.
				if (!paramFlag) {
					System.exit(0);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	 private void installApk(){
		 if(apkFile!=null&&apkFile.exists()){
			 // Set before launching the installer so that onResume, on return, can launch it again
			 // if the app was not replaced.
			 waitingInstall = true;
			 
			 Intent intent = new Intent(Intent.ACTION_VIEW);
				// Needed because the installer runs as a separate task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				File file = apkFile;
				FileUriHelper.setIntentDataAndType(this, intent, "application/vnd.android.package-archive", file);
				startActivity(intent);
		 }else{
			 alertError("文件不存在，请重新下载安装");
		 }
	 }

	/**
	 * Downloads the APK into the app's "upgrade" folder, posting progress to the handler.
	 * Returns null when no external files dir is available, the download was cancelled or
	 * incomplete, or the APK is not signed with the same certificates as this app.
	 */
	private File downloadApk() {
		downloadCancelled = false;
		boolean completed = false;
		File dir = getExternalFilesDir("upgrade");
		if(dir==null){
			return null;
		}
		File file = new File(dir, "upgrade.apk");
		// Removes any earlier file first, so a leftover from an aborted run can never pass the
		// checks below.
		FileUtils.deleteFile(file);
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(apkUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setUseCaches(false);
			is = conn.getInputStream();
			fos = new FileOutputStream(file);
			// 获取返回的流数据的总长度
			long totalLen = conn.getContentLength();

			int curLen;
			byte[] buf = new byte[1024];
			int totalReaded = 0;
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 获取返回的流数据
				if (is != null) {
					do {
						// read returns -1 at end of stream; that last pass still sends one
						// progress message before the loop ends.
						curLen = is.read(buf);
						if (curLen > 0) {
							totalReaded = totalReaded + curLen;
						}
						Message msg = Message.obtain();
						msg.arg1 = (int) (((float) totalReaded / (float) totalLen) * 100);
						handler.sendMessage(msg);

						if (curLen > 0) {
							fos.write(buf, 0, curLen);
						}
					} while ((curLen > 0) && (!downloadCancelled)); // end while

					// True only if the stream reached its end and, when a length was declared,
					// every byte arrived. Example: 1000 declared and 1000 read gives true; a
					// stream ending after 800 bytes gives false.
					completed = curLen < 0 && (totalLen < 0 || totalReaded == totalLen);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close and the connection disconnect.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		// The signature check runs only after the output stream is closed, so it sees the whole
		// file.
		if (downloadCancelled || !completed || !hasSameSignatures(file)) {
			FileUtils.deleteFile(file);
			return null;
		}
		return file;
	}

	private boolean hasSameSignatures(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// An archive that cannot be parsed or carries no signatures is treated as a mismatch.
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// Comparing as sets ignores the order of the signatures; both sides must hold exactly
			// the same certificates.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public void onDestroy() {
		DebugLog.log("UpgradeAlertActivity", "UpgradeAlertActivity onDestroy");
		try {
			if (cachingService != null) {
				// Detaching the listener stops the service from calling back into a destroyed
				// activity.
				cachingService.setmListener(null);
			}
			// Wrapped in the try because unbindService throws IllegalArgumentException when the
			// connection is not bound.
			UpgradeAlertActivity.this.unbindService(connection);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the close button is the only way to leave the prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(waitingInstall){
			if(apkFile!=null&&apkFile.exists()){
				installDownloadedApk();
			}
		}
	}
	
	
}
