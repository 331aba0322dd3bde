/*
 * Builds a MyTableLayoutView from the TableFormInfo passed as the object argument; unlike the cell
 * factories it sets no row layout parameters and stores the view nowhere, only passing the form
 * info to setData.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.view.MyTableLayoutView;

public class TableLayoutView implements ICreateForm {
    @Override
    public View createForm(Context context, Fragment fragment, Object obj) {
        TableFormInfo tableFormInfo = (TableFormInfo)obj;
        MyTableLayoutView view = new MyTableLayoutView(context);
        view.setData(tableFormInfo);
        return view;
    }
}
