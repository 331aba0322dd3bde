/*
 * Button control whose value comes from its cell or from the button text, with status-dependent
 * text colors. A ButtonQueryCell leaves bcell null, so the button-cell branches are skipped. Any
 * other cell must be a ButtonCell. For the "ButtonOnClickToRecontContacts" action, the button
 * keeps the fixed caption "最近通话". Setting a non-empty value on such a button starts a query in the
 * owning QueryHeaderFragment and then resets the value to "".
 */
package com.lorsavio.lib.configuration.unit;

import res.ViewIds;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.ButtonQueryCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.legwork.configuration.domain.style.StatusColorParams;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class ButtonViewUnit extends BasicUnit {
    private Button btn;
    private ButtonCell bcell;
    public ButtonViewUnit(Context c, Fragment fragment, AbstractComponentCell cell, View view) {
        super(c, fragment, cell, view);

        btn = view.findViewById(ViewIds.button);
        // For a query cell, bcell stays null, and getValue then falls back to the button text.
        if(cell instanceof ButtonQueryCell) return;
        bcell = (ButtonCell) cell;
    }

    private void setColor(TextView valueView, TextViewCell cell, String value)
    {
        if(valueView == null || cell == null || StringUtils.isEmpty(value)) {
            return;
        }
        for(StatusColorParams statusColorParams:cell.getStatusList()) {
            if(value.trim().equals(statusColorParams.getStatus())) {
                // The color is parsed as hex, with or without "#": "ff0000" gives opaque 0xFFFF0000,
                // eight digits give their own alpha. Every matching status applies, so the last
                // match wins.
                String color = statusColorParams.getColor().replace("#", "");
                int parsed = (int) Long.parseLong(color, 16);
                valueView.setTextColor(color.length() <= 6 ? 0xFF000000 | parsed : parsed);
            }
        }
    }

    public Button getCustomView() {
        return btn;
    }
    @Override
    public String getValue() {
        // For the recent-contacts action, the value is the cell value alone and the button text is
        // ignored, because that text is always the fixed caption.
        if(btn != null && bcell != null) {//搜索响应的cell
            if("ButtonOnClickToRecontContacts".equals(bcell.getAction())) {
                return super.getValue();
            }
        }
        // Otherwise the cell value wins; the button text is used only when the cell value is
        // empty, and null is returned when both are empty.
        if(bcell != null && !StringUtils.isEmpty(bcell.getValue())) return bcell.getValue();
        String text = btn.getText().toString();
        if(!StringUtils.isEmpty(text))
            return text;
        return null;
    }

    @Override
    public boolean setJsonWhenSubmit(Context c, JSONObject mainJson, String mainBodyName, JSONObject mainBodyJson, JSONObject subBodyJson, JSONObject routeJson, JSONObject gpsJson, JSONObject clearCellJson, JSONObject densityJson, JSONArray itemsArray) throws JSONException {
        boolean result = super.setJsonWhenSubmit(c, mainJson, mainBodyName, mainBodyJson, subBodyJson, routeJson, gpsJson, clearCellJson, densityJson, itemsArray);
        // After one submit the cell is flagged so that it does not need submitting again.
        bcell.setShouldSubmit(false);
        return result;
    }

    @Override
    public void setValue(Context c, String value) {
        super.setValue(c, value);

        if(btn != null && bcell != null) {//搜索响应的cell
            if("ButtonOnClickToRecontContacts".equals(bcell.getAction())) {
                if(StringUtils.isEmpty(value)) {
                    btn.setText("最近通话");
                } else {
                    btn.setText("最近通话");
                    ((QueryHeaderFragment)fragment).startQuery();
                    // Clears the value after the query starts; the recursive call sees an empty
                    // value, sets the caption again and returns, so the recursion stops after one
                    // level.
                    setValue(c, "");
                }
                return ;
            }
        }

        if(btn != null) {
            btn.setText(value);
            // This cast requires the cell to be a TextViewCell.
            setColor(btn, (TextViewCell)cell, value);
        }
    }
}
