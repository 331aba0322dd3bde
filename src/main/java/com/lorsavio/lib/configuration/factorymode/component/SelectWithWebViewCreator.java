/*
 * Builds a select button field backed by InfoSelectWithWebActivity. Layout choice, button lookup
 * and placeholder follow the same rules as SelectViewCreator. Each click on an editable unit
 * starts that activity for result, passing the cell's model, key names, authorization flag, query
 * type, query conditions and display key list. The request code is the cell id parsed as an int,
 * and the context is cast to Activity.
 */
package com.lorsavio.lib.configuration.factorymode.component;

import res.ViewIds;
import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectWithWebComponentCell;
import com.lorsavio.lib.activity.InfoSelectWithWebActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.SelectWithWebViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import app.util.StringUtils;

public class SelectWithWebViewCreator implements ICreateCell
{

    @Override
    public AbstractUnit createCell(final Context context, final BasicFragment fragment, final AbstractComponentCell cell) {
        // The cell must be a SelectWithWebComponentCell, or this cast throws ClassCastException.
        final SelectWithWebComponentCell componentCell = (SelectWithWebComponentCell)cell;
        View view;
        if (cell.getFieldType() == AbstractComponentCell.type_query_field) {
            view = LayoutInflater.from(context).inflate(LayoutIds.querySelectView,null);
        } else {
            view = LayoutInflater.from(context).inflate(LayoutIds.selectView,null);
        }
        Button button;
        if (view instanceof Button){
            button = (Button) view;
        }else{
            button = view.findViewById(ViewIds.selectButton);
        }
        LayoutParamsUtil.initLayoutParams(cell, view);
        // componentCell and cell are the same object. The %% check runs only when the value is
        // non-empty, because || stops at the first true operand.
        if (StringUtils.isEmpty(componentCell.getValue()) || cell.getValue().equals("%%")) {
            button.setText("点击选择");
        }else {
            button.setText(cell.getValue());
        }


        // The unit is created before the listener, so clicks see its read-only state at click
        // time.
        final AbstractUnit unit = new SelectWithWebViewUnit(context, fragment, componentCell, view);

         button.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (unit.isReadonly())  return;
                 //  这里直接赋值加跳转，调用基础模块
                 Intent intent = new Intent(context, InfoSelectWithWebActivity.class);
                 intent.putExtra("model", componentCell.getModel());
                 // Search is always enabled for this picker.
                 intent.putExtra("canSearch", true);
                 intent.putExtra("id", componentCell.getIdKey());
                 intent.putExtra("name", componentCell.getNameKey());
                 intent.putExtra("extra_auth",componentCell.isNeedAuthorization());
                 intent.putExtra("EXTRAKEY_QUERYTYPE", componentCell.getQueryType());
                 // The query condition list and the select key list each travel wrapped in a
                 // DataInfo rather than as raw lists.
                 DataInfo editData = new DataInfo();
                 editData.setList(componentCell.getQueryList());
                 intent.putExtra("query_condition", editData);
                 DataInfo dataInfo = new DataInfo();
                 dataInfo.setList(componentCell.getSelectKeyList());
                 intent.putExtra("showNameLists", dataInfo);
                 ((Activity) context).startActivityForResult(intent, Integer.parseInt(componentCell.getId()));
             }
        });
        return unit;
    }
}
