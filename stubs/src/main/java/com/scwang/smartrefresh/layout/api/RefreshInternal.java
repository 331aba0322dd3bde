// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (com.scwang.smartrefresh, served by no
// registry): a header or footer, told how far it is pulled and which state the pull is in.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** percent: the pulled distance over the view's height (1 at full height). */
    void onMoving(float percent);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
