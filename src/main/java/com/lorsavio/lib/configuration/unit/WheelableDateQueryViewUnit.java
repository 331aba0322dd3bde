/*
 * Shows a query value as the text of a button found by ViewIds.btn inside the unit's view, colored
 * by the cell's status list. setValue stores the value through the base unit, then writes and
 * colors the button text. getValue reads the button text back and gives null for empty text.
 */
package com.lorsavio.lib.configuration.unit;

import res.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.legwork.configuration.domain.style.StatusColorParams;

import java.util.List;

import app.util.StringUtils;

public class WheelableDateQueryViewUnit extends BasicUnit {
    private Button btn;
    public WheelableDateQueryViewUnit(Context context, Fragment fragment,
                                      AbstractComponentCell cell, View view) {
        super(context, fragment, cell, view);
        btn = view.findViewById(ViewIds.btn);
    }

    /**
     * Reads the color with Color.parseColor after adding a missing '#', so "FF0000" and "#FF0000"
     * give the same color. Every status matching the trimmed text is applied in turn, so the last
     * match wins.
     */
    private void setColor(TextView tv, TextViewCell cell, String text){
        if(tv == null || cell == null || StringUtils.isEmpty(text)) {
            return;
        }
        List<StatusColorParams> colorParamsList = cell.getStatusList();
        for (StatusColorParams item : colorParamsList) {
            if (text.trim().equals(item.getStatus())) {
                tv.setTextColor(Color.parseColor(item.getColor().startsWith("#") ? item.getColor() : "#" + item.getColor()));
            }
        }
    }

    @Override
    public String getValue() {
        String v = btn.getText().toString();
        return StringUtils.isEmpty(v) ? null : v;
    }

    @Override
    public void setValue(Context context, String value) {
        super.setValue(context, value);
        if(btn!=null){
            btn.setText(value);
            // The cell must be a TextViewCell for the status colors, and the button text is set
            // before the color is applied.
            setColor(btn,(TextViewCell) cell,value);
        }
    }
}
