// Stand-in for jfeinstein's SlidingMenu (served by no registry): a menu view behind a content view.
// Opening slides the content aside by the menu's width (the layout's width less the behind offset)
// and shows the menu, shaded by the fade degree while it is partly open, with the shadow drawable
// along the content's edge. It opens and closes by toggle() or by a horizontal drag (anywhere in
// full-screen touch mode, from the edge otherwise); a tap on the content of an open menu closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private View menu;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    /** 0 with the menu closed, 1 with it open. */
    private float openPercent;
    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private float downX;
    private float downY;
    private float downPercent;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        fadePaint.setColor(0xFF000000);
        setWillNotDraw(false);
    }

    public void setTouchModeAbove(int mode) {
        this.touchModeAbove = mode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setContent(int layoutRes) {
        setContent(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        // The menu lies behind the content.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts this layout in the activity: in place of its content view (SLIDING_CONTENT, which then
     * becomes this layout's content) or of the whole window below the decor (SLIDING_WINDOW).
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == SLIDING_CONTENT
                ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        View current = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        if (current != null) {
            parent.removeView(current);
            setContent(current);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return openPercent > 0.5f;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        setOpenPercent(1f);
    }

    public void showContent() {
        setOpenPercent(0f);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setOpenPercent(float percent) {
        openPercent = Math.max(0f, Math.min(1f, percent));
        requestLayout();
        invalidate();
    }

    /** The content's left edge. */
    private int contentLeft() {
        int shift = (int) (openPercent * menuWidth());
        return mode == RIGHT ? -shift : shift;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int menuWidth = Math.max(0, width - behindOffset);
        if (menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            int menuLeft = mode == RIGHT ? width - menuWidth : 0;
            menu.layout(menuLeft, 0, menuLeft + menuWidth, height);
            menu.setVisibility(openPercent > 0 ? VISIBLE : INVISIBLE);
        }
        if (content != null) {
            int shift = contentLeft();
            content.layout(shift, 0, shift + width, height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (openPercent <= 0 || content == null) {
            return;
        }
        int edge = mode == RIGHT ? getWidth() + contentLeft() : contentLeft();
        if (fadeDegree > 0) {
            fadePaint.setAlpha((int) (255 * fadeDegree * (1 - openPercent)));
            if (mode == RIGHT) {
                canvas.drawRect(edge, 0, getWidth(), getHeight(), fadePaint);
            } else {
                canvas.drawRect(0, 0, edge, getHeight(), fadePaint);
            }
        }
        if (shadowDrawable != null && shadowWidth > 0) {
            if (mode == RIGHT) {
                shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
            } else {
                shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
    }

    private boolean onContent(float x) {
        int left = contentLeft();
        return x >= left && x < left + getWidth();
    }

    private boolean canStartDrag(float x) {
        if (isMenuShowing()) {
            return onContent(x);
        }
        switch (touchModeAbove) {
            case TOUCHMODE_FULLSCREEN:
                return true;
            case TOUCHMODE_MARGIN:
                float margin = 48 * getResources().getDisplayMetrics().density;
                return mode == RIGHT ? x > getWidth() - margin : x < margin;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPercent = openPercent;
                dragging = false;
                // A touch on the content of an open menu belongs to this layout.
                return isMenuShowing() && onContent(downX);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && canStartDrag(downX)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && canStartDrag(downX)) {
                    dragging = true;
                }
                if (dragging && menuWidth() > 0) {
                    setOpenPercent(downPercent + (mode == RIGHT ? -dx : dx) / menuWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setOpenPercent(openPercent > 0.5f ? 1f : 0f);
                } else if (isMenuShowing() && onContent(ev.getX())) {
                    showContent();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setOpenPercent(downPercent);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
