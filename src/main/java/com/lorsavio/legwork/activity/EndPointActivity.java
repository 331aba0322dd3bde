package com.lorsavio.legwork.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import java.util.Map;

import app.net.WorkLogic;

/**
 * 终端形象上报界面类：形象类型、描述和照片。
 */
public class EndPointActivity extends ShopPhotoUploadActivity {
	private TextView mType;
	private EditText mContent;

	@Override
	protected int getLayoutId() {
		return R.layout.form_endpoint_upload;
	}

	@Override
	protected String getCode() {
		return WorkLogic.ZDXX;
	}

	@Override
	protected void initForm() {
		mType = (TextView) findViewById(R.id.endpoint_type);
		mContent = (EditText) findViewById(R.id.endpoint_content);
		mType.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ServerInfoPicker.pick(EndPointActivity.this, WorkLogic.GET_STOREFIGURE, mType);
			}
		});
	}

	@Override
	protected boolean fillData(Map<String, String> dataMap) {
		if (isEmpty(mType, "形象类型")) {
			return false;
		}
		dataMap.put("typeid", ServerInfoPicker.getId(mType));
		dataMap.put("typename", mType.getText().toString());
		dataMap.put("content", mContent.getText().toString().trim());
		return true;
	}
}
