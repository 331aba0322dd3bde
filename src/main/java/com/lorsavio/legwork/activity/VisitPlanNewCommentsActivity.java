/*
 * Shows the comments on one visit plan item, loaded page by page from the server, and lets the
 * user post a new one. onCreate reads the plan id and initUI wires the controls, then schedules
 * the first load. refreshData builds a GET_QUERY_DATA request whose reply arrives in mHandler,
 * which either replaces the list and adapter or appends the unseen rows. The two handlers share
 * the isGetMore, stopGetMore and mCheckMsgMap fields, and a successful submit reloads the list
 * from row 0.
 */
package com.lorsavio.legwork.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.VisitCommentsAdapter;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.CommentsInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 新版规划管理-评论列表  上下拉刷新界面
 */
public class VisitPlanNewCommentsActivity extends BaseStatusActivity{
	/**
	 * Intent extra key read in onCreate; the value becomes the filter value for queries and the
	 * objid of submitted comments.
	 */
	public static final String EXTRA_PLANID = "EXTRA_PLANID"; //计划条目id
	
	private final String RefreshableViewNum = "20150827";
	/**
	 * Compared with the size of each returned page in mHandler; a page shorter than this marks the
	 * end of the list.
	 */
	private final int NUM=20; //每次显示条数
	
