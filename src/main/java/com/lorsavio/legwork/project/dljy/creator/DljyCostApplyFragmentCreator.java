/*
 * Gives the workflow framework a new cost request form fragment on each createFragment call,
 * without using the activity passed in.
 */
package com.lorsavio.legwork.project.dljy.creator;

import com.lorsavio.legwork.project.dljy.fragment.DljyCostApplyFragment;
import com.lorsavio.workflow.activity.ApproveStartCustomActivity;
import com.lorsavio.workflow.fragment.WorkflowFormFragment;
import com.lorsavio.workflow.support.IWFCustomFragmentCreator;

public class DljyCostApplyFragmentCreator implements IWFCustomFragmentCreator
{
    /**
     * Keeps the serialized form of this creator stable.
     */
    private static final long serialVersionUID = -73332815730456845L;

    /**
     * 创建Fragment
     * @param customActivity, 流程fragment所在的activity容器
     * @return Fragment
     */
    @Override
    public WorkflowFormFragment createFragment(ApproveStartCustomActivity customActivity)
    {
        return new DljyCostApplyFragment();
    }
}
