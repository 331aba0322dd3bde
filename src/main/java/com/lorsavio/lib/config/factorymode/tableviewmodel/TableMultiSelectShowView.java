/*
 * Builds a MyMultiSelectShowView and gives it the whole multi-select cell through setData. It adds
 * an 8-dip right margin and vertical centring, applies the cell's column and span, and keeps the
 * view on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.MultiSelectShowViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.view.MyMultiSelectShowView;

import app.util.DensityUtil;

public class TableMultiSelectShowView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {

        MultiSelectShowViewCell multiSelectShowViewCell = (MultiSelectShowViewCell)obj;
        MyMultiSelectShowView view = new MyMultiSelectShowView(context);
        view.setData(multiSelectShowViewCell);

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        // For example col 1 and colSpan 2 place the view in column 1 across two columns; col 0 and
        // colSpan 0 keep the defaults.
        if(multiSelectShowViewCell.getCol() != 0 || multiSelectShowViewCell.getColSpan() != 0){
            lp.span = multiSelectShowViewCell.getColSpan();
            lp.column = multiSelectShowViewCell.getCol();
        }
        view.setLayoutParams(lp);

        multiSelectShowViewCell.setView(view);

        return view;
    }
}
