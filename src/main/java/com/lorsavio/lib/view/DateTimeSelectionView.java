/*
 * A compound view that shows a start and an end date in two text views and opens a TimePickerView
 * from a click on either text or its icon. Each end keeps a Date and a formatted string together:
 * the Date sets where the picker starts and what the text view shows through updateDisplayTexts.
 * The string is built with getPickerFormat for the current Type and is what the query button
 * passes on. A picked date is capped at maxData when that is positive, and it drags the other end
 * along so the pickers never leave the start after the end. readOnly blocks every click, including
 * the query button.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import app.click.DebouncedClickListener;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间日期选择组件
 */
public class DateTimeSelectionView extends LinearLayout {
    /**
     * Chooses both the picker wheels (getPickerType) and the stored string pattern
     * (getPickerFormat), while the displayed text only tells YEAR_MONTH_DAY apart from all other
     * values.
     */
    public enum Type {
        ALL, // yyyy-mm-dd hh:mm
        YEAR_MONTH_DAY,
        HOURS_MINS,
        MONTH_DAY_HOUR_MIN,
        YEAR_MONTH,
        HOUR
    }

    private Context context;
    private TextView startDateView;
    private TextView endDateView;

    private boolean readOnly;
    /**
     * Start date formatted with getPickerFormat(type), or null after setStartdate(null); the query
     * listener receives this string, not the Date.
     */
    private String formatStartDate;
    private String formatEndDate;
    /**
     * Sets where the start picker opens and what the start text shows; null means unset.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Upper bound in epoch milliseconds for picked dates; 0 or any negative value turns the cap
     * off.
     */
    private long maxData = 0l;
    private Type type = Type.YEAR_MONTH_DAY;
    /**
     * Year range handed to both pickers' wheels; no setter here changes it.
     */
    private int startYear = 1949;
    private int endYear = 2100;
    private QueryButtonListener queryBtnListener;
    /**
     * Called after either picker's selection with the possibly capped date, once the fields and
     * texts are already updated.
     */
    private OnTimeSelectListener listener;

    public DateTimeSelectionView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DateTimeSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Returns a new SimpleDateFormat on each call, so no caller shares an instance. For example,
     * HOURS_MINS formats a quarter past nine as 09:15. Every enum value has its own branch, so the
     * final else is reached only for a null type.
     */
    public static SimpleDateFormat getPickerFormat(Type tp) {
        SimpleDateFormat dialogDateFormat = null;
        if (tp == Type.ALL) {
            dialogDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        } else if (tp == Type.YEAR_MONTH_DAY) {
            dialogDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        } else if (tp == Type.HOURS_MINS) {
            dialogDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        } else if (tp == Type.MONTH_DAY_HOUR_MIN) {
            dialogDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        } else if (tp == Type.YEAR_MONTH) {
            dialogDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        } else if (tp == Type.HOUR) {
            dialogDateFormat = new SimpleDateFormat("HH", Locale.CHINA);
        }else {
            dialogDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        }
        return dialogDateFormat;
    }

