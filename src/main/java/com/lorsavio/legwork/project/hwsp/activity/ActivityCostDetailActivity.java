/*
 * Shows one activity cost record with its audit log and lets the user approve it or reply.
 * onCreate reads the record id, binds views in initUI1 and calls initData, which requests the
 * record and its audit log. On success, initTypeParam compares the user's stored dept id with the
 * record's audit dept to choose a mode, and initUI2 fills the fields and adds one CommentsItemView
 * per log entry. submit posts the typed text, then either updates the comment row whose reply
 * button opened the input or appends a new local entry. The input's tag carries that row index
 * from the reply click to submit.
 */
package com.lorsavio.legwork.project.hwsp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.ActivityCostCommentsInfo;
import com.lorsavio.legwork.domain.ActivityCostInfo;
import com.lorsavio.legwork.project.hwsp.view.CommentsItemView;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.List;

import app.net.ResultHandler;
import app.net.RequestClient;
import app.net.RequestSuccListener;

import org.json.JSONArray;
import org.json.JSONObject;

import app.info.CommonTools;
import app.util.DateUtils;
import app.util.JsonUtil;
import app.util.NumberUtils;

public class ActivityCostDetailActivity extends BaseStatusActivity{

	/**
	 * Intent extra key; callers put the cost record id under it as a String.
	 */
	public static final String EXTRA_ACTIVITYCOSTID = "EXTRA_ACTIVITYCOSTID";
	
	private Context context = this;
	private String activityCostId;
	/**
	 * Mode chosen in initTypeParam: 1 when the user's dept is the audit dept, 3 when the user's
	 * dept sits directly before the audit dept in the record's dept chain, and 2 otherwise.
	 */
	private int type;
	/**
	 * The dept id that follows the user's dept in the chain, or null when there is none; it is
	 * handed to every comment row.
	 */
	private String parentDeptId;
	
	private TextView noView;
	private TextView storeNameView;
	private TextView nameView;
	private TextView typeView;
	private TextView timeView;
	private TextView addrView;
	private TextView customerView;
	private TextView remarkView;
	
	private TextView totalCostView;
	private TextView plansalesView;
	private TextView costrateView;
	
    private LinearLayout commentsLayout;
	private LinearLayout btnLayout;
	private EditText contentView;
	private TextView submitBtn;
	
