/*
 * Builds a single-date query control by inflating its layout, applying the cell's layout
 * parameters and giving the date view a placeholder label. No listener is attached here; the view
 * and cell are simply wrapped in a SingleDateQueryViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.query;

import res.ViewIds;
import res.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.SingleDateQueryCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SingleDateQueryViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.MyDateView;

/**
 * 时间查询单元
 */
public class SingleDateQueryViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(final Context context, BasicFragment fragment, AbstractComponentCell info) {
        SingleDateQueryCell cell = (SingleDateQueryCell) info;
        final View view = LayoutInflater.from(context).inflate(LayoutIds.singleDateQueryView, null);
        // The cast requires the view with this id to be a MyDateView; after that it is used only
        // through the TextView API to set the label.
        final TextView mStartDateView = (MyDateView) view.findViewById(ViewIds.dateView);
        LayoutParamsUtil.initLayoutParams(info, view);
        mStartDateView.setText("点击选择时间");
        SingleDateQueryViewUnit unit = new SingleDateQueryViewUnit(context, fragment, cell, view);
        return unit;
    }
}
