/*
 * Shows a configured cell's value as text in a TextView and keeps it in step with linked cells
 * over EventBus. setValue is the single entry point. It runs an optional named value parser and
 * stores the value through the base unit. It then either formats the value as a date or appends
 * the unit suffix, applies a status color and, when the cell allows, posts the value for other
 * units. The map overload joins several keys into one string, and the event handler either copies
 * a linked value or sums the configured arithmetic conditions; both feed back into setValue.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.OperateCondition;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.legwork.configuration.domain.style.StatusColorParams;
import com.lorsavio.lib.configuration.action.valueparser.ValueParserCreator;
import com.lorsavio.lib.configuration.eventbus.KeyValueEvent;
import com.lorsavio.lib.configuration.util.ConfigurationUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.greenrobot.event.EventBus;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 *文本显示控件
 *
 */
public class TextViewUnit extends BasicUnit {

    public TextViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
        super(context, fragment, cell, view);
    }

    /**
     * Colors the text by the cell's status list. The color string loses its '#' and is read as
     * hex, and a six-digit color gets full alpha, so "1A2B3C" becomes 0xFF1A2B3C, while an
     * eight-digit one keeps its own alpha. Every matching status is applied in turn, so the last
     * match wins; the status is compared with the trimmed text.
     */
    private void setColor(TextView tv, TextViewCell cell,String text){
        if(tv == null || cell == null || StringUtils.isEmpty(text)) {
            return;
        }
        List<StatusColorParams> colorParamsList = cell.getStatusList();
        for (StatusColorParams item : colorParamsList) {
            if (text.trim().equals(item.getStatus())) {
                String color = item.getColor().replace("#", "");
                int argb = (int) Long.parseLong(color, 16);
                if (color.length() == 6) {
                    argb |= 0xFF000000;
                }
                tv.setTextColor(argb);
            }
        }
    }

    @Override
    public String getValue() {
        String v = ((TextView)view).getText().toString();
        return StringUtils.isEmpty(v) ? null : v;
    }

    @Override
    public void setValue(Context context, String value) {
        // The literal text "null" is treated like a null value and leaves both the view and the
        // stored value untouched.
        if (value == null || "null".equals(value)) {
            return;
        }

        TextViewCell cell = (TextViewCell) this.cell;
        String valueParserName = cell.getValueParserName();
        if (!TextUtils.isEmpty(valueParserName)) {
            // The parsed value replaces the raw one for storing, formatting and posting below.
            value = ValueParserCreator.getParser(valueParserName).parser(context, value);
        }
        // The value is stored through the base unit before any suffix or date formatting, so the
        // stored value carries neither.
        super.setValue(context, value);
        TextViewCell tvCell = (TextViewCell) this.cell;
        String type = tvCell.getTextType();


        // Both date types read the value as a long passed to DateUtils. An empty value or the
        // literal compared here leaves the current text, and a non-numeric value makes
        // Long.valueOf throw.
        if (type.equals("time_long")) {
            if (!StringUtils.isEmpty(value) && !"点击选择".equals(value)) {
                String timeStr = DateUtils.getDateStrWithPattern(Long.valueOf(value), "yyyy-MM-dd");
                ((TextView) view).setText(timeStr);
            }
        }else if(type.equals("time_long_exact")){
            if (!StringUtils.isEmpty(value) && !"点击选择".equals(value)) {
                String timeStr = DateUtils.getDateStrWithPattern(Long.valueOf(value), "yyyy-MM-dd HH:mm");
                ((TextView) view).setText(timeStr);
            }
        }else if(view != null){

            // The suffix is appended to the shown, colored and posted text, so status entries must
            // match the text including its suffix; for example, "5" with suffix "kg" is matched as
            // "5kg".
            String unitAbbr = this.cell.getSuffixValue();
            if (!TextUtils.isEmpty(unitAbbr)) {
                value += unitAbbr;
            }
            ((TextView) view).setText(value);
            setColor(((TextView) view),(TextViewCell) this.cell,value);

            if(((TextViewCell)this.cell).isCanSendLinkMsg()) {
                // Posts the displayed value under this cell's key, and other units whose link key
                // matches pick it up in onEventMainThread.
                KeyValueEvent keyValueEvent = new KeyValueEvent(((TextViewCell)this.cell).getKey(), value ,value);
                EventBus.getDefault().post(keyValueEvent);
            }
        }
    }

    @Override
    public void setValue(Context context, Map<String, String> map) {
        // Joins the values of the cell's join keys in list order. A key missing from the map is
        // tried again in lower case for the default locale, and empty values are skipped so they
        // add no connector.
        TextViewCell textCell = (TextViewCell) cell;
        List<String> keys = textCell.getJoinKeyList();
        String connector = textCell.getJoinConnector();

        // An empty connector falls back to a single space.
        connector = TextUtils.isEmpty(connector) ? " " : connector;

        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (map.containsKey(key)) {
                String value = map.get(key);

                if (!StringUtils.isEmpty(value)) {
                    sb.append(value).append(connector);
                }
            } else {
                key = key.toLowerCase(Locale.getDefault());

                if (map.containsKey(key)) {
                    String value = map.get(key);

                    if (!TextUtils.isEmpty(value)) {
                        sb.append(value).append(connector);
                    }
                }
            }
        }

        if (sb.length() > 0) {
            // Drops the trailing connector. For example, "a" and
            // "b" joined with "-" give "a-b-", which becomes "a-b". If nothing was appended, the
            // value is not set.
            sb.setLength(sb.length() - connector.length());
            setValue(context, sb.toString());
        }
    }

    @Override
    public void onEventMainThread(KeyValueEvent event) {
        // Handles values posted by other units and does nothing unless this cell accepts linked
        // messages.
        if (cell.isCanReceiveLinkMsg()) {
            String key = event.getKey();
            String str = event.getValue();
            if(key == null){
                // A null key becomes empty so the equals checks below cannot fail on it.
                key = "";
            }
            // A matching link key copies the value across, and the arithmetic below can then
            // overwrite it.
            if(key.equals(cell.getLinkKey())){
                setValue(context, str);
            }

            List<OperateCondition> list = cell.getOperateList();
            boolean needCul = false;
            for(OperateCondition condition : list){
                if(key.equals(condition.getNumFirstKey()) ||key.equals(condition.getNumSecondKey())){
                    needCul = true;
                    break;
                }
            }
            // Recomputes only when the incoming key feeds at least one condition.
            if(!needCul){
                return;
            }

            double c = 0.0;
            try {
                // A value that is not a number, or is null, is logged and counts as 0.0.
                c = Double.parseDouble(str);

            }catch (Exception e){
                e.printStackTrace();
            }

            double result = 0;
            // Each condition keeps its operand values between events, so the total uses the newest
            // value for this key and the stored values for the others. The results of all
            // conditions are added together.
            for(OperateCondition condition : list){
                if(key.equals(condition.getNumFirstKey())){
                    condition.setNumFirstValue(c);
                }
                if(key.equals(condition.getNumSecondKey())){
                    condition.setNumSecondValue(c);
                }
                result += ConfigurationUtil.culValue(condition);

            }
            // A negative total is not shown. A zero or positive total is formatted with two
            // decimals and goes through setValue, so it also gets the suffix and may be posted on.
            if(result >= 0){
                String resultStr = StringUtils.decimalFormat(result,2);
                setValue(context, resultStr);
            }
        }
    }

    @Override
    public void reSetData() {
        // Clears with an empty string rather than null, since setValue ignores null. In the plain
        // text branch this leaves only the suffix, if any.
        super.reSetData();
        String value = "";
        setValue(context, value);
    }

    @Override
    public void setReadonly(boolean readonly) {
        // Turns off interaction on the view in step with the base unit's readonly state.
        super.setReadonly(readonly);
        view.setEnabled(!readonly);
        view.setFocusableInTouchMode(!readonly);
        view.setFocusable(!readonly);
        view.setClickable(!readonly);
    }
}