	private ActivityCostInfo costInfo;
	private List<ActivityCostCommentsInfo> commentsInfoList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitycost_detail);
		// Stays null when the extra is absent, and is then sent as the filter value.
		activityCostId = getIntent().getStringExtra(EXTRA_ACTIVITYCOSTID);
		initUI1();
		initData();
	}
	
	/**
	 * The index is used both as the row's data index and as its child slot in commentsLayout, so
	 * rows must be added in ascending order for getChildAt(position) in submit to find the right
	 * row.
	 */
	private void createItemView(ActivityCostCommentsInfo info,int index){
		CommentsItemView itemView = new CommentsItemView(ActivityCostDetailActivity.this);
		itemView.setReplyBtnOnlickListener(new CommentsItemView.OnReplyBtnClickListener() {
			@Override
			public void onClick(int position) {
				// Reply click: reveal the input panel, focus it, store the row position in the
				// input's tag for submit, and open the soft keyboard.
				btnLayout.setVisibility(View.VISIBLE);
				contentView.requestFocus();
				contentView.setTag(position);
				InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				im.showSoftInput(contentView, 0);
			}
		});
		itemView.setData(index,info,parentDeptId);
		commentsLayout.addView(itemView,index);
	}
	
	private void initData(){
		// On the success path this dialog is closed by initTypeParam.
		showWaitDialog("界面加载中...");
		JSONObject jsonObject = new JSONObject();
		JSONObject valueObject = new JSONObject();
		JSONArray filters = new JSONArray();
		try {
			// Body shape: {"code":"GET_QUERY_DATA","value":{"model":"<two models,
			// comma-joined>","filters":[{"name":"id","operation":EQUAL,"value":id}]}}.
			jsonObject.put("code", "GET_QUERY_DATA");
			valueObject.put("model", "hw_activity_cost_detail,hw_activity_cost_auditlog");
			
			JSONObject tmpJsonObject = new JSONObject();
			tmpJsonObject.put("name", "id");
			tmpJsonObject.put("operation", FilterOperation.EQUAL);
			tmpJsonObject.put("value", activityCostId);
			
			filters.put(tmpJsonObject);
			
			valueObject.put("filters", filters);
			
			jsonObject.put("value", valueObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestClient.requestJson(ActivityCostDetailActivity.this, "NI_MOBILE",
				jsonObject, new ResultHandler(ActivityCostDetailActivity.this,
						new RequestSuccListener() {
							@Override
							public void doWhenSucc(String response) {
								try {
									JSONObject jsonObject = new JSONObject(response);
									
									// The response is keyed by model name; getJSONArray throws
									// when the key is missing, which reaches the catch and shows
									// the alert. Only the first detail row is used.
									JSONArray infoArray = jsonObject.getJSONArray("hw_activity_cost_detail");
									if (infoArray != null && infoArray.length()>=1) {
										JSONObject itemObject = infoArray.optJSONObject(0);
										costInfo = JsonUtil.getObjFromJsonStr(itemObject.toString(), ActivityCostInfo.class);
										
										Object commentsObject = jsonObject.get("hw_activity_cost_auditlog");
										if (commentsObject == null) {
											CommonTools.alert(context,"系统异常，请联系管理员！",2);
										}else{
											// The audit log is parsed as a list, and the mode is
											// then worked out from the record.
											commentsInfoList = JsonUtil.getListObjFromJsonStr(commentsObject.toString(),ActivityCostCommentsInfo.class);
											initTypeParam();
										}
									}else{
										CommonTools.alert(context,"系统异常，请联系管理员！",2);
									}
								} catch (Exception e) {
									e.printStackTrace();
									CommonTools.alert(context,"系统异常，请联系管理员！",2);
								}
								
							}
					
				}),0);
	}
	
	private void initTypeParam(){
		// Both the record and the log list must have been parsed before the mode can be chosen.
		if(costInfo == null || commentsInfoList == null){
			CommonTools.alert(context,"系统异常，请联系管理员！",2);
			closeWaitDialog();
			return;
		}
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ActivityCostDetailActivity.this);
		// Defaults to "" when no dept id has been saved, and "" never equals a non-null audit dept
		// id.
		String deptId = preferences.getString("sp_deptid", "");
		String auditdeptid = costInfo.getAuditdeptid();
		if (auditdeptid == null) {
			CommonTools.alert(context,"系统异常，请联系管理员！",2);
			closeWaitDialog();
			return;
		}
		if (!deptId.equals(auditdeptid)) {
			// 1-based positions of the current and the auditing department in the dept chain
			int deptIdIndex = 0;
			int auditdeptidIndex = 0;
			String[] deptids = costInfo.getDeptids().split(",");
			// Single pass over the comma-split chain. Example: for "A,B,C" with the user in B and
			// the audit dept C, deptIdIndex is 2 and auditdeptidIndex is 3. The loop stops early
			// once both have been found.
			for (int i = 1; i < deptids.length+1; i++) {
				String tmpString = deptids[i-1];
				if (auditdeptid.equals(tmpString)) {
					auditdeptidIndex = i;
				}else if (deptId.equals(tmpString)) {
					deptIdIndex = i;
				}
				
				if (deptIdIndex >0 && auditdeptidIndex > 0) {
					break;
				}
			}
			// Because the index is 1-based, deptids[deptIdIndex] is the entry just after the
			// user's dept: "C" in the example above. If the user is not in the chain the index is
			// 0, which picks the first entry; if the user's dept is last, the result is null.
			if (deptIdIndex < deptids.length) {
				parentDeptId = deptids[deptIdIndex];
			}else{
				parentDeptId = null;
			}
			
			// In the example, 3 - 2 = 1 gives type 3; a user absent from the chain (index 0) gives
			// 3 only when the audit dept comes first.
			if ((auditdeptidIndex - deptIdIndex) ==1 ) {
				type = 3;
			}else {
				type = 2;
			} 
			
			
		}else{
			type = 1;
		}
		closeWaitDialog();
		initUI2();
	}
	
	private void initUI1(){
		ImageView backView = (ImageView)findViewById(R.id.btn_back);
		TextView titleView = (TextView)findViewById(R.id.title);
		
		noView = (TextView)findViewById(R.id.activitycost_no);
		storeNameView = (TextView)findViewById(R.id.activitycost_storename);
		nameView = (TextView)findViewById(R.id.activitycost_name);
		typeView = (TextView)findViewById(R.id.activitycost_type);
		timeView = (TextView)findViewById(R.id.activitycost_time);
		addrView = (TextView)findViewById(R.id.activitycost_addr);
		customerView = (TextView)findViewById(R.id.activitycost_customer);
		remarkView = (TextView)findViewById(R.id.activitycost_remark);
		
		totalCostView = (TextView)findViewById(R.id.activitycost_totalcost);
		plansalesView = (TextView)findViewById(R.id.activitycost_plansales);
		costrateView = (TextView)findViewById(R.id.activitycost_costrate);
		
		commentsLayout = (LinearLayout)findViewById(R.id.activitycost_commentsframe);
		btnLayout = (LinearLayout)findViewById(R.id.panel_bottomframe);
		contentView = (EditText)findViewById(R.id.comments_content);
		submitBtn = (TextView)findViewById(R.id.comments_submit);
		
		titleView.setText("活动费用详情");
		contentView.clearFocus();
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				submit();
			}
		});
	}
	
	private void initUI2(){
		
		// Type 3 hides the panel and type 1 shows it with the approve label. Type 2 only changes
		// the label, so its panel appears when a reply button is tapped.
		if (type == 3) {
			btnLayout.setVisibility(View.GONE);
		}else if (type == 1) {
			btnLayout.setVisibility(View.VISIBLE);
			submitBtn.setText("审批");
		}else {
			submitBtn.setText("回复");
		}
		
		noView.setText(costInfo.getCost_no());
		nameView.setText(costInfo.getPerformplan());
		typeView.setText(costInfo.getActivitytypename());
		timeView.setText(costInfo.getStarttm()+"至"+costInfo.getEndtm());
		addrView.setText(costInfo.getPerformregion());
		customerView.setText(costInfo.getCustomer());
		remarkView.setText(costInfo.getPlanrules());
		
		totalCostView.setText(costInfo.getTotalcosts());
		plansalesView.setText(costInfo.getPlansales());
		costrateView.setText(costInfo.getCostsrate());
		
		// Clearing first keeps repeated calls from duplicating rows.
		if (commentsLayout.getChildCount()>0) {
			commentsLayout.removeAllViews();
		}
		for (int i = 0; i < commentsInfoList.size(); i++) {
			createItemView(commentsInfoList.get(i),i);
		}
	}
	
	
	private void submit(){
		
		// The trimmed text is final so the success callback can show it in the comment list.
		final String content = contentView.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			CommonTools.alert(context,"请填写内容！",2);
			return;
		}
		showWaitDialog("提交数据中,请稍后...", true);
		JSONObject jsonObject = new JSONObject();
		JSONObject valueObject = new JSONObject();
		JSONObject valuesObject = new JSONObject();
		
		try {
			jsonObject.put("code", "SUBMIT_FORM_DATA2");
			// Type 1 posts to the audit model, and types 2 and 3 post to the reply model.
			if (type == 1) {
				valueObject.put("model", "hw_activity_audit");
			}else{
				valueObject.put("model", "hw_activity_replay");
			}
			
			valuesObject.put("costid", activityCostId);
			valuesObject.put("remark", content);
			
			valueObject.put("values", valuesObject);
			jsonObject.put("value", valueObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The tag is null when no reply button was tapped, which gives -1 and therefore a new
		// appended entry instead of an update to an existing row.
		Object posObject = contentView.getTag();
		final int position;
		if (null != posObject) {
			position = NumberUtils.parseInt(posObject.toString());
		}else{
			position = -1;
		}
		
		RequestClient.requestJson(ActivityCostDetailActivity.this, "NI_MOBILE",
				jsonObject, new ResultHandler(ActivityCostDetailActivity.this,
						new RequestSuccListener() {
							@Override
							public void doWhenSucc(String response) {
								
								try {
									// Success: clear the input, hide the panel, then show the new
									// text under the current user and system time.
									contentView.setText("");
									btnLayout.setVisibility(View.GONE);
									CommonTools.alert(context,"提交成功",1);
									
									String tmpUserName = MyApplication.getUserName();
									String tmpTime = DateUtils.getSysTime();
									if (position >= 0) {
										// Relies on child slot order matching list order, as kept
										// by createItemView.
										CommentsItemView tmpView = (CommentsItemView)commentsLayout.getChildAt(position);
										tmpView.showReplyInfo(tmpUserName, tmpTime, content);
									}else {
										ActivityCostCommentsInfo info = new ActivityCostCommentsInfo();
										info.setAuditusername(tmpUserName);
										info.setAuditdatatime(tmpTime);
										info.setAudittxt(content);
										// The local entry cannot be replied to, and its index size
										// - 1 places it after every existing row.
										info.setCanReply(false);
										commentsInfoList.add(info);
										createItemView(info, commentsInfoList.size()-1);
									}
								} catch (Exception e) {
									e.printStackTrace();
									CommonTools.alert(context,"系统异常，请联系管理员！",2);
								}
							}
					
				}),0);
	}

}
