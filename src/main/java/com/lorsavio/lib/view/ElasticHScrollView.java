/*
 * Gives a horizontal scroll view an elastic overscroll on its first child. While a drag is at the
 * left or right scroll limit, the child is moved by each finger movement and its starting bounds
 * are remembered. On release, it is laid out back at those bounds with a short slide animation.
 * originalBounds being empty means "not displaced", which links handleTouch, animation and
 * isNeedAnimation.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class ElasticHScrollView extends HorizontalScrollView {

    private Rect originalBounds = new Rect();
    private View content;
    private float downX;

    public ElasticHScrollView(Context context) {
        super(context);
    }

    public ElasticHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is moved; with no child, content stays null and touches fall
            // straight through to the base class.
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // offsetX is the finger movement since the last event. Going from x 100 to 90 gives
            // 10; the base class does the scrolling, and at an edge the child moves left by 10.
            float tempX = downX;
            // downX is updated on every move, so the offset is the step since the last event, not
            // since the finger went down.
            downX = ev.getX();
            int offsetX = (int)(tempX - downX);
            if (isNeedMove()) {
                // Bounds are saved only on the first displaced move of a drag, so later moves keep
                // the true resting position.
                if (originalBounds.isEmpty()) {
                    originalBounds.set(content.getLeft(), content.getTop(), content.getRight(),
                            content.getBottom());
                }
                content.layout(content.getLeft() - offsetX, content.getTop(), content.getRight()
                        - offsetX, content.getBottom());
            }
            break;
        case MotionEvent.ACTION_UP:
            if (isNeedAnimation()) {
                animation();
            }
            break;
        }
    }

    /**
     * 开启动画移动
     */
    public void animation() {
        Animation ta = new TranslateAnimation(content.getLeft(), originalBounds.left,
                0, 0);
        ta.setDuration(50);
        content.startAnimation(ta);
        // The child is put back at its saved bounds at once, while the 50 ms animation only draws
        // the slide. Clearing the bounds afterwards makes the next release skip the animation.
        content.layout(originalBounds.left, originalBounds.top, originalBounds.right,
                originalBounds.bottom);
        originalBounds.setEmpty();
    }

    public boolean isNeedAnimation() {
        return !originalBounds.isEmpty();
    }

    public boolean isNeedMove() {
        // offset is the largest scroll position: a 500 px child in a 300 px view gives 200, so
        // moves displace the child when scrollX is 0 or 200.
        int offset = content.getMeasuredWidth() - getWidth();
        int scrollX = getScrollX();
        if (scrollX == 0 || scrollX == offset) {
            return true;
        }
        return false;
    }
}
