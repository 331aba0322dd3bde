/*
 * Turns a click on a table button into a run of a named action. The cell's action string is taken
 * as a simple class name in the action package. That class is loaded by reflection and
 * instantiated, and its doAction receives the stored context and cell.
 */
package com.lorsavio.lib.config.factorymode.tableviewmodel;

import android.content.Context;
import android.view.View;

import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.lib.config.action.IAction;

public class OnActionListener implements View.OnClickListener
{
    private Context context;
    private ButtonCell cell;

    public OnActionListener(Context context,ButtonCell cell)
    {
        this.context=context;
        this.cell=cell;
    }

    @Override
    public void onClick(View v)
    {
        String action=cell.getAction();

        // A null or empty action means the button does nothing on click.
        if(action==null)
            return;
        if(action.equals(""))
            return;

        try
        {
            // The action name is a simple class name inside the action package
            IAction actionInterface = (IAction)Class.forName("com.lorsavio.lib.config.action."+action).newInstance();

            actionInterface.doAction(context,cell);
        }
        catch (ClassNotFoundException e)
        {
            // A class that cannot be found or instantiated is only printed, so the click does
            // nothing.
            e.printStackTrace();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }
}
