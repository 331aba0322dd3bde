/*
 * Shows a workflow task list fetched from the "WORKFLOW" service: either the to-do list (type 0)
 * or the done list (type 1, limited to a start/end date range). loadIntentParams reads the query
 * fields from a menu item or a push message and then builds the views. refresh turns those fields
 * into a JSON request whose reply arrives in callback. callback parses the tasks, then on a
 * background thread syncs each task's button configuration into the local database before giving
 * the list to the adapter. applySearchFields gives each task a search value, which the text fields
 * then filter by substring through filterTasks.
 */
package com.lorsavio.workflow.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.uuzuche.lib_zxing.activity.ScanCodeActivity;

import app.business.BusinessDataParser;
import app.business.DataMgr;
import app.business.UnreadMessageManager;
import app.info.CommonTools;
import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.DateUtils;
import app.util.StringUtils;
import workflow.WorkflowListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkflowListActivity extends BaseStatusActivity {
	
	/**构建所需数据*/
	private int type;
	/**
	 * Query fields sent by refresh. taskType and workflowQueryStatus may hold "|"-separated
	 * values, which refresh rewrites with commas.
	 */
	private String taskType;
	private String featureCode;
	private String title;
	private String processType;
	
	private String workflowQueryStatus;
	
	/**数据源*/
	private List taskList = new ArrayList();
	/**适配器*/
	private WorkflowListAdapter adapter;
	/**发起时间*/
	private Button startDateButton;
	private Button endDateButton;
	private EditText searchInput;
	/**二级查询框*/
	private LinearLayout barcodeSearchLayout;
	private TextView searchLabel;
	private EditText barcodeInput;
	private TextView secondarySearchLabel;   /**二级查询*/
	/**列表*/
	private ListView listView;
	/**
	 * Lets the anonymous listeners and the callback initializer refer to the activity. It is
	 * declared before callback, and Java runs field initializers in order, so ResultHandler
	 * receives a non-null reference.
	 */
	private WorkflowListActivity activity = this;
	
	private UnreadMessageManager refresher = new UnreadMessageManager(this);
	/**
	 * Set when a result with code 1212 arrives, so the next onStart skips one reload and the list
	 * filtered by the scanned text is not rebuilt from a fresh reply.
	 */
	private boolean scanReturned = false;
	
	/**
	 * Looks up the views and shows the date range only for type 1, starting from the two strings
	 * DateUtils returns. It installs an adapter over taskList and wires every listener.
	 */
	private void initUI() {
		TextView typeView=(TextView)findViewById(ViewIds.workflow_list_title);
		listView = (ListView) findViewById(ViewIds.workflow_list_list);
		ImageView backButton=(ImageView)findViewById(ViewIds.workflow_list_back);
		ImageView refreshButton = (ImageView) findViewById(ViewIds.workflow_list_refresh);
		LinearLayout dateLayout = (LinearLayout)findViewById(ViewIds.workflow_date_layout);
		startDateButton = (Button) findViewById(ViewIds.workflow_list_start);
		endDateButton = (Button) findViewById(ViewIds.workflow_list_end);
		Button searchButton = (Button)findViewById(ViewIds.workflow_list_btn);
		searchInput = (EditText)findViewById(ViewIds.workflow_list_edit);
		barcodeSearchLayout = (LinearLayout)findViewById(ViewIds.barcode_search_layout);
		searchLabel = (TextView)findViewById(ViewIds.workflow_list_value);
		barcodeInput = (EditText)findViewById(ViewIds.workflow_list_barcode);
		secondarySearchLabel = (TextView)findViewById(ViewIds.workflow_list_secondary);
		/**时间显示*/
		if (type == 1) {
			dateLayout.setVisibility(View.VISIBLE);
			
			String startDate = DateUtils.getFirstSimpDateStr();
			String endDate = DateUtils.getSimpDateStr();
			startDateButton.setText(startDate);
			endDateButton.setText(endDate);
		} else {
			dateLayout.setVisibility(View.GONE);
		}
		/**类型*/
		typeView.setText(title);
		/**列表信息*/
		adapter=new WorkflowListAdapter(activity, type, taskList);
		listView.setAdapter(adapter);
		/**返回按钮*/
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		/**刷新按钮设置*/
		refreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		startDateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog opens on today's date, not on the date already shown on the button.
				Calendar calendar = Calendar.getInstance();
				new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						String selDateStr = DateUtils.getNormalDateStr(year, month, dayOfMonth);
						String endDateStr = endDateButton.getText().toString();
						Date selDate = DateUtils.stringToDate(selDateStr);
						Date endDate =  DateUtils.stringToDate(endDateStr);
						// If the picked start falls after the current end, the end moves to the
						// same day, so the range sent by refresh is never inverted.
						if (endDate.before(selDate)) {
							endDateButton.setText(selDateStr);
						}
						startDateButton.setText(selDateStr);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		endDateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						String startDateStr = startDateButton.getText().toString();
						String endDateStr = DateUtils.getNormalDateStr(year, month, dayOfMonth);
						Date startDate = DateUtils.stringToDate(startDateStr);
						Date endDate =  DateUtils.stringToDate(endDateStr);
						// Mirrors the start picker: an end before the current start pulls the
						// start back to it.
						if (endDate.before(startDate)) {
							startDateButton.setText(endDateStr);
						}
						endDateButton.setText(endDateStr);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		/**一级检索*/
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		/**二级检索*/
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// inputChar is the newly inserted text. When an edit only adds whitespace (count >
				// 0 and the trimmed text is empty), filtering is skipped. Example: typing a space
				// after "ab" gives start 2, count 1 and inputChar "", so it returns early. A
				// deletion has count 0 and always refilters.
				String inputChar = s.toString().substring(start, start+count).trim();
				if (count != 0 && TextUtils.isEmpty(inputChar)) {
					return;
				}
				String searchStr = s.toString().trim();
				List searchResultList = filterTasks(searchStr);
				// The new adapter wraps a filtered copy and leaves taskList untouched, so each
				// keystroke filters the full list again rather than the previous result.
				adapter=new WorkflowListAdapter(activity, type, searchResultList);
				listView.setAdapter(adapter);
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});
		barcodeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				log("onTextChanged");
				// Same whitespace rule and filtering as searchInput. Text written by a scanner
				// result also passes through here.
				String inputChar = s.toString().substring(start, start+count).trim();
				if (count != 0 && TextUtils.isEmpty(inputChar)) {
					return;
				}
				String searchStr = s.toString().trim();
				List searchResultList = filterTasks(searchStr);
				adapter=new WorkflowListAdapter(activity, type, searchResultList);
				listView.setAdapter(adapter);
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});
		
		barcodeInput.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Long-pressing the barcode field opens the scanner with request code 1, and its
				// reply is handled in onActivityResult. Returning false leaves the long click
				// unconsumed.
				Intent intent = new Intent(activity,ScanCodeActivity.class);
				activity.startActivityForResult(intent, 1);
				return false;
			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must run before loadIntentParams, which reads getIntent(); otherwise the old
		// extras would be parsed again.
		setIntent(intent);
		loadIntentParams();
		refresh();
	}

	/**
	 * Fills type, title and the query fields from the intent, then builds the UI. A "menu" extra
	 * takes priority: its param2 string is parsed into key/value pairs that may override type and
	 * supply taskType and workflow_query_status. If useProcessType is "true", processType comes
	 * from the "param" extra. Without a menu, a "dataInfo" push message is expected whose type
	 * text is a JSON object carrying the same keys.
	 */
	private void loadIntentParams() {
		try {
			/**代办或者已办*/
			type = getIntent().getIntExtra("type", 0);
			/**标题*/
			title = getIntent().getStringExtra("title");
			
			DataInfo menudata = getIntent().getParcelableExtra("menu");
			if (menudata == null) {
				DataInfo msgDataInfo = (DataInfo)getIntent().getParcelableExtra("dataInfo");
				PushInfo pushInfo = (PushInfo)msgDataInfo.getObjectInfo();
				// This local string shadows the int field type, which this branch leaves as read
				// from the "type" extra.
				String type = pushInfo.getType();
				JSONObject jObj = new JSONObject(type);
				if (jObj.has("title")) {
					title = String.valueOf(jObj.get("title"));
				}
				if (jObj.has("featureCode")) {
					featureCode = String.valueOf(jObj.get("featureCode"));
				}
				if (jObj.has("workflow_query_status")) {
					workflowQueryStatus = String.valueOf(jObj.get("workflow_query_status"));
				}
				if (jObj.has("processType")) {
					processType = String.valueOf(jObj.get("processType"));
				}
				if (jObj.has("taskType")) {
					taskType = String.valueOf(jObj.get("taskType"));
				}
			} else {
				MyMenuPacelData menuPacelData = (MyMenuPacelData)menudata.getObjectInfo();
				featureCode = menuPacelData.featureCode;
				String menuparam = menuPacelData.param2;
				Map<String, String> param = StringUtils.parseParams(menuparam);
				if (param.containsKey("type")) {
					int mtype = Integer.valueOf(param.get("type"));
					this.type = mtype;
				}
				
				String usePrcType = param.get("useProcessType");
				if ("true".equals(usePrcType)) {
					this.processType = getIntent().getStringExtra("param");
				}
				
				taskType = param.get("taskType");
				workflowQueryStatus = param.get("workflow_query_status");
			}
		} catch (Exception e) {
			e.printStackTrace();
			workflowQueryStatus = null;
			taskType = null;
			featureCode = null;
			processType = null;
			log("解析类型信息出错");
		}
		// Runs even after a parse failure, so the screen is always built.
		initUI();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1212 is treated as a scanner reply. A result_type of 1 puts the scanned
		// text into barcodeInput, whose watcher then filters the list.
		if (resultCode == 1212) {
			scanReturned = true;
			if (data != null) {
				int type = data.getIntExtra("result_type", 0);
				if (type == 1) {       /*扫码获取的数据*/
					String code = data.getStringExtra("result_string");
					barcodeInput.setText(code);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_workflow_list);
		loadIntentParams();
	}
	
	  /**
	   * For the to-do list with a known featureCode, the unread manager is refreshed first. Every
	   * start then reloads the list unless scanReturned is set; in that case the flag is cleared
	   * so only that one reload is skipped.
	   */
	  @Override
		protected void onStart() {
			log("onStart");
			super.onStart();
			if (type == 0 && !StringUtils.isEmpty(featureCode)) {
				refresher.refresh(featureCode);
			}
			if (scanReturned) {
				scanReturned = false;
				return;
			} 
			refresh();
		}
		
	/**
	 * Reply handler for refresh. A reply that is empty, or parses to null or no tasks, shows an
	 * alert and an empty list and closes the wait dialog. Otherwise the dialog stays open while a
	 * worker thread syncs the button configuration. The Handler below then reports back with what
	 * 1 for success or 2 for any failure.
	 */
	private ResultHandler callback = new ResultHandler(activity, new RequestSuccListener() {
		@Override
		public void doWhenSucc(String result) {
			if ("".equals(result)) {
				taskList = new ArrayList();
			} else {
				taskList = BusinessDataParser.parseTaskInfo(activity,result);
			}
			if (taskList == null || taskList.isEmpty()) {
				CommonTools.alert(activity, "无任务信息！", 2);
				adapter=new WorkflowListAdapter(activity, type, taskList);
				listView.setAdapter(adapter);
				activity.closeWaitDialog();
				return;
			}
			
			/**更新按钮*/
			final Handler handler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == 1) {
						applySearchFields();
						adapter=new WorkflowListAdapter(activity, type, taskList);
						listView.setAdapter(adapter);
						CommonTools.alert(activity, "数据获取成功", 1);
					} else {
						CommonTools.alert(activity, "数据获取失败，请重试！", 2);
					}
					activity.closeWaitDialog();
					return true;
				}
			});
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// A failed or throwing update of "t_workflowbtn" aborts the whole sync
						// with message 2 before any task is examined.
						boolean success = DataMgr.updateAction(activity,"t_workflowbtn");
						if (!success) {
							handler.sendEmptyMessage(2);
							return;
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(2);
						e.printStackTrace();
						return;
					}
					
					/**按钮更新*/
					for (TaskInfo tInfo : (List<TaskInfo>) taskList) {
						String buttons = tInfo.getButtons();
						/**判断是否需要更新*/
						DataMgr.ConfigInfo configInfo = queryConfigUpdateInfo(buttons);
						if (configInfo == null || !configInfo.isNeedUpdate()) {
							continue;
						}
						/**更新按钮*/
						ResponseInfo respInfo = DataMgr.updateConfigInfo(activity,"get_workflowbtn_config", buttons);
						boolean updateSuccess = false;
						if (respInfo.getState() == 1) {
							String valueStr = respInfo.getMsg();
							String Code = buttons;
							int version = configInfo.getVersion();
							String sql = "insert or replace into config_workflowbtn (code,version,configinfo) values (?,?,?);";
							Object[] values = new Object[]{Code,version,valueStr};
							updateSuccess = Database.execSql(activity, sql, values);
						}
						if (!updateSuccess) {
							handler.sendEmptyMessage(2);
							return;
						}
					}
					// Sent only after every task was either skipped or stored successfully.
					handler.sendEmptyMessage(1);
				}
			});
			thread.start();
		}
	},true,true);
	
	
	/**
	 * Returns null for an empty code, which the sync treats as nothing to update. Otherwise it
	 * pairs the version lookup in config_workflowbtn with the one in t_workflowbtn, both bound to
	 * the same code. DataMgr then decides whether an update is needed and at which version.
	 */
	private DataMgr.ConfigInfo queryConfigUpdateInfo(String code) {
		if (StringUtils.isEmpty(code)) {
			return null;
		}
		String[] params = new String[]{code};
		Database.DatabaseInfo param1=new Database.DatabaseInfo();
		param1.setSql("select version from config_workflowbtn where code = ?");
		param1.setQueryValues(params);
		
		Database.DatabaseInfo param2=new Database.DatabaseInfo();
		param2.setSql("select version from t_workflowbtn where code = ?");
		param2.setQueryValues(params);
		
		/**判断是否需要更新*/
		DataMgr.ConfigInfo configInfo = DataMgr.isNeedUpdateConfigInfo(activity, param1,param2);
		return configInfo;
	}

	//刷新
	private void refresh(){
		// The dialog is closed on callback's paths or in the unsupported-type branch below.
		activity.showWaitDialog("获取数据中...", false);
		JSONObject jobj=new JSONObject();
		JSONObject valueqjobj=new JSONObject();
		String startDate;
		String endDate;
		try {
			startDate = null;
			endDate = null;
			if (type == 1) {
				startDate = startDateButton.getText().toString();
				endDate = endDateButton.getText().toString();
			}
			/**查询条件设置*/
			if (!StringUtils.isEmpty(workflowQueryStatus)) {
				// Pipe-separated values become comma-separated, so "a|b" becomes "a,b". The field
				// itself is rewritten, so later refreshes reuse the converted value.
				workflowQueryStatus = workflowQueryStatus.replace("|", ",");
				valueqjobj.put("status", workflowQueryStatus);
			}
			if (!StringUtils.isEmpty(processType)) {
				valueqjobj.put("processType", processType);
			}
			if (!StringUtils.isEmpty(taskType)) {
				taskType = taskType.replace("|", ",");
				valueqjobj.put("taskType", taskType);
			}
			// The request is {"model": ..., "value": {filters}}. The date range is added only for
			// type 1, and only when both dates were read from the buttons.
			switch (type) {
			case 0: //代办
				jobj.put("model", "get_todo_list2");
				break;
			case 1: //已办
				jobj.put("model", "get_havedone_list2");
				if ((startDate != null) && (endDate != null)) {
					valueqjobj.put("startTime", startDate);
					valueqjobj.put("endTime", endDate);
				}
				break;
			// Any type other than 0 or 1 shows an alert, closes the dialog and sends no request.
			default:
				log("不支持的类型："+type);
				CommonTools.alert(activity, "类型异常，请联系管理员！", 2);
				activity.closeWaitDialog();
				return;
			}
			jobj.put("value", valueqjobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestClient.requestJson(activity, "WORKFLOW", jobj, callback,0);
		
	}
	
	/**
	 * For each task, the first bizparam whose type is not "text" becomes its search value, and the
	 * inner loop breaks so later fields are ignored. The counter i lets only the first such field
	 * found set up the UI. A "barcode_search" type shows the barcode row labelled with the field's
	 * name; any other type shows searchInput with a hint built from the name. An exception stops
	 * the pass, so later tasks get no search value.
	 */
	private void applySearchFields() {
		try {
			int i = 0;
			/**默认处理第一个字段*/
			for (TaskInfo tInfo : (List<TaskInfo>) taskList) {
				List<Map<String, String>> bizparmList = tInfo.getBizparamList();
				for (Map<String, String> bizMap : bizparmList) {
					String parType = bizMap.get("type");
					if ("text".equals(parType)) {
						continue;
					} else {
						tInfo.setSearchValue(bizMap.get("value"));
						if (i == 0) {
							i++;
							String label = bizMap.get("name");
							secondarySearchLabel.setVisibility(View.VISIBLE);
							if ("barcode_search".equals(parType)) {
								barcodeSearchLayout.setVisibility(View.VISIBLE);
								searchLabel.setText(label);
							} else {
								searchInput.setVisibility(View.VISIBLE);
								searchInput.setHint("输入"+label+"信息进行二级检索");
							}
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**过滤字段*/
	private List filterTasks(String searchStr) {
		// Tasks without a search value never match. The rest match on a case-sensitive substring,
		// so an empty search string returns every task that has a value.
		List resultList = new ArrayList();
		for (TaskInfo tInfo : (List<TaskInfo>) taskList) {
			String value = tInfo.getSearchValue();
			if (value == null) {
				continue;
			}
			/**查询*/
			if (value.contains(searchStr)) {
				resultList.add(tInfo);
			}
		}
		return resultList;
	}

}
