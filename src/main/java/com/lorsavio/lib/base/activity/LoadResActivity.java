/*
 * Shows a title-less loading screen and, on a background AsyncTask, runs MultiDex.install for the
 * application, then calls MyApplication.installFinish if that did not throw. Whether the install
 * succeeded or failed, the main thread waits one second, finishes the activity and ends the
 * process with System.exit. Back presses are ignored, so the user cannot leave while the install
 * runs.
 */
package com.lorsavio.lib.base.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import res.AnimResIds;
import res.LayoutIds;

import com.lorsavio.lib.base.MyApplication;

import androidx.multidex.MultiDex;

public class LoadResActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(AnimResIds.transition, AnimResIds.transition);
		setContentView(LayoutIds.loadRes);
		InstallTask mTask = new InstallTask();
		mTask.execute();
	}
	
	@Override
	public void onBackPressed() {
		//do nothing
	}

	private class InstallTask extends
			AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			try {
				MultiDex.install(LoadResActivity.this.getApplication());
				Log.d("loadDex", "install finish");
				// Reached only if MultiDex.install returned normally; a failure skips straight to
				// the log below.
				MyApplication.installFinish(LoadResActivity.this.getApplication());	
			} catch (Exception e) {
				Log.e("loadDex", "install failed", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object obj) {
			Log.d("loadDex", "get install finish");
			// onPostExecute runs on the main thread even after a failed install, so the process
			// always exits about 1000 ms later.
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LoadResActivity.this.finish();
					LoadResActivity.this.overridePendingTransition(AnimResIds.transition, AnimResIds.transition);
					System.exit(0);
				}
			}, 1000);
		}
	}
}
