/*
 * Sends a workflow submit request in which the form's fields are written directly into the same
 * value object as workItemId, then leaves the screen on success. If setJsonData returns false, the
 * method returns before the wait dialog or any request. On success the reply's status and
 * isSuspend become a new task status, the workflow status is refreshed and the BaseStatusActivity
 * context goes back.
 */
package com.lorsavio.lib.config.factorymode.workflowbtn;

import android.content.Context;
import android.os.Handler;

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
 * 最简单的操作，只需传workItemId和一些必填项
 *
 */
public class BtnSimpleSubmit implements IWorkflowBtnOnClick {
	@Override
	public void action(final Context context, final String workItemId, final WorkflowBtn btn,
			Map<Integer, List<WorkflowBtn>> groupMap,final Handler hideProgressBarMsgHandler, MyTableLayoutView complexView) {
		RequestSuccListener succListener = new RequestSuccListener() {


			@Override
			public void doWhenSucc(String result) {
				StringMapHelper map=new StringMapHelper(JsonUtil.parseJsonObject(result));
				String status=map.get("status",Integer.toString(0));
				String isSuspend=map.get("isSuspend","0");
				int newTaskStatus=TaskInfo.getOwnTaskStatus(Integer.parseInt(isSuspend), Integer.parseInt(status), false);
				WorkflowHelper.refreshWorkflowStatus(context, newTaskStatus);
				BaseStatusActivity activity=(BaseStatusActivity)context;
				activity.back();
			}

		};
		
		ResultHandler resultHandler=new ResultHandler(context,succListener,false,true);
		
		// 构建请求数据
		JSONObject sendData = new JSONObject();
		JSONObject value=new JSONObject();
		try {
			sendData.put("model", btn.getModel());
			value.put("workItemId", workItemId);
			// Only the first target is given. The image and workflow targets are null, so the
			// form's fields land beside workItemId in value.
			boolean isSetSuccess=complexView.setJsonData(value, null,null,null,null);	
			if(!isSetSuccess){
				return;
			}
			// The request shape is {model, value:{workItemId, ...form fields}}.
			sendData.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
		
		WorkLogic.requestJson(context, "WORKFLOW", sendData, resultHandler,0);

	}

}
