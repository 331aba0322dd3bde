/*
 * Sends no request itself. It passes the button's action and configure code, the work item id, the
 * parameter map and the button groups to WorkflowHelper.handleGotoAction. The handler and fragment
 * are not used.
 */
package com.lorsavio.lib.configuration.action.workflowbtn;

import android.content.Context;
import android.os.Handler;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.configuration.fragment.multi.WorkflowMultiFragment;

import java.util.List;
import java.util.Map;

import app.util2.WorkflowHelper;

public class BtnGotoAction implements IWorkflowBtnOnClick{

	@Override
	public void action(Context context, String workItemId, WorkflowBtn button, Map<String,String> paramMap, final Map<Integer, List<WorkflowBtn>> btnGroups,
			final Handler handler, WorkflowMultiFragment fragment) {
		
		WorkflowHelper.handleGotoAction(context, button.getAction(), button.getConfigureCode(), workItemId, paramMap, btnGroups);
	}

}
