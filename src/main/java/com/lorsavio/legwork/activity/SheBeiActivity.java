package com.lorsavio.legwork.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import java.util.Map;

import app.info.CommonTools;
import app.locate.LocationReceiver;
import app.net.WorkLogic;

/**
 * 设备投放(type 27)和设备撤销(type 28)上报界面类：设备名称、条码、位置和照片。
 */
public class SheBeiActivity extends ShopPhotoUploadActivity {
	private EditText mName;
	private EditText mBarcode;
	private ProgressBar mLoading;
	private TextView mLoadGps;
	private LocationInfo mLocationInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.form_shebei_upload;
	}

	@Override
	protected String getCode() {
		return getIntent().getIntExtra("type", 27) == 28 ? WorkLogic.SBCX : WorkLogic.SBTF;
	}

	@Override
	protected void initForm() {
		mName = (EditText) findViewById(R.id.shebei_name);
		mBarcode = (EditText) findViewById(R.id.app_getbarcode);
		mLoading = (ProgressBar) findViewById(R.id.app_loadingimg);
		mLoadGps = (TextView) findViewById(R.id.app_loadgps);
		findViewById(R.id.btn_shebeiname_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mName.setText("");
			}
		});
		findViewById(R.id.app_btn_getgps).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLocate();
			}
		});
		startLocate();
	}

	private void startLocate() {
		mLoading.setVisibility(View.VISIBLE);
		mLoadGps.setText(getString(R.string.loading));
		// Only the result of this request fills the position.
		mLocationInfo = null;
		LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
			@Override
			public void onReceive(LocationInfo locationInfo) {
				mLocationInfo = locationInfo;
				mLoading.setVisibility(View.GONE);
				mLoadGps.setText(locationInfo.getAddress());
			}
		});
	}

	@Override
	protected boolean fillData(Map<String, String> dataMap) {
		if (isEmpty(mName, "设备名称") || isEmpty(mBarcode, "设备条码")) {
			return false;
		}
		if (mLocationInfo == null) {
			CommonTools.alert(mContext, "正在定位，请稍后再提交。", 2);
			return false;
		}
		dataMap.put("type", "" + getIntent().getIntExtra("type", 27));
		dataMap.put("name", mName.getText().toString().trim());
		dataMap.put("barcode", mBarcode.getText().toString().trim());
		dataMap.put("longitude", mLocationInfo.getLng());
		dataMap.put("latitude", mLocationInfo.getLat());
		dataMap.put("addr", mLocationInfo.getAddress());
		dataMap.put("locationtype", mLocationInfo.getType());
		return true;
	}
}
