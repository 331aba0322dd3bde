/*
 * Gives the workflow framework a new leave request form fragment on each createFragment call, set
 * so that past dates can't be picked; the activity argument is not used.
 */
package com.lorsavio.legwork.project.dljy.creator;

import com.lorsavio.legwork.project.dljy.fragment.DljyLeaveApplyFragment;
import com.lorsavio.workflow.activity.ApproveStartCustomActivity;
import com.lorsavio.workflow.fragment.WorkflowFormFragment;
import com.lorsavio.workflow.support.IWFCustomFragmentCreator;

public class DljyLeaveApplyFragmentCreator implements IWFCustomFragmentCreator
{
    private static final long serialVersionUID = -73332815730456845L;

    /**
     * 创建Fragment
     * @param customActivity, 流程fragment所在的activity容器
     * @return Fragment
     */
    @Override
    public WorkflowFormFragment createFragment(ApproveStartCustomActivity customActivity)
    {
        DljyLeaveApplyFragment fraagment = new DljyLeaveApplyFragment();
        // Set on every new fragment before it is handed out, so no fragment from this creator
        // starts with past dates allowed.
        fraagment.setEnableSelectPastDate(false);
        return fraagment;
    }
}
