// Stand-in for bigkoo Android-PickerView's TimePickerBuilder (served by no registry), as the
// half-day picker is built.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnHalfADayTimeSelectListener;
import com.bigkoo.pickerview.view.HalfADayTimePickerView;

public class TimePickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
    private final OnHalfADayTimeSelectListener halfADayListener;

    public TimePickerBuilder(Context context, OnHalfADayTimeSelectListener listener) {
        mPickerOptions.context = context;
        this.halfADayListener = listener;
    }

    public TimePickerBuilder setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
        return this;
    }

    public HalfADayTimePickerView buildWithHalfADay() {
        return new HalfADayTimePickerView(mPickerOptions, halfADayListener);
    }
}
