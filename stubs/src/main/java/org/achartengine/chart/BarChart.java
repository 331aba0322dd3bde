// Stand-in for AChartEngine's BarChart (org.achartengine, served by no registry): at each X value
// the series' bars stand side by side (DEFAULT) or on top of each other (STACKED), from zero to
// their values, with the values written above them when the series renderer asks.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart extends XYChart {
    public enum Type { DEFAULT, STACKED }

    private final Type type;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        super(dataset, renderer);
        this.type = type;
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, int seriesIndex, XYSeries series, float[] points,
                              SimpleSeriesRenderer r, float yZero) {
        int seriesCount = Math.max(1, mDataset.getSeriesCount());
        int columns = type == Type.STACKED ? 1 : seriesCount;
        float unit = (float) (getPlot().width() / getXRange());
        float width = mRenderer.getBarWidth() > 0 ? mRenderer.getBarWidth()
                : (float) (unit / (columns + Math.max(0, mRenderer.getBarSpacing())));
        int column = type == Type.STACKED ? 0 : seriesIndex;
        float lastValueX = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < series.getItemCount(); i++) {
            float left = points[2 * i] - columns * width / 2 + column * width;
            float top = Math.min(points[2 * i + 1], yZero);
            float bottom = Math.max(points[2 * i + 1], yZero);
            paint.setColor(r.getColor());
            paint.setStyle(Paint.Style.FILL);
            RectF bar = new RectF(left, top, left + width, bottom);
            canvas.drawRect(bar, paint);
            addHit(bar, seriesIndex, series, i);
            float center = left + width / 2;
            if (r.isDisplayChartValues() && center - lastValueX >= Math.min(r.getDisplayChartValuesDistance(), width)) {
                drawValue(canvas, paint, r, series.getY(i), center, top - 4);
                lastValueX = center;
            }
        }
    }
}
