package com.lorsavio.workflow.support;

import com.lorsavio.workflow.activity.ApproveStartCustomActivity;
import com.lorsavio.workflow.fragment.WorkflowFormFragment;

import java.io.Serializable;

/**
 * 自定义流程表单Fragment的创建者，作为Intent的参数传给ApproveStartCustomActivity。
 */
public interface IWFCustomFragmentCreator extends Serializable
{
    /**
     * 创建Fragment
     * @param customActivity 流程fragment所在的activity容器
     * @return Fragment
     */
    WorkflowFormFragment createFragment(ApproveStartCustomActivity customActivity);
}
