// Stand-in for AChartEngine's XYChart (org.achartengine, served by no registry): the plot area,
// axes, grid, labels, titles and legend of a chart of X and Y values, with the series drawn by
// the subclass. A vertical chart is the same chart turned a quarter to the right.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class XYChart extends AbstractChart {
    protected final XYMultipleSeriesDataset mDataset;
    protected final XYMultipleSeriesRenderer mRenderer;
    /** The visible range at the last draw: xMin, xMax, yMin, yMax. */
    private final double[] range = new double[4];
    private double[] initialRange;
    private final RectF plot = new RectF();
    private boolean vertical;
    private int viewX;
    private int viewWidth;
    /** What was drawn where at the last draw, in chart space. */
    private final List<Hit> hits = new ArrayList<>();

    private static final class Hit {
        final RectF area;
        final SeriesSelection selection;

        Hit(RectF area, SeriesSelection selection) {
            this.area = area;
            this.selection = selection;
        }
    }

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.mDataset = dataset;
        this.mRenderer = renderer;
    }

    /** Draws one series; points holds the screen x and y of each of its points in turn. */
    protected abstract void drawSeries(Canvas canvas, Paint paint, int seriesIndex, XYSeries series,
                                       float[] points, SimpleSeriesRenderer seriesRenderer, float yZero);

    /** Remembers that the point index of series seriesIndex was drawn in area. */
    protected void addHit(RectF area, int seriesIndex, XYSeries series, int index) {
        hits.add(new Hit(area, new SeriesSelection(seriesIndex, index, series.getX(index), series.getY(index))));
    }

    protected RectF getPlot() {
        return plot;
    }

    protected double getXRange() {
        return range[1] - range[0];
    }

    private void computeRange() {
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                xMin = Math.min(xMin, series.getX(i));
                xMax = Math.max(xMax, series.getX(i));
                yMin = Math.min(yMin, series.getY(i));
                yMax = Math.max(yMax, series.getY(i));
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        range[0] = Double.isNaN(mRenderer.getXAxisMin()) ? xMin : mRenderer.getXAxisMin();
        range[1] = Double.isNaN(mRenderer.getXAxisMax()) ? xMax : mRenderer.getXAxisMax();
        range[2] = Double.isNaN(mRenderer.getYAxisMin()) ? Math.min(0, yMin) : mRenderer.getYAxisMin();
        range[3] = Double.isNaN(mRenderer.getYAxisMax()) ? yMax : mRenderer.getYAxisMax();
        if (range[1] <= range[0]) {
            range[1] = range[0] + 1;
        }
        if (range[3] <= range[2]) {
            range[3] = range[2] + 1;
        }
        if (initialRange == null) {
            initialRange = range.clone();
        }
    }

    protected float toScreenX(double x) {
        return (float) (plot.left + (x - range[0]) / (range[1] - range[0]) * plot.width());
    }

    protected float toScreenY(double y) {
        return (float) (plot.bottom - (y - range[2]) / (range[3] - range[2]) * plot.height());
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        vertical = mRenderer.getOrientation() == XYMultipleSeriesRenderer.Orientation.VERTICAL;
        viewX = x;
        viewWidth = width;
        canvas.save();
        if (vertical) {
            canvas.translate(x + width, y);
            canvas.rotate(90);
            int swap = width;
            width = height;
            height = swap;
            x = 0;
            y = 0;
        }
        computeRange();
        hits.clear();
        int[] m = mRenderer.getMargins();
        float titleHeight = mRenderer.getChartTitle().length() > 0 ? mRenderer.getChartTitleTextSize() * 1.5f : 0;
        float legendHeight = hasLegend(mRenderer) ? mRenderer.getLegendTextSize() * 2 : 0;
        plot.set(x + m[1], y + Math.max(m[0], titleHeight), x + width - m[3], y + height - m[2] - legendHeight);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (mRenderer.getMarginsColor() != 0) {
            paint.setColor(mRenderer.getMarginsColor());
            canvas.drawRect(x, y, x + width, plot.top, paint);
            canvas.drawRect(x, plot.bottom, x + width, y + height, paint);
            canvas.drawRect(x, plot.top, plot.left, plot.bottom, paint);
            canvas.drawRect(plot.right, plot.top, x + width, plot.bottom, paint);
        }
        drawTitle(canvas, mRenderer, x, y, width, mRenderer.getLabelsColor(), paint);
        drawYAxis(canvas, paint);
        drawXAxis(canvas, paint);

        paint.setColor(mRenderer.getAxesColor());
        paint.setStrokeWidth(1);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);

        canvas.save();
        canvas.clipRect(plot);
        float yZero = toScreenY(Math.max(range[2], Math.min(range[3], 0)));
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            float[] points = new float[series.getItemCount() * 2];
            for (int i = 0; i < series.getItemCount(); i++) {
                points[2 * i] = toScreenX(series.getX(i));
                points[2 * i + 1] = toScreenY(series.getY(i));
            }
            SimpleSeriesRenderer r = mRenderer.getSeriesRendererCount() == 0 ? new SimpleSeriesRenderer()
                    : mRenderer.getSeriesRendererAt(s % mRenderer.getSeriesRendererCount());
            paint.setStyle(Paint.Style.FILL);
            drawSeries(canvas, paint, s, series, points, r, yZero);
        }
        canvas.restore();

        if (legendHeight > 0) {
            List<String> titles = new ArrayList<>();
            for (int s = 0; s < mDataset.getSeriesCount(); s++) {
                titles.add(mDataset.getSeriesAt(s).getTitle());
            }
            drawLegend(canvas, mRenderer, titles, plot.left, y + height - mRenderer.getLegendTextSize() * 0.6f,
                    plot.width(), mRenderer.getLabelsColor(), paint);
        }
        canvas.restore();
    }

    private void drawYAxis(Canvas canvas, Paint paint) {
        double step = niceStep((range[3] - range[2]) / 5);
        paint.setTextSize(mRenderer.getLabelsTextSize());
        paint.setTextAlign(mRenderer.getYLabelsAlign() == Paint.Align.CENTER ? Paint.Align.CENTER : Paint.Align.RIGHT);
        float labelX = paint.getTextAlign() == Paint.Align.CENTER ? plot.left / 2 + paint.getTextSize() : plot.left - 4;
        for (double v = Math.ceil(range[2] / step) * step; v <= range[3] + step / 1000; v += step) {
            float sy = toScreenY(v);
            if (mRenderer.isShowGrid()) {
                paint.setColor(0x40888888);
                canvas.drawLine(plot.left, sy, plot.right, sy, paint);
            }
            if (mRenderer.isShowLabels()) {
                paint.setColor(mRenderer.getYLabelsColor());
                canvas.drawText(format(v), labelX, sy + paint.getTextSize() / 3, paint);
            }
        }
        if (mRenderer.getYTitle().length() > 0) {
            paint.setTextSize(mRenderer.getAxisTitleTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(mRenderer.getLabelsColor());
            canvas.save();
            canvas.rotate(-90, paint.getTextSize(), plot.centerY());
            canvas.drawText(mRenderer.getYTitle(), paint.getTextSize(), plot.centerY(), paint);
            canvas.restore();
        }
    }

    private void drawXAxis(Canvas canvas, Paint paint) {
        paint.setTextSize(mRenderer.getLabelsTextSize());
        paint.setTextAlign(mRenderer.getXLabelsAlign());
        float labelY = plot.bottom + paint.getTextSize() + 4 + mRenderer.getXLabelsPadding() / 3;
        List<double[]> ticks = new ArrayList<>();
        if (mRenderer.getXLabels() > 0) {
            double step = niceStep((range[1] - range[0]) / mRenderer.getXLabels());
            for (double v = Math.ceil(range[0] / step) * step; v <= range[1] + step / 1000; v += step) {
                ticks.add(new double[]{v});
            }
        }
        if (mRenderer.isShowLabels()) {
            paint.setColor(mRenderer.getXLabelsColor());
            for (double[] tick : ticks) {
                drawXLabel(canvas, paint, format(tick[0]), toScreenX(tick[0]), labelY);
            }
            for (Map.Entry<Double, String> label : mRenderer.getXTextLabels().entrySet()) {
                if (label.getKey() >= range[0] && label.getKey() <= range[1]) {
                    drawXLabel(canvas, paint, label.getValue(), toScreenX(label.getKey()), labelY);
                }
            }
        }
        if (mRenderer.isShowGrid()) {
            paint.setColor(0x40888888);
            for (Double x : mRenderer.getXTextLabels().keySet()) {
                if (x >= range[0] && x <= range[1]) {
                    canvas.drawLine(toScreenX(x), plot.top, toScreenX(x), plot.bottom, paint);
                }
            }
        }
        if (mRenderer.getXTitle().length() > 0) {
            paint.setTextSize(mRenderer.getAxisTitleTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(mRenderer.getLabelsColor());
            canvas.drawText(mRenderer.getXTitle(), plot.centerX(), plot.bottom + mRenderer.getLabelsTextSize() * 2.2f
                    + mRenderer.getXLabelsPadding() / 3 + paint.getTextSize(), paint);
        }
    }

    private void drawXLabel(Canvas canvas, Paint paint, String text, float x, float y) {
        if (text == null) {
            return;
        }
        float angle = mRenderer.getXLabelsAngle();
        if (angle != 0) {
            canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        } else {
            canvas.drawText(text, x, y, paint);
        }
    }

    /** A step of 1, 2 or 5 times a power of ten near the given one. */
    private static double niceStep(double rough) {
        if (rough <= 0 || Double.isNaN(rough) || Double.isInfinite(rough)) {
            return 1;
        }
        double power = Math.pow(10, Math.floor(Math.log10(rough)));
        double f = rough / power;
        return (f < 1.5 ? 1 : f < 3.5 ? 2 : f < 7.5 ? 5 : 10) * power;
    }

    /** The chart-space position of a screen position: undoes the quarter turn of a vertical chart. */
    private float[] toChartSpace(float x, float y) {
        return vertical ? new float[]{y, viewX + viewWidth - x} : new float[]{x, y};
    }

    @Override
    public SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y) {
        float[] p = toChartSpace(x, y);
        for (Hit hit : hits) {
            if (hit.area.contains(p[0], p[1])) {
                return hit.selection;
            }
        }
        return null;
    }

    @Override
    public void pan(float dx, float dy) {
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        float cdx = vertical ? dy : dx;
        float cdy = vertical ? -dx : dy;
        double[] limits = mRenderer.getPanLimits();
        if (mRenderer.isPanXEnabled()) {
            double shift = -cdx / plot.width() * (range[1] - range[0]);
            setX(range[0] + shift, range[1] + shift, limits, true);
        }
        if (mRenderer.isPanYEnabled()) {
            double shift = cdy / plot.height() * (range[3] - range[2]);
            setY(range[2] + shift, range[3] + shift, limits, true);
        }
    }

    @Override
    public void zoom(float factor) {
        double[] limits = mRenderer.getZoomLimits();
        if (mRenderer.isZoomXEnabled()) {
            double center = (range[0] + range[1]) / 2, half = (range[1] - range[0]) / 2 / factor;
            setX(center - half, center + half, limits, false);
        }
        if (mRenderer.isZoomYEnabled()) {
            double center = (range[2] + range[3]) / 2, half = (range[3] - range[2]) / 2 / factor;
            setY(center - half, center + half, limits, false);
        }
    }

    @Override
    public void zoomReset() {
        if (initialRange != null) {
            mRenderer.setXAxisMin(initialRange[0]);
            mRenderer.setXAxisMax(initialRange[1]);
            mRenderer.setYAxisMin(initialRange[2]);
            mRenderer.setYAxisMax(initialRange[3]);
        }
    }

    /** Sets the X range, kept within limits (xMin, xMax, …) when there are any. */
    private void setX(double min, double max, double[] limits, boolean keepWidth) {
        if (limits != null && limits.length >= 2 && limits[1] > limits[0]) {
            if (keepWidth && max - min <= limits[1] - limits[0]) {
                double shift = Math.max(limits[0] - min, Math.min(0, limits[1] - max));
                min += shift;
                max += shift;
            } else {
                min = Math.max(min, limits[0]);
                max = Math.min(max, limits[1]);
            }
        }
        if (max > min) {
            mRenderer.setXAxisMin(min);
            mRenderer.setXAxisMax(max);
        }
    }

    private void setY(double min, double max, double[] limits, boolean keepHeight) {
        if (limits != null && limits.length >= 4 && limits[3] > limits[2]) {
            if (keepHeight && max - min <= limits[3] - limits[2]) {
                double shift = Math.max(limits[2] - min, Math.min(0, limits[3] - max));
                min += shift;
                max += shift;
            } else {
                min = Math.max(min, limits[2]);
                max = Math.min(max, limits[3]);
            }
        }
        if (max > min) {
            mRenderer.setYAxisMin(min);
            mRenderer.setYAxisMax(max);
        }
    }

    /** Writes a point's value near (x, y) in the series' value text style. */
    protected void drawValue(Canvas canvas, Paint paint, SimpleSeriesRenderer r, double value, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r.getChartValuesTextSize());
        paint.setTextAlign(r.getChartValuesTextAlign());
        paint.setColor(mRenderer.getLabelsColor());
        canvas.drawText(format(value), x, y, paint);
    }
}
