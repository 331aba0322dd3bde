// Stand-in for bigkoo Android-PickerView's OnTimeSelectListener (served by no registry): told the
// picked time when the time picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
