package com.lorsavio.legwork.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.PhotoGalleryActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util2.FileUriHelper;

/**
 * 门店拍照上报界面的公共部分：标题栏、拍照、照片和提交。Subclasses give the layout, the request
 * code and the fields; the form goes to the server with its photos and the current store
 * (shop_id_2) through WorkLogic.request, and is kept as a draft while the network is down.
 */
abstract class ShopPhotoUploadActivity extends PhotoGalleryActivity {
	protected ShopPhotoUploadActivity mContext = this;
	protected SharedPreferences mSp;
	protected String mTitleStr;

	protected abstract int getLayoutId();

	/**
	 * The WorkLogic request code, also the draft data type.
	 */
	protected abstract String getCode();

	protected abstract void initForm();

	/**
	 * Puts the fields into dataMap; returns false, after telling the user, when one is missing.
	 */
	protected abstract boolean fillData(Map<String, String> dataMap);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		mTitleStr = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(mTitleStr);
		pic = (Gallery) findViewById(R.id.camera_pic);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.btn_temp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
		findViewById(R.id.form_camera).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The camera writes to temp.jpg; afterCamera moves it into the photo folder.
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				File file = new File(MyApplication.instance.rootPath + "/temp.jpg");
				Uri uri = FileUriHelper.getUriForFile(mContext, file);
				intent.putExtra("output", uri);
				startActivityForResult(intent, 1);
			}
		});
		initForm();
	}

	/**
	 * Alerts "name不能为空！" and focuses the view when its text is empty.
	 */
	protected boolean isEmpty(TextView view, String name) {
		if (view.getText().toString().trim().equals("")) {
			CommonTools.alert(mContext, name + "不能为空！", 2);
			view.requestFocus();
			return true;
		}
		return false;
	}

	private void submit() {
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("storeid", mSp.getString("shop_id_2", ""));
		if (!fillData(dataMap)) {
			return;
		}
		// At least one photo must be taken before the form can be sent.
		if (mPathImgs.listFiles().length == 0) {
			CommonTools.alert(mContext, "请拍照。", 2);
			return;
		}
		showWaitDialog(getString(R.string.operating), true);
		ResultHandler handler = new ResultHandler(mContext, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				CommonTools.alert(mContext, "处理成功！", 1);
				back();
			}
		}, false, true);
		WorkLogic.request(mContext, getCode(), null, dataMap, getImgMap(), handler, 0, true, true,
				getCode(), mTitleStr, null);
	}
}
