/*
 * Creates a viewless unit for a hidden field. When the cell names a preference key and a fragment
 * is present, the string stored under that key in the default shared preferences is copied into
 * the fragment's hidden link data under the cell's own key.
 */
package com.lorsavio.lib.configuration.factorymode.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.HiddenComponentCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.HiddenFormViewUnit;

import app.util.StringUtils;

public class HiddenViewCreator implements ICreateCell
{
    @Override
    public AbstractUnit createCell(Context context, BasicFragment fragment, AbstractComponentCell cell) {
        // The unit is built first, so it is returned whether or not a preference value is found.
        HiddenFormViewUnit unit = new HiddenFormViewUnit(context, fragment, cell, null);
        HiddenComponentCell hiddenCell = (HiddenComponentCell) cell;
        String key = hiddenCell.getSharedPreferenceKey();
        if (!TextUtils.isEmpty(key) && fragment != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing key reads as the empty default, so an absent entry and a stored empty
            // string both leave the map untouched.
            String value = preferences.getString(key, "");
            if (!StringUtils.isEmpty(value)) {
                // Example: preference key lastDept holding D01 and cell key dept give the hidden
                // link entry dept=D01, replacing any earlier dept value.
                fragment.getHiddenLinkData().put(hiddenCell.getKey(), value);
            }
        }
        return unit;
    }
}
