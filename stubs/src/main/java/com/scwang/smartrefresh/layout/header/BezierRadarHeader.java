// Stand-in for SmartRefreshLayout 1.x's BezierRadarHeader (com.scwang.smartrefresh, served by no
// registry): a wave drawn as a quadratic Bézier curve that deepens with the pull (its peak follows
// the finger when horizontal drag is on) and, while refreshing, a radar arc that turns.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BezierRadarHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF arc = new RectF();
    private boolean enableHorizontalDrag;
    private float peakX = 0.5f;
    private float percent;
    private boolean refreshing;

    public BezierRadarHeader(Context context) {
        this(context, null);
    }

    public BezierRadarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (100 * context.getResources().getDisplayMetrics().density));
    }

    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        this.enableHorizontalDrag = enable;
        if (!enable) {
            peakX = 0.5f;
        }
        return this;
    }

    /** Where the finger is across the layout, 0 at the left edge and 1 at the right. */
    public void onHorizontalDrag(float percentX) {
        if (enableHorizontalDrag) {
            peakX = Math.max(0f, Math.min(1f, percentX));
            invalidate();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void onMoving(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        refreshing = newState == RefreshState.Refreshing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(0xFF2196F3);
        // The wave hangs below the header's top half and deepens as the pull goes on.
        float base = h * 0.5f;
        float depth = Math.min(percent, 1.5f) * h * 0.4f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, base);
        path.quadTo(w * peakX, base + depth, w, base);
        path.lineTo(w, 0);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1565C0);
        canvas.drawPath(path, paint);
        if (refreshing) {
            float r = Math.min(w, h) * 0.2f;
            arc.set(w / 2f - r, h / 2f - r, w / 2f + r, h / 2f + r);
            float angle = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 5);
            canvas.drawArc(arc, angle, 90, false, paint);
            postInvalidateOnAnimation();
        }
    }
}
