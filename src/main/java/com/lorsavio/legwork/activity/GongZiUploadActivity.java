package com.lorsavio.legwork.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;

/**
 * 工资上报界面类：日期和金额。
 */
public class GongZiUploadActivity extends BaseStatusActivity {
	private SharedPreferences mSp;
	private String mTitleStr;
	private TextView mDatetime;
	private EditText mMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_gongzi_upload);
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		mTitleStr = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(mTitleStr);
		mDatetime = (TextView) findViewById(R.id.gongzi_datetime);
		mMoney = (EditText) findViewById(R.id.gongzi_money);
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
		findViewById(R.id.btn_money_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mMoney.setText("");
			}
		});
		mDatetime.setText(DateUtils.getSimpDateStr());
		mDatetime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Date date = DateUtils.stringToDate(mDatetime.getText().toString());
				new DatePickerDialog(GongZiUploadActivity.this, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						mDatetime.setText(DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth));
					}
				}, date.getYear() + 1900, date.getMonth(), date.getDate()).show();
			}
		});
	}

	private void submit() {
		String money = mMoney.getText().toString().trim();
		if (money.equals("")) {
			CommonTools.alert(this, "金额不能为空！", 2);
			mMoney.requestFocus();
			return;
		}
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("storeid", mSp.getString("shop_id_2", ""));
		dataMap.put("date", mDatetime.getText().toString());
		dataMap.put("money", money);
		showWaitDialog(getString(R.string.operating), true);
		ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				CommonTools.alert(GongZiUploadActivity.this, "处理成功！", 1);
				back();
			}
		}, false, true);
		WorkLogic.request(this, WorkLogic.GZSB, null, dataMap, null, handler, 0, true, true,
				WorkLogic.GZSB, mTitleStr, money);
	}
}
