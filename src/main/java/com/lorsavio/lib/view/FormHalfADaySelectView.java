/*
 * A form row that shows a date plus a half-day item and lets the user choose them in a
 * HalfADayTimePickerView, which is built on first click. The picker callback cuts the time of day
 * from the chosen date and checks it against the past/future flags and the millisecond bounds.
 * Only a value that passes is written to date, dateStr and halfValue, shown and passed to the
 * DateSelectListener. The setData, setDate, setDateStr and setValue setters write those fields
 * without any checks, and ignoreHalfValue decides whether the half value is shown, returned and
 * required. The static calculateNumber counts the days between two selections in half-day steps.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnHalfADayTimeSelectListener;
import com.bigkoo.pickerview.view.HalfADayTimePickerView;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FormHalfADaySelectView extends LinearLayout {
    private TextView labelView;
    private TextView requiredView;
    private String title;
    private DateSelectListener listener;
    private TextView contentView;
    private HalfADayTimePickerView picker;

    private boolean canSelectPastDate = true;
    private boolean canSelectFutureDate = true;
    private boolean readOnly;
    private Date date;
    private String dateStr;
    private String halfValue;
    /**
     * Used both to render dates and, by formatting and then parsing, to drop the time of day.
     * Dates set by the picker, setDate or setDateStr are therefore local midnights.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Half-day labels offered by the picker. initView adds the two defaults, the setters replace
     * the whole list, and the list is handed to the picker on every click.
     */
    private List<String> halfADayItems = new ArrayList<>();

    private boolean disableSelectDate;
    private boolean disableSelectHalfADay;

    /**
     * When true, the half value is still stored but is left out of the shown text and getValue,
     * and isEmpty only needs a date.
     */
    private boolean ignoreHalfValue;
    /**
     * Epoch-millisecond bounds that are compared with the midnight of the chosen day. A value of 0
     * or less turns that bound off, and a value equal to a bound is accepted.
     */
    private long minTimeMills;
    private long maxTimeMills;

    public FormHalfADaySelectView(Context context) {
        this(context, null);
    }

    public FormHalfADaySelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(final Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(LayoutRes.form_half_a_day_select_view, this, true);
        requiredView = (TextView) findViewById(DrawableRes2.form_required);
        labelView = (TextView) findViewById(DrawableRes2.form_label);
        contentView = (TextView) findViewById(DrawableRes2.form_content);
        halfADayItems.add("上午");
        halfADayItems.add("下午");
        // 点击事件
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!readOnly) {
                    if (picker == null) {
                        TimePickerBuilder builder = new TimePickerBuilder(context, new OnHalfADayTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, String halfADayField, View v) {
                                try {
                                    // Formatting and parsing back leaves only the day, so every
                                    // check below compares whole days.
                                    String dateStr_new = dateFormat.format(date);
                                    Date dateValue_new = dateFormat.parse(dateStr_new);

                                    // Now is cut to midnight the same way and before/after are
                                    // strict, so today passes both checks. For example, with
                                    // canSelectPastDate false, yesterday raises an alert and
                                    // nothing is stored, while today is accepted.
                                    if (!canSelectPastDate || !canSelectFutureDate) {
                                        Date now = Calendar.getInstance().getTime();
                                        try {
                                            String curDateStr = dateFormat.format(now);
                                            now = dateFormat.parse(curDateStr);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        if (!canSelectPastDate && dateValue_new.before(now)) {
                                            CommonTools.alertError(context, "不能选择过去的时间！");
                                            return;
                                        }
                                        if (!canSelectFutureDate && dateValue_new.after(now)) {
                                            CommonTools.alertError(context, "不能选择未来的时间！");
                                            return;
                                        }
                                    }

                                    // A date out of range only shows an alert. The stored fields,
                                    // the text and the listener stay untouched.
                                    long mmil = dateValue_new.getTime();
                                    if (minTimeMills > 0 && mmil < minTimeMills) {
                                        CommonTools.alertError(context, "选择时间超出允许范围！");
                                    }
                                    else if (maxTimeMills > 0 && mmil > maxTimeMills) {
                                        CommonTools.alertError(context, "选择时间超出允许范围！");
                                    }
                                    else {
                                        // The fields are written before the text and the listener,
                                        // which read the dateStr field that was just set.
                                        FormHalfADaySelectView.this.date = dateValue_new;
                                        FormHalfADaySelectView.this.dateStr = dateStr_new;
                                        FormHalfADaySelectView.this.halfValue = halfADayField;
                                        if (ignoreHalfValue) {
                                            contentView.setText(dateStr);
                                        }
                                        else {
                                            contentView.setText(dateStr + " " + halfADayField);
                                        }
                                        if (listener != null) {
                                            listener.onDateSelect(dateValue_new, dateStr, halfADayField);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setTitleText(title);
                        picker = builder.buildWithHalfADay();
                        picker.setDisableSelectDate(disableSelectDate);
                        picker.setDisableSelectHalfADay(disableSelectHalfADay);
                        picker.setIgnoreHalfValue(ignoreHalfValue);
                    }
                    // The items and the last half value are pushed on every click, so a replaced
                    // list or a value set through setData or setValue appears in a picker that
                    // already exists. A null halfValue leaves the picker's current half selection.
                    picker.setHalfADayItems(halfADayItems);
                    if (halfValue != null) {
                        picker.setHalfADayValue(halfValue);
                    }

                    // The soft keyboard is hidden first, and show is skipped while the picker is
                    // already open.
                    if (!picker.isShowing()) {
                        CommonTools.hideSoftInputKeybord(context);
                        picker.show();
                    }
                }
            }
        });
    }

    /**
     * Uses the first half item when the list is non-null and non-empty, and otherwise no half
     * value. The string goes through setData, which must parse it with the yyyy-MM-dd pattern.
     */
    public void defaultToday() {
        String simpleDateStr = DateUtils.getSimpDateStr();
        if (halfADayItems != null && !halfADayItems.isEmpty()) {
            this.setData(simpleDateStr, halfADayItems.get(0));
        }
        else {
            this.setData(simpleDateStr, null);
        }
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public Date getDate() {
        return date;
    }

    /**
     * Returns 0 when no date is set, the same value calculateNumber treats as a missing time.
     */
    public long getDateMills() {
        return date == null ? 0 : date.getTime();
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getHalfValue() {
        return halfValue;
    }

    /**
     * Returns the date string alone, or the date string, one space and the half value; setValue
     * splits that same form apart again.
     */
    public Object getValue() {
        if (ignoreHalfValue || TextUtils.isEmpty(halfValue)) {
            return dateStr;
        }
        else {
            return dateStr + " " + halfValue;
        }
    }

    /**
     * With half values in use, both parts are required, so a date without a half counts as empty.
     */
    public boolean isEmpty() {
        if (ignoreHalfValue) {
            return date == null;
        }
        else {
            return date == null || halfValue == null;
        }
    }

    public void setCanSelectFutureDate(boolean canSelectFutureDate) {
        this.canSelectFutureDate = canSelectFutureDate;
    }

    public void setCanSelectPastDate(boolean canSelectPastDate) {
        this.canSelectPastDate = canSelectPastDate;
    }

    public void setContent(String str) {
        contentView.setText(str);
    }

    /**
     * Does no range or past/future checks. A null dateStr only clears the text and keeps the
     * stored fields. The half value is shown only when it is not ignored and not empty.
     */
    public void setData(String dateStr, String halfValue) {
        try {
            if (dateStr != null) {
                this.dateStr = dateStr;
                this.date = dateFormat.parse(dateStr);
                this.halfValue = halfValue;

                if (ignoreHalfValue || TextUtils.isEmpty(halfValue)) {
                    contentView.setText(dateStr);
                }
                else {
                    contentView.setText(this.dateStr + " " + this.halfValue);
                }
            }
            else {
                contentView.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the day at local midnight and shows only the date text, even when halfValue is set. A
     * null date clears date and dateStr to nothing and an empty string.
     */
    public void setDate(Date date) {
        try {
            if (date == null) {
                this.dateStr = "";
                this.date = null;
            } else {
                this.dateStr = dateFormat.format(date);
                this.date = dateFormat.parse(this.dateStr);
            }
            contentView.setText(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty input clears the text, date and dateStr but keeps halfValue. Other input is parsed and
     * passed to setDate, which formats it again in the pattern. When parsing fails, nothing
     * changes.
     */
    public void setDateStr(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            contentView.setText("");
            this.date = null;
            this.dateStr = "";
        }
        else {
            Date date = null;
            try {
                date = dateFormat.parse(dateStr);
                setDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value is stored for when the picker is built and is also forwarded to a picker that
     * already exists.
     */
    public void setDisableSelectDate(boolean disableSelectDate) {
        this.disableSelectDate = disableSelectDate;
        if (picker != null) {
            picker.setDisableSelectDate(disableSelectDate);
        }
    }

    public void setDisableSelectHalfADay(boolean disableSelectHalfADay) {
        this.disableSelectHalfADay = disableSelectHalfADay;
        if (picker != null) {
            picker.setDisableSelectHalfADay(disableSelectHalfADay);
        }
    }

    public void setHalfADayItems(List<String> halfADayItems) {
        this.halfADayItems = halfADayItems;
    }

    /**
     * Splits on commas, so "a,b" gives two items; Arrays.asList returns a fixed-size list. Null is
     * ignored, and the new items reach the picker on the next click.
     */
    public void setHalfADayItemsStr(String halfADayItemsStr) {
        if (halfADayItemsStr != null) {
            String[] arr = halfADayItemsStr.split(",");
            this.halfADayItems = Arrays.asList(arr);
        }
    }

    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            contentView.setHint(hint);
        }
    }

    public void setIgnoreHalfValue(boolean ignoreHalfValue) {
        this.ignoreHalfValue = ignoreHalfValue;
        if (picker != null) {
            picker.setIgnoreHalfValue(ignoreHalfValue);
        }
    }

    public void setLabel(String str) {
        labelView.setText(str);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setMaxTimeMills(long maxTimeMills) {
        this.maxTimeMills = maxTimeMills;
    }

    public void setMinTimeMills(long minTimeMills) {
        this.minTimeMills = minTimeMills;
    }

    /**
     * Only gates the click handler; the setters still change the value.
     */
    public void setReadOnly(boolean readonly) {
        this.readOnly = readonly;
    }

    /**
     * INVISIBLE keeps the marker's space in the layout, while GONE would not.
     */
    public void setRequired(boolean required) {
        if (required) {
            requiredView.setVisibility(VISIBLE);
        } else {
            requiredView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The title is read only when the picker is first built.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Non-String values are ignored. The first space-separated token is parsed as the date and the
     * second, if there is one, becomes halfValue. A string made only of spaces splits into an
     * empty array and clears all three fields. If the first token fails to parse, date and dateStr
     * keep their old values while halfValue is still replaced.
     */
    public void setValue(Object value) {
        if (value instanceof String) {
            String str = (String) value;
            String[] arr = str.split(" ");
            if (arr.length >= 1) {
                try {
                    this.date = dateFormat.parse(arr[0]);
                    this.dateStr = arr[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            else {
                this.date = null;
                this.dateStr = null;
            }
            if (arr.length >= 2) {
                this.halfValue = arr[1];
            }
            else {
                this.halfValue = null;
            }

            if (ignoreHalfValue || TextUtils.isEmpty(halfValue)) {
                contentView.setText(dateStr);
            }
            else {
                contentView.setText(dateStr + " " + halfValue);
            }
        }
    }

    /**
     * Returns 0 for a missing start time or for a start later than the end. A missing end counts 1
     * when ignoreHalf is set or the start is whole-day, and 0.5 otherwise.
     */
    public static float calculateNumber(long timeMills1,
                                        long timeMills2,
                                        int halfADayType1,
                                        int halfADayType2,
                                        boolean ignoreHalf) {
        // 0 上午  1 下午  2全天
        if (timeMills1 == 0) {
            return 0;
        }
        if (timeMills2 == 0) {
            if (ignoreHalf || halfADayType1 == 2) {
                return 1;
            }
            return 0.5f;
        }
        long t_dif = timeMills2 - timeMills1;
        if (t_dif < 0) {
            return 0;
        }
        // On the same day, ignoreHalf counts 1 and a start in the afternoon with an end in the
        // morning counts 0. Other same-day cases fall through to the formula with days = 0.
        if (t_dif == 0) {
            if (ignoreHalf) {
                return 1;
            }
            if (halfADayType1 == 1 && halfADayType2 == 0) {
                return 0;
            }
        }

        // Whole days only; both times are midnights, so rounding absorbs a daylight saving hour.
        long days = Math.round(t_dif / (60*60*24*1000.0));
        // A whole-day start acts as a morning start and a whole-day end acts as an afternoon end,
        // so both halves of those days are counted.
        if (halfADayType1 == 2) {
            halfADayType1 = 0;
        }
        if (halfADayType2 == 2) {
            halfADayType2 = 1;
        }

        if (ignoreHalf) {
            // Both end days are counted, so two days apart gives 3.
            return days + 1;
        }
        else {
            // Each half day adds 0.5. On the same day, morning to afternoon gives 0 + 0.5*(0+1+1)
            // = 1 and morning to morning gives 0.5; two days apart, afternoon to morning gives 2 +
            // 0.5*(-1+0+1) = 2.
            return days + 0.5f * (-halfADayType1 + halfADayType2 + 1);
        }
    }

    /**
     * Called only after a picker selection passes every check. It receives the midnight date, its
     * yyyy-MM-dd string and the chosen half item; none of the setters call it.
     */
    public interface DateSelectListener {
        void onDateSelect(Date date, String dateStr, String halfADayField);
    }

}
