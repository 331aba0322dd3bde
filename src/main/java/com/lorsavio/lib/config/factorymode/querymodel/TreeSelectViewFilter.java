/*
 * Creates a button that opens the tree-selection screen for a filter form, passing the code value,
 * name and caption. The screen is started for a result from the fragment if one is given,
 * otherwise from the activity.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.filter.TreeSelectViewFilterForm;
import com.lorsavio.lib.activity.TreeInfoSelectActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;

public class TreeSelectViewFilter implements ICreateForm {
    @Override
    public View createForm(final Context context, final Fragment f, Object obj) {
        final TreeSelectViewFilterForm info = (TreeSelectViewFilterForm) obj;
        Button btn = new Button(context);
        btn.setTextSize(15);
        // Only a null caption gets the default text, and unlike the plain select filter no text
        // colour is set.
        if (info.getCaption() == null) {
            btn.setText("点击选择");
        } else {
            btn.setText(info.getCaption());
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TreeInfoSelectActivity.class);
                intent.putExtra("codevalue", info.getCodevalue());
                intent.putExtra("infoname", info.getName());
                intent.putExtra("hintvalue", info.getCaption());
                if (f == null) {
                    Activity activity = (Activity) context;
                    // The form id becomes the request code, so a non-numeric id throws
                    // NumberFormatException when the button is clicked.
                    activity.startActivityForResult(intent, Integer.parseInt(info.getId()));
                } else {
                    f.startActivityForResult(intent, Integer.parseInt(info.getId()));
                }
            }
        });
        // The form is kept as the button's tag.
        btn.setTag(info);

        return btn;
    }
}
