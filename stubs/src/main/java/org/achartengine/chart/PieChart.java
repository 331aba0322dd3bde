// Stand-in for AChartEngine's PieChart (org.achartengine, served by no registry): one slice per
// value, clockwise from three o'clock, sized by its share of the total and coloured by the series
// renderer of the same index; the value is written in the slice when asked, in the labels colour,
// and what stands outside the slices (the category names when labels show, the title and the
// legend) in the axes colour.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends AbstractChart {
    private final CategorySeries mDataset;
    private final DefaultRenderer mRenderer;
    private float centerX;
    private float centerY;
    private float radius;
    /** Each slice's start and sweep at the last draw, in degrees. */
    private float[] angles = new float[0];

    public PieChart(CategorySeries dataset, DefaultRenderer renderer) {
        this.mDataset = dataset;
        this.mRenderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(true);
        int[] m = mRenderer.getMargins();
        float titleHeight = mRenderer.getChartTitle().length() > 0 ? mRenderer.getChartTitleTextSize() * 1.5f : 0;
        float legendHeight = hasLegend(mRenderer) ? mRenderer.getLegendTextSize() * 2 : 0;
        float top = y + Math.max(m[0], titleHeight);
        float bottom = y + height - m[2] - legendHeight;
        float left = x + m[1];
        float right = x + width - m[3];
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        radius = Math.max(0, Math.min(right - left, bottom - top) * 0.4f * mRenderer.getScale());
        drawTitle(canvas, mRenderer, x, y, width, mRenderer.getAxesColor(), paint);

        double total = 0;
        for (int i = 0; i < mDataset.getItemCount(); i++) {
            total += mDataset.getValue(i);
        }
        angles = new float[mDataset.getItemCount() * 2];
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float start = 0;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mDataset.getItemCount(); i++) {
            float sweep = total > 0 ? (float) (mDataset.getValue(i) / total * 360) : 0;
            angles[2 * i] = start;
            angles[2 * i + 1] = sweep;
            int count = mRenderer.getSeriesRendererCount();
            paint.setColor(count > 0 ? mRenderer.getSeriesRendererAt(i % count).getColor() : 0xFF3F51B5);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setTextAlign(Paint.Align.CENTER);
            if (mRenderer.isDisplayValues()) {
                paint.setTextSize(mRenderer.getLabelsTextSize());
                paint.setColor(mRenderer.getLabelsColor());
                canvas.drawText(format(mDataset.getValue(i)), centerX + (float) Math.cos(middle) * radius * 0.65f,
                        centerY + (float) Math.sin(middle) * radius * 0.65f + paint.getTextSize() / 3, paint);
            }
            if (mRenderer.isShowLabels()) {
                paint.setTextSize(mRenderer.getLabelsTextSize());
                paint.setColor(mRenderer.getAxesColor());
                canvas.drawText(mDataset.getCategory(i), centerX + (float) Math.cos(middle) * radius * 1.15f,
                        centerY + (float) Math.sin(middle) * radius * 1.15f + paint.getTextSize() / 3, paint);
            }
            names.add(mDataset.getCategory(i));
            start += sweep;
        }
        if (legendHeight > 0) {
            drawLegend(canvas, mRenderer, names, left, y + height - mRenderer.getLegendTextSize() * 0.6f,
                    right - left, mRenderer.getAxesColor(), paint);
        }
    }

    @Override
    public SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        if (dx * dx + dy * dy > radius * radius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        for (int i = 0; i < angles.length / 2; i++) {
            if (angle >= angles[2 * i] && angle < angles[2 * i] + angles[2 * i + 1]) {
                return new SeriesSelection(0, i, i, mDataset.getValue(i));
            }
        }
        return null;
    }

    @Override
    public void zoom(float factor) {
        if (mRenderer.isZoomEnabled()) {
            mRenderer.setScale(Math.max(0.25f, Math.min(2.5f, mRenderer.getScale() * factor)));
        }
    }

    @Override
    public void zoomReset() {
        mRenderer.setScale(1);
    }
}
