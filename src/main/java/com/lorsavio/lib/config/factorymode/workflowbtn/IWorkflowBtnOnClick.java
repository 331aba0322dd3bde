/*
 * Declares the key strings for workflow buttons and the single action callback that each button
 * type implements. The implementations receive the calling context, the work item id, the button,
 * the button groups, a handler for progress updates and the form. Each uses only the arguments it
 * needs.
 */
package com.lorsavio.lib.config.factorymode.workflowbtn;

import android.content.Context;
import android.os.Handler;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.config.view.MyTableLayoutView;

import java.util.List;
import java.util.Map;

/**
 * 工作流按钮字符串枚举和对外暴露接口类
 *
 */
public interface IWorkflowBtnOnClick {
	/**
	 * Interface fields are implicitly static and final, so each of these is a shared constant
	 * whose value equals its own name.
	 */
	public String btn_startHandle="btn_startHandle";
	public String btn_reassign_submit="btn_reassign_submit";
	public String btn_complete_submit="btn_complete_submit";
	public String btn_suspend="btn_suspend";
	public String btn_suspend_submit="btn_suspend_submit";
	public String btn_restore="btn_restore";
	public String btn_complete="btn_complete";
	public String btn_abort="btn_abort";
	public String btn_agree="btn_agree";
	public String btn_reject="btn_reject";
	public String btn_tongyi="btn_tongyi";
	public String btn_bohui="btn_bohui";
	/*
	 * context:上下文对象
	 * workItemId:流程实例号
	 * btn:按钮对象基本信息
	 * groupMap:按钮组信息
	 * complexView:表单
	 */
	public void action(Context context, String workItemId, WorkflowBtn btn,
			Map<Integer, List<WorkflowBtn>> groupMap,final Handler hideProgressBarMsgHandler, MyTableLayoutView complexView);
}
