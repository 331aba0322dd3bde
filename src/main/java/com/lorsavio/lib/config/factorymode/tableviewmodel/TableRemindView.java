/*
 * Creates a RemindView for a remind cell, places it in the table row, sets its label from the cell
 * and records the view on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.RemindCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.view.RemindView;

public class TableRemindView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        RemindCell remindCell = (RemindCell)obj;
        RemindView view = new RemindView(context);

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(remindCell.getCol() != 0 || remindCell.getColSpan() != 0){
            lp.span = remindCell.getColSpan();
            lp.column = remindCell.getCol();
        }
        view.setLayoutParams(lp);

        // The label is the only cell content given to the view, set after the layout parameters;
        // no value is read from the cell.
        view.setLabel(remindCell.getLabel());

        remindCell.setView(view);
        return view;
    }
}
