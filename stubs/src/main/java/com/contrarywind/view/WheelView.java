// Stand-in for contrarywind's WheelView (com.contrarywind:wheelview, served by no registry): a
// column of text items that scrolls under the finger, keeps going after a fling and settles with
// one item in the middle band, the selected one. Cyclic wheels wrap around; disabled ones do not
// move.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private final float itemHeight;
    private boolean cyclic;
    /** Scrolled distance in pixels: item i is in the middle at i * itemHeight. */
    private float offset;
    private float velocity;
    private float lastY;
    private VelocityTracker tracker;
    private int selected = -1;
    private OnItemSelectedListener onItemSelectedListener;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(velocity) < 50) {
                settle();
                return;
            }
            moveBy(-velocity * 0.016f);
            velocity *= 0.9f;
            postDelayed(this, 16);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = textSize * 2.2f;
    }

    /** Items are shown by getPickerViewText() when they have one, else by toString(). */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object item : list) {
                items.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item));
            }
        }
        setCurrentItem(Math.max(0, Math.min(getCurrentItem(), items.size() - 1)));
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        removeCallbacks(flingStep);
        offset = index * itemHeight;
        selected = index;
        invalidate();
    }

    /** The index of the item in the middle band. */
    public int getCurrentItem() {
        if (items.isEmpty()) {
            return 0;
        }
        return wrap(Math.round(offset / itemHeight));
    }

    /** Goes on scrolling at this speed (pixels per second, positive downwards) and slows down. */
    public final void scrollBy(float velocityY) {
        removeCallbacks(flingStep);
        velocity = velocityY;
        post(flingStep);
    }

    private int wrap(int index) {
        int n = items.size();
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    private void moveBy(float dy) {
        offset += dy;
        if (!cyclic) {
            float max = Math.max(0, items.size() - 1) * itemHeight;
            if (offset < 0 || offset > max) {
                offset = Math.max(0, Math.min(max, offset));
                velocity = 0;
            }
        }
        invalidate();
    }

    private void settle() {
        int index = getCurrentItem();
        offset = Math.round(offset / itemHeight) * itemHeight;
        if (cyclic && !items.isEmpty()) {
            offset = index * itemHeight;
        }
        invalidate();
        if (index != selected) {
            selected = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (textPaint.getTextSize() * 5) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!cyclic && (i < 0 || i >= items.size())) {
                continue;
            }
            float y = center + i * itemHeight - offset;
            boolean middle = Math.abs(y - center) < itemHeight / 2;
            textPaint.setColor(!isEnabled() ? 0xFFBBBBBB : middle ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(items.get(wrap(i)), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(flingStep);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastY - event.getY());
                lastY = event.getY();
                break;
            default:
                tracker.computeCurrentVelocity(1000);
                float v = tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(v) > 300) {
                    scrollBy(v);
                } else {
                    settle();
                }
                break;
        }
        return true;
    }
}
