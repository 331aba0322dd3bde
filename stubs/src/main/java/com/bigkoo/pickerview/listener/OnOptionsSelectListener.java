// Stand-in for bigkoo Android-PickerView's OnOptionsSelectListener (served by no registry): told
// the picked index of each level when the options picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
