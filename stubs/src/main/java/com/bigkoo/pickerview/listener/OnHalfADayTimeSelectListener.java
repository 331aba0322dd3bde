// Stand-in, in bigkoo Android-PickerView's package (served by no registry), for the listener of
// the half-day picker: told the picked day and the picked half-day item when it is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnHalfADayTimeSelectListener {
    void onTimeSelect(Date date, String halfADayField, View v);
}
