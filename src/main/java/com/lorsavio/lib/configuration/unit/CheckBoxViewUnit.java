/*
 * Check box control whose value is "1" when the box is checked and "0" when it is not. Setting a
 * value updates both the cell and the box.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.view.MyCheckBoxView;

public class CheckBoxViewUnit extends BasicUnit
{
    public CheckBoxViewUnit(Context c, Fragment fragment, AbstractComponentCell container, View view)
    {
        super(c, fragment, container, view);
    }

    @Override
    public String getValue()
    {
        MyCheckBoxView checkBoxView = (MyCheckBoxView)view;
        // The box state is read directly, so the value is always "1" or "0" and never empty; a
        // must-submit check never blocks on this unit.
        return String.valueOf(checkBoxView.isChecked()?1:0);
    }

    @Override
    public void setValue(Context c, String value)
    {
        super.setValue(c, value);
        MyCheckBoxView checkBoxView = (MyCheckBoxView)view;
        // Only "1" checks the box; null or non-numeric text leaves it unchecked.
        boolean checked;
        try
        {
            checked = Integer.parseInt(value) == 1;
        }
        catch (NumberFormatException e)
        {
            checked = false;
        }
        checkBoxView.setChecked(checked);
    }
}
