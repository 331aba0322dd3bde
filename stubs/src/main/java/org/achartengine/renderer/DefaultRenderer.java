// Stand-in for AChartEngine's DefaultRenderer (org.achartengine, served by no registry): the look
// and behaviour shared by all charts, and the renderer of each series.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private String chartTitle = "";
    private float chartTitleTextSize = 15;
    private float labelsTextSize = 10;
    private float legendTextSize = 12;
    private int[] margins = {20, 30, 10, 20};
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private int backgroundColor = Color.BLACK;
    private boolean applyBackgroundColor;
    private boolean showLabels = true;
    private boolean showGrid;
    private boolean displayValues;
    private boolean zoomEnabled = true;
    private boolean zoomButtonsVisible;
    private boolean clickEnabled;
    private float scale = 1;
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String title) {
        this.chartTitle = title == null ? "" : title;
    }

    public float getChartTitleTextSize() {
        return chartTitleTextSize;
    }

    public void setChartTitleTextSize(float size) {
        this.chartTitleTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        this.labelsTextSize = size;
    }

    public float getLegendTextSize() {
        return legendTextSize;
    }

    public void setLegendTextSize(float size) {
        this.legendTextSize = size;
    }

    /** Top, left, bottom and right, in pixels. */
    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setAxesColor(int color) {
        this.axesColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsColor(int color) {
        this.labelsColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        this.applyBackgroundColor = apply;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLabels(boolean show) {
        this.showLabels = show;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean show) {
        this.showGrid = show;
    }

    public boolean isDisplayValues() {
        return displayValues;
    }

    public void setDisplayValues(boolean display) {
        this.displayValues = display;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    public boolean isZoomButtonsVisible() {
        return zoomButtonsVisible;
    }

    public void setZoomButtonsVisible(boolean visible) {
        this.zoomButtonsVisible = visible;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    /** The pie's zoom: 1 at first. */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
