/*
 * Provides a form row with a label, an optional required marker and a date text that opens a
 * wheel-style time picker when tapped. The view's click handler and the static
 * showTimeSelectDialog build the same picker options and run the same checks on each pick. They
 * reduce the date to the precision of the current type, reject past or future dates when those are
 * disabled, and reject values outside the millisecond bounds. Only then do they report the date to
 * an OnDateSelectListener. The view keeps the accepted Date and its formatted string in step
 * through setDate, setDateStr and setType, while DateSelectOptions carries the same settings to
 * the static dialog, which updates no view.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import app.click.DebouncedClickListener;
import app.form.ContentSetter;
import app.info.CommonTools;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements ContentSetter, so generic form code can push text into the date field through
 * setContent without going through the date checks.
 */
public class DateSelectView extends LinearLayout implements ContentSetter {
    private Context context = null;
    private OnDateSelectListener listener;
    /**
     * Always holds a value already reduced to the type's precision, or null when empty; dateStr is
     * the same value formatted, or an empty string when empty.
     */
    private Date date;
    private String dateStr;
    private TextView requiredView;
    private TextView labelView;
    private TextView dateText;
    private TextView dividerView;
    private ImageView arrowView;
    private View contentLayout;
    private final int startYear = 1949;
    private final int endYear = 2100;
    /**
     * Picks the format used for display, parsing and truncation, and the picker columns, through
     * DateTimeSelectionView.
     */
    private DateTimeSelectionView.Type type = DateTimeSelectionView.Type.YEAR_MONTH_DAY;
    private boolean canSelectPastDate = true;
    private boolean canSelectFutureDate = true;
    /**
     * A bound of zero or below counts as no limit, because the picker callback tests each bound
     * with > 0 before comparing.
     */
    private long minTimeMills;
    private long maxTimeMills;
    /**
     * When false, taps on the date text are ignored and the hint is cleared by setCanModify.
     */
    private boolean canModify = true;

