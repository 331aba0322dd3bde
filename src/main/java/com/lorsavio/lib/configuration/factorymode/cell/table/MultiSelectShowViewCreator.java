/*
 * Turns a multi-select display cell into a unit. The whole cell is handed to a new display view,
 * which takes its data from it. Layout params from the same cell are then applied, and the view
 * and cell are wrapped together.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.MultiSelectShowViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.MultiSelectShowViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.MultiSelectShowView;

public class MultiSelectShowViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(Context context, BasicFragment fragment, AbstractComponentCell abstractComponentCell) {
        MultiSelectShowViewCell cell = (MultiSelectShowViewCell) abstractComponentCell;
        MultiSelectShowView multiSelectShowView = new MultiSelectShowView(context);
        // The view reads what it shows from the cell itself; no other state is passed in.
        multiSelectShowView.setData(cell);
        LayoutParamsUtil.initLayoutParams(abstractComponentCell, multiSelectShowView);
        return new MultiSelectShowViewUnit(context, fragment, cell, multiSelectShowView);
    }
}
