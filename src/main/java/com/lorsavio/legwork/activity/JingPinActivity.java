package com.lorsavio.legwork.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import java.util.Map;

import app.net.WorkLogic;

/**
 * 竞品活动上报界面类：竞品品牌、活动类型、活动内容和照片。
 */
public class JingPinActivity extends ShopPhotoUploadActivity {
	private TextView mBrand;
	private TextView mType;
	private EditText mContent;

	@Override
	protected int getLayoutId() {
		return R.layout.form_jingpinhuodong;
	}

	@Override
	protected String getCode() {
		return WorkLogic.JPHD;
	}

	@Override
	protected void initForm() {
		mBrand = (TextView) findViewById(R.id.sale_pinpai);
		mType = (TextView) findViewById(R.id.sale_type);
		mContent = (EditText) findViewById(R.id.sale_content);
		mBrand.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ServerInfoPicker.pick(JingPinActivity.this, WorkLogic.GET_COMPETE_BRAND, mBrand);
			}
		});
		mType.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ServerInfoPicker.pick(JingPinActivity.this, WorkLogic.GET_BRANDACTIVITY, mType);
			}
		});
	}

	@Override
	protected boolean fillData(Map<String, String> dataMap) {
		if (isEmpty(mBrand, "竞品品牌") || isEmpty(mType, "活动类型") || isEmpty(mContent, "活动内容")) {
			return false;
		}
		dataMap.put("brandid", ServerInfoPicker.getId(mBrand));
		dataMap.put("brandname", mBrand.getText().toString());
		dataMap.put("activitytype", ServerInfoPicker.getId(mType));
		dataMap.put("activitytypename", mType.getText().toString());
		dataMap.put("content", mContent.getText().toString().trim());
		return true;
	}
}
