/*
 * Shows an agency's funds-flow records in a list that can load more pages. The first page is
 * requested 500 ms after start-up, and again when the temp button is tapped, using the starting id
 * "2147483647". Replies arrive on mHandler, which parses them and sorts them newest-first. A first
 * page replaces mFundsFlowInfo and gets a new adapter, and a later page is appended to that same
 * list. Show-more waits a second on a worker thread, then mShowMoreHandler takes the id of the
 * last shown record and requests the page after it.
 */
package com.lorsavio.legwork.agency.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.FundsFlowInfoAdapter;
import com.lorsavio.legwork.domain.Ag_FundsFlowInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SelectedFundsFlowInfoActivity extends BaseStatusActivity {

	private final String RefreshableViewNum = "0";
	private Context mContext = this;
	private RefreshableView mRefreshableView;
	private ListView mListView;
	private String mAgencyId;
	/**
	 * The list the adapter shows; later pages are appended to this same object, so
	 * notifyDataSetChanged makes them visible.
	 */
	private List<Ag_FundsFlowInfo> mFundsFlowInfo;
	private List<Ag_FundsFlowInfo> mAddFundsFlowInfos;
	private FundsFlowInfoAdapter mAdapter;
	
	/**
	 * Set both when a request is sent and when its reply is handled; the reply's own value is the
	 * one that decides replace or append.
	 */
	private Type mType;
	private enum Type{
		TYPE_GETNEW, TYPE_GETMORE
	}
	
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Each reply carries its request's type as msg.what, so an older reply handled after
			// a newer request was sent still replaces or appends as its own request asked.
			switch (msg.what) {
			case 0:
			case 1:
				// Maps 0 to TYPE_GETNEW and 1 to TYPE_GETMORE, matching the ordinal sent as the
				// message code; the two only agree while the enum order stays as it is.
				mType = Type.values()[msg.what];
				ResponseInfo responseInfo = (ResponseInfo) msg.obj;
				switch (responseInfo.getState()) {
				case 1: // 获取数据成功
					String string = BusinessDataParser.parseInfo3("get_fundsflow", responseInfo.getMsg());
					if(mType == Type.TYPE_GETNEW){
						mFundsFlowInfo = JsonUtil.getListObjFromJsonStr(string, Ag_FundsFlowInfo.class);
						sortByTime(mFundsFlowInfo);
						refreshInfo();
					} else if (mType == Type.TYPE_GETMORE){
						mAddFundsFlowInfos = JsonUtil.getListObjFromJsonStr(string, Ag_FundsFlowInfo.class);
						// A null or empty page means paging is over: an alert is shown and the
						// list is left unchanged.
						if(mAddFundsFlowInfos == null || mAddFundsFlowInfos.isEmpty()){
							CommonTools.alert(mContext, "所有数据已加载完毕", 2);
						} else {
							// Each page is sorted on its own before it is appended, so the
							// combined list is ordered page by page, not as a whole.
							sortByTime(mAddFundsFlowInfos);
							for (int i = 0; i < mAddFundsFlowInfos.size(); i++) {
								mFundsFlowInfo.add(mAddFundsFlowInfos.get(i));
							}
							mAdapter.notifyDataSetChanged();
						}
						
						// finishShowMore runs in every GETMORE outcome, including the error cases
						// below, so the loading footer is always dismissed.
						mRefreshableView.finishShowMore();
					}
					break;
				case 2:
					if(mType == Type.TYPE_GETMORE){
						mRefreshableView.finishShowMore();
					}
					CommonTools.alert(mContext, responseInfo.getMsg(), 2);
					break;
				case 3:
					if(mType == Type.TYPE_GETMORE){
						mRefreshableView.finishShowMore();
					}
					CommonTools.alert(mContext, responseInfo.getMsg(), 2);
					break;
				case 4: // 网络请求失败
					if(mType == Type.TYPE_GETMORE){
						mRefreshableView.finishShowMore();
					}
					CommonTools.alert(mContext, "网络连接失败，请检查网络是否可用！", 2);
					break;

				default:
					break;
				}
				// Called for every reply, including GETMORE replies, for which no wait dialog was
				// shown.
				closeWaitDialog();
				break;
			}
		}
	};
	
	/* 
	 * 方法功能：请求资金流转记录
	 */
	private void getFundsFlowInfo(String flowId, Type type) {
		// The type goes with the request as its message code, and the response handler uses it to
		// choose between replacing and appending.
		mType = type;
		// Only first-page loads show the wait dialog; show-more relies on the list footer instead.
		if(type == Type.TYPE_GETNEW){
			showWaitDialog("正在获取记录信息，请稍候...", true);
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("agencyuserid", mAgencyId);
			jsonObject.put("lastflowid", flowId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The ordinal becomes msg.what in mHandler.
		WorkLogic.requestJson(this, "GET_INFO3", BusinessDataParser.produceGETINFO3Json(
				new String[]{"get_fundsflow"}, 
				new JSONObject[]{jsonObject}), 
				mHandler, type.ordinal());
	}

	private void initUI() {
		mRefreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
		mListView = (ListView) findViewById(R.id.list_view);
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		ImageView btnTemp = (ImageView) findViewById(R.id.btn_temp);
		
		// Read before any request is scheduled, because each request sends it as agencyuserid.
		mAgencyId = getIntent().getStringExtra("agencyId");
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btnTemp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the same starting id as the delayed first load, so the tap reloads and
				// replaces the whole list.
				final String flowId = "2147483647";
				getFundsFlowInfo(flowId, Type.TYPE_GETNEW);
			}
		});
		
		mRefreshableView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				try {
					// Pull-to-refresh only waits a second and then finishes; it requests no data.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mRefreshableView.finishRefreshing();
			}
			
			@Override
			public void onShowMore() {
				// The delay runs off the UI thread, and the message hands control back to
				// mShowMoreHandler, which reads the list and sends the request.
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
		}, RefreshableViewNum, false, true);
		
		// 延时500ms后加载首批数据
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				final String flowId = "2147483647";
				getFundsFlowInfo(flowId, Type.TYPE_GETNEW);
			}
		}, 500);
		
	}
	
	private Handler mShowMoreHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String flowId;
			// With nothing loaded yet there is no last id to page from, so show-more is closed
			// without a request.
			if(mFundsFlowInfo == null || mFundsFlowInfo.isEmpty()){
				mRefreshableView.finishShowMore();
				return;
			}
			// getCount includes footer views, so with a footer the last record is at count minus
			// 2; for example, 10 records plus a footer give a count of 11, so index 9 is used.
			if(mListView.getFooterViewsCount() == 0){
				flowId = mFundsFlowInfo.get(mListView.getCount() - 1).getId();
			} else {
				flowId = mFundsFlowInfo.get(mListView.getCount() - 2).getId();
			}
			getFundsFlowInfo(flowId, Type.TYPE_GETMORE);
		};
	};
	
	/* 
	 * 方法功能：数据请求完成后更新界面
	 */
	private void refreshInfo() {
		// With no records an alert is shown, and any adapter already on the list is removed.
		if(mFundsFlowInfo == null || mFundsFlowInfo.isEmpty()){
            CommonTools.alert(this, "无历史资金流转记录！", 2);
            mListView.setAdapter(null);
            return;
        }
		// The adapter wraps mFundsFlowInfo itself rather than a copy of it, which is what lets
		// later appends show through notifyDataSetChanged.
		mAdapter = new FundsFlowInfoAdapter(SelectedFundsFlowInfoActivity.this, mFundsFlowInfo);
		mListView.setAdapter(mAdapter);
		mRefreshableView.refreshView(mAdapter);
	}
	
	// 按时间倒序排列，最新的记录在前
	private void sortByTime(List<Ag_FundsFlowInfo> fundsFlowInfos) {
		// JSON parsing can yield null, and a null list is left as it is.
		if(fundsFlowInfos == null){
			return;
		}
		Collections.sort(fundsFlowInfos, new Comparator<Ag_FundsFlowInfo>() {
			@Override
			public int compare(Ag_FundsFlowInfo lhs, Ag_FundsFlowInfo rhs) {
				// Later times sort first; equal times compare as 0.
				return DateUtils.stringToDate(rhs.getTime()).compareTo(
						DateUtils.stringToDate(lhs.getTime()));
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUI looks up its views.
		setContentView(R.layout.ag_fundsinfo_selected);
		initUI();
	}
	
}
