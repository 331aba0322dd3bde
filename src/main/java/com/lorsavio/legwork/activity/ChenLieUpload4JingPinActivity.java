package com.lorsavio.legwork.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import java.util.Map;

import app.net.WorkLogic;

/**
 * 竞品陈列上报界面类：竞品品牌、名称、陈列数量和照片。
 */
public class ChenLieUpload4JingPinActivity extends ShopPhotoUploadActivity {
	private TextView mBrand;
	private EditText mName;
	private EditText mCount;

	@Override
	protected int getLayoutId() {
		return R.layout.form_chenliejingpin_upload;
	}

	@Override
	protected String getCode() {
		return WorkLogic.JPCL;
	}

	@Override
	protected void initForm() {
		mBrand = (TextView) findViewById(R.id.chenlie_jingpin_brand);
		mName = (EditText) findViewById(R.id.chenlie_jingpin_name);
		mCount = (EditText) findViewById(R.id.chenlie_jingpin_count);
		mBrand.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ServerInfoPicker.pick(ChenLieUpload4JingPinActivity.this, WorkLogic.GET_COMPETE_BRAND, mBrand);
			}
		});
		findViewById(R.id.btn_jingpinname_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mName.setText("");
			}
		});
		findViewById(R.id.btn_jingpincount_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mCount.setText("");
			}
		});
	}

	@Override
	protected boolean fillData(Map<String, String> dataMap) {
		if (isEmpty(mBrand, "竞品品牌") || isEmpty(mName, "竞品名称") || isEmpty(mCount, "陈列数量")) {
			return false;
		}
		dataMap.put("brandid", ServerInfoPicker.getId(mBrand));
		dataMap.put("brandname", mBrand.getText().toString());
		dataMap.put("productname", mName.getText().toString().trim());
		dataMap.put("count", mCount.getText().toString().trim());
		return true;
	}
}
