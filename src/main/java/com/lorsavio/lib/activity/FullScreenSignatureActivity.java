/*
 * Shows a full-screen signature pad that can preload an existing signature image and returns a
 * saved, compressed signature file to the caller. getGotoAction packs the title, file name,
 * view-only flag and source path as extras. onCreate reads them, wires the top bar and buttons in
 * initUI, then computes the scales in initData once the view is laid out. bigScale enlarges the
 * pen and any loaded image to suit the larger canvas. smallScale travels back with the result so
 * the caller can shrink the image.
 */
package com.lorsavio.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.click.DebouncedClickListener;
import app.compress.CompressListener;
import app.form.ConfirmDialogListener;
import app.res2.R;
import app.util.DensityUtil;
import app.util.StringUtils;
import app.util2.ImageHelper;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import ui.binding.SignatureLayoutBinding;

import java.io.File;

public class FullScreenSignatureActivity extends BaseStatusActivity {
	private SignatureLayoutBinding binding;
	
	/**
	 * With viewOnly true the pad opens with drawing disabled; readFilePath may be null, which
	 * gives a blank pad.
	 */
	public static Intent getGotoAction(Context context, String title, String fileName, boolean viewOnly, String readFilePath){
		Intent intent = new Intent(context, FullScreenSignatureActivity.class);
		intent.putExtra("EXTRA_TITLE", title);
		intent.putExtra("EXTRA_CONTENT", fileName);
		intent.putExtra("param", viewOnly);
		intent.putExtra("EXTRA_DATA", readFilePath);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SignatureLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		fileName = getIntent().getStringExtra("EXTRA_CONTENT");
		initUI();
		initData();
	}

	private void initData(){
		// Posted to the view so its measured height is available, since getHeight returns 0 before
		// layout.
		binding.signatureView.post(new Runnable() {
			@Override
			public void run() {

				float screenHeight = MyApplication.getScreenHeight();
				float screenWidth = MyApplication.getScreenWidth();
				float signatureViewHeight = binding.signatureView.getHeight();
				float signatureViewWidth = getResources().getDimension(R.dimen.full_screen_signature_width);

				// Example: a 1920x1080 screen gives 1.78 and a 900x500 pad gives 1.8, so bigScale
				// is 1.78 and smallScale is 1/1.8, about 0.56.
				float scale1 = screenHeight / screenWidth;
				float scale2 = signatureViewHeight / signatureViewWidth;
				bigScale = Math.min(scale1, scale2);
				smallScale = 1 / Math.max(scale1, scale2);

				log("signatureView bigScale:" + bigScale);
				log("signatureView smallScale:" + smallScale);

				// The base pen width is 3dp, scaled up by bigScale.
				float penSize = DensityUtil.dip2px(FullScreenSignatureActivity.this, bigScale * 3);
				binding.signatureView.setPenSize(penSize);
				String readFilePath = getIntent().getStringExtra("EXTRA_DATA");
				if(readFilePath != null){
					// If decoding gives null, the pad stays blank.
					Bitmap bmp = ImageHelper.getMutableBitmapFromFile(readFilePath, 0, 0);
					if(bmp != null){
						Bitmap bmpLarge = ImageHelper.scaleBmp(bmp, bigScale);
						binding.signatureView.setBitmap(bmpLarge);
					}
				}
			}
		});
	}

	private void initUI(){
		binding.topBar.setTitle("");
		boolean viewOnly = getIntent().getBooleanExtra("param", false);
		if(viewOnly){
			binding.signatureView.setEnableSignature(false);
		}
		binding.topBar.setTopBarClickListener(new ConfirmDialogListener() {
			@Override
			public void rightBtnClick() {}

			@Override
			public void leftBtnClick() {
				back();
			}
		});
		binding.titleView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// Tapping the title clears the drawing, turns input back on even in view-only
				// mode, and forgets any confirmed file.
				binding.signatureView.clearCanvas();
				binding.signatureView.setEnableSignature(true);
				signatureFile = null;
			}
		});
		binding.subtitleView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// Confirm refuses an empty pad; otherwise it writes a quality-100 JPEG into the
				// app's external files folder and compresses it before returning.
				if( binding.signatureView.isBitmapEmpty() ){
					alertError("请先签名");
				}else{
					Bitmap bitmap = binding.signatureView.getSignatureBitmap();
					if( null == bitmap ){
						alertError("获取签名文件失败");
					}else{
						File dir = getExternalFilesDir("image_common_tempdir");
						if( null != dir ){
							// ensureFileName keeps one name across repeated confirms, so a retry
							// reuses the same file name.
							signatureFile= new File(dir, ensureFileName() + ".jpg");
							ImageHelper.saveBitmap2File(bitmap, signatureFile, 100);
							ImageHelper.compressByLuban(FullScreenSignatureActivity.this, signatureFile, new CompressListener() {
								@Override
								public void onStart() {
								}

								@Override
								public void onSuccess(File f) {
									signatureFile = f;
									binding.signatureView.setEnableSignature(false);
									alertSucc("签名已确认");
									Intent intent = new Intent();
									intent.putExtra("RESULT_DATA", f.getPath());
									// A non-positive scale, such as the field default of 0 when
									// initData has not run, falls back to 0.5.
									if(smallScale <= 0){
										smallScale = 0.5f;
									}
									intent.putExtra("param", smallScale);
									setResult(RESULT_OK, intent);
									back();
								}

								@Override
								public void onError(Throwable e) {
									signatureFile = null;
									alertError("签名确认失败");
								}
							});
						}else{
							alertError("SD卡不可用");
						}
					}
				}
			}
		});
	}
	
	
	private float bigScale;
	private float smallScale;
	private File signatureFile;
	private String fileName;

	/**
	 * Uses the name passed in the intent; if there was none, it generates a random UUID once and
	 * keeps it for later calls.
	 */
	private String ensureFileName(){
		if( null == fileName ){
			fileName = StringUtils.getRandomUUID();
		}
		return fileName;
	}
}
