/*
 * Builds a select button field. A query or form layout is inflated by field type, its button shows
 * the current value or a placeholder, and the view is wrapped in a SelectViewUnit. A click on an
 * editable unit starts an activity for result: either InfoSelectActivity, fed with the cell's
 * model, caption and key names, or the activity named by the cell's select action. The request
 * code is the cell id parsed as an int, so a non-numeric id throws NumberFormatException on click.
 */
package com.lorsavio.lib.configuration.factorymode.component;

import res.ViewIds;
import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SelectViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import app.util.StringUtils;

/**
 * 特定选择按钮
 *
 */
public class SelectViewCreator implements ICreateCell
{

    /**
     * 初始化默认数据
     * @param button
     * @param info
     */
    public static void initDefaultData(Button button, SelectComponentCell info){
        // An empty value and the literal %% both count as nothing selected and show the
        // placeholder, while a value such as Depot 3 is shown as is.
        if (StringUtils.isEmpty(info.getValue()) || "%%".equals(info.getValue())){
            //  显示默认文字
            button.setText("点击选择");
        }else {
            button.setText(info.getValue());
        }
    }

    @Override
    public AbstractUnit createCell(final Context context, final BasicFragment fragment, final AbstractComponentCell cell) {
        final SelectComponentCell info = (SelectComponentCell) cell;
        final View view;
        if (cell.getFieldType() == AbstractComponentCell.type_query_field) {
            view = LayoutInflater.from(context).inflate(LayoutIds.querySelectView,null);
        } else {
            view = LayoutInflater.from(context).inflate(LayoutIds.selectView,null);
        }
        final Button button;
        // The layout root may itself be the button, or a container holding a child with the
        // selectButton id.
        if (view instanceof Button){
            button = (Button) view;
        }else{
            button = view.findViewById(ViewIds.selectButton);
        }
        // Layout params go on the root view, not on the button.
        LayoutParamsUtil.initLayoutParams(cell, view);

        initDefaultData(button, info);

        // The unit is made before the listener, so each click checks its read-only state at click
        // time.
        final AbstractUnit unit = new SelectViewUnit(context, fragment, info, view);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unit.isReadonly())  return;
                String actionName = info.getSelectAction();
                // Both branches cast the context to Activity, so the field must be built with an
                // Activity context.
                if (TextUtils.isEmpty(actionName)) {
                    DataInfo data = new DataInfo();
                    data.setObjectInfo(info);
                    Intent intent = new Intent(context, InfoSelectActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("isBtnShow", info.isBtnShow());
                    intent.putExtra("tabname", info.getModel());
                    intent.putExtra("infoname", info.getCaption());
                    intent.putExtra("model", info.getModel());
                    intent.putExtra("id", info.getIdKey());
                    intent.putExtra("namekey", info.getNameKey());
                    ((Activity) context).startActivityForResult(intent, Integer.parseInt(info.getId()));
                } else {
                    // A non-empty select action is used as an implicit intent action and carries
                    // no extras from the cell.
                    Intent intent = new Intent(actionName);
                    ((Activity) context).startActivityForResult(intent, Integer.parseInt(info.getId()));
                }

            }
        });
        // The root view carries its cell config as its tag.
        view.setTag(info);
        return unit;
    }
}
