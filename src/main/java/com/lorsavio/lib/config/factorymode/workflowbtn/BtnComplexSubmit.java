/*
 * Sends a workflow submit request built from a whole form, then leaves the screen. The form's
 * setJsonData fills the business, image and workflow objects, and a false return stops the method
 * before any dialog or request. On success the reply's status and isSuspend become a task status,
 * the workflow status is refreshed and the context goes back. The context must be a
 * BaseStatusActivity.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表格提交
 *
 */
public class BtnComplexSubmit implements IWorkflowBtnOnClick {
	@Override
	public void action(final Context context, final String workItemId, final WorkflowBtn btn,
			Map<Integer, List<WorkflowBtn>> groupMap,final Handler hideProgressBarMsgHandler, MyTableLayoutView complexView) {
		RequestSuccListener succListener=new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				// Missing status and isSuspend both default to "0". Both are parsed as integers,
				// so a non-numeric value throws NumberFormatException.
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
		JSONArray biz=new JSONArray();
		JSONObject o1=new JSONObject();
		JSONObject o2=new JSONObject();
		JSONObject workflow=new JSONObject();
		try {
			sendData.put("model", btn.getModel());
			// The form writes its values into o1 under "value", images into o2 under "imgs", and
			// its own entries into workflow.
			boolean isSetSuccess=complexView.setJsonData(o1,"value",o2,"imgs",workflow);
			if(!isSetSuccess){
				return;
			}
			// The resulting request is {model, value:{workflow:{..., workItemId}, biz:[o1]}}, so
			// workItemId is added after the form has filled workflow.
			biz.put(o1);
			workflow.put("workItemId", workItemId);
			value.put("workflow", workflow);
			value.put("biz", biz);
			
			sendData.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
		
		// The wait dialog is shown first so it covers the whole call to the "WORKFLOW" request.
		// succListener runs when the reply succeeds.
		WorkLogic.requestJson(context, "WORKFLOW", sendData, resultHandler,0);

	}
}
