/*
 * Handles a workflow button with two chained server calls. The first is a "claim_open" request for
 * the work item. When it succeeds, a second request goes out under the button's own model,
 * carrying the item id plus any table data from the fragment. For the "abort" model the user must
 * confirm in an alert dialog before the claim is sent. When the second call succeeds, the
 * response's status and isSuspend become the owner's task status, the workflow status is
 * refreshed, and the activity goes back; the context must be a BaseStatusActivity.
 */
package com.lorsavio.lib.configuration.action.workflowbtn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.lorsavio.lib.configuration.fragment.multi.WorkflowMultiFragment;

import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtil;

import app.util2.WorkflowHelper;
import app.util2.StringMapHelper;

public class BtnClaimAndSimpleComplete implements IWorkflowBtnOnClick{

	@Override
	public void action(final Context context, final String workItemId, final WorkflowBtn button, final Map<String,String> paramMap, final Map<Integer, List<WorkflowBtn>> btnGroups,
			final Handler handler, final WorkflowMultiFragment fragment) {
		
		BaseActivity activity = (BaseStatusActivity)context;
		activity.showWaitDialog("处理操作中...", false);
		// The claim's success callback chains into simpleConfirm, so the second request only
		// starts after the claim succeeds.
		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {
				
				simpleConfirm(context, workItemId, fragment, button);
			}
		}, true, true);
		
		JSONObject json = new JSONObject(),
				value = new JSONObject();
		try {
			json.put("model", "claim_open");
			value.put("workItemId", workItemId);
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// For abort, nothing is sent until the positive button is pressed; pressing cancel just
		// closes the wait dialog shown above.
		if("abort".equals(button.getModel())){
			new AlertDialog.Builder(context)
			.setTitle("警告")
			.setMessage("撤销后不能恢复，确定撤销吗?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					BaseStatusActivity activity = (BaseStatusActivity)context;
					activity.showWaitDialog("处理操作中...", false);
					// json and netHandler are captured by this listener, so the claim built above
					// is sent only on confirmation.
					WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					BaseStatusActivity activity = (BaseStatusActivity)context;
					activity.closeWaitDialog();
				}
			}).create().show();
		}
		else{

			activity.showWaitDialog("处理操作中...", false);
			WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
		}
	}
	
	
	private void simpleConfirm(final Context context, final String workItemId, final WorkflowMultiFragment fragment, final WorkflowBtn button){

		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {
				StringMapHelper map = new StringMapHelper(JsonUtil.parseJsonObject(resultStr));
				// Absent status or isSuspend fields default to "0"; a non-numeric value would make
				// parseInt throw NumberFormatException.
				String status = map.get("status", Integer.toString(0));
				String stringIsSuspend = map.get("isSuspend", "0");
				
				int taskStatus = Integer.parseInt(status);
				int intIsSuspend = Integer.parseInt(stringIsSuspend);
				int ownerTaskStatus = TaskInfo.getOwnTaskStatus(intIsSuspend, taskStatus, false);

				WorkflowHelper.refreshWorkflowStatus(context, ownerTaskStatus);
				((BaseStatusActivity) context).back();
			}
		}, false, true);
		JSONObject json = new JSONObject(),
				value = new JSONObject();
		try {
			json.put("model", button.getModel());
			value.put("workItemId", workItemId);
			// With a non-null fragment, a false return from getTableJsonData ends the method with
			// no request; with a null fragment only workItemId goes in value.
			if(fragment != null && !fragment.getTableJsonData(value, null, null, null, null)){
				return;
			}
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
	}

}
