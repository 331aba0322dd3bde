package com.lorsavio.lib.core.module.notice.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.notification.NotificationPublishAdapter;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.util.DateUtils;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationPublishActivity extends BaseStatusActivity implements RequestSuccListener
{
	private final String tableName = "emp_notice_info";
	
	private ListView listView;
	private ImageView backButton;
	private EditText hiddenEdit;
	private ImageView addButton;
	private TextView dateView;
	private ImageView prevDayButton;
	private ImageView nextDayButton;
	private TextView titleView;
	
	private String selectedDate;
	private Context context = this;
	
	private List notices = new ArrayList();
	private NotificationPublishAdapter adapter;
	
	private void initUI()
	{
		backButton = (ImageView)findViewById(DrawableIds.backImage);
		addButton = (ImageView)findViewById(DrawableIds.rightButton);
		titleView = (TextView)findViewById(DrawableIds.titleText);
		dateView = (TextView)findViewById(DrawableIds.dateText);
		prevDayButton = (ImageView)findViewById(DrawableIds.prevDayImage);
		nextDayButton = (ImageView)findViewById(DrawableIds.nextDayImage);
		hiddenEdit = (EditText)findViewById(DrawableIds.searchEdit);
		listView = (ListView)findViewById(DrawableIds.noticeList);
		
		hiddenEdit.setVisibility(View.GONE);
		
		String title = getIntent().getStringExtra("title");
		titleView.setText(title);

		selectedDate = DateUtils.getSimpDateStr();
		dateView.setText(selectedDate);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		
		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context,NotificationNewActivity.class);
				intent.putExtra("title", titleView.getText());
				startActivity(intent);
			}
		});
		
		dateView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						String date = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
						dateView.setText(date);
						
						selectedDate = date;
						requestNotices();
					}
				}
				, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		prevDayButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedDate = DateUtils.getSimpDate(selectedDate,-1);
				dateView.setText(selectedDate);
				requestNotices();
			}
		});
		
		nextDayButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedDate = DateUtils.getSimpDate(selectedDate,1);
				dateView.setText(selectedDate);
				requestNotices();
			}
		});
	}
	
	private void requestNotices()
	{
		ResultHandler resultHandler = new ResultHandler(context,this,false, true);
		JSONObject json = new JSONObject();
		try{
			json.put("code", "GET_QUERY_DATA");
			JSONObject valueJson = new JSONObject();
			valueJson.put("model", tableName);
			JSONArray filters = new JSONArray();
			JSONObject f1 = new JSONObject();
			f1.put("name", "datatime");
			f1.put("operation", "EQUAL");
			f1.put("value",selectedDate);
			filters.put(f1);
			valueJson.put("filters", filters);	
			json.put("value", valueJson);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		((BaseStatusActivity)context).showWaitDialog("获取数据信息中,请稍后...",true);
		WorkLogic.requestJson(context,"NI_MOBILE",json, resultHandler, 0);
	}

	@Override
	public void doWhenSucc(String obj) 
	{
		Map<String,String> map = JsonUtil.parseJsonObject(obj);
		String noticeJson = map.get(tableName);
		notices = BusinessDataParser.parseNotification(context, noticeJson);
		if(notices.isEmpty())
		{
			CommonTools.alert(context,"所选日期无信息", 2);
		}
		adapter = new NotificationPublishAdapter(context,notices);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.noticePublishLayout);
		context = this;
		
		initUI();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		requestNotices();
	}
}
