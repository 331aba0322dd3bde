/*
 * Produces a new MapViewFragment for each request; neither the parent fragment nor the cell
 * description affects the result, so configuration is left to the caller.
 */
package com.lorsavio.lib.configuration.factorymode.cell.fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.factorymode.ICreateFragment;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.MapViewFragment;

public class MapViewFragmentCreator implements ICreateFragment {
    @Override
    public BasicFragment createFragment(BasicFragment parent, AbstractCell info) {
        return new MapViewFragment();
    }
}