    /**
     * Builds the six flags that the picker library reads as the year, month, day, hour, minute and
     * second wheels; seconds are never shown. The starting value is the YEAR_MONTH_DAY layout,
     * which a null type keeps. For example, MONTH_DAY_HOUR_MIN gives
     * {false,true,true,true,true,false}, which hides only year and seconds.
     */
    public static boolean[] getPickerType(Type tp) {
        boolean[] retType = new boolean[]{true, true, true, false, false, false};
        if (Type.ALL == tp) {
            retType = new boolean[]{true, true, true, true, true, false};
        } else if (Type.YEAR_MONTH_DAY == tp) {
            retType = new boolean[]{true, true, true, false, false, false};
        } else if (Type.YEAR_MONTH == tp) {
            retType = new boolean[]{true, true, false, false, false, false};
        } else if (Type.MONTH_DAY_HOUR_MIN == tp) {
            retType = new boolean[]{false, true, true, true, true, false};
        } else if (Type.HOURS_MINS == tp) {
            retType = new boolean[]{false, false, false, true, true, false};
        } else if (tp == Type.HOUR) {
            retType = new boolean[]{false, false, false, true, false, false};
        }
        return retType;
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        View root = LayoutInflater.from(context).inflate(LayoutRes.date_time_selection_view, this);

        ImageView startIconView = (ImageView) root.findViewById(DrawableRes2.start_date_icon);
        ImageView endIconView = (ImageView) root.findViewById(DrawableRes2.end_date_icon);
        TextView queryButton = (TextView) root.findViewById(DrawableRes2.query_button);
        startDateView = (TextView) root.findViewById(DrawableRes2.start_date_text);
        endDateView = (TextView) root.findViewById(DrawableRes2.end_date_text);

        // The default start Date is parsed back from the same DateUtils string stored as
        // formatStartDate, and the end is the current moment. Both default strings come from
        // DateUtils, not getPickerFormat, so they keep that format until a picker or setter
        // reformats them.
        String startTime = DateUtils.getFirstSimpDateStr();
        this.formatStartDate = startTime;
        startDate = DateUtils.getSimpDate(startTime);
        endDate = new Date();
        this.formatEndDate = DateUtils.getSimpDateStr();


        // The first display uses the full year-month-day pattern, which matches the default
        // YEAR_MONTH_DAY type.
        String fullStartTime = DateUtils.getDateStrWithPattern(this.startDate.getTime(), "yyyy年MM月dd日");
        startDateView.setText(fullStartTime);
        endDateView.setText(DateUtils.getDateStrWithPattern(this.endDate.getTime(), "yyyy年MM月dd日"));

        // Each listener checks readOnly at click time, so setReadOnly takes effect without binding
        // the listeners again.
        startDateView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (readOnly) {
                    return;
                }

                showStartPicker();
            }
        });

        startIconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (readOnly) {
                    return;
                }

                showStartPicker();
            }
        });

        endDateView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (readOnly) {
                    return;
                }

                showEndPicker();
            }
        });

        endIconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (readOnly) {
                    return;
                }

                showEndPicker();
            }
        });

        queryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (readOnly) {
                    return;
                }

                // Passes the stored formatted strings, so the listener sees whatever pattern the
                // current type produced, or null if a setter cleared that date.
                if (null != queryBtnListener)
                    queryBtnListener.onQueryBtnClick(formatStartDate, formatEndDate);
            }
        });
    }

    /**
     * Only YEAR_MONTH_DAY shows the day; every other type, including ALL and HOURS_MINS, is shown
     * as year and month. A null Date leaves its text alone, so the placeholder written by a setter
     * stays.
     */
    private void updateDisplayTexts() {
        if (type == Type.YEAR_MONTH_DAY) {
            if (startDate != null)
                startDateView.setText(DateUtils.getDateStrWithPattern(this.startDate.getTime(), "yyyy年MM月dd日"));
            if (endDate != null)
                endDateView.setText(DateUtils.getDateStrWithPattern(this.endDate.getTime(), "yyyy年MM月dd日"));
        } else {
            if (startDate != null)
                startDateView.setText(DateUtils.getDateStrWithPattern(this.startDate.getTime(), "yyyy年MM月"));
            if (endDate != null)
                endDateView.setText(DateUtils.getDateStrWithPattern(this.endDate.getTime(), "yyyy年MM月"));
        }
    }

    /**
     * Builds new picker options on each open, so changes to the type or dates since the last open
     * apply; the wheels start on endDate, or on now when it is null.
     */
    private void showEndPicker() {
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        pickerOptions.context = context;
        pickerOptions.cyclic = false;

        pickerOptions.startYear = startYear;
        pickerOptions.endYear = endYear;
        pickerOptions.type = getPickerType(type);
        if (endDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);
            pickerOptions.date = cal;
        } else {
            pickerOptions.date = Calendar.getInstance();
        }

        pickerOptions.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long time = date.getTime();
                // 超过最大时间时取最大时间
                if (maxData > 0 && time > maxData) {
                    date = new Date(maxData);
                    time = maxData;
                }

                endDate = date;

                SimpleDateFormat sdf = getPickerFormat(type);
                formatEndDate = sdf.format(date);

                // 结束时间早于开始时间时，开始时间跟随结束时间
                if (startDate==null || time < startDate.getTime()) {
                    formatStartDate = formatEndDate;
                    startDate = endDate;
                }

                // The texts are refreshed before the outside listener runs, so the getters already
                // hold the new values during the callback.
                updateDisplayTexts();
                if (listener != null) {
                    listener.onTimeSelect(date, v);
                }
            }
        };

        TimePickerView pickView = new TimePickerView(pickerOptions);
        pickView.show();
    }

    /**
     * Mirrors showEndPicker for the start field; only the direction of the follow rule differs.
     */
    private void showStartPicker() {
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        pickerOptions.context = context;
        pickerOptions.cyclic = false;

        pickerOptions.startYear = startYear;
        pickerOptions.endYear = endYear;
        pickerOptions.type = getPickerType(type);
        if (startDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            pickerOptions.date = cal;
        } else {
            pickerOptions.date = Calendar.getInstance();
        }

        pickerOptions.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long time = date.getTime();
                // 超过最大时间时取最大时间
                if (maxData > 0 && time > maxData) {
                    date = new Date(maxData);
                    time = maxData;
                }

                startDate = date;

                SimpleDateFormat sdf = getPickerFormat(type);
                formatStartDate = sdf.format(date);
                // 开始时间晚于结束时间时，结束时间跟随开始时间
                if (endDate==null || time > endDate.getTime()) {
                    formatEndDate = formatStartDate;
                    endDate = startDate;
                }

                updateDisplayTexts();

                if (listener != null) {
                    listener.onTimeSelect(date, v);
                }
            }
        };

        TimePickerView pickView = new TimePickerView(pickerOptions);
        pickView.show();

    }

    public Date getEnddate() {
        return endDate;
    }

    public String getFormatEndDate() {
        return formatEndDate;
    }

    public String getFormatStartDate() {
        return formatStartDate;
    }

    public Date getStartdate() {
        return startDate;
    }

    /**
     * Does not cap against maxData or reorder against startDate; only the pickers do that. Null
     * clears the string and writes the placeholder directly, because updateDisplayTexts skips null
     * dates.
     */
    public void setEnddate(Date enddate) {
        this.endDate = enddate;
        if (enddate == null) {
            formatEndDate = null;
            endDateView.setText("点击选择");
        } else {
            DateFormat formatter2 = getPickerFormat(type);
            this.formatEndDate = formatter2.format(enddate);
            updateDisplayTexts();
        }
    }

    public void setListener(OnTimeSelectListener listen) {
        this.listener = listen;
    }

    public void setMaxData(long maxData) {
        this.maxData = maxData;
    }

    public void setQueryBtnListener(QueryButtonListener listener) {
        this.queryBtnListener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Same rules as setEnddate, applied to the start field.
     */
    public void setStartdate(Date startdate) {
        this.startDate = startdate;
        if (startdate == null) {
            formatStartDate = null;
            startDateView.setText("点击选择");
        } else {
            DateFormat formatter1 = getPickerFormat(type);
            this.formatStartDate = formatter1.format(startdate);
            updateDisplayTexts();
        }
    }

    /**
     * Switches between YEAR_MONTH and YEAR_MONTH_DAY, then reformats both stored strings and the
     * display, so a start held as yyyy-MM-dd becomes yyyy-MM. The Date objects keep their day;
     * only the wheels, strings and text drop it.
     */
    public void setYearMonth(boolean yearMonth) {
        if (yearMonth) {
            this.type = Type.YEAR_MONTH;
        } else {
            this.type = Type.YEAR_MONTH_DAY;
        }

        DateFormat formatter1 = getPickerFormat(type);
        if (null != startDate) {
            formatStartDate = formatter1.format(startDate);
        }
        if (null != endDate)
            formatEndDate = formatter1.format(endDate);

        updateDisplayTexts();
    }

    /**
     * Receives the stored start and end strings when the query button is tapped while the view is
     * not read-only.
     */
    public interface QueryButtonListener {
        void onQueryBtnClick(String startTime, String endTime);
    }
}
