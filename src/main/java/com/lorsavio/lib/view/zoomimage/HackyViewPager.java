/*
 * A ViewPager whose touch paging can be switched off: while locked is true, both touch hooks
 * return false without calling the superclass, so swipes never turn pages. Both constructors start
 * it unlocked.
 */
package com.lorsavio.lib.view.zoomimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        this.locked = false;
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.locked = false;
    }

    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.locked) {
            // An exception from the superclass while intercepting is printed and becomes false, so
            // the gesture is not taken from the child views.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.locked) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setLocked(boolean isLocked) {
        this.locked = isLocked;
    }

    public void toggleLock() {
        this.locked = !this.locked;
    }
}
