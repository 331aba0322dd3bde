/*
 * Lists the inspection tasks for one day, starting from today, and lets the user step or pick the
 * day, filter by name and open an add-task action. onCreate parses the menu parameters into params
 * before initUI and loadData, because the adapter and the add-task listener both read them.
 * loadData posts a GET_QUERY_DATA request filtered on inspectDate. Its Handler caches returned
 * tasks in the local Database and rebuilds the list. The name search then queries only that local
 * cache, while each successful load hands the feature code to refreshHelper so the unread count is
 * returned to the caller.
 */
package com.lorsavio.lib.core.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.Inspect_TaskInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import resid.LayoutIds;
import resid.ViewIds;

import app.business.BusinessDataParser;
import app.business.UnreadMessageManager;

import app.info.CommonTools;

import app.net.WorkLogic;

import app.ui.InspectTaskAdapter;

import app.util.DateUtils;
import app.util.JsonUtil;
import app.util.StringUtils;

import app.util2.WorkflowHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspectTaskListActivity extends BaseStatusActivity{
	private TextView titleView;
	private ImageView backView,expandButton,prevDayButton,nextDayButton;
	private Button addTaskButton,searchButton;
	private EditText searchEdit;
	private TextView dateView;
	private LinearLayout filterLayout,collapseLayout;
	private ListView listView;
	private MyMenuPacelData menuData;
	private InspectTaskAdapter adapter;
	private String date;
	private Map params;
	/**
	 * Key used both to look up this screen's unread count and to tag the result intent.
	 */
	private final String featureCode = "wxwx_inspect_tasklist";
	private UnreadMessageManager refreshHelper ;
	private InspectTaskListActivity activity=this;
	private boolean collapsed=false;
	
	public InspectTaskListActivity(){
		// The listener reports back through setResult with code 1, carrying the unread count for
		// featureCode and the code itself.
		refreshHelper = new UnreadMessageManager(this, new UnreadMessageManager.RefreshListener() {
			
			@Override
			public void refreshAction(Map<String, String> unreadMap) {
				// 设置未读消息数
				Intent intent = new Intent();
				intent.putExtra("unread",unreadMap.get(featureCode));
				intent.putExtra("featurecode", featureCode);
				setResult(1, intent);
			}
		});
	}
	
	private void initUI()
	{		
		titleView = (TextView)findViewById(ViewIds.title_text);
		backView = (ImageView)findViewById(ViewIds.back_button);
		expandButton = (ImageView)findViewById(ViewIds.menu_icon);
		addTaskButton = (Button)findViewById(ViewIds.add_task_button);
		searchButton = (Button)findViewById(ViewIds.search_button);
		dateView = (TextView)findViewById(ViewIds.date_text);
		prevDayButton = (ImageView)findViewById(ViewIds.prev_day_button);
		nextDayButton = (ImageView)findViewById(ViewIds.next_day_button);
		searchEdit = (EditText)findViewById(ViewIds.search_edit);
		listView = (ListView)findViewById(ViewIds.task_list);
		filterLayout = (LinearLayout)findViewById(ViewIds.filter_layout);
		collapseLayout = (LinearLayout)findViewById(ViewIds.collapse_layout);
		
		titleView.setText(getIntent().getStringExtra("title"));
		// The date is kept as a string, and the day buttons pass it back into DateUtils to shift
		// it.
		date=DateUtils.getSimpDateStr();
		dateView.setText(date);
		addTaskButton.setVisibility(View.GONE);
		
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InspectTaskListActivity.this.back();
			}
		});
		// Tapping the collapse area hides the filter and resets the flag, so the next toggleFilter
		// call shows the filter again.
		collapseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collapsed=false;
				filterLayout.setVisibility(View.GONE);
			}
		});
		expandButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFilter();
			}
		});
		
		// The button is hidden just above, so this only runs if the layout or other code makes it
		// visible again.
		addTaskButton.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) 
			{
				try 
				{
					// These keys come from the menu's param2; configureCode falls back to the
					// feature code when no config code is given.
					String featureCode = (String) params.get("btnToAddTask_featureCode");
					String action = (String) params.get("btnToAddTask_action");
					String configCode = (String) params.get("btnToAddTask_cfgCode");
					Intent intent = new Intent(action);
					MyMenu menu = new MyMenu();
					menu.featureCode = featureCode;
					menu.configureCode = !StringUtils.isEmpty(configCode) ? configCode : featureCode;
					WorkflowHelper.executeGotoAction(activity,
							null, menu, intent,
							null, null);
					
					toggleFilter();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
				toggleFilter();
			}
		});
		
		dateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens on the device's current day, not on the day being shown.
				Calendar cal = Calendar.getInstance();
				DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so 1 is added, and month and day are
						// zero-padded: month index 2 and day 5 become "03" and "05".
						String date = year+"-"+((monthOfYear+1)<10?("0"+(monthOfYear+1)):(monthOfYear+1))+"-"+(dayOfMonth<10?("0"+dayOfMonth):dayOfMonth);
						dateView.setText(date);
						InspectTaskListActivity.this.date = date;
						loadData();
					}
				}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			}
		});
		prevDayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shift is relative to the current date string, so repeated taps keep walking
				// back one day per tap.
				date = DateUtils.getSimpDate(date, -1);
				dateView.setText(date);
				loadData();
			}
		});
		nextDayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				date = DateUtils.getSimpDate(date, 1);
				dateView.setText(date);
				loadData();
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// curText is only the newly inserted text; if it is all whitespace (typing a space
				// gives count 1 and an empty curText), no new query is made. Deletions have count
				// 0 and always requery.
				String curText = s.toString().substring(start, start+count).trim();
				if(count != 0 && TextUtils.isEmpty(curText))
				{
					return;
				}
				
				// Searches the local cache filled by loadData rather than the server, matching the
				// trimmed text anywhere in the name, in showindex order.
				List<Inspect_TaskInfo> list = Database.queryList(InspectTaskListActivity.this, Inspect_TaskInfo.class, "select * from inspect_taskinfo where name like ? order by showindex", new String[]{"%"+s.toString().trim()+"%"});
				adapter = new InspectTaskAdapter(InspectTaskListActivity.this, list, params);
				listView.setAdapter(adapter);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	private void loadData()
	{
		// The Handler is built inside loadData, which runs on the UI thread, so replies are
		// handled there and can touch the views.
		Handler customerHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				ResponseInfo info = (ResponseInfo)msg.obj;
				int state = info.getState();
				switch (state) {
				case 1:
				{
					// State 1 is success: the payload for the wxwx_eq_inspect_result model is
					// parsed into tasks, and a non-empty result is written to the local table the
					// search reads.
					List<Inspect_TaskInfo> infos = JsonUtil.getListObjFromJsonStr(BusinessDataParser.parseInfo3("wxwx_eq_inspect_result", info.getMsg()), Inspect_TaskInfo.class);
					if(infos.isEmpty()){
						CommonTools.alert(activity, "所选日期无任务！", 2);
					}
					else{
						Database.multiInsert(activity, infos,1);
					}
					adapter = new InspectTaskAdapter(InspectTaskListActivity.this, infos, params);
					listView.setAdapter(adapter);
					
					// The unread count is refreshed only after a successful load.
					refreshHelper.refresh(featureCode);
					
					break;
				}
					
				// States 2 and 3 show the server's message. State 4 shows a network error. Both
				// clear the list so no tasks from an earlier date stay visible.
				case 2:
				case 3:
				{
					CommonTools.alert(activity, info.getMsg(), 2);
					List<Inspect_TaskInfo> list = new ArrayList<Inspect_TaskInfo>();
					adapter = new InspectTaskAdapter(InspectTaskListActivity.this, list, params);
					listView.setAdapter(adapter);
					break;
				}
				case 4:
				{
					CommonTools.alert(activity, "网络连接失败，请检查网络是否可用！", 2);
					List<Inspect_TaskInfo> list = new ArrayList<Inspect_TaskInfo>();
					adapter = new InspectTaskAdapter(InspectTaskListActivity.this, list, params);
					listView.setAdapter(adapter);
					break;
				}
				default:
					break;
				}
				// Runs after every state, including unknown ones, so the wait dialog opened below
				// is always closed.
				closeWaitDialog();
				return true;
			}
		});

		JSONObject sendJson = new JSONObject();
		JSONObject paramJson = new JSONObject();
		try {
			
			sendJson.put("code",
					"GET_QUERY_DATA");
			
			paramJson.put("model", "wxwx_eq_inspect_result");
			
			// The only filter is an exact match on inspectDate, using the current date field.
			JSONArray filterArray = new JSONArray();
			JSONObject dateJson = new JSONObject();
			dateJson.put("name", "inspectDate");
			dateJson.put("operation", FilterOperation.EQUAL);
			dateJson.put("value", date);
			filterArray.put(dateJson);
			
			paramJson.put("filters",filterArray);
			
			sendJson.put("value",paramJson);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		showWaitDialog("获取数据信息中,请稍后...", true);
		// The request is sent after the wait dialog is shown, and customerHandler closes that
		// dialog when the reply arrives.
		WorkLogic.requestJson(this, "NI_MOBILE", sendJson,
				customerHandler, 0);
	}
	
	private void toggleFilter(){
		// When collapsed is true the filter layout is visible; the flag starts false with the
		// filter hidden.
		collapsed = !collapsed;
		if(collapsed){
			filterLayout.setVisibility(View.VISIBLE);
		}else{
			filterLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from a launched screen, such as the add-task action, reloads the current day
		// whatever the codes are.
		loadData();
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_inspect_tasklist);
		
		Intent intent = getIntent();
		// Requires a "menu" extra wrapping a MyMenuPacelData; its param2 holds the parameter
		// string parsed below.
		DataInfo info = (DataInfo)intent.getParcelableExtra("menu");
		menuData = (MyMenuPacelData)info.getObjectInfo();
	
		params = StringUtils.parseParams(menuData.param2.trim());
		
		initUI();
		loadData();
	}

}
