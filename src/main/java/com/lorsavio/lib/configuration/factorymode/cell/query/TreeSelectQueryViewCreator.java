/*
 * Builds a tree-selection query control: a button that, when clicked, opens TreeDataSelectActivity
 * with a parameter object filled from the cell. The activity is started for a result whose request
 * code is the cell id parsed as an integer, and the cell is also stored as the button's tag.
 */
package com.lorsavio.lib.configuration.factorymode.cell.query;

import res.ViewIds;
import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.TreeSelectViewQueryCell;
import com.lorsavio.lib.activity.TreeDataSelectActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TreeSelectViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

/**
 * 树形选择控件（可以在Activity和Fragment中使用）
 */
public class TreeSelectQueryViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(final Context context, final BasicFragment fragment, AbstractComponentCell info) {
        final TreeSelectViewQueryCell cell = (TreeSelectViewQueryCell) info;
        View view = LayoutInflater.from(context).inflate(LayoutIds.treeSelectQueryView, null);
        Button btn = (Button) view.findViewById(ViewIds.button);
        LayoutParamsUtil.initLayoutParams(info, view);
        //设置按钮信息
        btn.setText("点击选择");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parameters are copied from the cell on each click, not at creation, so later
                // changes to the cell are seen by later clicks.
                TreeDataSelectActivity.Param param =new TreeDataSelectActivity.Param();
                param.setModel(cell.getModel());
                param.setUpdateVersionKey(cell.getUpdateVersionKey());
                param.setDisplayName(cell.getCaption());
                param.setAddEmptyData(cell.isAddEmptyData());
                param.setEmptyDataName(cell.getEmptyDataName());
                param.setUseAuthorization(cell.isUseAuthorization());
                Intent intent =new Intent(context,TreeDataSelectActivity.class);
                // Launching requires context to be an Activity and the cell id to be an integer
                // string; otherwise the click throws ClassCastException or NumberFormatException.
                // The id then comes back as the request code with this cell's result.
                intent.putExtra("param",param);
                ((Activity)context).startActivityForResult(intent,Integer.parseInt(cell.getId()));

            }

        });
        // Tagging the button with its cell lets the cell be recovered from the button view through
        // getTag.
        btn.setTag(cell);
        TreeSelectViewUnit unit = new TreeSelectViewUnit(context, fragment, cell, view);
        return unit;
    }
}
