/*
 * Sends a workflow confirm or close request that carries only the model and the work item id.
 * Unlike the submit buttons it stays on the screen. On success it turns the reply's isSuspend and
 * status into a task status, refreshes the workflow status, and sends that status as arg1 of a
 * message to the caller's handler. The context must be a BaseStatusActivity for the wait dialog.
 */
package com.lorsavio.lib.config.factorymode.workflowbtn;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util2.StringMapHelper;
import app.util2.WorkflowHelper;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.lorsavio.lib.config.view.MyTableLayoutView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最简单的确定、关闭操作，只需传workItemId
 *
 */
public class BtnSimpleConfirm  implements IWorkflowBtnOnClick {

	@Override
	public void action(final Context context, final String workItemId, final WorkflowBtn btn,
			Map<Integer, List<WorkflowBtn>> groupMap,final Handler hideProgressBarMsgHandler, MyTableLayoutView complexView) {
		RequestSuccListener succListener=new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				StringMapHelper map=new StringMapHelper(JsonUtil.parseJsonObject(result));
				// Missing fields default to "0" before integer parsing, so an empty reply map
				// yields getOwnTaskStatus(0, 0, false).
				String status=map.get("status",Integer.toString(0));
				String isSuspend=map.get("isSuspend","0");
				int newTaskStatus=TaskInfo.getOwnTaskStatus(Integer.parseInt(isSuspend), Integer.parseInt(status), false);
				WorkflowHelper.refreshWorkflowStatus(context, newTaskStatus);
				// hideProgressBarMsgHandler must be non-null. Its target receives the new task
				// status in msg.arg1.
				Message msg=hideProgressBarMsgHandler.obtainMessage();
				msg.arg1=newTaskStatus;
				msg.sendToTarget();
			}
            
		};
		ResultHandler resultHandler=new ResultHandler(context,succListener,false,true);
		
		// 构建请求数据
		JSONObject sendData = new JSONObject();
		JSONObject value=new JSONObject();
		try {
			sendData.put("model", btn.getModel());
			// The request shape is {model, value:{workItemId}}, with no form data.
			value.put("workItemId", workItemId);
			sendData.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
		WorkLogic.requestJson(context, "WORKFLOW", sendData, resultHandler,0);

		
	}

}
