/*
 * Makes a date text view for a single-date filter, showing the form's caption or a default prompt.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.filter.SingleDateFilterForm;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.view.MyDateView;

public class SingleDateFilter implements ICreateForm {
    @Override
    public View createForm(Context c, Fragment f, Object obj) {
        SingleDateFilterForm info = (SingleDateFilterForm) obj;
        TextView tv = new MyDateView(c);
        // Unlike the select-button filters, an empty caption also falls back to the default
        // prompt.
        if (info.getCaption() == null || info.getCaption().equals("")) {
            tv.setText("点击选择时间");
        } else {
            tv.setText(info.getCaption());
        }
        return tv;
    }
}
