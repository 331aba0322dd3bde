/*
 * Returns a new WorkflowBtnFragment on each call; the parent fragment and cell passed in are not
 * used, so every instance starts unconfigured and separate from earlier ones.
 */
package com.lorsavio.lib.configuration.factorymode.cell.fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.factorymode.ICreateFragment;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.WorkflowBtnFragment;

/**
 * 流程工作流按钮Fragment
 */
public class WorkflowBtnFragmentCreator implements ICreateFragment {

    @Override
    public BasicFragment createFragment(BasicFragment parent, AbstractCell info) {
        return new WorkflowBtnFragment();
    }
}
