// Stand-in for AChartEngine's AbstractChart (org.achartengine, served by no registry): a chart
// that draws itself on a Canvas, finds the point under a touch, and pans and zooms.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import java.util.List;

public abstract class AbstractChart {

    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /** The point drawn under this screen position at the last draw, or null. */
    public abstract SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y);

    /** Moves the visible range by a drag of this many pixels. */
    public void pan(float dx, float dy) {
    }

    /** Shows factor times as much detail (factor below 1 shows more of the chart). */
    public abstract void zoom(float factor);

    /** Back to the range the chart was first drawn with. */
    public abstract void zoomReset();

    /** Numbers as a person writes them: 12 rather than 12.0, else up to two decimals. */
    protected static String format(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 100) / 100.0);
    }

    protected static void drawTitle(Canvas canvas, DefaultRenderer renderer, int x, int y, int width, int color, Paint paint) {
        if (renderer.getChartTitle().length() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(renderer.getChartTitleTextSize());
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(renderer.getChartTitle(), x + width / 2f, y + renderer.getChartTitleTextSize(), paint);
    }

    /** A coloured square and the title of each series that shows in the legend, in a row at y. */
    protected static void drawLegend(Canvas canvas, DefaultRenderer renderer, List<String> titles,
                                     float x, float y, float width, int color, Paint paint) {
        float size = renderer.getLegendTextSize();
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        float left = x;
        for (int i = 0; i < titles.size() && renderer.getSeriesRendererCount() > 0; i++) {
            SimpleSeriesRenderer r = renderer.getSeriesRendererAt(i % renderer.getSeriesRendererCount());
            if (!r.isShowLegendItem()) {
                continue;
            }
            String title = titles.get(i) == null ? "" : titles.get(i);
            float itemWidth = size * 1.5f + paint.measureText(title) + size;
            if (left + itemWidth > x + width && left > x) {
                left = x;
                y += size * 1.5f;
            }
            paint.setColor(r.getColor());
            canvas.drawRect(left, y - size * 0.8f, left + size, y, paint);
            paint.setColor(color);
            canvas.drawText(title, left + size * 1.5f, y, paint);
            left += itemWidth;
        }
    }

    protected static boolean hasLegend(DefaultRenderer renderer) {
        for (int i = 0; i < renderer.getSeriesRendererCount(); i++) {
            if (renderer.getSeriesRendererAt(i).isShowLegendItem()) {
                return true;
            }
        }
        return false;
    }
}
