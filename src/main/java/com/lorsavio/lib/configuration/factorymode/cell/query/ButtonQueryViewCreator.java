/*
 * Builds a query button cell: inflates a button layout, applies the cell's layout parameters,
 * labels the button and, on click, asks the parent query header to run its query. The inflated
 * view and cell are then wrapped in a ButtonViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.query;

import res.ViewIds;
import res.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.ButtonQueryCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.ButtonViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

/**
 * 点击"查询"按钮为查询
 */
public class ButtonQueryViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(final Context context, final BasicFragment parent, AbstractComponentCell info) {
        // The cast throws ClassCastException unless info is a ButtonQueryCell, so this creator
        // only works for that cell type.
        ButtonQueryCell cell = (ButtonQueryCell) info;
        View view = LayoutInflater.from(context).inflate(LayoutIds.buttonQueryView, null);
        Button btn=(Button)view.findViewById(ViewIds.button);
        LayoutParamsUtil.initLayoutParams(info, view);

        // 设置按钮信息
        btn.setText("点击查询");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null parent makes the click do nothing; a non-null parent must be a
                // QueryHeaderFragment, or the cast fails only when the button is clicked, not at
                // creation.
                if (null != parent) {
                    ((QueryHeaderFragment)parent).startQuery();
                }
            }
        });

        return new ButtonViewUnit(context, parent, cell, view);
    }
}
