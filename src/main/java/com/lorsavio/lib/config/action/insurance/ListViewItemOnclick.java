/*
 * Shows a fixed test alert whenever it is triggered and ignores the object passed in.
 */
package com.lorsavio.lib.config.action.insurance;

import android.content.Context;

import com.lorsavio.lib.config.action.IAction;

import app.info.CommonTools;

public class ListViewItemOnclick implements IAction {

    @Override
    public void doAction(Context context, Object v) {
        CommonTools.alert(context,"testActionAlert",1);
    }
}
