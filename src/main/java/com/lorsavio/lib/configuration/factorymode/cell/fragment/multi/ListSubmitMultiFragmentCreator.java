/*
 * Returns a new ListSubmitMultiFragment on every call; the parent fragment and cell arguments are
 * not read, so each instance starts unconfigured and independent of earlier ones.
 */
package com.lorsavio.lib.configuration.factorymode.cell.fragment.multi;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.factorymode.ICreateFragment;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.multi.ListSubmitMultiFragment;

public class ListSubmitMultiFragmentCreator implements ICreateFragment {

    @Override
    public BasicFragment createFragment(BasicFragment parent, AbstractCell info) {
        return new ListSubmitMultiFragment();
    }
}
