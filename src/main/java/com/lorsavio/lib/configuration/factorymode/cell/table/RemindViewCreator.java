/*
 * Builds a reminder field. A new reminder view gets layout params from the cell and the cell's
 * caption as its label, and is then wrapped with the cell in a unit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.RemindCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.RemindUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.RemindView;

public class RemindViewCreator implements ICreateCell{

    @Override
    public AbstractUnit createCell(Context context, BasicFragment fragment, AbstractComponentCell cell) {
        // The cast assumes only reminder cells reach this creator; another cell type throws
        // ClassCastException.
        RemindCell remindCell = (RemindCell) cell;
        RemindView remindView = new RemindView(context);
        LayoutParamsUtil.initLayoutParams(cell, remindView);
        remindView.setLabel(remindCell.getCaption());
        return new RemindUnit(context,fragment,remindCell,remindView);
    }
}
