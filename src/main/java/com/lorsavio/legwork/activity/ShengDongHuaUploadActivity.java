package com.lorsavio.legwork.activity;

import android.view.View;
import android.widget.EditText;

import com.lorsavio.legwork.R;

import java.util.Map;

import app.net.WorkLogic;

/**
 * 生动化上报界面类：生动化数量、备注和照片。
 */
public class ShengDongHuaUploadActivity extends ShopPhotoUploadActivity {
	private EditText mCount;
	private EditText mRemark;

	@Override
	protected int getLayoutId() {
		return R.layout.form_shengdonghua_upload;
	}

	@Override
	protected String getCode() {
		return WorkLogic.SDHSB;
	}

	@Override
	protected void initForm() {
		mCount = (EditText) findViewById(R.id.shengdonghua_count);
		mRemark = (EditText) findViewById(R.id.shengdonghua_remark);
		findViewById(R.id.btn_shopname_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mCount.setText("");
			}
		});
	}

	@Override
	protected boolean fillData(Map<String, String> dataMap) {
		if (isEmpty(mCount, "数量")) {
			return false;
		}
		dataMap.put("count", mCount.getText().toString().trim());
		dataMap.put("remark", mRemark.getText().toString().trim());
		return true;
	}
}
