// Stand-in, in bigkoo Android-PickerView's package (served by no registry), for the half-day
// picker: year, month and day wheels starting today, then a wheel of half-day items (such as
// morning and afternoon). Either part can be locked, and the half-day wheel can be left out;
// confirm tells the listener the day and the picked item.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnHalfADayTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class HalfADayTimePickerView extends TimePickerView {
    private final OnHalfADayTimeSelectListener listener;
    private final WheelView halfWheel;
    private List<String> halfADayItems = new ArrayList<>();

    public HalfADayTimePickerView(PickerOptions options, OnHalfADayTimeSelectListener listener) {
        super(options);
        this.listener = listener;
        halfWheel = addWheel(false);
    }

    public void setDisableSelectDate(boolean disable) {
        for (int i = 0; i < 3; i++) {
            if (wheel(i) != null) {
                wheel(i).setEnabled(!disable);
            }
        }
    }

    public void setDisableSelectHalfADay(boolean disable) {
        halfWheel.setEnabled(!disable);
    }

    public void setIgnoreHalfValue(boolean ignore) {
        halfWheel.setVisibility(ignore ? View.GONE : View.VISIBLE);
    }

    public void setHalfADayItems(List<String> items) {
        halfADayItems = items == null ? new ArrayList<String>() : items;
        halfWheel.setItems(halfADayItems);
    }

    /** Turns the half-day wheel to this item, when the items hold it. */
    public void setHalfADayValue(String value) {
        int index = halfADayItems.indexOf(value);
        if (index >= 0) {
            halfWheel.setCurrentItem(index);
        }
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            String half = halfADayItems.isEmpty() ? null : halfADayItems.get(halfWheel.getCurrentItem());
            listener.onTimeSelect(picked(true).getTime(), half, v);
        }
    }
}
