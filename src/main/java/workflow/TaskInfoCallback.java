/*
 * Passes a successful task-info reply, with the tapped row's work item id, button map and task, to
 * the adapter's showTaskDetail.
 */
package workflow;

import app.net.RequestSuccListener;

class TaskInfoCallback implements RequestSuccListener {
    final ItemClickListener itemClickListener;

    TaskInfoCallback(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void doWhenSucc(String json) {
        WorkflowListAdapter.forwardTaskAction(itemClickListener.adapter, json, itemClickListener.task.getWorkitemid(), itemClickListener.btnMap, itemClickListener.task);
    }
}
