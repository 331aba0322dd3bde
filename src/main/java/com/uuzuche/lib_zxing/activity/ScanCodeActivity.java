/*
 * Hosts a barcode capture fragment and hands its outcome back to whichever activity started it.
 * gotoAction puts the beep and vibrate flags into the launch intent, and onCreate reads them back
 * and applies them to a new CaptureFragment. The analyze callback packs result_type 1 with the
 * decoded text on success, or 2 with an empty string on failure. Both cases use result code 1212,
 * and the activity then finishes itself.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import scanbase.MessageCode;
import scanbase.ScanLayoutRes;

import scanutil.AnalyzeCallback;
import scanutil.DisplayUtils;

public class ScanCodeActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ScanLayoutRes.scanLayout);
		// Both flags default to true when the activity is started without these extras, for
		// example by an intent not built through gotoAction.
		boolean playBeep = getIntent().getBooleanExtra("EXTRA_PLAYBEEP", true);
		boolean autoVibrate = getIntent().getBooleanExtra("EXTRA_AUTOVIBRATE", true);

		DisplayUtils.initDisplayOpinion(this);
		CaptureFragment captureFragment = new CaptureFragment();

		captureFragment.setAutoPlayBeep(playBeep);
		captureFragment.setAutoVibrate(autoVibrate);

		captureFragment.setAnalyzeCallback(analyzeCallback);
		// replace, not add, so that after a recreation the container holds only the newly built
		// fragment, the one carrying this activity's callback.
		getSupportFragmentManager().beginTransaction().replace(MessageCode.containerId, captureFragment).commit();
	}

	/**
	 * The extra keys must match the ones read in onCreate, and the caller receives the outcome in
	 * its own onActivityResult under the given requestCode.
	 */
	public static void gotoAction (Activity context, boolean playBeep, boolean autoVibrate, int requestCode) {
		Intent intent = new Intent(context, ScanCodeActivity.class);
		intent.putExtra("EXTRA_PLAYBEEP", playBeep);
		intent.putExtra("EXTRA_AUTOVIBRATE", autoVibrate);
		context.startActivityForResult(intent, requestCode);
	}

	AnalyzeCallback analyzeCallback = new AnalyzeCallback() {

		@Override
		public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("result_type", 1);
			bundle.putString("result_string", result);
			resultIntent.putExtras(bundle);
			// Success and failure share result code 1212, so callers must read result_type to tell
			// them apart.
			ScanCodeActivity.this.setResult(1212, resultIntent);
			ScanCodeActivity.this.finish();
		}

		@Override
		public void onAnalyzeFailed() {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("result_type", 2);
			bundle.putString("result_string", "");
			resultIntent.putExtras(bundle);
			ScanCodeActivity.this.setResult(1212, resultIntent);
			ScanCodeActivity.this.finish();
		}
	};


}
