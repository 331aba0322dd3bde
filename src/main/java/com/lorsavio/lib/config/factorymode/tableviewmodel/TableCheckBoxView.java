/*
 * Creates a MyCheckBoxView for a check box cell and labels it with the cell's value. It places the
 * view in the table row and stores it back on the cell so later code holding the cell can reach
 * the widget.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.CheckBoxViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.view.MyCheckBoxView;

public class TableCheckBoxView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        CheckBoxViewCell checkBoxViewCell = (CheckBoxViewCell)obj;

        MyCheckBoxView view = new MyCheckBoxView(context);
        view.setText(checkBoxViewCell.getValue());

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;

        // Zero column and zero span together leave the default row placement.
        if(checkBoxViewCell.getCol() != 0 || checkBoxViewCell.getColSpan() != 0){
            lp.span = checkBoxViewCell.getColSpan();
            lp.column = checkBoxViewCell.getCol();
        }
        view.setLayoutParams(lp);

        checkBoxViewCell.setView(view);
        return view;
    }
}
