/*
 * Contract for fragment creators that ConfigCreator looks up by CellType to build a BasicFragment
 * from a cell configuration and a parent fragment.
 */
package com.lorsavio.lib.configuration.factorymode;

import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;

public interface ICreateFragment {
    public BasicFragment createFragment(BasicFragment afragment, AbstractCell cell);
}
