/*
 * Handles a "go to node" workflow button by handing the button's action and configure code, the
 * work item id and the button groups to WorkflowHelper.handleGotoAction. The progress handler and
 * the form are not used.
 */
package com.lorsavio.lib.config.factorymode.workflowbtn;

import android.content.Context;
import android.os.Handler;

import app.util2.WorkflowHelper;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.config.view.MyTableLayoutView;

import java.util.List;
import java.util.Map;

/**
 * 调至某节点
 *
 */
public class BtnGotoAction implements IWorkflowBtnOnClick {
	@Override
	public void action(final Context context, final String workItemId, final WorkflowBtn btn,
			Map<Integer, List<WorkflowBtn>> groupMap,final Handler hideProgressBarMsgHandler, MyTableLayoutView complexView) {
    	WorkflowHelper.handleGotoAction(context, btn.getAction(), btn.getConfigureCode(), workItemId, null, groupMap); 
	}
}
