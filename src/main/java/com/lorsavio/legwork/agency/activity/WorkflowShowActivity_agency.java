/*
 * Shows an agency workflow work item. It reads a type, a work item id and a JSON payload from the
 * launching intent, parses the audit history, business value, description and a comma/colon
 * parameter string, then sets up a screen whose buttons depend on the type and those parameters.
 * The complete, reject and abort buttons post a WORKFLOW request through WorkLogic with mHandler
 * as the reply handler. A success clears the remark, hides the bottom panel, marks the submit done
 * and calls refresh, whose reply on mRefreshHandler replaces mJson, reparses it and rebuilds the
 * list adapter. The detail button either routes through ActivityUtil or starts the payload's
 * action for a result, and a result with request code 0 closes this screen.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util2.ActivityUtil;
import app.util2.StringMapHelper;
import workflow.WorkflowShowAdapter;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class WorkflowShowActivity_agency extends BaseStatusActivity{
	private LinearLayout mOrderInfoBottomPanel;
	private ListView mLv;
	private Button mB_abortLong;
	private Button mB_handleLong;
	
	private EditText mApprovalInfo;
	
	/**
	 * Filled by pareseApprovalInfo from the "audits" field; the adapter and the item click both
	 * use it, so a list position maps straight to an entry here.
	 */
	private List<Ag_ApprovalInfo> mHistoryApprovalInfo;	// 用于展现历史审核信息
	private WorkflowShowActivity_agency mContext;
	private String mJson;
	/**
	 * Parsed from the payload's "value" field.
	 */
	private Map<String, String> mBusinessInfo; // 用于存储业务数据
	private WorkflowShowAdapter mAdapter;
	private final static int SUBMIT_ORDER = 0x10;
	private final static int MSG_OPEN_WORKITEM = 0x11;
	/**
	 * Set after a successful submit; the back button turns it into result code 0, otherwise -1.
	 */
	private boolean mSubmitCompleted; // 表明工单是否提交成功
	/**
	 * 0 selects the claim flow (claim_open on refresh, plain featureCode in handle); any other
	 * value selects the complete flow.
	 */
	private int mType;
	private String mWorkitemid;
	
	/**
	 * Prefixed to featureCode when mType is not 0, e.g. featureCode "A" becomes "complete_A".
	 */
	private final String PREFIXINFO = "complete_";
	/**
	 * Key/value pairs from the payload's "params" string, read for featureCode, isSimpleWorkflow
	 * and isDisableDetailInfo.
	 */
	private Map<String, String> params;
	
	private String mContent;
	/**
	 * Defaults to shown; only an "isAbortBtnShow" field changes it, and Boolean.parseBoolean turns
	 * any value other than "true" (case-insensitive) into false.
	 */
	private boolean mIsAbortBtnShow=true;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one handle uses, so returning from that screen closes this one
		// whatever its result code.
		if (requestCode == 0) {
			this.finish();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag_workflow_show_agency);
		mContext = this;
		Intent intent = getIntent();
		mType = intent.getIntExtra("type", 0);
		mWorkitemid = intent.getStringExtra("workitemid");
		mJson = intent.getStringExtra("json");
		
		// params must be filled before initUI, which reads it.
		StringMapHelper helper_1=new StringMapHelper(JsonUtil.parseJsonObject(mJson));
		String parames=helper_1.get("params");
		params=parseParams(parames);
		
		// Must also run before initUI, which shows mContent and hands mHistoryApprovalInfo to the
		// adapter.
		pareseApprovalInfo(mJson);
		
		initUI();
	}

	/**
	 * Reply handler for handleOrder's submits: state 1 is success, 2 and 3 show the server
	 * message, 4 a network failure, and every branch closes the wait dialog.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ResponseInfo info = (ResponseInfo) msg.obj;
			switch (info.getState()) {
			case 1:
				CommonTools.alert(mContext, "处理成功！", 1);
				mApprovalInfo.setText("");
				mOrderInfoBottomPanel.setVisibility(View.GONE);
				mSubmitCompleted = true;
				closeWaitDialog();
				// Re-requests the work item; its reply reparses mJson and rebuilds the list.
				refresh();
				break;
			case 2:

				CommonTools.alert(mContext, info.getMsg(), 2);
				closeWaitDialog();
				break;
			case 3:
				CommonTools.alert(mContext, info.getMsg(), 2);
				closeWaitDialog();
				break;
			case 4:
				CommonTools.alert(mContext, "网络连接失败，请检查网络是否可用！", 2);
				closeWaitDialog();
				break;

			default:
				closeWaitDialog();
				break;
			}
		}

	};

	/**
	 * Opens the screen named by the payload's "action", passing the parsed "value" map; nothing
	 * happens when action is absent.
	 */
	private void handle() {
		StringMapHelper helper=new StringMapHelper(JsonUtil.parseJsonObject(mJson));
		String action=helper.get("action");
		String value=helper.get("value");
		Map<String, String> value_map=JsonUtil.parseJsonObject(value);
		if(action != null) {
			String action_temp=null; 
			String featureCode=null;
			Intent intent=null;
			// The table view action goes through ActivityUtil with the feature code (prefixed in
			// the complete flow) and the work item id; any other action is started as an implicit
			// intent.
			if(action.equals("com.lorsavio.legwork.config.activity.TableViewShowActivity")){
				featureCode=params.get("featureCode");
				if(mType != 0){
					action_temp = PREFIXINFO+featureCode;
				}else{
					action_temp = featureCode;
				}
				Map<String,String> mapinfo = new HashMap<String,String>();
				mapinfo.put("workitemid", mWorkitemid);
				ActivityUtil.gotoAction(mContext, action, action_temp, action_temp, value_map,mapinfo);
			}else{
				intent = new Intent(action);
				intent.putExtra("json", mJson);
				intent.putExtra("type", mType);
				intent.putExtra("workitemid", mWorkitemid);
				intent.putExtra("operate_type", 4);
				DataInfo dataInfo = new DataInfo();
				dataInfo.setMap(value_map);
				intent.putExtra("datainfo", dataInfo);
				
				// Request code 0 makes onActivityResult finish this screen when the started one
				// returns.
				mContext.startActivityForResult(intent, 0);
			}
		}
	}
		
	
	/**
	 * 处理订单操作， 完成、拒绝、废弃操作
	 * 
	 * @param type
	 */
	private void handleOrder(String type)
	{
		// The request body is {"model": type, "value": {"workItemId", "remark"}}, with the remark
		// taken from the approval box, possibly empty.
		JSONObject obj = new JSONObject();
		JSONObject param = new JSONObject();

		try
		{
			obj.put("workItemId", mWorkitemid);
			obj.put("remark", mApprovalInfo.getText().toString());
			param.put("model", type);
			param.put("value", obj);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// If a put failed, the request still goes out with whichever fields were set.
		WorkLogic.requestJson(mContext, "WORKFLOW", param, mHandler, SUBMIT_ORDER);
		showWaitDialog("提交数据中..", false);

	}
	
	private void initUI() {
		TextView titleTV = (TextView) findViewById(R.id.title);
		ImageView back = (ImageView) findViewById(R.id.btn_back);
		ImageView refresh = (ImageView) findViewById(R.id.btn_temp);
		mB_abortLong = (Button)findViewById(R.id.btn_abort_long);
		mB_handleLong = (Button)findViewById(R.id.btn_handle_long);
		
		
		mLv=(ListView)findViewById(R.id.upload_info_listview);
		
		LinearLayout LL = (LinearLayout)findViewById(R.id.orderinfo_approvalinfo);
		
		mOrderInfoBottomPanel=(LinearLayout)findViewById(R.id.panel_bottom);
		TextView btn_clear = (TextView)findViewById(R.id.btn_clear);
		TextView btn_add = (TextView)findViewById(R.id.btn_add);
		TextView btn_abort = (TextView)findViewById(R.id.btn_abort);
		
		mApprovalInfo = (EditText)findViewById(R.id.orderinfo_remark);
		
		TextView textView_content = (TextView)findViewById(R.id.task_remark);
		textView_content.setText(mContent);
		
		String title = getIntent().getStringExtra("title");
		titleTV.setText(title);
		
		// Claim flow makes the bottom panel visible only when isSimpleWorkflow is "true"; the
		// other flow hides the approval input, shows the long abort button if mIsAbortBtnShow is
		// true, and hides the detail button when isDisableDetailInfo is "true".
		if (mType == 0) {
			if ("true".equals(params.get("isSimpleWorkflow"))){
				mOrderInfoBottomPanel.setVisibility(View.VISIBLE);
				mB_handleLong.setText("查看详情");
			}
		} else{
			if ("true".equals(params.get("isDisableDetailInfo"))){
				mB_handleLong.setVisibility(View.GONE);
			}
			
			// The text is set even when the button was hidden just above.
			mB_handleLong.setText("查看详情");
			if(mIsAbortBtnShow){
				mB_abortLong.setVisibility(View.VISIBLE);
			}
			LL.setVisibility(View.GONE);
		}
		
		mAdapter = new WorkflowShowAdapter(this, mHistoryApprovalInfo);
		
		mLv.setAdapter(mAdapter);
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(mContext, WorkflowDetailActivity.class);
				intent.putExtra("title", "审批信息");
				DataInfo dataInfo=new DataInfo(); 
				// position indexes mHistoryApprovalInfo, the same list given to the adapter.
				dataInfo.setObjectInfo(mHistoryApprovalInfo.get(position));
				intent.putExtra("dataInfo", dataInfo);
				WorkflowShowActivity_agency.this.startActivity(intent);
				mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
			
		});
			
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Result 0 tells the caller a submit succeeded, -1 that none did.
				if (mSubmitCompleted)
				{
					setResult(0);
				}
				else
				{
					setResult(-1);
				}
				back();
			}
			
		});
		
		refresh.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		
		// btn_clear completes, btn_add rejects, and btn_abort and the long abort button both
		// abort, all through handleOrder.
		btn_clear.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				handleOrder("complete");
			}
		});
		
		btn_add.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				handleOrder("reject");
			}
		});
		
		btn_abort.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				handleOrder("abort");
			}
		});
		
		mB_abortLong.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				handleOrder("abort");
			}
		});
		
		mB_handleLong.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				handle();
			}
		});
	}
	
	
	/**
	 * 解析审核信息
	 * 
	 * @param jsonstr
	 */
	private void pareseApprovalInfo(String jsonstr)
	{
		log(jsonstr);
		try
		{
			// Any exception, such as an unparsable payload, is printed and leaves the fields not
			// yet reached unchanged.
			Map<String, String> map=JsonUtil.parseJsonObject(jsonstr);
			String audits = map.get("audits");
			mHistoryApprovalInfo=JsonUtil.getListObjFromJsonStr(audits, Ag_ApprovalInfo.class);
			String json = map.get("value");
			mBusinessInfo = JsonUtil.parseJsonObject(json);
			
			String majavStr= map.get("bizDescription");
			mContent=majavStr;
			
			String isAbortBtnShowStr=map.get("isAbortBtnShow");
			// Only a present field overrides the flag, so a reply without it keeps the previous
			// setting.
			if(isAbortBtnShowStr!=null){
				log(isAbortBtnShowStr);
				mIsAbortBtnShow=Boolean.parseBoolean(map.get("isAbortBtnShow"));
			}

			if (DebugLog.debugEnabled)
			{
				for (Ag_ApprovalInfo temp : mHistoryApprovalInfo)
				{
					log(temp.toString() + "\n");
				}
			}

			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Splits "k1:v1,k2:v2" on commas and then colons, e.g. "featureCode:A,isSimpleWorkflow:true"
	 * gives two entries. A pair with no colon throws an index exception that is caught, keeping
	 * the pairs already added, and only the part between the first and second colon is kept as the
	 * value.
	 */
	public static Map<String, String> parseParams(String params)	{
		Map<String, String> map = new HashMap<String,String >();
		try{
			// A string with no comma is taken as a single pair.
			if(params.contains(",")){
				String [] valueArray=params.split(",");
				for(String value:valueArray){
					String[] keyValues=value.split(":");
					map.put(keyValues[0], keyValues[1]);
				}
			}else{
				String[] keyValues=params.split(":");
				map.put(keyValues[0], keyValues[1]);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return map;
	}
	
	/** 刷新工单数据 ***/
	private void refresh() {
		JSONObject obj = new JSONObject();
		JSONObject param = new JSONObject();

		try {
			obj.put("workItemId", mWorkitemid);
			param.put("value", obj);
			// mType 0 sends "claim_open", other types "open"; the reply goes to mRefreshHandler
			// tagged MSG_OPEN_WORKITEM.
			if(mType == 0)
				param.put("model", "claim_open");
			else
				param.put("model", "open");
			WorkLogic.requestJson(mContext, "WORKFLOW", param, mRefreshHandler, MSG_OPEN_WORKITEM);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showWaitDialog("更新数据中",false);
	}
	
	private Handler mRefreshHandler=new Handler(){

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closed before any branch, so the dialog shown by refresh is dismissed whatever the
			// state.
			closeWaitDialog();
			ResponseInfo info = (ResponseInfo) msg.obj;
			log("handleMessage:"+msg.what+"--"+info.getState());
			switch (info.getState()) {
			case 1:
				// On success the message text is the new work item JSON, reparsed like the launch
				// payload; a new adapter is built because pareseApprovalInfo reassigns
				// mHistoryApprovalInfo.
				if(msg.what == MSG_OPEN_WORKITEM)
				{
					mJson = info.getMsg();
					pareseApprovalInfo(mJson);
					if(mType != 0)
						mB_abortLong.setVisibility(mIsAbortBtnShow?View.VISIBLE:View.INVISIBLE);
					mAdapter=new WorkflowShowAdapter(mContext, mHistoryApprovalInfo);
					mLv.setAdapter(mAdapter);
				}
				break;
			case 2:
				// State 2 shows the server message and then the generic error alert of state 3 as
				// well.
				CommonTools.alert(mContext, info.getMsg(), 2);
				// falls through to the generic error alert
			case 3:
				CommonTools.alert(mContext, "出现功能异常，错误代码 789", 2);
				break;
			case 4:
				CommonTools.alert(mContext, "网络连接失败，请检查网络是否可用！", 2);
				break;
			default:
				break;
			}
		}};
}
