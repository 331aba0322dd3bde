// Stand-in for AChartEngine's GraphicalView (org.achartengine, served by no registry): the view
// that draws a chart. A drag pans an XY chart; the zoom buttons, when shown, zoom in, out and back;
// a tap clicks the view, and getCurrentSeriesAndPoint then tells the point that was tapped.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.achartengine.chart.AbstractChart;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
    private static final String[] ZOOM_LABELS = {"+", "-", "1:1"};
    private final AbstractChart mChart;
    private final DefaultRenderer mRenderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF[] zoomButtons = {new RectF(), new RectF(), new RectF()};
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean moved;
    private float tapX = -1;
    private float tapY = -1;

    public GraphicalView(Context context, AbstractChart chart, DefaultRenderer renderer) {
        super(context);
        this.mChart = chart;
        this.mRenderer = renderer;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The point of the chart under the last tap, or null when the tap hit none. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        return mChart.getSeriesAndPointForScreenCoordinate(tapX, tapY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRenderer.isApplyBackgroundColor()) {
            canvas.drawColor(mRenderer.getBackgroundColor());
        }
        mChart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
        if (mRenderer.isZoomEnabled() && mRenderer.isZoomButtonsVisible()) {
            float size = getResources().getDisplayMetrics().density * 32;
            for (int i = 0; i < 3; i++) {
                float right = getWidth() - (2 - i) * size * 1.2f - size * 0.2f;
                zoomButtons[i].set(right - size, getHeight() - size * 1.2f, right, getHeight() - size * 0.2f);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xCCEEEEEE);
                canvas.drawRoundRect(zoomButtons[i], size / 5, size / 5, paint);
                paint.setColor(0xFF424242);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(size / 2);
                canvas.drawText(ZOOM_LABELS[i], zoomButtons[i].centerX(), zoomButtons[i].centerY() + size / 6, paint);
            }
        } else {
            for (RectF button : zoomButtons) {
                button.setEmpty();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    mChart.pan(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    for (int i = 0; i < 3; i++) {
                        if (zoomButtons[i].contains(event.getX(), event.getY())) {
                            if (i == 2) {
                                mChart.zoomReset();
                            } else {
                                mChart.zoom(i == 0 ? 1.5f : 1 / 1.5f);
                            }
                            invalidate();
                            return true;
                        }
                    }
                    tapX = event.getX();
                    tapY = event.getY();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
