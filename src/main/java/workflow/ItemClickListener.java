/*
 * Handles a tap on a task row. It reads the task status from the tapped view's tag, records it
 * through WorkflowHelper, builds a get_taskinfo request carrying the work item id, shows a wait
 * dialog on the hosting activity and sends the request. The reply goes to a TaskInfoCallback built
 * from this listener, which reads the adapter, task and button map fields back.
 */
package workflow;

import android.view.View;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;

import java.util.Map;

import app.util2.WorkflowHelper;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONException;
import org.json.JSONObject;

class ItemClickListener implements View.OnClickListener {
    final WorkflowListAdapter adapter;
    final TaskInfo task;
    final Map btnMap;

    ItemClickListener(WorkflowListAdapter adapter1, TaskInfo task, Map btnMap) {
        this.adapter = adapter1;
        this.task = task;
        this.btnMap = btnMap;
    }

    @Override
    public void onClick(View v) {
        ResultHandler listener = new ResultHandler(WorkflowListAdapter.getContext(adapter), new TaskInfoCallback(this), false, true);

        // The tag must be an integer or its text; WorkflowListAdapter sets it to the task's own
        // status, and its handler may later replace it.
        int status = Integer.parseInt(v.getTag().toString());
        WorkflowHelper.refreshWorkflowStatus(WorkflowListAdapter.getContext(adapter), status);

        JSONObject jsonObj2 = new JSONObject();
        JSONObject reqJson = new JSONObject();
        // A JSON failure is only logged, and the request is still sent with whatever was put.
        try {
            reqJson.put("model", "get_taskinfo");
            jsonObj2.put("workItemId", task.getWorkitemid());
            reqJson.put("value", jsonObj2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter's context must be a BaseStatusActivity, or this cast throws.
        BaseStatusActivity activity = (BaseStatusActivity) WorkflowListAdapter.getContext(adapter);
        activity.showWaitDialog("获取数据中...", false);
        WorkLogic.requestJson(WorkflowListAdapter.getContext(adapter), "WORKFLOW", reqJson, listener, 0);
    }
}