    /**
     * Must run only from a constructor: it inflates the layout into this view and caches the child
     * views that every setter later dereferences.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(LayoutRes.date_select_view, this);
        this.contentLayout = findViewById(DrawableRes2.content_layout);
        this.requiredView = (TextView)this.findViewById(DrawableRes2.required_view);
        this.labelView = (TextView)this.findViewById(DrawableRes2.label_view);
        this.dateText = (TextView)this.findViewById(DrawableRes2.date_text);
        this.dividerView = (TextView)this.findViewById(DrawableRes2.divider_view);
        this.arrowView = (ImageView)this.findViewById(DrawableRes2.arrow_view);
        this.requiredView.setVisibility(View.INVISIBLE);
        // A new view starts with the current date, so isEmpty is false until setDate(null) or
        // setDateStr with an empty string is called.
        this.setDate(Calendar.getInstance().getTime());
        // The debounced listener drops rapid repeat taps, so a double tap does not open two
        // pickers.
        this.dateText.setOnClickListener(new DebouncedClickListener() {
            public void onNoDoubleClick(View arg0) {
                if (!DateSelectView.this.canModify) {
                    return;
                }

                // Hides the soft keyboard first, so the picker is not opened behind it.
                CommonTools.hideSoftInputKeybord(DateSelectView.this.context);
                PickerOptions timePickOption = new PickerOptions(2);
                timePickOption.context = context;
                timePickOption.cyclic = false;
                // The picker wheels offer only years from 1949 to 2100.
                timePickOption.startYear = 1949;
                timePickOption.endYear = 2100;
                timePickOption.type = DateTimeSelectionView.getPickerType(DateSelectView.this.type);
                // Opens the wheels on the stored date when there is one, otherwise on the current
                // moment.
                if (DateSelectView.this.date != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateSelectView.this.date);
                    timePickOption.date = calendar;
                } else {
                    timePickOption.date = Calendar.getInstance();
                }

                timePickOption.timeSelectListener = new OnTimeSelectListener() {
                    public void onTimeSelect(Date date, View view) {
                        // Cut the picked date down to the precision of the picker type
                        String dateStrTemp = DateTimeSelectionView.getPickerFormat(DateSelectView.this.type).format(date);

                        try {
                            // If the parse fails, the exception is only printed and the
                            // untruncated picked date goes on to the checks below.
                            date = DateTimeSelectionView.getPickerFormat(DateSelectView.this.type).parse(dateStrTemp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The current moment is reduced to the same precision as the pick.
                        // Otherwise, with a day-only format, picking today would give midnight,
                        // and midnight is before now, so today would be rejected as past.
                        if (!DateSelectView.this.canSelectPastDate || !DateSelectView.this.canSelectFutureDate) {
                            Date now = Calendar.getInstance().getTime();

                            try {
                                String nowStr = DateTimeSelectionView.getPickerFormat(DateSelectView.this.type).format(now);
                                now = DateTimeSelectionView.getPickerFormat(DateSelectView.this.type).parse(nowStr);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // On rejection the method returns before the state changes, so the
                            // stored date, the text and the listener stay as they were.
                            if (!DateSelectView.this.canSelectPastDate && date.before(now)) {
                                CommonTools.alertError(DateSelectView.this.context, "不能选择过去的时间！");
                                return;
                            }

                            if (!DateSelectView.this.canSelectFutureDate && date.after(now)) {
                                CommonTools.alertError(DateSelectView.this.context, "不能选择未来的时间！");
                                return;
                            }
                        }

                        long timeMills = date.getTime();
                        // Bounds are inclusive. A pick equal to minTimeMills or maxTimeMills
                        // passes, because only strictly smaller or larger values alert.
                        if (DateSelectView.this.minTimeMills > 0L && timeMills < DateSelectView.this.minTimeMills) {
                            CommonTools.alertError(DateSelectView.this.context, "选择时间超出允许范围！");
                        } else if (DateSelectView.this.maxTimeMills > 0L && timeMills > DateSelectView.this.maxTimeMills) {
                            CommonTools.alertError(DateSelectView.this.context, "选择时间超出允许范围！");
                        } else {
                            // Stores the date, updates the text and notifies the listener, in that
                            // order, so a listener that calls getDate or getDateStr already sees
                            // the new value.
                            DateSelectView.this.date = date;
                            DateSelectView.this.dateStr = DateTimeSelectionView.getPickerFormat(DateSelectView.this.type).format(date);
                            DateSelectView.this.dateText.setText(DateSelectView.this.dateStr);
                            if (DateSelectView.this.listener != null) {
                                DateSelectView.this.listener.onDateSelect(date, DateSelectView.this.dateStr);
                            }

                        }
                    }
                };
                TimePickerView pvTime = new TimePickerView(timePickOption);
                pvTime.show();
            }
        });
    }

    public DateSelectView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    /**
     * Static counterpart of the view's click handler that needs no DateSelectView instance. Option
     * values are copied into final locals when this is called, so later changes to the options
     * object do not affect a dialog already open. A null selectedDate opens the wheels on the
     * current moment.
     */
    public static void showTimeSelectDialog(final Context context, DateSelectOptions options, Date selectedDate) {
        final DateTimeSelectionView.Type type = options.getType();
        final boolean canSelectPastDate = options.isCanSelectPastDate();
        final boolean canSelectFutureDate = options.isCanSelectFutureDate();
        final long minTimeMills = options.getMinTimeMills();
        final long maxTimeMills = options.getMaxTimeMills();
        final OnDateSelectListener listener = options.getListener();
        CommonTools.hideSoftInputKeybord(context);
        PickerOptions timePickOption = new PickerOptions(2);
        timePickOption.context = context;
        timePickOption.cyclic = false;
        timePickOption.startYear = 1949;
        timePickOption.endYear = 2100;
        timePickOption.type = DateTimeSelectionView.getPickerType(type);
        if (selectedDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            timePickOption.date = calendar;
        } else {
            timePickOption.date = Calendar.getInstance();
        }

        timePickOption.timeSelectListener = new OnTimeSelectListener() {
            public void onTimeSelect(Date date, View view) {
                // Cut the picked date down to the precision of the picker type
                String dateStrTemp = DateTimeSelectionView.getPickerFormat(type).format(date);

                try {
                    date = DateTimeSelectionView.getPickerFormat(type).parse(dateStrTemp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (!canSelectPastDate || !canSelectFutureDate) {
                    Date now = Calendar.getInstance().getTime();

                    try {
                        String nowStr = DateTimeSelectionView.getPickerFormat(type).format(now);
                        now = DateTimeSelectionView.getPickerFormat(type).parse(nowStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (!canSelectPastDate && date.before(now)) {
                        CommonTools.alertError(context, "不能选择过去的时间！");
                        return;
                    }

                    if (!canSelectFutureDate && date.after(now)) {
                        CommonTools.alertError(context, "不能选择未来的时间！");
                        return;
                    }
                }

                long timeMills = date.getTime();
                if (minTimeMills > 0L && timeMills < minTimeMills) {
                    CommonTools.alertError(context, "选择时间超出允许范围！");
                } else if (maxTimeMills > 0L && timeMills > maxTimeMills) {
                    CommonTools.alertError(context, "选择时间超出允许范围！");
                } else {
                    // Re-formats the truncated date, so the listener gets a string matching the
                    // date it receives, not the raw pick.
                    dateStrTemp = DateTimeSelectionView.getPickerFormat(type).format(date);
                    if (listener != null) {
                        listener.onDateSelect(date, dateStrTemp);
                    }

                }
            }
        };
        TimePickerView pvTime = new TimePickerView(timePickOption);
        pvTime.show();
    }

    public Date getDate() {
        return this.date;
    }

    public long getDateMills() {
        // Returns 0 for an empty view, which callers cannot tell apart from a date at the epoch.
        return this.date == null ? 0L : this.date.getTime();
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public boolean isEmpty() {
        return this.date == null;
    }

    /**
     * Only gates the tap handler and the hint; setDate and setDateStr still change the value when
     * this is false.
     */
    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
        if (canModify) {
            this.dateText.setHint("点击选择");
        } else {
            this.dateText.setHint("");
        }

    }

    public void setCanSelectFutureDate(boolean canSelectFutureDate) {
        this.canSelectFutureDate = canSelectFutureDate;
    }

    public void setCanSelectPastDate(boolean canSelectPastDate) {
        this.canSelectPastDate = canSelectPastDate;
    }

    /**
     * Sets only the displayed text. date and dateStr keep their values, so getDate and getDateStr
     * may no longer match what is shown.
     */
    public void setContent(String content) {
        this.dateText.setText(content);
    }

    /**
     * Formats and then parses the date so that finer fields are dropped. For example, with a
     * year-month-day format, a time of 14:30 is stored as the start of that day. The listener is
     * not called. On an exception the text view keeps its previous text.
     */
    public void setDate(Date date) {
        try {
            DateFormat format = DateTimeSelectionView.getPickerFormat(this.type);
            if (date == null) {
                this.dateStr = "";
                this.date = null;
            } else {
                this.dateStr = format.format(date);
                this.date = format.parse(this.dateStr);
            }

            this.dateText.setText(this.dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null and empty strings both clear the view. Otherwise the string must match the current
     * type's format; a string that fails to parse is printed and leaves the current date
     * unchanged.
     */
    public void setDateStr(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            this.dateText.setText("");
            this.dateStr = "";
            this.date = null;
        } else {
            DateFormat format = DateTimeSelectionView.getPickerFormat(this.type);

            try {
                Date date = format.parse(dateStr);
                // Passing through setDate re-formats the parsed date, so the stored string is
                // normalised to the format's own spelling.
                this.setDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    public void setDividerMargin(int margin) {
        // The cast needs the divider to sit directly in a LinearLayout in the inflated layout.
        LayoutParams layoutParams = (LayoutParams)this.dividerView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        this.dividerView.setLayoutParams(layoutParams);
    }

    /**
     * Hiding uses GONE, so the divider gives up its space in the layout.
     */
    public void setDividerViewVisible(boolean visible) {
        if (visible) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else {
            this.dividerView.setVisibility(View.GONE);
        }

    }

    public void setLabel(String label) {
        this.labelView.setText(label);
    }

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setListener2(DateSelectListener2 listener2) {

    }

    public void setMaxTimeMills(long maxTimeMills) {
        this.maxTimeMills = maxTimeMills;
    }

    public void setMinTimeMills(long minTimeMills) {
        this.minTimeMills = minTimeMills;
    }

    /**
     * Just the inverse of setCanModify, so the two setters share the same state.
     */
    public void setReadOnly(boolean readOnly) {
        this.setCanModify(!readOnly);
    }

    /**
     * Uses INVISIBLE rather than GONE, so labels stay aligned whether or not the marker shows;
     * setRequiredViewGone removes the space instead.
     */
    public void setRequired(boolean required) {
        if (required) {
            this.requiredView.setVisibility(View.VISIBLE);
        } else {
            this.requiredView.setVisibility(View.INVISIBLE);
        }

    }

    public void setRequiredViewGone() {
        this.requiredView.setVisibility(View.GONE);
    }

    /**
     * Re-applies the current date under the new type. Switching to a coarser type drops fields for
     * good, so switching back does not restore them.
     */
    public void setType(DateTimeSelectionView.Type type) {
        this.type = type;
        this.setDate(this.date);
    }

    /**
     * Switches to a left-aligned layout: the date text starts just after the label, the arrow icon
     * is replaced, and the required marker is removed along with its space.
     */
    public void turnStyle2() {
        LayoutParams layoutParams = (LayoutParams)this.labelView.getLayoutParams();
        layoutParams.weight = 0.0F;
        // With weight 0, the label takes only its text width and leaves the
        // rest to the date.
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        this.labelView.setLayoutParams(layoutParams);
        this.dateText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        this.arrowView.setImageResource(DimenRes.arrow_icon);
        this.requiredView.setVisibility(View.GONE);
    }

    /**
     * Removes the required marker and the content's left margin, so the content lines up with the
     * row's left edge.
     */
    public void turnStyle3() {
        this.requiredView.setVisibility(View.GONE);
        LayoutParams layoutParams = (LayoutParams)this.contentLayout.getLayoutParams();
        layoutParams.leftMargin = 0;
        this.contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Called only after a pick passes every check, with the truncated date and its string in the
     * picker type's format.
     */
    public interface OnDateSelectListener {
        void onDateSelect(Date date, String dateStr);
    }

    /**
     * Settings for showTimeSelectDialog. The defaults match a fresh DateSelectView: day precision,
     * past and future allowed, and zero bounds, which mean no limit.
     */
    public static class DateSelectOptions {
        private DateTimeSelectionView.Type type =  DateTimeSelectionView.Type.YEAR_MONTH_DAY;
        private OnDateSelectListener listener;
        private boolean canSelectPastDate = true;
        private boolean canSelectFutureDate = true;
        private long minTimeMills = 0L;
        private long maxTimeMills = 0L;

        public DateSelectOptions() {
        }

        public OnDateSelectListener getListener() {
            return this.listener;
        }

        public DateSelectListener2 getListener2() {
            return null;
        }

        public long getMaxTimeMills() {
            return this.maxTimeMills;
        }

        public long getMinTimeMills() {
            return this.minTimeMills;
        }

        public DateTimeSelectionView.Type getType() {
            return this.type;
        }

        public boolean isCanSelectFutureDate() {
            return this.canSelectFutureDate;
        }

        public boolean isCanSelectPastDate() {
            return this.canSelectPastDate;
        }

        public void setCanSelectFutureDate(boolean canSelectFutureDate) {
            this.canSelectFutureDate = canSelectFutureDate;
        }

        public void setCanSelectPastDate(boolean canSelectPastDate) {
            this.canSelectPastDate = canSelectPastDate;
        }

        public void setListener(OnDateSelectListener listener) {
            this.listener = listener;
        }

        public void setListener2(DateSelectListener2 listener2) {

        }

        public void setMaxTimeMills(long maxTimeMills) {
            this.maxTimeMills = maxTimeMills;
        }

        public void setMinTimeMills(long minTimeMills) {
            this.minTimeMills = minTimeMills;
        }

        public void setType(DateTimeSelectionView.Type type) {
            this.type = type;
        }
    }

    public interface DateSelectListener2 {
    }
}
