package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import app.util.DensityUtil;

/**
 * ListView whose rows slide left to show a button on their right. Each row is a horizontal layout:
 * its content fills the row and the button, getRightViewWidth() wide, sits beyond the right edge.
 * A row opened by a swipe closes again on the next touch elsewhere.
 */
public class SwipeListView extends ListView {
    private final int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    private boolean swiping;
    private View touchedRow;
    private View openRow;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = DensityUtil.dip2px(context, 80.0F);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                }
                if (swiping) {
                    int start = touchedRow == openRow ? rightViewWidth : 0;
                    int x = (int) (start + downX - ev.getX());
                    touchedRow.scrollTo(Math.max(0, Math.min(x, rightViewWidth)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    // Past half the button's width the row stays open, else it closes.
                    boolean open = touchedRow.getScrollX() > rightViewWidth / 2;
                    touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
                    openRow = open ? touchedRow : null;
                    swiping = false;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return touchedRow != null && dx > touchSlop && dx > dy;
    }
}
