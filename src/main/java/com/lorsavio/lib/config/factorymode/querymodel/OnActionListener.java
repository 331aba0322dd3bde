/*
 * Handles a click on a list cell by running the action named by the cell's column: the named class
 * is loaded and instantiated, then given the context and the column.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.content.Context;
import android.view.View;

import com.lorsavio.legwork.config.domain.querymodel.listview.TextViewColumn;
import com.lorsavio.lib.config.action.IAction;

public class OnActionListener implements View.OnClickListener {

    private TextViewColumn column;
    private Context context;

    public OnActionListener(Context context,TextViewColumn sc) {
        this.context = context;
        column = sc;
    }

    @Override
    public void onClick(View view) {
        String action = column.getAction();
        // A null or empty action name makes the click do nothing.
        if(action!=null&&!action.equals("")) {
            try {
                // The action name is a class in com.lorsavio.lib.config.action, created by reflection
                Class<?> clazz = Class.forName("com.lorsavio.lib.config.action." + action);
                // The class needs an accessible no-argument constructor; if loading or
                // instantiating fails, the stack trace is printed and the click has no further
                // effect.
                IAction action1 = (IAction) clazz.newInstance();
                action1.doAction(context, column);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
