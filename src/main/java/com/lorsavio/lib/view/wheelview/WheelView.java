package com.lorsavio.lib.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import wheel.NumericWheelAdapter;

/**
 * Vertical wheel: the selected item sits in the middle row, with its label beside it. Dragging
 * moves the items and the nearest one is selected when the finger lifts.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private String label;
    private int currentItem;
    private float offset;       // drag distance not yet turned into items, in px
    private float lastY;
    private final float itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = textSize * 2;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null) return;
        int count = adapter.getItemsCount();
        currentItem = Math.max(0, Math.min(index, count - 1));
        offset = 0;
        adapter.setCurrentIndex(currentItem);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) return;
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String item = adapter.getItem(currentItem + i);
            if (item == null) continue;
            float y = centerY + i * itemHeight + offset - baseline;
            canvas.drawText(item, x, y, i == 0 ? centerPaint : textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, textPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, textPaint);
        if (label != null) {
            canvas.drawText(label, x + centerPaint.measureText(label) * 1.5f, centerY - baseline, centerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past the middle change the selection; the ends stop it.
                int steps = (int) (offset / itemHeight);
                if (steps != 0) {
                    int target = currentItem - steps;
                    int count = adapter.getItemsCount();
                    if (target < 0 || target >= count) {
                        offset = 0;
                        target = Math.max(0, Math.min(target, count - 1));
                    } else {
                        offset -= steps * itemHeight;
                    }
                    currentItem = target;
                    adapter.setCurrentIndex(currentItem);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(currentItem - Math.round(offset / itemHeight));
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }
}
