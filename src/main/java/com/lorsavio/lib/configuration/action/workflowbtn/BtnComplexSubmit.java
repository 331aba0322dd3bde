/*
 * Submits a workflow step together with business data and local image files in one binary upload.
 * getTableJsonData receives the biz, imgs and workflow objects along with the keys "value" and
 * "imgs". biz is then wrapped in a one-element array, and the work item id is added to workflow.
 * The body sent is {model, value:{workflow, biz:[biz]}}. On success the owner's task status is
 * computed from the response's status and isSuspend, the workflow status is refreshed, and the
 * activity goes back.
 */
package com.lorsavio.lib.configuration.action.workflowbtn;

import android.content.Context;
import android.os.Handler;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.lorsavio.lib.configuration.fragment.TableFragment;
import com.lorsavio.lib.configuration.fragment.multi.WorkflowMultiFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtil;

import app.util2.WorkflowHelper;
import app.util2.StringMapHelper;

public class BtnComplexSubmit implements IWorkflowBtnOnClick{

	@Override
	public void action(Context context, String workItemId, WorkflowBtn button, Map<String,String> paramMap, final Map<Integer, List<WorkflowBtn>> btnGroups,
			final Handler handler, WorkflowMultiFragment fragment) {
		
		
		ResultHandler netHandler = new ResultHandler(context, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String resultStr) {

				StringMapHelper resultMap = new StringMapHelper(JsonUtil.parseJsonObject(resultStr));
				String status = resultMap.get("status", Integer.toString(0));
				String stringIsSuspend = resultMap.get("isSuspend", "0");
				
				int taskStatus = Integer.parseInt(status);
				int intIsSuspend = Integer.parseInt(stringIsSuspend);
				int ownerTaskStatus = TaskInfo.getOwnTaskStatus(intIsSuspend, taskStatus, false);

				WorkflowHelper.refreshWorkflowStatus(context, ownerTaskStatus);
				((BaseStatusActivity) context).back();
			}
		}, false, true);
		
		JSONObject json = new JSONObject(),
				value = new JSONObject(),
				biz = new JSONObject(),
				imgs = new JSONObject(),
				workflow = new JSONObject();
		try {
			json.put("model", button.getModel());
			// If the table data is rejected, the method returns before any wait dialog or upload.
			if(!fragment.getTableJsonData(biz, "value", imgs, "imgs", workflow)){
				return;
			}
			JSONArray bizArray = new JSONArray();
			// biz always goes to the server as an array of exactly one element.
			bizArray.put(biz);
			workflow.put("workItemId", workItemId);
			value.put("workflow", workflow);
			value.put("biz", bizArray);
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The local image files go up as binary with the JSON.
		ArrayList<File> imgList = TableFragment.getLocalImgFileList();
		// The array is sized to the list, so toArray fills it directly; with no local images an
		// empty array is uploaded.
		File[] files = imgList.toArray(new File[imgList.size()]);
		((BaseStatusActivity)context).showWaitDialog("处理操作中...", false);
		WorkLogic.uploadBinary(context, "WORKFLOW", json, files, netHandler);
	}

}
