/*
 * Inflates a text view for one list cell and fills it from the column's map by the column key,
 * putting the caption first if there is one; clickable columns get an OnActionListener that runs
 * the column's action.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;
import com.lorsavio.lib.config.factorymode.ICreateForm;

import java.util.Map;

public class TextViewForm implements ICreateForm {
    @Override
    public View createForm(Context c, Fragment f, Object obj) {
        // The context must be an Activity because its layout inflater is used; with no parent
        // given, the caller's container decides the layout params.
        LayoutInflater inflater = ((Activity)c).getLayoutInflater();
        View view = inflater.inflate(LayoutIds.textview_item, null);
        TextViewColumn column = (TextViewColumn)obj;
        Map<String,String> map = column.getMap();
        // The layout's root view must itself be a TextView.
        TextView tv = (TextView)view;
        if(column.getCaption()!=null) {
            // The caption is joined to the value with no separator, and a missing key shows the
            // caption alone.
            String value = map.get(column.getKey());
            tv.setText(column.getCaption() + (value != null ? value : ""));
        } else {
            tv.setText((map.get(column.getKey())));
        }
        if(column.isOnClick()) {
            tv.setOnClickListener(new OnActionListener(c,column));
        }
        return view;
    }
}
