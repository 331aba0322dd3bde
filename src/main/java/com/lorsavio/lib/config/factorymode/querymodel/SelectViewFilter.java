/*
 * Creates a button that opens the item-selection screen for a filter form and starts it for a
 * result, so the choice comes back to the hosting fragment or activity. The form is also stored as
 * the button's tag.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import res.ColorRes2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.filter.SelectViewFilterForm;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;

public class SelectViewFilter implements ICreateForm {
    @Override
    public View createForm(final Context context,final Fragment f, Object obj) {
        final SelectViewFilterForm info = (SelectViewFilterForm) obj;
        Button btn = new Button(context);
        btn.setTextSize(15);
        btn.setTextColor(context.getResources().getColor(ColorRes2.filter_button_text));
        // Only a null caption gets the default text; an empty caption leaves the button blank.
        if (info.getCaption() == null) {
            btn.setText("点击选择");
        } else {
            btn.setText(info.getCaption());
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the form's button flag, table name, name, model and caption,
                // and the caption doubles as the hint value.
                Intent intent = new Intent(context, InfoSelectActivity.class);
                intent.putExtra("isBtnShow", info.isBtnShow());
                intent.putExtra("tabname", info.getSelectTabName());
                intent.putExtra("infoname", info.getName());
                intent.putExtra("model", info.getModel());
                intent.putExtra("hintvalue", info.getCaption());
                // The form id is parsed as the request code, so it must be a numeric string; with
                // a fragment the request goes through it, so the fragment's onActivityResult gets
                // the result.
                if (f == null) {
                    Activity activity = (Activity)context;
                    activity.startActivityForResult(intent, Integer.parseInt(info.getId()));
                    return;
                }
                f.startActivityForResult(intent, Integer.parseInt(info.getId()));
            }
        });
        btn.setTag(info);
        return btn;
    }
}
