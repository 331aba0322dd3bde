/*
 * Shows activity cost records for a chosen date range, with pull-up loading of more rows. onCreate
 * and onNewIntent read the type extra into a model name, wire the date buttons, query button and
 * RefreshableView, then schedule a first query. refreshData builds a GET_QUERY_DATA JSON request
 * with date filters plus type-specific filters and sends it through WorkLogic. The reply reaches
 * mHandler, which either replaces the list or appends records whose id is not yet shown. The flags
 * isGetMore and stopGetMore, the list and the id map are shared between these steps, and the
 * anonymous callbacks reach them through the static accessors.
 */
package com.lorsavio.legwork.project.hwsp.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.ActivityCostInfo;
import com.lorsavio.legwork.project.hwsp.adapter.ActivityCostListAdapter;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;

import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动费用列表，按日期区间查询并加载更多
 * */
public class ActivityCostListActivity extends BaseStatusActivity
{
	/**
	 * Intent key whose value is one of the TYPE_* constants; a missing or unknown value is treated
	 * like TYPE_TODO by initData.
	 */
	public static final String EXTRA_TYPE="EXTRA_TYPE";
	public static final int TYPE_HISTORY=1;
	public static final int TYPE_TODO=2;
	public static final int TYPE_DONE=3;
	private String model;
	
	private RefreshableView mRefreshView;
	/**
	 * Set by refreshData and read by mHandler to choose append or replace, and whether to end the
	 * show-more animation.
	 */
	private boolean isGetMore;
	private final String RefreshableViewNum = "20151216";
	/**
	 * Page size: a reply with fewer than this many records marks the last page.
	 */
	private final int NUM = 20;
	private ActivityCostListActivity mContext = this;
	private List<ActivityCostInfo> data = new ArrayList<ActivityCostInfo>();
	/**
	 * While false, the request carries no usePaging or rownum, so a load-more reply is merged only
	 * after dropping ids already in mCheckMsgMap.
	 */
	private boolean isUseBottomer = false;//是否采用使用自带分页功能
	/**
	 * Becomes true when a reply has 1 to NUM-1 records; the next show-more then alerts and stops
	 * without a request.
	 */
	private boolean stopGetMore = false;
	private ActivityCostListAdapter adapter;
	private Button mStartDateBtn;
	private Button mEndDateBtn;
	private int type;
	/**
	 * Ids of the records on screen, used to skip duplicates when appending; cleared together with
	 * data on a fresh load.
	 */
	private Map<String, ActivityCostInfo> mCheckMsgMap = new HashMap<String, ActivityCostInfo>();
	
	/**
	 * Created on the main thread when the activity is built, so the load-more request started from
	 * the background thread in onShowMore runs here on that thread.
	 */
	private Handler mShowMoreHandler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			if(stopGetMore)
			{
				CommonTools.alert(getContext(mContext),"无更多数据信息", 2);
				getRefreshView(mContext).finishShowMore();
				return true;
			}
			
			// The row offset is the list count, reduced by one when a footer view is attached; for
			// example a reported count of 21 with a footer gives rownum 20.
			if(getRefreshView(mContext).getFooterViewsCount()==0)
			{
				reloadData(mContext, getRefreshView(mContext).getCount(), false);
			}
			else
			{
				reloadData(mContext, getRefreshView(mContext).getCount()-1, false);
			}
			
