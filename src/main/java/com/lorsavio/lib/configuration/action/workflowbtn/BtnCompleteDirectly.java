/*
 * Claims the work item with a "claim_open" request and, once that succeeds, sends a fixed
 * "complete" request with the work item id and the fragment's table data. On success the
 * response's status and isSuspend, each defaulting to 0, go through TaskInfo.getOwnTaskStatus; the
 * workflow status is refreshed and the activity goes back. The context must be a
 * BaseStatusActivity and the fragment non-null.
 */
package com.lorsavio.lib.configuration.action.workflowbtn;

import android.content.Context;
import android.os.Handler;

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

public class BtnCompleteDirectly implements IWorkflowBtnOnClick {

	@Override
	public void action(final Context context, final String workItemId,
			final WorkflowBtn button,  final Map<String,String> paramMap, final Map<Integer, List<WorkflowBtn>> btnGroups,
			final Handler handler, final WorkflowMultiFragment fragment) {
		
        ((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {

				// Calling complete inside the claim callback keeps the completion from reaching
				// the server before the claim succeeds.
				complete(context, workItemId, fragment);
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
		
		WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
	}
	
	
	private void complete(final Context context, final String workItemId, final WorkflowMultiFragment fragment){

		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {
				StringMapHelper resultMap = new StringMapHelper(JsonUtil.parseJsonObject(resultStr));
				String status = resultMap.get("status", Integer.toString(0));
				String stringIsSuspend = resultMap.get("isSuspend", "0");
				
				// parseInt throws on non-numeric text, so these fields must hold digits or be
				// absent.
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
			// The model is hard-coded, so the button's own model plays no part in this request.
			json.put("model", "complete");
			value.put("workItemId", workItemId);
			// A false return from getTableJsonData stops the submit, and no request is sent.
			if(!fragment.getTableJsonData(value, null, null, null, null)){
				return;
			}
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
	}

}