	private VisitCommentsAdapter adapter;
	private EditText contentView; //留言输入框
	private VisitPlanNewCommentsActivity mContext = this;
	/**
	 * mHandler may swap this reference for a freshly parsed list on a first page, so the current
	 * adapter always holds whatever list data pointed to when that adapter was built.
	 */
	private List<CommentsInfo> data = new ArrayList<CommentsInfo>();
	private RefreshableView mRefreshView;
	private String planId; //计划条目id
	/**
	 * Set by refreshData before each request and read when the reply reaches mHandler, so it
	 * decides whether that reply appends or replaces.
	 */
	private boolean isGetMore; //是否是加载更多
	private boolean stopGetMore = false; //停止加载	
	/**
	 * Holds every comment id already in data, so overlapping pages do not add the same comment
	 * twice; it is cleared on each full reload.
	 */
	private Map<String, CommentsInfo> mCheckMsgMap = new HashMap<String, CommentsInfo>();	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutInflater().inflate(
				R.layout.visitplan_comments, null));

		planId = getIntent().getStringExtra(EXTRA_PLANID);
		
		initUI();
	}
	
	/**
	 * 初始化界面
	 */
	private void initUI() {
		ImageView backView = (ImageView) findViewById(R.id.btn_back);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView commentSubmit = (TextView) findViewById(R.id.comments_submit);	
		mRefreshView = (RefreshableView) findViewById(R.id.comments_listview);
		contentView = (EditText) findViewById(R.id.comments_content);
		
		
		titleView.setText("评论列表"); //设置标题
		contentView.clearFocus(); //清除焦点
		
		//返回操作
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});	
		
		//提交操作
		commentSubmit.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		
		//设置刷新事件，加载数据
		mRefreshView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-down does not fetch anything here; it waits one second and then ends the
				// refresh animation.
				try {
					Thread.sleep(1000);
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
				mRefreshView.finishRefreshing();
			}

			@Override
			public void onShowMore() {
				// The one-second wait runs on a new thread, and the message to mShowMoreHandler
				// brings the reload back to the thread that created the handler before views are
				// touched.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(1000);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						mShowMoreHandler.sendEmptyMessage(0);
					}
				}).start();			  
			}
		}, RefreshableViewNum, false, true);
		
		//先加载初始数据
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// First full load from row 0 with the loading dialog, posted 500 ms after the
				// layout is set.
				refreshData(0, true);
			}
		}, 500);
	}
	
	//加载更多操作
	private Handler mShowMoreHandler  = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			
			// Once a short page has been seen, no request is sent; the footer is just closed.
			if(stopGetMore){
				CommonTools.alert(mContext, "无更多数据信息", 2); //加载结束
				mRefreshView.finishShowMore();
				return true;
			}
			
			// Offset for the next page: the row count, less one when a footer row is present. With
			// 20 comments plus a footer, getCount gives 21 and rownum 20 is requested.
			if(mRefreshView.getFooterViewsCount()==0){ //加载更多
				refreshData(mRefreshView.getCount(), false);
			}
			else{
				refreshData(mRefreshView.getCount()-1, false);
			}
			return true;
		}
	});
	
	/**
	 * 提交留言
	 */
	private void submit(){
		String errTip = null;
		// Trimmed, so input that is only whitespace is rejected as empty.
		String content = contentView.getText().toString().trim();
		
		if(TextUtils.isEmpty(content)){
			errTip = "请填写评论内容！";
			CommonTools.alert(mContext, errTip,
					2);
			return;
		}
		
		showWaitDialog("获取数据信息中,请稍后...", true);
		
		// Body shape:
		// {"code":"SUBMIT_FORM_DATA2","value":{"model":"visit_comments","values":{objid,objtbl,content}}}.
		JSONObject jObj = new JSONObject();
		JSONObject value = new JSONObject();
		JSONObject sbvalue = new JSONObject();
		
		try {
			jObj.put("code", "SUBMIT_FORM_DATA2");
			value.put("model", "visit_comments");
			sbvalue.put("objid", planId);
			sbvalue.put("objtbl", "biz_visit_item");//表名
			sbvalue.put("content", content);
			value.put("values", sbvalue);
			jObj.put("value", value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		WorkLogic.requestJson(mContext, "NI_MOBILE", jObj, new ResultHandler(
				mContext, new RequestSuccListener() {
					
					@Override
					public void doWhenSucc(String responseMessage) {
						contentView.setText("");
						CommonTools.alert(mContext, "提交成功", 1);
						// Full reload so the new comment shows; this also resets data and the id
						// map.
						refreshData(0, true);
					}
				}), 0);	
	}
	
	/**
	 * 刷新数据
	 */
	private void refreshData(final int index,final boolean show_load) {
		// show_load true means a full reload: clear the list and id map and show the dialog. False
		// means fetch one more page starting at index.
		isGetMore = !show_load;
		if(show_load){
			data.clear();
			if (adapter != null) {
				// Notify now so the view stops showing the cleared rows while the request is
				// pending.
				adapter.notifyDataSetChanged();
			}
			mCheckMsgMap.clear();
			showWaitDialog("加载数据中...", true);
		}

		String paraCode = "GET_QUERY_DATA";
		
		JSONObject jObj = new JSONObject();
		JSONObject jParaObj = new JSONObject();
		JSONArray conditions = new JSONArray();
		
		try {
			jObj.put("code", paraCode);
			
			jParaObj.put("model", "visit_comments");
			jParaObj.put("usePaging", "true");
			// Start row of the requested page.
			jParaObj.put("rownum", index);
			
			JSONObject searchJson = new JSONObject();
			searchJson.put("name", "visititemid");
			searchJson.put("operation", FilterOperation.EQUAL);
			searchJson.put("value", planId);
			// A single equality filter on visititemid, sent inside the filters array.
			conditions.put(searchJson);//条件在同一个json对象中
			jParaObj.put("filters", conditions);
			
			jObj.put("value", jParaObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		WorkLogic.requestJson(mContext, "NI_MOBILE",
				jObj, mHandler, 0);
	}
	

	//处理数据
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			List<CommentsInfo> objs ;
			
			ResponseInfo ri = (ResponseInfo) msg.obj;
			boolean isSucc =false;
			// Only state 1 updates the list; 2 and 3 show the server's message, 4 shows a network
			// error, and any other state is ignored.
			switch (ri.getState()) {
			case 1:
					isSucc = true;
					break;
			case 2:
			case 3:
					CommonTools.alert(mContext, ri.getMsg(),
							2);
					break;
			case 4:
					CommonTools.alert(mContext, "网络连接失败，请检查网络是否可用！",
							2);
					break;
			default:
				break;
			}
			if (isSucc) {
				try {
					// The reply is a JSON object whose visit_comments field holds the list; a
					// parse failure becomes an empty list and takes the no-data alert path.
					objs = JsonUtil.getListObjFromJsonStr(
							new JSONObject(ri.getMsg()).getString("visit_comments"),
							CommentsInfo.class);
				}
				catch (Exception e) {
					objs = new ArrayList<CommentsInfo>();
					e.printStackTrace();
				}
						
				int listSize = objs.size();
				// Example: 20 rows clear stopGetMore, 7 rows set it; an empty page alerts and
				// leaves it unchanged.
				if (listSize==0) {
					if(isGetMore){
						CommonTools.alert(mContext, "无更多数据信息",
								2); //加载结束
					}else{
						CommonTools.alert(mContext, "无数据信息",
								2);
					}
				} else if (listSize<NUM) {
					stopGetMore = true;
				}else{
					stopGetMore = false;
				}
				
				if (isGetMore && adapter != null) {
					for (CommentsInfo comm : objs) {
						String rid = comm.getCommid();
						if (mCheckMsgMap.containsKey(rid)) {
							continue;
						}
						else {
							data.add(comm);
							mCheckMsgMap.put(rid, comm);
						}
					}
					adapter.notifyDataSetChanged();
				}
				else {
					// A first page replaces the list and binds a new adapter. The get-more branch
					// only notifies this adapter, so it is taken only once an adapter exists.
					data = objs;
					for (CommentsInfo comm : objs) {
						mCheckMsgMap.put(comm.getCommid(), comm);
					}
					adapter = new VisitCommentsAdapter(mContext, data);
					mRefreshView.setAdapter(adapter);
				}
				mRefreshView.refreshView(adapter);
			}

			// Reached on every reply state, so the footer's loading state ends even after an
			// error.
			if (isGetMore) {
				mRefreshView.finishShowMore();
			}

			//关闭loading框
			closeWaitDialog();
			
			return true;
		}
	});
}
