/*
 * Displays one workflow work item: the launching intent supplies its id, type, operate type and a
 * JSON payload, whose "params" string becomes a map that decides which panels and buttons appear,
 * while the approval history is fetched into a list. The complete, reject and abort buttons each
 * send a "claim_open" request for the item first, and only its success listener sends the chosen
 * action with the typed remark. That second response reaches mHandler, which alerts, closes the
 * wait dialog and, on success, hides the bottom panel, records completion and reloads history. The
 * back button's result code depends on that completion flag.
 */
package com.lorsavio.legwork.agency.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.Ag_ApprovalInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.workflow.activity.WorkflowDetailActivity;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util2.ActivityUtil;
import app.util2.StringMapHelper;
import workflow.WorkflowShowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak") public class OrderHandleActivity_agency  extends BaseStatusActivity
{
	private OrderHandleActivity_agency mContext;
	
	private ListView mLv ;
	private WorkflowShowAdapter mAdapter;
	private EditText mApprovalInfo;
	private LinearLayout mOrderInfoBottomPanel;
	//审批历史数据
	private List<Ag_ApprovalInfo> mHistoryApprovalInfo=new ArrayList<Ag_ApprovalInfo>();
	
	/**
	 * Request code passed with the action submission whose response is delivered to mHandler.
	 */
	private static final int SUBMIT_ORDER=0x10;
	
	private String mWorkitemid;
	/**
	 * 0 marks a pending item; any other value is treated as already handled and viewed read-only,
	 * which changes the visible controls and the detail title.
	 */
	private int mType;
	private String mJson;
	/**
	 * Defaults to 1; 2 hides the bottom action panel and 3 titles the order screen with shipping
	 * information.
	 */
	private int mOperateType;
	private Map<String,String> mBusinessInfo;
	private String mContent;
	private Map<String,String> mParams;
	/**
	 * Set only after a successful submission; back then returns result code 0 instead of
	 * RESULT_OK.
	 */
	private boolean mSubmitCompleted;
	/**
	 * When true, handled items show the long abort button.
	 */
	private boolean mIsAbortBtnShow=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag_workflow_show_agency);
		try{
			mContext=this;
			Intent intent= getIntent();
			mType=intent.getIntExtra("type", 0);
			mWorkitemid=intent.getStringExtra("workitemid");
			mJson=intent.getStringExtra("json");
			mOperateType=intent.getIntExtra("operate_type", 1);
			// initUI reads mParams and mContent, so both must be parsed before it runs;
			// "bizDescription" fills the task remark text.
			StringMapHelper smh=new StringMapHelper(JsonUtil.parseJsonObject(mJson));
			mParams=parseParams(smh.get("params"));
			mContent=smh.get("bizDescription");
			initUI();
			refresh();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	private void handleOrder(final String model)
	{
		// Runs only after the claim request succeeds, sending {"model": model, "value":
		// {"workItemId", "remark"}} with mHandler as receiver so the outcome can update this
		// screen.
		ResultHandler resultHandler=new ResultHandler(this, new RequestSuccListener(){

			@Override
			public void doWhenSucc(String result) {
				JSONObject jobNew=new JSONObject();
				JSONObject job=new JSONObject();
				
				try {
					job.put("workItemId", mWorkitemid);
					job.put("remark", mApprovalInfo.getText().toString());
					jobNew.put("model",model);
					jobNew.put("value", job);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				WorkLogic.requestJson(mContext, "WORKFLOW",jobNew, mHandler, SUBMIT_ORDER);
			
			}
			
			
			
		}, true, true);
		
		JSONObject jobNew=new JSONObject();
		JSONObject job=new JSONObject();
		try {
			jobNew.put("model", "claim_open");
			job.put("workItemId", mWorkitemid);
			jobNew.put("value", job);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// This dialog is closed by mHandler once the action submission answers.
		showWaitDialog("提交数据中..", false);
		WorkLogic.requestJson(this, "WORKFLOW",jobNew, resultHandler, 0);
	
	}
	
	
	
	private void handle(){
		// The payload is parsed again here; its "action" picks the detail screen and its "value"
		// map is handed on to it.
		StringMapHelper smh=new StringMapHelper(JsonUtil.parseJsonObject(mJson));
		String action = smh.get("action");
		Map<String,String> m = JsonUtil.parseJsonObject(smh.get("value"));
		

		if(null!=action)
		{
			if(action.equals("com.lorsavio.legwork.config.activity.TableViewShowActivity")){
				String featureCode=mParams.get("featureCode");
				String title=null;
				// For example featureCode "order" gives title "order" for a pending item and
				// "complete_order" for a handled one.
				if(mType==0)
				{
					title=featureCode;
				}
				else
				{
					//已经处理过的工作流只读查看，加上前缀
					title=PREFIXINFO+featureCode;
				}
				
				Map<String,String> workItem=new HashMap<String,String>();
				workItem.put("workitemid", mWorkitemid);
				ActivityUtil.gotoAction(mContext,action, title, title, m,workItem);
			}
			else
			{
				//其他流程显示订单信息
				Intent intent = new Intent("com.lorsavio.legwork.agency.activity.OrderInfoShowActivity");
				intent.putExtra("json", mJson);
				intent.putExtra("type", mType);
				intent.putExtra("operate_type", mOperateType);
				if(mOperateType==3){
					intent.putExtra("title", "发货信息");
				}else{
					intent.putExtra("title", "订单信息");
				}
				intent.putExtra("workitemid", mWorkitemid);
			    DataInfo data=new DataInfo();
			    data.setMap(m);
			    intent.putExtra("datainfo", data);
				startActivity(intent);
			}
		
		}
	}
	
	
	private final String PREFIXINFO="complete_";
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// States 2 and 3 show the server message, 4 reports a network failure; any other state
			// shows no alert, but the dialog is still closed below.
			ResponseInfo rinfo = (ResponseInfo) msg.obj;
			int state = rinfo.getState();
			switch (state) {
			case 2:
				CommonTools.alert(mContext, rinfo.getMsg(), 2);
				break;
			case 1:
				CommonTools.alert(mContext, "处理成功！", 1);
			    mApprovalInfo.setText("");    
			    mOrderInfoBottomPanel.setVisibility(View.GONE);
			    mSubmitCompleted=true;
				break;
			case 3:
				CommonTools.alert(mContext, rinfo.getMsg(), 2);
				break;
			case 4:
				CommonTools.alert(mContext, "网络连接失败，请检查网络是否可用！", 2);
				break;
			}
			
			closeWaitDialog();
			//只有处理成功才重新加载审批记录
			if (state == 1) {
				refresh();
			}
			
		}
		
	};
	
	

	
	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title);
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		ImageView refresh = (ImageView) findViewById(R.id.btn_temp);
		Button btnAbortLong= (Button) findViewById(R.id.btn_abort_long);
		Button btnDetail=(Button) findViewById(R.id.btn_handle_long);
		mLv = (ListView) findViewById(R.id.upload_info_listview);
		LinearLayout llyApproverInfo=(LinearLayout) findViewById(R.id.orderinfo_approvalinfo);
		mOrderInfoBottomPanel=(LinearLayout) findViewById(R.id.panel_bottom);
		TextView btnCleanInfoApprover=(TextView) findViewById(R.id.btn_clear);	
		TextView btnAdd=(TextView) findViewById(R.id.btn_add);
        TextView btnAbort=(TextView) findViewById(R.id.btn_abort);
		mApprovalInfo=(EditText) findViewById(R.id.orderinfo_remark);
		((TextView)findViewById(R.id.task_remark)).setText(mContent);
		
		title.setText("任务信息");
		
		
		
		// A pending item shows the approval panel only when isSimpleWorkflow is exactly "true";
		// otherwise the panel keeps its layout visibility.
		if(mType==0)
		{
			String isSimpleWorkflow=mParams.get("isSimpleWorkflow");
			boolean isSimpleFlag="true".equals(isSimpleWorkflow)?true:false;
			if(isSimpleFlag)
			{
				//简单流程直接显示底部的审批按钮
				mOrderInfoBottomPanel.setVisibility(View.VISIBLE);
				btnDetail.setText("查看详情");
			}
		}
		else
		{
			// A handled item hides the detail button when isDisableDetailInfo is "true" and hides
			// the approver remark section.
			String disableDetailInfo=mParams.get("isDisableDetailInfo");
			boolean disableDetailFlag="true".equals(disableDetailInfo)?true:false;
			if(disableDetailFlag)
			{
				//如果不显示详情
				btnDetail.setVisibility(View.GONE);
			}
			btnDetail.setText("查看详情");
			if(mIsAbortBtnShow)
			{
				btnAbortLong.setVisibility(View.VISIBLE);
			}
			llyApproverInfo.setVisibility(View.GONE);
		}
		// Checked last so operate type 2 hides the panel even after a simple pending workflow made
		// it visible.
		if(mOperateType==2)
		{
			mOrderInfoBottomPanel.setVisibility(View.GONE);
		}
		

		mAdapter=new WorkflowShowAdapter(this, mHistoryApprovalInfo);
		mLv.setAdapter(mAdapter);
		// Reads mHistoryApprovalInfo by position, which matches the rows because refresh replaces
		// the list and the adapter together.
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(mContext,WorkflowDetailActivity.class);
				intent.putExtra("title","审批信息");
				DataInfo data=new DataInfo();
				data.setObjectInfo(mHistoryApprovalInfo.get(position));
				intent.putExtra("dataInfo", data);
				startActivity(intent);
				mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		});
		
		
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mSubmitCompleted)
				{
					setResult(0);
				}
				else
				{
					setResult(RESULT_OK);
				}
				back();
			}
		});
		
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		
		
		// Submits the "complete" action.
		btnCleanInfoApprover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleOrder("complete");
			}
		});
		
		
		// Submits the "reject" action.
		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleOrder("reject");
			}
			
		});
		
		btnAbort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleOrder("abort");
			}
			
		});
		
		btnAbortLong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleOrder("abort");
			}
			
		});
		
		btnDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handle();
			}
			
		});
	}

	/**
	 * Splits on commas into pairs, then each pair on colons, taking the first two pieces:
	 * "featureCode:abc,isSimpleWorkflow:true" gives {featureCode=abc, isSimpleWorkflow=true}, and
	 * "a:b:c" gives a=b. A repeated key keeps its last value. A pair without a colon throws, and
	 * the exception is caught so the pairs added before it are returned; a null string is caught
	 * the same way and yields an empty map.
	 */
	public static Map<String,String> parseParams(String params)
	{
		Map<String,String> m=new HashMap<String,String>();
		try{
			if(params.contains(","))
			{
				String[] mParams1 = params.split(",");
				for(String param1 : mParams1){
					String[] mParams2 = param1.split(":");
					m.put(mParams2[0], mParams2[1]);
				}
			}else{
				String[] mParams2 = params.split(":");
				m.put(mParams2[0], mParams2[1]);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return m;
	}
	
	
	/**
	 * Requests "get_auditsinfo" for the work item and shows a wait dialog before sending.
	 */
	private void refresh()
	{
		ResultHandler resultHandler=new ResultHandler(mContext, new RequestSuccListener() {
			
			@Override
			public void doWhenSucc(String result) {
				// The list reference is replaced rather than refilled, so a new adapter is built
				// below; an empty result still replaces it, clearing old rows after the alert.
				mHistoryApprovalInfo=JsonUtil.getListObjFromJsonStr(result, Ag_ApprovalInfo.class);
				if(mHistoryApprovalInfo.isEmpty())
				{
					CommonTools.alert(mContext, "无历史审批记录数据！", 2);
				}
				mAdapter = new WorkflowShowAdapter(mContext, mHistoryApprovalInfo);
				mLv.setAdapter(mAdapter);
			}
		}, false, true);

        JSONObject json=new JSONObject();	

		JSONObject jobNew=new JSONObject();
        
		try {            
			json.put("model", "get_auditsinfo");
			jobNew.put("workItemId", mWorkitemid);
			json.put("value", jobNew);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showWaitDialog("获取数据中...", false);
		WorkLogic.requestJson(mContext, "WORKFLOW", json, resultHandler, 0);
	}
}