			return true;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listmore_datequery);
		log("onCreate");
		initData();
		initUI();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		log("onNewIntent");
		setIntent(intent);
		// Resetting isFirst makes the onResume that follows skip its own reload, since initUI
		// already schedules one.
		isFirst=true;
		initData();
		initUI();
	}
	
	private void initData(){
		// HISTORY maps to hw_activity_cost, DONE to hw_activity_cost_1, and every other value to
		// hw_activity_cost_0; the model name is also the key that mHandler reads the result array
		// from.
		type = this.getIntent().getIntExtra(EXTRA_TYPE, TYPE_TODO);
		if(type==TYPE_HISTORY){
			model = "hw_activity_cost";
		}else if(type==TYPE_DONE){
			model = "hw_activity_cost_1";
		}else {
			model = "hw_activity_cost_0";
		}
	}

	private void initUI()
	{
		ImageView backbtn = (ImageView) findViewById(R.id.btn_back);
		TextView titletv = (TextView) findViewById(R.id.title);
		Button btnFlush = (Button) findViewById(R.id.btn_query);
		mStartDateBtn = (Button) findViewById(R.id.selectView_startDate);
		mEndDateBtn = (Button) findViewById(R.id.selectView_endDate);
		mRefreshView = (RefreshableView) findViewById(R.id.panel_listview);
		
		String title = this.getIntent().getStringExtra("title");
		if (title == null) {
			title = "待审批记录";
		}
		titletv.setText(title);
		
		// The range starts as the two strings DateUtils returns; later queries read these button
		// texts directly.
		mStartDateBtn.setText(DateUtils.getFirstSimpDateStr());
		mEndDateBtn.setText(DateUtils.getSimpDateStr());
		
		backbtn.setOnClickListener(new View.OnClickListener()
        {
	        @Override
	        public void onClick(View v)
	        {
	        	back();
	        }
        });
		
		mStartDateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = null;
				calendar = Calendar.getInstance();
				DatePickerDialog dpdlgDialog = null;
				dpdlgDialog = new DatePickerDialog(getContext(mContext),
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker arg0, int year,
									int monthOfYear, int dayOfMonth) {
								// Picking a start later than the current end moves the end to the
								// same day, so the range never inverts.
								String result = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
								String endDate = mEndDateBtn.getText().toString();
								Date startDate_d = DateUtils.stringToDate(result);
								Date endDate_d = DateUtils.stringToDate(endDate);
								boolean bool = endDate_d.before(startDate_d);
								if(bool){
									mEndDateBtn.setText(result);
								}
								mStartDateBtn.setText(result);
							}
						},
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
				dpdlgDialog.show();
				return;
			}
		});
		
		mEndDateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = null;
				calendar = Calendar.getInstance();
				DatePickerDialog dpdlgDialog = null;
				dpdlgDialog = new DatePickerDialog(getContext(mContext),
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker arg0, int year,
									int monthOfYear, int dayOfMonth) {
								String startDate = mStartDateBtn.getText().toString();
								String result = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
								Date startDate_d = DateUtils.stringToDate(startDate);
								Date endDate_d = DateUtils.stringToDate(result);
								// Mirror of the start picker: an end earlier than the start pulls
								// the start back to the picked day.
								boolean bool = endDate_d.before(startDate_d);
								if(bool){
									mStartDateBtn.setText(result);
								}
								mEndDateBtn.setText(result);
							}
						},
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
				dpdlgDialog.show();
				return;
			}
		});

		btnFlush.setOnClickListener(new View.OnClickListener()
        {
	        @Override
	        public void onClick(View v)
	        {
	        	// A query always reloads from row 0 and clears the current list.
	        	reloadData(mContext, 0, true);
	        }
        });
		
		/**下拉刷新 设置**/
		mRefreshView.setOnRefreshListener(new RefreshableView.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				// Pull-down refresh fetches no data; it only waits one second and ends the refresh
				// animation.
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				getRefreshView(mContext).finishRefreshing();
			}
			
			@Override
			public void onShowMore()
			{
				//加载更多
				new Thread()
				{
					public void run()
					{
						try
						{
							Thread.sleep(1000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						mShowMoreHandler.sendEmptyMessage(0);
					}
				}.start();
			}
		}, RefreshableViewNum, false, isUseBottomer);
		
		// The first query is delayed 500 ms after the views are wired.
		new Handler().postDelayed(new Runnable()
		{
			
			@Override
			public void run()
			{
				reloadData(mContext, 0, true);
			}
		}, 500);
	}
	
	private Handler mHandler = new Handler(new Handler.Callback()
	{
		@Override
		@SuppressWarnings("unchecked")
		public boolean handleMessage(Message msg)
		{
			// The reply object is expected to be a ResponseInfo; state 1 is success, 2 and 3 show
			// the server text, 4 is a network failure, and any other state shows nothing.
			ResponseInfo responseInfo = (ResponseInfo) msg.obj;
			switch (responseInfo.getState())
			{
				case 1: // 成功
					List<ActivityCostInfo> datas ;
					try {
						// The success text is a JSON object whose array sits under the model name;
						// any parse error is treated as an empty list.
						JSONObject jsonObj = new JSONObject(responseInfo.getMsg());
						datas = JsonUtil.getListObjFromJsonStr(jsonObj.getString(getModel(mContext)), ActivityCostInfo.class);
					} catch (Exception e) {
						datas = new ArrayList<ActivityCostInfo>();
						e.printStackTrace();
					}
					int size = datas.size();
					// An empty reply only alerts and leaves stopGetMore unchanged.
					if(size==0){
						if(isGetMore(mContext))
						{
							CommonTools.alert(getContext(mContext),"无更多数据信息", 2);
						}else{
							CommonTools.alert(getContext(mContext),"无数据信息", 2);
						}
					}else{
						// With NUM at 20, a reply of 20 allows further loading, while a reply of 7
						// stops it.
						if(size<NUM){
							setStopGetMore(mContext, true);
						}else{
							setStopGetMore(mContext, false);
						}
					}
					if(isGetMore(mContext))
					{
						// Appends only records with unseen ids and records each id, so repeated
						// pages add no duplicates.
						for(ActivityCostInfo info:datas)
						{
							String auditid = info.getId();
							if(getCheckMsgMap(mContext).containsKey(auditid))
							{
								continue;
							}
							getData(mContext).add(info);
							getCheckMsgMap(mContext).put(auditid, info);
						}
						getAdapter(mContext).notifyDataSetChanged();
					}
					else
					{
						// A fresh load swaps in the new list and builds a new adapter over it,
						// since the adapter is given the list object itself.
						setData(mContext, datas);
						setAdapter(mContext, new ActivityCostListAdapter(getContext(mContext), getData(mContext), getType(mContext)));
						getRefreshView(mContext).setAdapter(getAdapter(mContext));
					}
					getRefreshView(mContext).refreshView(getAdapter(mContext));
					break;
				case 2:
				case 3:
					CommonTools.alert(getContext(mContext),responseInfo.getMsg(), 2);
					break;
				case 4:
					CommonTools.alert(getContext(mContext),"网络连接失败，请检查网络是否可用！", 2);
					break;
			}
			// The show-more animation ends after every load-more reply, failures included, and the
			// wait dialog is closed in all cases.
			if(isGetMore(mContext))
			{
				getRefreshView(mContext).finishShowMore();
			}
			closeWaitDialog();
			return true;
		}
	});
	
	private void refreshData(int rownum, boolean immrefresh) {
		// immrefresh true means replace the list, false means append to it.
		isGetMore = !immrefresh;
		if (immrefresh) {
			// Old rows are cleared and the adapter notified before the request, so they vanish
			// while the wait dialog shows.
			data.clear();
			mCheckMsgMap.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			this.showWaitDialog("加载数据中...",true);
		}
		JSONObject requestJson = new JSONObject();
		JSONObject bodyJSON = new JSONObject();
		JSONArray filterJSONArray = new JSONArray();
		try {
			requestJson.put("code", "GET_QUERY_DATA");
			bodyJSON.put("model",model);
			JSONObject filter1 = new JSONObject();
			filter1.put("name", "startdate");
			// Start and end filters use EOGT and EOLT with the button texts as values.
			filter1.put("operation", FilterOperation.EOGT);
			String startDate = mStartDateBtn.getText().toString();
			filter1.put("value",startDate);
			filterJSONArray.put(filter1);

			JSONObject filter2 = new JSONObject();
			filter2.put("name", "enddate");
			filter2.put("operation", FilterOperation.EOLT);
			filter2.put("value", mEndDateBtn.getText().toString());
			filterJSONArray.put(filter2);
			if(type==TYPE_TODO){
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
				JSONObject filter3 = new JSONObject();
				filter3.put("name", "deptid");
				filter3.put("operation", FilterOperation.EQUAL);
				String deptid = preferences.getString("sp_deptid", "");
				filter3.put("value", deptid);
				filterJSONArray.put(filter3);
			}else if(type==TYPE_DONE) {
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
				JSONObject filter3 = new JSONObject();
				filter3.put("name", "auditempid");
				filter3.put("operation", FilterOperation.EQUAL);
				String lastLoginId = preferences.getString("userid_2", "");
				filter3.put("value", lastLoginId);
				filterJSONArray.put(filter3);

				JSONObject filter4 = new JSONObject();
				filter4.put("name", "ismobile");
				filter4.put("operation", FilterOperation.EQUAL);
				filter4.put("value", 1);
				filterJSONArray.put(filter4);
			}
			if(isUseBottomer){
				bodyJSON.put("usePaging", "true");
				bodyJSON.put("rownum", rownum);
			}
			bodyJSON.put("filters", filterJSONArray);
			requestJson.put("value", bodyJSON);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reply is delivered to mHandler, which completes the cycle.
		WorkLogic.requestJson(this,"NI_MOBILE", requestJson, mHandler, 0);
	}
	
	/**
	 * Static accessors let the anonymous callbacks read and assign the activity's fields through
	 * the instance passed in.
	 */
	static boolean isGetMore(ActivityCostListActivity mContext) {
		return mContext.isGetMore;
	}
	static ActivityCostListAdapter getAdapter(
			ActivityCostListActivity mContext) {
		return mContext.adapter;
	}
	static List getData(ActivityCostListActivity mContext) {
		return mContext.data;
	}
	static int getType(ActivityCostListActivity mContext) {
		return mContext.type;
	}
	static void setAdapter(ActivityCostListActivity mContext,
			ActivityCostListAdapter adapter) {
		mContext.adapter = adapter;
	}
	static void setData(ActivityCostListActivity mContext, List datas) {
		mContext.data = datas;
	}
	static Button getEndDateBtn(ActivityCostListActivity mContext) {
		return mContext.mEndDateBtn;
	}
	static Map getCheckMsgMap(ActivityCostListActivity mContext) {
		return mContext.mCheckMsgMap;
	}
	
	static void setStopGetMore(ActivityCostListActivity mContext,
			boolean b) {
		mContext.stopGetMore = b;
	}
	static boolean isStopGetMore(ActivityCostListActivity mContext) {
		return mContext.stopGetMore;
	}
	static RefreshableView getRefreshView(ActivityCostListActivity mContext) {
		return mContext.mRefreshView;
	}
	static void reloadData(ActivityCostListActivity mContext,int rownum, boolean immrefresh)
	{
		mContext.refreshData(rownum, immrefresh);
	}
	static Button getStartDateBtn(ActivityCostListActivity mContext) {
		return mContext.mStartDateBtn;
	}
	static ActivityCostListActivity getContext(
			ActivityCostListActivity mContext) {
		return mContext.mContext;
	}
	static String getModel(ActivityCostListActivity mContext) {
		return mContext.model;
	}
	static Handler getShowMoreHandler(
			ActivityCostListActivity mContext) {
		return mContext.mShowMoreHandler;
	}

	/**
	 * True until the first onResume, which skips reloading because initUI already queued a query.
	 */
	private boolean isFirst = true;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		log("onResume");
		if (!isFirst)
		{
			// Each later resume, such as returning from another screen, queues a fresh load from
			// row 0 on the application's main handler after 400 ms.
			MyApplication.instance.mainHandler.postDelayed(new Runnable()
			{
				
				@Override
				public void run()
				{
					reloadData(mContext, 0, true);
				}
			}, 400);
		}
		else
		{
			isFirst = false;
		}
	}
	
}
