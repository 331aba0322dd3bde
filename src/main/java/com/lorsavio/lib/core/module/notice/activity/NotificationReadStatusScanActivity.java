package com.lorsavio.lib.core.module.notice.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.notification.NotificationReadStatusAdapter;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.business.BusinessDataParser;
import app.info.CommonTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReadStatusScanActivity extends BaseStatusActivity implements RequestSuccListener 
{
	private final String tag = "NotificationReadStatusScanActivity";
	
	private final String tableName = "emp_notice_status_info";
	
	private ListView listView;
	
	private List statuses = new ArrayList();
	private NotificationReadStatusAdapter adapter;
	
	private String noticeId;
	
	private void initUI()
	{
		ImageView backButton = (ImageView)findViewById(DrawableIds.backImage);
		Button addButton = (Button)findViewById(DrawableIds.rightButton);
		EditText hiddenEdit = (EditText)findViewById(DrawableIds.searchEdit);
		TextView titleView = (TextView)findViewById(DrawableIds.titleText);
		
		listView = (ListView)findViewById(DrawableIds.readStatusList);
		
		titleView.setText("阅读状态");
		addButton.setVisibility(View.INVISIBLE);
		hiddenEdit.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		
		hiddenEdit.setVisibility(View.GONE);
		hiddenEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			public void afterTextChanged(Editable s) {}
		});
	}
	
	private void loadStatuses()
	{
		showWaitDialog("获取数据信息中,请稍后...", true);
		ResultHandler statusHandler = new ResultHandler(this,this,false, true);
		JSONObject json = new JSONObject();
		try{
			json.put("code", "GET_QUERY_DATA");
			JSONObject valueJson = new JSONObject();
			valueJson.put("model", tableName);
			JSONArray filters = new JSONArray();
			JSONObject f1 = new JSONObject();
			f1.put("name", "noticeid");
			f1.put("operation", "EQUAL");
			f1.put("value",noticeId);
			filters.put(f1);
			valueJson.put("filters", filters);	
			json.put("value", valueJson);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		WorkLogic.requestJson(this,"NI_MOBILE",json, statusHandler, 0);
	}

	@Override
	public void doWhenSucc(String obj) 
	{
		statuses = BusinessDataParser.parseInfo2(tableName,obj);
		if(statuses.isEmpty())
		{
			CommonTools.alert(this,"无阅读状态信息！",2);
		}
		else
		{
			Collections.sort(statuses, new Comparator()
			{
				@Override
				public int compare(Object lhs, Object rhs) 
				{
					return compare((Map)lhs,(Map)rhs);
				}
				
				 public int compare(Map<String, String> object1, Map<String, String> object2)
				 {
					try
					{
						String status1 = object1.get("status");
						String status2 = object2.get("status");
						
						int iStatus1 = Integer.parseInt(status1);
						int iStatus2 = Integer.parseInt(status2);
						
						if(iStatus1 > iStatus2)
						{
							return 1;
						}
						else if(iStatus1 < iStatus2)
						{
							return -1;
						}
						else
						{
							return 0;
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					
					return 0;
				}
				
			});
		}
		
		adapter = new NotificationReadStatusAdapter(this,statuses);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.readStatusLayout);
		noticeId = this.getIntent().getStringExtra("id");
		initUI();
		loadStatuses();
	}
}
