/*
 * Builds the Button for a button cell of a table form and wires its click to OnActionListener,
 * which runs the cell's named action. Text size, colour, background and row layout are set here,
 * with a fixed default label when the cell has no name.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import res.ColorRes2;
import res.DrawableRes2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.lib.config.factorymode.ICreateForm;

import app.util.DebugLog;
import app.util.DensityUtil;

public class TableButtonView implements ICreateForm {

    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        ButtonCell buttonCell = (ButtonCell)obj;

        // A missing submit key list is only logged; the button is still built.
        if(buttonCell.getSubmitKeyList() == null){
            DebugLog.log("warn","submitKeyList = null");
        }
        Button button = new Button(context);
        button.setTextSize(15);
        button.setTextColor(context.getResources().getColor(ColorRes2.buttonText));
        button.setBackgroundResource(DrawableRes2.buttonBackground);
        if(buttonCell.getName() == null)
            button.setText("确定");
        else
            button.setText(buttonCell.getName());
        TableRow.LayoutParams lp=new TableRow.LayoutParams();
        lp.setMargins(0,0,DensityUtil.dip2px(context,8),0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        // When column and span are both zero the TableRow defaults stay; otherwise both are
        // copied. For example col 2 and colSpan 3 put the button in column 2 across three columns.
        if(buttonCell.getCol() != 0 || buttonCell.getColSpan() != 0){
            lp.span = buttonCell.getColSpan();
            lp.column = buttonCell.getCol();
        }
        button.setLayoutParams(lp);
        button.setOnClickListener(new OnActionListener(context,buttonCell));

        return button;
    }
}
