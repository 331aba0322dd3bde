/*
 * Creates a multi-select button field. A query-field cell gets an alternate button layout and
 * every other cell gets the standard one. The button shows the current value or a placeholder. A
 * click opens a selection activity for the cell's model, and its result returns to the host
 * activity with the cell id as the request code. The cell is stored as the view's tag and wrapped
 * with the view in a unit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;
import res.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.MultiSelectViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.MultiSelectNewActivity;

import app.util.StringUtils;

public class MultiSelectViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(Context context, BasicFragment fragment, AbstractComponentCell abstractComponentCell) {
        final SelectComponentCell info = (SelectComponentCell) abstractComponentCell;
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout choice only changes which view is inflated; the button lookup below handles
        // the shapes of both layouts.
        if(abstractComponentCell.getFieldType() == AbstractComponentCell.type_query_field)
        {
            view = inflater.inflate( LayoutIds.alternateSelectButton, null);
        }
        else{
            view = inflater.inflate(LayoutIds.selectButton, null);
        }
        Button btn;
        // The inflated root may be the button itself or a container holding it, so both cases are
        // accepted.
        if (view instanceof Button)
        {
            btn = (Button) view;
        }
        else{
            btn = (Button) view.findViewById(ViewIds.selectButton);
        }

        LayoutParamsUtil.initLayoutParams(abstractComponentCell, view);
        // An empty value and the literal "%%" both count as no selection and show the placeholder
        // text.
        if (!StringUtils.isEmpty(info.getValue()) && !"%%".equals(info.getValue())) {
            btn.setText(info.getValue());
        }
        else {
            btn.setText("点击选择");
        }
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MultiSelectNewActivity.class);
                intent.putExtra("tabname", info.getModel());
                ((Activity) context).startActivityForResult(intent, Integer.parseInt(info.getId()));
            }
        });
        view.setTag(info);
        return new MultiSelectViewUnit(context, fragment, info, view);
    }
}
