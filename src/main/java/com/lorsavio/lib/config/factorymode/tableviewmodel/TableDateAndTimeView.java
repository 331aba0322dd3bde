/*
 * Builds a DateAndTimeView for a date-and-time cell, showing the cell's value as text in the
 * content colour. It gives the view an 8-dip right margin and vertical centring in the table row,
 * then stores the view on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import res.ColorRes2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.DateAndTimeViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.view.DateAndTimeView;

import app.util.DensityUtil;

public class TableDateAndTimeView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        DateAndTimeViewCell dateAndTimeViewCell = (DateAndTimeViewCell)obj;

        DateAndTimeView view = new DateAndTimeView(context);
        // With no value the view shows a fixed placeholder and the same text is written into the
        // cell, so afterwards the cell's value is that placeholder rather than null.
        if(dateAndTimeViewCell.getValue() == null)
        {
            view.setText("点击选择");
            dateAndTimeViewCell.setValue("点击选择");
        }
        else
            view.setText(dateAndTimeViewCell.getValue());
        view.setTextColor(context.getResources().getColor(ColorRes2.contentText));

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(dateAndTimeViewCell.getCol() != 0 || dateAndTimeViewCell.getColSpan() != 0){
            lp.span = dateAndTimeViewCell.getColSpan();
            lp.column = dateAndTimeViewCell.getCol();
        }
        view.setLayoutParams(lp);

        dateAndTimeViewCell.setView(view);
        return view;
    }
}
