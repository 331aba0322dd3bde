/*
 * Shows eight daily totals for one selected date and lets the user move between dates or open a
 * detail query for most totals. onCreate runs initUI, which binds the views and sets mCurrentDate
 * to today, then getStatisticDataByDate. That method sends a single GET_QUERY_DATA request naming
 * all eight models, filtered on datatime equal to mCurrentDate. The response arrives in doWhenSucc
 * through the RequestSuccListener interface, which writes each model's "sum" into its TextView
 * with a unit. Picking a date, or pressing the previous or next arrow, updates mCurrentDate and
 * the date label, then requests again. Tapping a frame opens the query module for that same date.
 */
package com.lorsavio.legwork.bxtyy.activity;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenu;

import app.business.BusinessDataParser;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util2.WorkflowHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticByDayActivity extends BaseStatusActivity implements
		RequestSuccListener {

	private final String TAG = StatisticByDayActivity.class.getSimpleName();

	/**
	 * Self reference so anonymous listeners can pass the activity as a Context without writing
	 * StatisticByDayActivity.this.
	 */
	private StatisticByDayActivity mContext = this;

	/**
	 * The eight value views, assigned in initUI and filled in doWhenSucc in the same order as the
	 * models listed in the request.
	 */
	private TextView mStatisticData1;
	private TextView mStatisticData2;
	private TextView mStatisticData3;
	private TextView mStatisticData4;
	private TextView mStatisticData5;
	private TextView mStatisticData6;
	private TextView mStatisticData7;
	private TextView mStatisticData8;

	/**
	 * Shared state for every request and detail query; initUI must set it before the first
	 * getStatisticDataByDate call, or the filter would carry null.
	 */
	private String mCurrentDate;

	/**
	 * 根据日期获取统计数据
	 */
	private void getStatisticDataByDate() {
		// This activity is passed as the success listener, so the reply is routed to doWhenSucc
		// below.
		ResultHandler handler = new ResultHandler(mContext, this, false, true);
		JSONObject json = new JSONObject();
		JSONObject valJson = new JSONObject();
		JSONArray filterjArray = new JSONArray();
		JSONObject filterJson = new JSONObject();
		try {
			// All eight models go in one comma-separated string, so a single round trip returns
			// every total for the day.
			json.put("code", "GET_QUERY_DATA");
			valJson.put("model",
					"yy_new_consumer_total,yy_consumer_sales_total,yy_new_medicine_structure_total,"
							+ "yy_medicine_structure_sales_total,yy_new_customer_pharmacy_total,yy_customer_pharmacy_sales_total,yy_emp_visit_total,yy_no_visit_emp_total");

			// A single filter limits every model to rows whose datatime equals the selected date
			// string.
			filterJson.put("name", "datatime");
			filterJson.put("operation", FilterOperation.EQUAL);
			filterJson.put("value", mCurrentDate);
			filterjArray.put(filterJson);

			valJson.put("filters", filterjArray);

			json.put("value", valJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		showWaitDialog("获取数据信息中,请稍后...", true);
		WorkLogic.requestJson(mContext, "NI_MOBILE", json,
				handler, 0);

	}

	/**
	 * 打开统计查询模块
	 */
	private void gotoListShow(String configureCode) {
		// Opens the query screen by its action string; featureCode and configureCode are both set
		// to the same code given by the tapped frame.
		Intent intent = new Intent(
				"com.lorsavio.legwork.config.activity.QueryTypeModuleActivity");
		MyMenu menu = new MyMenu();
		menu.featureCode = configureCode;
		menu.configureCode = configureCode;
		Map<String, String> params = new HashMap<String, String>();
		// The selected date is passed on under the same datatime key used in the request filter,
		// so the detail list matches the shown totals.
		params.put("datatime", mCurrentDate);
		WorkflowHelper.executeGotoAction(mContext, null, menu, intent, params,
				null);

	}

	/**
	 * 页面初始化
	 */
	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title);
		ImageView btn_back = (ImageView) findViewById(R.id.btn_back);

		final TextView statistic_currDate = (TextView) findViewById(R.id.statistic_currDate);
		ImageView statistic_lastDate = (ImageView) findViewById(R.id.statistic_lastDate);
		ImageView statistic_nextDate = (ImageView) findViewById(R.id.statistic_nextDate);

		RelativeLayout statistic_frame1 = (RelativeLayout) findViewById(R.id.statistic_frame1);
		RelativeLayout statistic_frame2 = (RelativeLayout) findViewById(R.id.statistic_frame2);
		RelativeLayout statistic_frame3 = (RelativeLayout) findViewById(R.id.statistic_frame3);
		RelativeLayout statistic_frame4 = (RelativeLayout) findViewById(R.id.statistic_frame4);
		RelativeLayout statistic_frame5 = (RelativeLayout) findViewById(R.id.statistic_frame5);
		RelativeLayout statistic_frame6 = (RelativeLayout) findViewById(R.id.statistic_frame6);
		RelativeLayout statistic_frame8 = (RelativeLayout) findViewById(R.id.statistic_frame8);

		mStatisticData1 = (TextView) findViewById(R.id.statistic_data1);
		mStatisticData2 = (TextView) findViewById(R.id.statistic_data2);
		mStatisticData3 = (TextView) findViewById(R.id.statistic_data3);
		mStatisticData4 = (TextView) findViewById(R.id.statistic_data4);
		mStatisticData5 = (TextView) findViewById(R.id.statistic_data5);
		mStatisticData6 = (TextView) findViewById(R.id.statistic_data6);
		mStatisticData7 = (TextView) findViewById(R.id.statistic_data7);
		mStatisticData8 = (TextView) findViewById(R.id.statistic_data8);

		title.setText(getIntent().getStringExtra("title"));
		// Starts on today's date string from DateUtils.getSimpDateStr; the label and the first
		// request both use this value.
		mCurrentDate = DateUtils.getSimpDateStr();
		statistic_currDate.setText(mCurrentDate);

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		statistic_currDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The picker always opens on the device's current date, not on mCurrentDate;
				// choosing a date rebuilds the string, updates the label and requests again.
				final Calendar calendar = Calendar.getInstance();
				DatePickerDialog mDatePicker = new DatePickerDialog(mContext,
						new OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker arg0, int year,
									int month, int day) {
								mCurrentDate = DateUtils.getNormalDateStr(year,
										month, day);
								statistic_currDate.setText(mCurrentDate);

								getStatisticDataByDate();
							}
						}, calendar.get(Calendar.YEAR), calendar
								.get(Calendar.MONTH), calendar
								.get(Calendar.DATE));

				// 显示日期选择框
				mDatePicker.show();
			}
		});

		statistic_lastDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Steps the stored date back by one through DateUtils.getSimpDate, then refreshes
				// the label and the totals.
				mCurrentDate = DateUtils.getSimpDate(mCurrentDate, -1);
				statistic_currDate.setText(mCurrentDate);
				getStatisticDataByDate();
			}
		});

		statistic_nextDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same as the previous-day arrow, but with an offset of +1 to move forward a day.
				mCurrentDate = DateUtils.getSimpDate(mCurrentDate, 1);
				statistic_currDate.setText(mCurrentDate);
				getStatisticDataByDate();
			}
		});

		// Each frame maps to one fixed query code; statistic_frame7, the visit-count total, gets
		// no listener here.
		statistic_frame1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoListShow("bxtyy_newconsumer_query");
			}
		});

		statistic_frame2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoListShow("bxtyy_consumersale_querybyday");
			}
		});

		statistic_frame3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoListShow("bxtyy_newmedicinestructure_query");
			}
		});

		statistic_frame4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoListShow("bxtyy_medicinestructuresale_querybyday");
			}
		});

		statistic_frame5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoListShow("bxtyy_newpharmacy_query");
			}
		});

		statistic_frame6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoListShow("bxtyy_pharmacysale_querybyday");
			}
		});

		statistic_frame8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoListShow("bxtyy_employee_novisit_querybyday");
			}
		});
	}

	@Override
	public void doWhenSucc(String result) {
		// One try wraps all eight fields, so an exception while parsing one model leaves that
		// field and every later field with its previous text.
		try {

			// 新增消费者
			Map<String, String> log = BusinessDataParser.parseUniqueInfo2(
					"yy_new_consumer_total", result);
			// When parseUniqueInfo2 returns null for a model, the field falls back to "0"; for
			// example, a day with no new consumers shows "0人".
			String sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData1.setText(sum + "人");

			// 消费者销售额
			log = BusinessDataParser.parseUniqueInfo2("yy_consumer_sales_total",
					result);
			sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData2.setText(sum + "元");

			// 新增医药结构
			log = BusinessDataParser.parseUniqueInfo2(
					"yy_new_medicine_structure_total", result);
			sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData3.setText(sum + "家");

			// 医药结构销售额
			log = BusinessDataParser.parseUniqueInfo2(
					"yy_medicine_structure_sales_total", result);
			sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData4.setText(sum + "元");

			// 新增药店
			log = BusinessDataParser.parseUniqueInfo2(
					"yy_new_customer_pharmacy_total", result);
			sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData5.setText(sum + "家");

			// 药店销售额
			log = BusinessDataParser.parseUniqueInfo2(
					"yy_customer_pharmacy_sales_total", result);
			sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData6.setText(sum + "元");

			// 业务员拜访次数
			log = BusinessDataParser.parseUniqueInfo2("yy_emp_visit_total",
					result);
			sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData7.setText(sum + "次");

			// 未拜访业务员人数
			log = BusinessDataParser.parseUniqueInfo2("yy_no_visit_emp_total",
					result);
			sum = "0";
			if (log != null) {
				sum = log.get("sum");
			}
			mStatisticData8.setText(sum + "人");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before initUI so findViewById can resolve the views, and initUI
		// must set mCurrentDate before the first request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bxtyy_statisticbyday);
		initUI();
		getStatisticDataByDate();
	}
}
