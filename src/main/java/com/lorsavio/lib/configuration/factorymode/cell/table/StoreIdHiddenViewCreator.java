/*
 * Creates the unit for a cell that gets no view. The unit is built from the context, fragment and
 * cell with a null view, and is returned as is.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.StoreIdHiddenViewUnit;

public class StoreIdHiddenViewCreator implements ICreateCell  {
    @Override
    public AbstractUnit createCell(Context context, BasicFragment fragment, AbstractComponentCell cell) {
        StoreIdHiddenViewUnit unit;
        unit = new StoreIdHiddenViewUnit(context, fragment, cell, null);
        return unit;

    }
}
