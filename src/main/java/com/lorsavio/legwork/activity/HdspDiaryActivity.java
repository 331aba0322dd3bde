/*
 * Shows a paged, filterable list of work diary records fetched from a server. refreshFilter copies
 * the filter inputs into conditions: a date range, a submitter name and a department picked
 * through TreeDataSelectActivity. refreshData builds a GET_QUERY_DATA JSON request from conditions
 * and sends it through WorkLogic, naming mHandler as the reply target. mHandler either replaces
 * the list on a full refresh or appends a page on show-more, then clears the refreshing flag that
 * refreshData uses to drop overlapping requests. Scrolling to the end triggers onShowMore, which
 * after a delay asks mShowMoreHandler to request the next page, starting at the current row count.
 */
package com.lorsavio.legwork.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.HdspDiaryAdapter;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.activity.TreeDataSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util2.ActivityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HdspDiaryActivity extends BaseStatusActivity {

	/**
	 * Passed as the identifier argument of listView.setOnRefreshListener; RefreshableView decides
	 * how it is used.
	 */
	private final String RefreshableViewNum = "20160810";
	/**
	 * Page size: a reply with fewer rows than this stops further paging, so 15 rows set
	 * stopGetMore while 20 rows leave it cleared.
	 */
	private final int NUM=20;

	private RefreshableView listView;
	/**
	 * True while the pending request is a show-more page rather than a full refresh; refreshData
	 * sets it and mHandler reads it when the reply arrives.
	 */
	private boolean isGetMore=false;
	private Context mContext = this;
	private boolean stopGetMore=false;
	/**
	 * Rows keyed by their "id" value, filled on a full refresh; appended pages skip any row whose
	 * id is already a key here.
	 */
	private Map<String,Map<String,String>> mCheckMsgMap = new HashMap<String, Map<String,String>>();
	/**
	 * Filter values in order: start date, end date, submitter name, department name; a null or
	 * empty entry is left out of the request.
	 */
	private String[] conditions = new String[4];
	private HdspDiaryAdapter adapter;
	private List<Map<String, String>> listMaps = new ArrayList<Map<String,String>>();;
	private TextView startDate,endDate,depart;
	private EditText name;
	private TextView btn_query;
	/**
	 * Receives every WorkLogic reply for this screen, with the ResponseInfo carried in msg.obj.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg_whole) {
			ResponseInfo rspInfo = (ResponseInfo)msg_whole.obj;
			// 1: success, 2/3: failure with message, 4: network failure
			switch (rspInfo.getState()) {
				case 1 :
					List<Map<String, String>> listMapsInner = BusinessDataParser.parseInfo2("emp_diary",rspInfo.getMsg());
					int count = listMapsInner.size();
					if (count == 0) {
						// An empty show-more page only alerts the user, while an empty full
						// refresh also removes the list footer when no rows are shown.
						if(isGetMore){
							CommonTools.alert(getHostContext(), "无更多数据信息", 2);
						}else{
							CommonTools.alert(getHostContext(), "无数据信息", 2);
							if(getListMaps().size()==0){
								getListView().removeFooterView(getAdapter());
							}
						}
					}else{
						int p = NUM;
						if(count<p)
							setStopGetMore(true);
						else
							setStopGetMore(false);
						// Appending reuses the current list and adapter, whereas a full refresh
						// swaps in the parsed list, records its ids and attaches a new adapter.
						if (isGetMore) {
							for(Map<String, String> map:listMapsInner) {
								String key = map.get("id");
								if(!getCheckMsgMap().containsKey(key))
									getListMaps().add(map);
							}
							getAdapter().notifyDataSetChanged();
						} else {
							setListMaps(listMapsInner);
							for(Map<String, String> map:getListMaps()) {
								getCheckMsgMap().put(map.get("id"),map);
							}
							setAdapter(new HdspDiaryAdapter(HdspDiaryActivity.this,getListMaps()));
							getListView().setAdapter(getAdapter());
						}

						getListView().refreshView(getAdapter());
					}
					break;
				case 2 :
				case 3 :
					CommonTools.alert(getHostContext(), rspInfo.getMsg(), 2);
					break;
				case 4:
					CommonTools.alert(getHostContext(), "网络连接失败，请检查网络是否可用！", 2);
					break;
			}
			// These steps run for every state, so a failed or empty reply still closes the
			// show-more indicator and releases the refreshing guard; without that, every later
			// refreshData call would return early.
			if(isGetMore){
				getListView().finishShowMore();
			}
			setRefreshing(false);
			closeWaitDialog();
			return true;
		}
	});
	private boolean refreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hdsp_diary_list);
		initData();
		initUI();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code used when the department picker is started from the depart click
		// listener.
		if (requestCode == 100) {
			if(data!=null){
				TreeDataSelectActivity.Param param = (TreeDataSelectActivity.Param) data.getSerializableExtra("param");
				// The id is stored as the view tag, but refreshFilter reads the displayed name, so
				// the department filter is sent by name.
				String deptId = param.getReturnedSingleItem().getId();
				String deptName = param.getReturnedSingleItem().getName();
				depart.setTag(deptId);
				depart.setText(deptName);
				refreshFilter();
			}
		}
	}

	private void initData() {
		// These defaults match the initial text that initUI gives the date views, so the first
		// load uses the same range the user sees.
		conditions[0] = DateUtils.getFirstSimpDateStr();
		conditions[1] = DateUtils.getSimpDateStr();
		conditions[2] = null;
		conditions[3] = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Every resume starts a full refresh after 200 ms, including the return from the
		// department picker, whose result only updates the filters.
		mShowMoreHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshData(0, true);
			}
		},200);
	}

	private Handler mShowMoreHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			// Once a short page has arrived, further show-more gestures only alert and close the
			// indicator without a request.
			if(isStopGetMore()){
				CommonTools.alert(getHostContext(),"无更多数据信息",2);
				getListView().finishShowMore();
				return true;
			}
			// getCount includes a footer row, so with 40 records plus the footer the next request
			// starts at row 40.
			if(getListView().getFooterViewsCount()==0){
				refreshData(getListView().getCount(),false);
			}else{
				refreshData(getListView().getCount()-1,false);
			}
			return true;
		}
	});


	private void initUI() {
		TextView title=(TextView) this.findViewById(R.id.title);
		ImageView btn_back=(ImageView) findViewById(R.id.btn_back);
		ImageView btn_temp=(ImageView) this.findViewById(R.id.btn_temp);
		btn_temp.setVisibility(ImageView.INVISIBLE);
		btn_query = (TextView) findViewById(R.id.btn_query);

		startDate=(TextView) findViewById(R.id.startDate);
		endDate=(TextView) findViewById(R.id.endDate);
		endDate.setText(DateUtils.getSimpDateStr());
		startDate.setText(DateUtils.getFirstSimpDateStr());

		startDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Calendar c=Calendar.getInstance();
		            DatePickerDialog datePicker= 
		                new DatePickerDialog(getHostContext(),
    			        new DatePickerDialog.OnDateSetListener() {
							
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, so it gets +1; month 2 and day 5
								// become "-03-05" after the year.
								String date = year+"-"+ (monthOfYear + 1<10? "0"+(monthOfYear + 1):monthOfYear + 1) +"-"+(dayOfMonth<10?"0"+dayOfMonth:dayOfMonth);
								startDate.setText(date);
							}
						}, 
				        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				datePicker.show();
			}
		});
		
		endDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Calendar c=Calendar.getInstance();
		            DatePickerDialog datePicker= 
		                new DatePickerDialog(getHostContext(),
    			        new DatePickerDialog.OnDateSetListener() {
							
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								String date = year+"-"+ (monthOfYear + 1<10? "0"+(monthOfYear + 1):monthOfYear + 1) +"-"+(dayOfMonth<10?"0"+dayOfMonth:dayOfMonth);
								endDate.setText(date);
							}
						}, 
				        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				datePicker.show();
			}
		});
				
		name = (EditText) findViewById(R.id.name);
		depart = (TextView) findViewById(R.id.depart);
		
		depart.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(HdspDiaryActivity.this,TreeDataSelectActivity.class);
				TreeDataSelectActivity.Param param=new TreeDataSelectActivity.Param();
				param.setModel("auth_dept_m");
				param.setUpdateVersionKey("t_auth_dept_m");
				param.setEmptyDataName("全部");
				param.setEmptyDataId("-1");
				param.setAddEmptyData(true);
				intent.putExtra("param", param);
				startActivityForResult(intent, 100);
			}
		});
		
		btn_query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: end date not after today, start date not after today, start
				// not after end; only when all pass are the filters read and a full refresh
				// started.
				if(DateUtils.getSimpleLongTime(endDate.getText().toString())>DateUtils.getSimpleLongTime(DateUtils.getSimpDateStr())){
					CommonTools.alert(getHostContext(), "终止日期不能大于今天，请重新选择",2);
				}else if(DateUtils.getSimpleLongTime(startDate.getText().toString())>DateUtils.getSimpleLongTime(DateUtils.getSimpDateStr())){
					CommonTools.alert(getHostContext(), "起始日期不能大于今天，请重新选择",2);
				}else if(DateUtils.getSimpleLongTime(startDate.getText().toString())>DateUtils.getSimpleLongTime(endDate.getText().toString())){
					CommonTools.alert(getHostContext(), "起始日期不能大于终止日期，请重新选择",2);
				}else{
					refreshFilter();
					refreshData(0, true);
				}
			}
		});
		
		listView=(RefreshableView) findViewById(R.id.panel_listview);
		title.setText("工作日志管理");
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		listView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
			
			@Override
			public void onShowMore() {
				// The wait runs on a worker thread so the UI is not blocked; the message then
				// brings the page request back to the main thread through mShowMoreHandler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mShowMoreHandler.sendEmptyMessage(0);
					}
				}).start();
			}
			
			@Override
			public void onRefresh() {
			}
		}, RefreshableViewNum,false,true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is used directly as the index into listMaps, so it depends on
				// listMaps matching the adapter's rows.
				ActivityUtil.gotoAction(HdspDiaryActivity.this, "com.lorsavio.lib.configuration.activity.ConfigFormActivity", "salenormal_gzsb_detail", "salenormal_gzsb_detail", listMaps.get(position), null);
			}
		});
	}
	
	private void refreshFilter() {
		conditions[0] = startDate.getText().toString();
		conditions[1] = endDate.getText().toString();
		conditions[2] = name.getText().toString();
		// "全部" is the empty entry configured in the department picker, and it means no department
		// filter.
		if("全部".equals(depart.getText().toString())){
			conditions[3] = null;
		}else{
			conditions[3] = depart.getText().toString();
		}
	}

	private void refreshData(int currentRowCount, final boolean isRefresh) {
		// Drops the call while a request is pending; only mHandler clears the flag.
		if(refreshing)
			return;
		refreshing = true;
		isGetMore = !isRefresh;
		// A full refresh empties the list and the id map before the request, so the reply replaces
		// the data rather than merging into stale rows.
		if (isRefresh) {
			listMaps.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();
			mCheckMsgMap.clear();
			showWaitDialog("加载数据中...");
		}

		JSONObject params = new JSONObject();

		JSONObject info = new JSONObject();
		JSONArray arr = new JSONArray();
		JSONObject filter = new JSONObject();
		JSONObject filter2 = new JSONObject();
		JSONObject filter3 = new JSONObject();
		JSONObject filter4 = new JSONObject();

		try {
			params.put("code", "GET_QUERY_DATA");
			info.put("model", "emp_diary");
			params.put("value", info);
			// rownum is the row where the server page starts, 0 for a full refresh.
			info.put("usePaging", "true"); // 是否分页
			info.put("rownum", currentRowCount); // 第几行开始

			filter.put("name", "datatime");
			filter.put("operation", FilterOperation.EOGT);
			filter.put("value", conditions[0]);
			
			filter2.put("name", "datatime");
			filter2.put("operation", FilterOperation.EOLT);
			filter2.put("value", conditions[1]);
			
			filter3.put("name", "submitor");
			filter3.put("operation", FilterOperation.LIKE);
			filter3.put("value", conditions[2]);
			
			filter4.put("name", "deptname");
			filter4.put("operation", FilterOperation.EQUAL);
			filter4.put("value", conditions[3]);
			
			// Each filter is added only when its condition is non-empty, so a blank name or the
			// "全部" department sends no filter for that field.
			if(!StringUtils.isEmpty(conditions[0])){
				arr.put(filter);
			}
			if(!StringUtils.isEmpty(conditions[1])){
				arr.put(filter2);
			}
			if(!StringUtils.isEmpty(conditions[2])){
				arr.put(filter3);
			}
			if(!StringUtils.isEmpty(conditions[3])){
				arr.put(filter4);
			}
			info.put("filters", arr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The reply is delivered to mHandler, which ends the refreshing state begun above.
		WorkLogic.requestJson(this, "NI_MOBILE", params, mHandler, 0);
		
	}
	
	// ---------------------------------------获得和设置--------------------------------//

	private RefreshableView getListView() {
		return listView;
	}

	private void setStopGetMore(boolean stopGetMore) {
		this.stopGetMore = stopGetMore;
	}

	private boolean isStopGetMore() {
		return stopGetMore;
	}

	private Map<String, Map<String, String>> getCheckMsgMap() {
		return mCheckMsgMap;
	}

	private Context getHostContext() {
		return mContext;
	}

	private List<Map<String, String>> getListMaps() {
		return listMaps;
	}

	private void setListMaps(List<Map<String, String>> listMaps) {
		this.listMaps = listMaps;
	}

	private HdspDiaryAdapter getAdapter() {
		return adapter;
	}

	private void setAdapter(HdspDiaryAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Only mHandler calls this, with false, after handling a reply.
	 */
	private void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

}
