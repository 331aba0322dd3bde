/*
 * Displays a cell's value through a lookup table: the stored value is a key, and the TextView
 * shows the text the cell's map gives for it. Values arrive through setValue, either directly or
 * from the EventBus handler. That handler copies a linked unit's value or recomputes the cell's
 * arithmetic conditions, summing them and showing only non-negative totals.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewWithMapCell;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.util.ConfigurationUtil;

import java.util.List;

import app.util.StringUtils;

public class TextViewWithMapUnit extends BasicUnit {
    /**
     * Holds the constructor's cell with its concrete type, so the map and link settings need no
     * cast.
     */
    private TextViewWithMapCell textCell;

    public TextViewWithMapUnit(Context context, Fragment fragment, TextViewWithMapCell cell, View view) {
        super(context, fragment, cell, view);
        textCell = cell;
    }

    @Override
    public void onEventMainThread(KeyValueEvent event) {
        // Ignores events unless the cell accepts linked messages, and treats a null event key as
        // empty.
        if(textCell.isCanReceiveLinkMsg()){
            String key = event.getKey();
            String value = event.getValue();
            if(key == null){
                key = "";
            }
            if(key.equals(textCell.getLinkKey())){
                setValue(context, value);
            }

            List<OperateCondition> list = textCell.getOperateList();
            boolean needCul = false;
            for(OperateCondition condition : list){
                if(key.equals(condition.getNumFirstKey()) ||key.equals(condition.getNumSecondKey())){
                    needCul = true;
                    break;
                }
            }
            if(!needCul){
                return;
            }

            // An unparsable or null value is logged and used as 0.0.
            double c = 0.0;
            try {
                c = Double.parseDouble(value);

            }catch (Exception e){
                e.printStackTrace();
            }

            double result = 0;
            // Updates the operand that matches the key in each condition and sums all condition
            // results. Only a non-negative sum, formatted to two decimals, is set.
            for(OperateCondition condition : list){
                if(key.equals(condition.getNumFirstKey())){
                    condition.setNumFirstValue(c);
                }
                if(key.equals(condition.getNumSecondKey())){
                    condition.setNumSecondValue(c);
                }
                result += ConfigurationUtil.culValue(condition);

            }
            if(result >= 0){
                value = StringUtils.decimalFormat(result,2);
                setValue(context, value);
            }
        }
    }

    @Override
    public void setValue(Context context, String value) {
        // The raw key is stored before the lookup. A key without an entry leaves the current text
        // as it is; with map {"1": "Yes"}, the value "1" shows "Yes" and "2" changes nothing on
        // screen.
        super.setValue(context,value);
        if (view == null || value == null || textCell.getMap() == null) {
            return;
        }
        String text = textCell.getMap().get(value);
        if(text != null){
            ((TextView) view).setText(text);
        }
    }
}
