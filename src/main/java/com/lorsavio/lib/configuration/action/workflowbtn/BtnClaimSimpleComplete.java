/*
 * Claims a work item with a "claim_open" request, then, in that request's success callback, sends
 * a second request under the button's model with the work item id and the fragment's table data.
 * The second response's status and isSuspend go through TaskInfo.getOwnTaskStatus; the workflow
 * status is refreshed with the result and the activity goes back. There is no confirmation dialog
 * here, and the fragment is dereferenced directly, so a non-null fragment is required.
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

public class BtnClaimSimpleComplete implements IWorkflowBtnOnClick {

	@Override
	public void action(final Context context, final String workItemId,
			final WorkflowBtn button,  final Map<String,String> paramMap, final Map<Integer, List<WorkflowBtn>> btnGroups,
			final Handler handler, final WorkflowMultiFragment fragment) {
		
        ((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {

				// abort is the second step; despite its name it sends whatever model the button
				// carries.
				abort(context, workItemId, fragment, button);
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
	
	
	private void abort(final Context context, final String workItemId, final WorkflowMultiFragment fragment, final WorkflowBtn button){

		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {
				StringMapHelper map = new StringMapHelper(JsonUtil.parseJsonObject(resultStr));
				// Absent fields default to "0", so, for example, a response holding only status 3
				// yields getOwnTaskStatus(0, 3, false).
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
			// If getTableJsonData returns false, the method ends here: no request is sent and no
			// second wait dialog is shown.
			if(!fragment.getTableJsonData(value, null, null, null, null)){
				return;
			}
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        ((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
		WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
	}

}
