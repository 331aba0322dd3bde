// Stand-in for AChartEngine's LineChart (org.achartengine, served by no registry): each series is a
// line through its points, with the renderer's mark at every point and, when asked, its value.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart extends XYChart {

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, int seriesIndex, XYSeries series, float[] points,
                              SimpleSeriesRenderer r, float yZero) {
        paint.setColor(r.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        Path line = new Path();
        for (int i = 0; i < series.getItemCount(); i++) {
            if (i == 0) {
                line.moveTo(points[0], points[1]);
            } else {
                line.lineTo(points[2 * i], points[2 * i + 1]);
            }
        }
        canvas.drawPath(line, paint);
        PointStyle style = r instanceof XYSeriesRenderer ? ((XYSeriesRenderer) r).getPointStyle() : PointStyle.POINT;
        float size = mRenderer.getPointSize();
        float reach = Math.max(size * 3, 24);
        float lastValueX = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < series.getItemCount(); i++) {
            float x = points[2 * i];
            float y = points[2 * i + 1];
            paint.setColor(r.getColor());
            drawMark(canvas, paint, style, x, y, size);
            addHit(new RectF(x - reach, y - reach, x + reach, y + reach), seriesIndex, series, i);
            if (r.isDisplayChartValues() && x - lastValueX >= r.getDisplayChartValuesDistance()) {
                drawValue(canvas, paint, r, series.getY(i), x, y - size - 4);
                lastValueX = x;
            }
        }
    }

    private static void drawMark(Canvas canvas, Paint paint, PointStyle style, float x, float y, float size) {
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        switch (style) {
            case X:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x - size, y - size, x + size, y + size, paint);
                canvas.drawLine(x - size, y + size, x + size, y - size, paint);
                break;
            case CIRCLE:
                canvas.drawCircle(x, y, size, paint);
                break;
            case TRIANGLE:
                path.moveTo(x, y - size);
                path.lineTo(x - size, y + size);
                path.lineTo(x + size, y + size);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case SQUARE:
                canvas.drawRect(x - size, y - size, x + size, y + size, paint);
                break;
            case DIAMOND:
                path.moveTo(x, y - size);
                path.lineTo(x - size, y);
                path.lineTo(x, y + size);
                path.lineTo(x + size, y);
                path.close();
                canvas.drawPath(path, paint);
                break;
            default:
                canvas.drawCircle(x, y, 1.5f, paint);
                break;
        }
    }
}
