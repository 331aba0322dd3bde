/*
 * Default unit that inherits all value handling from AbstractUnit and gives empty implementations
 * of the remaining IUnit methods. updateAction returns false, and setName and the map-based
 * setValue do nothing.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

import java.util.Map;

/**
 * 最基本的 unit
 */

public class BasicUnit extends AbstractUnit
{
    public BasicUnit(Context c, Fragment fragment, AbstractComponentCell container, View view)
    {
        super(c, fragment, container, view);
    }

    @Override
    public boolean updateAction(Context c)
    {
        return false;
    }

    @Override
    public void setValue(Context c, Map<String, String> keyValueMap)
    {
        //do nothing
    }

    @Override
    public void setName(Context c, String name)
    {
        //do nothing
    }

    @Override
    public String getContent()
    {
        // The display content is "" rather than null, so callers can use it without a null check.
        return "";
    }

    @Override
    public void setValue(Context c, String value)
    {
        super.setValue(c, value);
    }

    @Override
    public String getValue()
    {
        return super.getValue();
    }
}
