// Stand-in for bigkoo Android-PickerView's TimePickerView (served by no registry): a wheel for each
// of year, month, day, hour, minute and second that the options' type asks for, starting at the
// options' date; the day wheel follows the month's length. Confirm tells the listener the time,
// with the fields that have no wheel kept from the start date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar start;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        int year = Math.max(options.startYear, Math.min(options.endYear, start.get(Calendar.YEAR)));
        start.set(Calendar.YEAR, year);
        for (int i = 0; i < 6; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                wheels[i] = addWheel(options.cyclic);
                wheels[i].setItems(labels(i, first(i), last(i)));
                wheels[i].setCurrentItem(start.get(FIELDS[i]) - first(i));
            }
        }
        OnItemSelectedListener refitDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fitDays();
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(refitDays);
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(refitDays);
        }
        fitDays();
    }

    private int first(int i) {
        return i == 0 ? mPickerOptions.startYear : i == 2 ? 1 : 0;
    }

    private int last(int i) {
        switch (i) {
            case 0:
                return mPickerOptions.endYear;
            case 1:
                return 11;
            case 2:
                return start.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static List<String> labels(int i, int from, int to) {
        List<String> list = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            // Months count from 0 in Calendar and from 1 on the wheel.
            list.add((i == 1 ? v + 1 : v) + UNITS[i]);
        }
        return list;
    }

    /** Gives the day wheel as many days as the picked month has. */
    private void fitDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = picked(false);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2].getItemsCount() != days) {
            int day = Math.min(wheels[2].getCurrentItem(), days - 1);
            wheels[2].setItems(labels(2, 1, days));
            wheels[2].setCurrentItem(day);
        }
    }

    /** The start date with each wheel's value put in; withDay false leaves the day at 1. */
    protected Calendar picked(boolean withDay) {
        Calendar calendar = (Calendar) start.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && (i != 2 || withDay)) {
                calendar.set(FIELDS[i], first(i) + wheels[i].getCurrentItem());
            } else if (i == 2 && withDay) {
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(start.get(Calendar.DAY_OF_MONTH),
                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        return calendar;
    }

    /** The wheel of one field (0 year … 5 second), or null when the type leaves it out. */
    protected WheelView wheel(int i) {
        return wheels[i];
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(picked(true).getTime(), v);
        }
    }
}
