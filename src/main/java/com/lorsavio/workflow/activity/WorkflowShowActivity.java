/*
 * Shows the approval history of one work item, identified by the "workitemid" extra, and opens
 * WorkflowDetailActivity for a tapped entry. onCreate stores the context, builds the views and
 * calls refresh, which posts a get_auditsinfo request to the "WORKFLOW" service. The reply is
 * parsed into Ag_ApprovalInfo objects that serve both as auditList and as the adapter's data, so
 * list positions index auditList directly.
 */
package com.lorsavio.workflow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.Ag_ApprovalInfo;

import java.util.List;

import app.info.CommonTools;
import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.res.AnimIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.JsonUtil;
import app.util.StringUtils;
import workflow.WorkflowShowAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkflowShowActivity extends BaseStatusActivity {
	/**
	 * Set to this activity in onCreate before initUI runs. The click listener casts it back to the
	 * activity to call overridePendingTransition.
	 */
	private Context context;
	/**流程id*/
	private String workItemId;	
	/**列表对象*/
	private List auditList;
	/**
	 * 列表
	 */
	private ListView listView;
	private WorkflowShowAdapter adapter;
	private TextView titleView;
	private ImageView backButton;
	private ImageView refreshButton;
	
	private void initUI() {
		titleView = (TextView) findViewById(ViewIds.workflow_list_title);
		backButton = (ImageView) findViewById(ViewIds.workflow_list_back);
		refreshButton = (ImageView) findViewById(ViewIds.workflow_list_refresh);
		listView = (ListView) findViewById(ViewIds.workflow_list_list);
		
		// Falls back to a default title when the "title" extra is missing or empty.
		String workflowType = getIntent().getStringExtra("title");
		if (StringUtils.isEmpty(workflowType)) {
			workflowType = "审批记录";
		}
		titleView.setText(workflowType);
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(WorkflowShowActivity.this.context,WorkflowDetailActivity.class);
				intent.putExtra("title", "审批信息");
				DataInfo auditInfo = new DataInfo();
				// The tapped approval is wrapped in a DataInfo and passed as the "dataInfo" extra.
				// position is valid for auditList because the adapter was built from that same
				// list.
				auditInfo.setObjectInfo(auditList.get(position));
				intent.putExtra("dataInfo", auditInfo);
				WorkflowShowActivity.this.startActivity(intent);
				((WorkflowShowActivity) WorkflowShowActivity.this.context)
						.overridePendingTransition(AnimIds.activity_open, AnimIds.activity_exit);
			}
		});
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		refreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refresh();
			}
		});
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_workflow_show);
		context = this;
		workItemId = getIntent().getStringExtra("workitemid");
		initUI();
		refresh();
	}
	
	private void refresh() {
		ResultHandler handler = new ResultHandler(context, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				List tmpAuditList= JsonUtil.getListObjFromJsonStr(result, Ag_ApprovalInfo.class);
				auditList = tmpAuditList;
				// An empty history still installs a new adapter after the alert, clearing any
				// earlier entries.
				if (auditList.isEmpty()) {
					CommonTools.alert(context, "无历史审批记录数据！",2);
				}
				adapter=new WorkflowShowAdapter(context, auditList);
				listView.setAdapter(adapter);
			}
		}, false, true);
		// The outer object carries the model and nests the work item id under "value".
		JSONObject jobj = new JSONObject();
		JSONObject vjobj = new JSONObject();
		try {
			/**获取审批数据*/
			vjobj.put("model", "get_auditsinfo");
			jobj.put("workItemId", workItemId);
			vjobj.put("value", jobj);
		} catch (JSONException e){
			e.printStackTrace();
		}
		showWaitDialog("获取数据中...", false);
		RequestClient.requestJson(context, "WORKFLOW", vjobj, handler,0);
		
	}

}
