/*
 * Creates a MyTabGroupModelView from a tab group cell through setData and gives it an 8-dip right
 * margin and vertical centring in the table row. It copies column and span when either is non-zero
 * and stores the view on the cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tabgroupviewmodel.TabGroupViewCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.view.MyTabGroupModelView;

import app.util.DensityUtil;

public class TableTabGroupView implements ICreateForm {
    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        // The cast needs a TabGroupViewCell; any other object throws ClassCastException.
        TabGroupViewCell tabGroupViewCell = (TabGroupViewCell)obj;

        MyTabGroupModelView view = new MyTabGroupModelView(context);
        view.setData(tabGroupViewCell);

        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        if(tabGroupViewCell.getCol() != 0 || tabGroupViewCell.getColSpan() != 0){
            lp.span = tabGroupViewCell.getColSpan();
            lp.column = tabGroupViewCell.getCol();
        }

        view.setLayoutParams(lp);

        tabGroupViewCell.setView(view);
        return view;
    }
}
