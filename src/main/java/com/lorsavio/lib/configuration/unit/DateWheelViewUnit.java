/*
 * Shows a date-wheel cell's chosen date as plain text and stores the same string back into the
 * cell. On reset, a fixed placeholder prompt is written to both the cell and the text.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.DateWheelViewCell;

public class DateWheelViewUnit extends TextViewUnit{
    public DateWheelViewUnit(Context context, Fragment frag,AbstractComponentCell cell, View view) {
        super(context, frag,cell, view);
    }

    @Override
    public void reSetData() {
        super.reSetData();
        setValue(context,"点击选择");
    }

    @Override
    public void setValue(Context context, String value) {
        DateWheelViewCell dwCell = (DateWheelViewCell) cell;
        // The cell takes the value only when a view is attached, so the cell and the shown text
        // always change together. Without a view the call does nothing.
        if(view != null){
            dwCell.setValue(value);
            TextView tv = (TextView) view;
            tv.setText(value);
        }
    }
}
