/*
 * Creates a new QueryMultiFragment for every request; neither the parent fragment nor the cell is
 * consulted, so every returned instance is unconfigured and independent of previous ones.
 */
package com.lorsavio.lib.configuration.factorymode.cell.fragment.multi;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.factorymode.ICreateFragment;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.multi.QueryMultiFragment;

/**
 * QueryMultiFragment创建器
 */
public class QueryMultiFragmentCreator implements ICreateFragment {

    @Override
    public BasicFragment createFragment(BasicFragment parent, AbstractCell info) {
        return new QueryMultiFragment();
    }
}
