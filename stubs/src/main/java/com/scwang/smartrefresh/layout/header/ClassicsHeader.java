// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh, served by no
// registry): a line of text above the content.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(textOf(RefreshState.None));
    }

    @Override
    protected String textOf(RefreshState state) {
        switch (state) {
            case ReleaseToRefresh:
                return "释放立即刷新";
            case Refreshing:
                return "正在刷新...";
            default:
                return "下拉可以刷新";
        }
    }
}
