/*
 * Declares the callback that every workflow button handler implements, plus string constants
 * naming the button types.
 */
package com.lorsavio.lib.configuration.action.workflowbtn;

import android.content.Context;
import android.os.Handler;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.configuration.fragment.multi.WorkflowMultiFragment;

import java.util.List;
import java.util.Map;

/**
 * 工作流按钮的处理接口
 */
public interface IWorkflowBtnOnClick {
	
	String btn_simpleConfirm = "btn_simpleConfirm";
	
	String btn_simpleSubmit = "btn_simpleSubmit";
	
	String btn_gotoAction = "btn_gotoAction";
	
	String btn_claim_SimpleComplete = "btn_claim_SimpleComplete";
	
	String btn_complexSubmit = "btn_complexSubmit";
	
	String btn_completeDirectly = "btn_completeDirectly";
	
	/**
	 * Implementations receive the work item id, the pressed button, a string parameter map, button
	 * groups keyed by integer, a Handler and the form fragment, and each uses only the ones it
	 * needs.
	 */
	void action(Context context, String workItemId, WorkflowBtn button, Map<String,String> paramMap, Map<Integer, List<WorkflowBtn>> btnGroups, Handler handler, WorkflowMultiFragment fragment);

}
