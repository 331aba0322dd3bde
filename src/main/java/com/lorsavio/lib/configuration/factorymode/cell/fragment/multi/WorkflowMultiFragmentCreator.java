/*
 * Builds a new WorkflowMultiFragment per call; the parent fragment and cell description are
 * ignored, so every workflow fragment starts unconfigured and separate from any created earlier.
 */
package com.lorsavio.lib.configuration.factorymode.cell.fragment.multi;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.factorymode.ICreateFragment;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.multi.WorkflowMultiFragment;

/**
 * 流程工作流MultiFragment
 */
public class WorkflowMultiFragmentCreator implements ICreateFragment {

    @Override
    public BasicFragment createFragment(BasicFragment parent, AbstractCell info) {
        return new WorkflowMultiFragment();
    }
}
