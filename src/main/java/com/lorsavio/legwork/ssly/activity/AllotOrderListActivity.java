/*
 * Lists jxc_order records of one order type, and of one state when one is given, fetched with a
 * GET_QUERY_DATA request sent through WorkLogic. refreshData builds the filter JSON and sends it,
 * and the reply arrives in mHandler, which parses the jxc_order array, replaces or extends the
 * shared data list and rebuilds or notifies the adapter. When paging is on, a start/end date range
 * is added, and "show more" goes through mShowMoreHandler, which calls refreshData with the
 * current row count as offset. isGetMore, stopGetMore and mCheckMsgMap carry paging state from a
 * request to its reply.
 */
package com.lorsavio.legwork.ssly.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.SslyAllotOrderInfo;
import com.lorsavio.legwork.ssly.adapter.AllotOrderListlAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.eventbus.UnreadEvent;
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

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllotOrderListActivity extends BaseStatusActivity{
	private final String RefreshableViewNum="20150920";

	/**
	 * A reply with fewer than NUM rows is taken as the last page and sets stopGetMore. A reply of
	 * NUM or more rows keeps paging open.
	 */
	private final int NUM=20;

	private AllotOrderListActivity mContext=this;

	private Button mEndDateBtn;
	private Button mStartDateBtn;
	public final static String EXTRA_STATE="EXTRA_STATE";
	private String state;

	public final static String EXTRA_ORDERTYPE="EXTRA_ORDERTYPE";
	/**
	 * When the extra is absent this defaults to 11, which is also one of the two cases that turn
	 * on the date panel and paging.
	 */
	private int orderType;

	private RefreshableView mRefreshView;

	private AllotOrderListlAdapter adapter;
	private List<SslyAllotOrderInfo> data=new ArrayList<SslyAllotOrderInfo>();

	/**
	 * Set in initUI before the refresh listener is registered, so the view receives the final
	 * value; refreshData reads it too.
	 */
	private boolean isUseBottomer=false;
	/**
	 * Skips the reload on the first onResume, because initUI already schedules the first load.
	 * Every later resume reloads from offset 0.
	 */
	private boolean isFirst=true;

	private boolean stopGetMore = false;
	private boolean isGetMore;
	/**
	 * Ids of the rows already in data. Appended pages skip any id found here, so a row returned on
	 * two pages appears once.
	 */
	private Map<String, SslyAllotOrderInfo> mCheckMsgMap = new HashMap<String, SslyAllotOrderInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssly_allotorder_list);
		state=getIntent().getStringExtra(EXTRA_STATE);
		orderType = getIntent().getIntExtra(EXTRA_ORDERTYPE, 11);
		initUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isFirst) {
			refreshData(0, true);
		}
		isFirst = false;
	}

	public String getState() {
		return state;
	}

	private void initUI(){
		ImageView back=(ImageView) findViewById(R.id.btn_back);
		ImageView temp=(ImageView) findViewById(R.id.btn_temp);
		TextView titleView=(TextView) findViewById(R.id.title);
		LinearLayout panelSearch=(LinearLayout) findViewById(R.id.panel_search);
		Button searchBtn = (Button) findViewById(R.id.btn_query);
		mStartDateBtn = (Button) findViewById(R.id.selectView_startDate);
		mEndDateBtn = (Button) findViewById(R.id.selectView_endDate);
		mRefreshView=(RefreshableView) findViewById(R.id.panel_listview);
		String title=getIntent().getStringExtra("title");
		titleView.setText(title);

		// Paging and the date filters are used for type 11 or for this one state value. Otherwise
		// the search panel is hidden and the request carries neither rownum nor dates.
		if(orderType == 11 || "\u5df2\u5b8c\u6210".equals(state)){
			isUseBottomer=true;
			panelSearch.setVisibility(View.VISIBLE);
			String todayStr=DateUtils.getFirstSimpDateStr();
			String tomorrowStr=DateUtils.getSimpDateStr();
			mStartDateBtn.setText(todayStr);
			mEndDateBtn.setText(tomorrowStr);
		}else{
			panelSearch.setVisibility(View.GONE);
		}

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});

		temp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshData(0,true);
			}
		});

		mStartDateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar calendar = Calendar.getInstance();
				new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int y, int m, int d) {
						// m is zero-based, as DatePicker reports it, and is passed on unchanged. A
						// new start later than the current end moves the end up to it, which keeps
						// start <= end; equal dates are left alone.
						String slectedDate = DateUtils.getNormalDateStr(y, m, d);
						String endDateStr = mEndDateBtn.getText().toString();
						Date selDate = DateUtils.stringToDate(slectedDate);
						Date endDate = DateUtils.stringToDate(endDateStr);
						if(endDate.before(selDate)){
							mEndDateBtn.setText(slectedDate);
						}
						mStartDateBtn.setText(slectedDate);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		mEndDateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar calendar = Calendar.getInstance();
				new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int y, int m, int d) {
						String startDateStr = mStartDateBtn.getText().toString();
						String slectedDate = DateUtils.getNormalDateStr(y, m, d);
						Date startDate = DateUtils.stringToDate(startDateStr);
						Date selDate = DateUtils.stringToDate(slectedDate);
						// Same rule from the other side: an end earlier than the current start
						// pulls the start back to it.
						if(selDate.before(startDate)){
							mStartDateBtn.setText(slectedDate);
						}
						mEndDateBtn.setText(slectedDate);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshData(0,true);
			}
		});

		mRefreshView.setOnRefreshListener(new RefreshableView.OnRefreshListener(){

					@Override
					public void onRefresh() {
						// Pull-to-refresh only waits a second and closes the header without
						// reloading. Reloads come from the temp button, the search button and
						// onResume.
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mRefreshView.finishRefreshing();
					}

					@Override
					public void onShowMore() {
						// The one-second pause runs on a worker thread. The empty message then
						// brings control back to the UI thread, where mShowMoreHandler makes the
						// request.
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
				}, RefreshableViewNum, false, isUseBottomer);
		// The first load starts half a second after setup. Because onResume skips its first
		// reload, the list is not fetched twice on start.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshData(0,true);
			}
		}, 500);
	}

	private Handler mShowMoreHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// After a short page no request is made and the footer is closed at once.
			if (stopGetMore) {
				CommonTools.alert(mContext, "\u65e0\u66f4\u591a\u6570\u636e\u4fe1\u606f", 2);
				mRefreshView.finishShowMore();
				return true;
			}
			// One is subtracted when a footer exists, treating the footer as counted by getCount.
			// Example: 20 rows plus a footer give getCount 21, so the offset is 20.
			if (mRefreshView.getFooterViewsCount() == 0) {
				refreshData(mRefreshView.getCount(), false);
			} else {
				refreshData(mRefreshView.getCount()-1, false);
			}
			return true;
		}
	});

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// msg.obj must be a ResponseInfo, and its state picks the branch.
			ResponseInfo info = (ResponseInfo) msg.obj;
			switch (info.getState()) {
				// data received
				case 1:
					List<SslyAllotOrderInfo> dataList = null;
					try {
						// Any parse failure, including a missing jxc_order key, becomes an empty
						// list, so the no-data message is shown instead of an exception escaping.
						JSONObject json=new JSONObject(info.getMsg());
						String value = json.getString("jxc_order");
						dataList = JsonUtil.getListObjFromJsonStr(value, SslyAllotOrderInfo.class);
					} catch (Exception e) {
						dataList = new ArrayList<SslyAllotOrderInfo>();
						e.printStackTrace();
					}

					int nSize=dataList.size();

					// An empty reply leaves stopGetMore unchanged, a short reply ends paging, and
					// a full page of NUM rows turns paging back on.
					if(nSize==0){
						if(isGetMore){
							CommonTools.alert(mContext, "\u65e0\u66f4\u591a\u6570\u636e\u4fe1\u606f",2);
						}else {
							CommonTools.alert(mContext, "\u65e0\u6570\u636e\u4fe1\u606f",2);
						}
					}else if(nSize<NUM){
						stopGetMore=true;
					}else {
						stopGetMore=false;
					}

					// An appended page extends the existing list in place, skipping ids already
					// seen, and reuses the adapter when there is one.
					if (isGetMore) {
						for (SslyAllotOrderInfo item: dataList) {
							String id = item.getId();
							if(mCheckMsgMap.containsKey(id)){
								continue;
							}
							data.add(item);
							mCheckMsgMap.put(id, item);
						}
						if (adapter == null) {
							adapter=new AllotOrderListlAdapter(mContext,data);
							mRefreshView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					} else {
						// A fresh load replaces data with the parsed list and builds a new
						// adapter. refreshData already cleared the old rows and the id map before
						// the request was sent.
						data=dataList;
						for (SslyAllotOrderInfo item: dataList) {
							mCheckMsgMap.put(item.getId(), item);
						}
						adapter=new AllotOrderListlAdapter(mContext,data);
						mRefreshView.setAdapter(adapter);
					}
					mRefreshView.refreshView(adapter);
					// The posted count is the number of rows loaded so far, across every page.
					if("\u672a\u5904\u7406".equals(state)){
						UnreadEvent unreadEvent = new UnreadEvent("ssly_allotlist_sub_todo",String.valueOf(data.size()));
						EventBus.getDefault().post(unreadEvent);
					}
					break;
				// the response message is shown as it is
				case 2:
				case 3:CommonTools.alert(mContext, info.getMsg(),2);
					break;
				// network failure
				case 4:CommonTools.alert(mContext, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u53ef\u7528\uff01",2);
					break;
				default:
					break;
			}
			// Only a show-more request opens the footer, so only then is it closed. The wait
			// dialog is closed for every reply state.
			if(isGetMore){
				mRefreshView.finishShowMore();
			}
			closeWaitDialog();
			return true;
		}
	});

	private void refreshData(int nStart,boolean isInit){
		// mHandler reads this flag when the reply arrives, so it must be set here before the
		// request is sent.
		isGetMore = !isInit;
		if (isInit) {
			// A fresh load clears the rows and ids first so duplicate checking starts empty. The
			// current adapter keeps showing the now-empty list until the reply replaces it.
			data.clear();
			mCheckMsgMap.clear();
			showWaitDialog("\u52a0\u8f7d\u6570\u636e\u4e2d...",true);
		}

		JSONObject rootJson=new JSONObject();
		JSONObject dataJson=new JSONObject();
		JSONArray filters=new JSONArray();
		try {
			// Request shape: {code: GET_QUERY_DATA, value: {model: jxc_order, filters: [...],
			// usePaging and rownum only when paging}}.
			rootJson.put("code", "GET_QUERY_DATA");

			dataJson.put("model", "jxc_order");

			JSONObject orderJson=new JSONObject();
			orderJson.put("name","ordtype");
			orderJson.put("operation", FilterOperation.EQUAL);
			// The ordtype filter always comes first. A state filter follows only when the extra
			// was given.
			orderJson.put("value", orderType);
			filters.put(orderJson);

			if(state!=null){
				JSONObject stateFilter=new JSONObject();
				stateFilter.put("name","state");
				stateFilter.put("operation",FilterOperation.EQUAL);
				stateFilter.put("value",state);
				filters.put(stateFilter);
			}

		    // The date bounds are the button texts, applied to serdate with EOGT and EOLT. Without
		    // paging no offset or dates are sent, so the whole filtered set is requested.
		    if(isUseBottomer){
				dataJson.put("usePaging", "true");
				dataJson.put("rownum", nStart);

				JSONObject startJson=new JSONObject();
				startJson.put("name","serdate");
				startJson.put("operation", FilterOperation.EOGT);
				startJson.put("value", mStartDateBtn.getText().toString());
				filters.put(startJson);

				JSONObject endJson=new JSONObject();
				endJson.put("name","serdate");
				endJson.put("operation", FilterOperation.EOLT);
				endJson.put("value", mEndDateBtn.getText().toString());
				filters.put(endJson);
			}

			dataJson.put("filters", filters);
			rootJson.put("value", dataJson);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reply is delivered to mHandler.
		WorkLogic.requestJson(mContext , "NI_MOBILE",rootJson,mHandler,0);
	}
}
