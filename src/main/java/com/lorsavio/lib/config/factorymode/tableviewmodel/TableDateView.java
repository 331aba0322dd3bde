/*
 * Creates a MyDateView for a date cell, with text from the cell's value or a placeholder and the
 * content colour. The right margin and row placement come from the cell, and the view is stored
 * back on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import res.ColorRes2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.DateViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.view.MyDateView;

import app.util.DensityUtil;

public class TableDateView implements ICreateForm {
    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        DateViewCell dateViewCell = (DateViewCell)obj;

        MyDateView element = new MyDateView(context);

        // A null value is replaced in both the widget and the cell, so a second createForm on the
        // same cell takes the else branch with the placeholder as its value.
        if(dateViewCell.getValue() == null)
        {
            element.setText("点击选择");
            dateViewCell.setValue("点击选择");
        }
        else
            element.setText(dateViewCell.getValue());
        element.setTextColor(context.getResources().getColor(ColorRes2.contentText));

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(dateViewCell.getCol() != 0 || dateViewCell.getColSpan() != 0){
            lp.span = dateViewCell.getColSpan();
            lp.column = dateViewCell.getCol();
        }

        element.setLayoutParams(lp);

        dateViewCell.setView(element);
        return element;
    }
}
