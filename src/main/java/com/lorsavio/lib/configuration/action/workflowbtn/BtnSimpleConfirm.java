/*
 * Sends one request under the button's model, carrying only the work item id and no table data.
 * For "abort" the user confirms in an alert dialog first; any other model is sent at once. Success
 * does not navigate back. After refreshing the workflow status, it sends a Message to the supplied
 * handler with the owner's task status in arg1, so the caller decides what happens next.
 */
package com.lorsavio.lib.configuration.action.workflowbtn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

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

import app.util2.StringMapHelper;
import app.util2.WorkflowHelper;

public class BtnSimpleConfirm implements IWorkflowBtnOnClick{

	@Override
	public void action(final Context context, final String workItemId, final WorkflowBtn button, final Map<String,String> paramMap, final Map<Integer, List<WorkflowBtn>> btnGroups,
			final Handler handler, final WorkflowMultiFragment fragment) {
		
		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {
				
				StringMapHelper resultMap = new StringMapHelper(JsonUtil.parseJsonObject(resultStr));
				// status and isSuspend default to "0" when the response lacks them.
				String status = resultMap.get("status", Integer.toString(0));
				String stringIsSuspend = resultMap.get("isSuspend", "0");
				
				int taskStatus = Integer.parseInt(status);
				int intIsSuspend = Integer.parseInt(stringIsSuspend);
				int ownerTaskStatus = TaskInfo.getOwnTaskStatus(intIsSuspend, taskStatus, false);

				WorkflowHelper.refreshWorkflowStatus(context, ownerTaskStatus);
				// handler must be non-null; obtainMessage ties the message to it, so sendToTarget
				// delivers the status to that handler.
				Message msg = handler.obtainMessage();
				msg.arg1 = ownerTaskStatus;
				msg.sendToTarget();
			}
		}, false, true);
		JSONObject json = new JSONObject(),
				value = new JSONObject();
		try {
			json.put("model", button.getModel());
			value.put("workItemId", workItemId);
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//撤销工作流
		if("abort".equals(button.getModel())){
			new AlertDialog.Builder(context)
			.setTitle("警告")
			.setMessage("撤销后不能恢复，确定撤销吗?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
					WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				// Cancel does nothing; no wait dialog has been shown on this path, so there is
				// nothing to close.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).create().show();
		}
		else{
			
			((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
			WorkLogic.requestJson(context, "WORKFLOW", json, netHandler, 0);
		}
	}

}
