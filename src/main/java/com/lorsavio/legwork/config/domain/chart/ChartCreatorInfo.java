/*
 * Base for the chart creators. It holds the title and the display flags shared by the bar, line
 * and pie charts, plus a 12-color palette and 6 point styles that subclasses cycle through by
 * series index. Each subclass turns string-keyed rows into a chart View through drawView and
 * reports its kind through getType.
 */
package com.lorsavio.legwork.config.domain.chart;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.achartengine.chart.PointStyle;

public abstract class ChartCreatorInfo {
    /**
     * ARGB colors. Callers index with i % COLORS.length, so any number of series gets a color.
     */
    protected static final int[] COLORS = new int[] { 0xFF7FACCF, 0xFFF0C30F, 0xFFCE45A3, 0xFF97EBED, 0xFF95BE3E, 0xFFC38958, 0xFFD394FF, 0xFF8F95A3,
            0xFF3598DB, 0xFFEA4D3C, 0xFF19BD9B, 0xFFF3A29F };
    /**
     * Used by the line chart for point markers, repeating after six series.
     */
    protected static final PointStyle[] STYLES = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND, PointStyle.TRIANGLE, PointStyle.SQUARE, PointStyle.POINT, PointStyle.X };
    
    protected String title;
    protected ChartType type;
    protected boolean isShowSumYValue = false;
	protected boolean isShowLegendItem = true;
	protected boolean isVERTICALOrientation = false;
	
	public abstract View drawView(Context context, List<Map<String, String>> contents);

	public String getTitle() {
		return title;
	}
	
	public abstract ChartType getType();

	public boolean isShowLegendItem() {
		return isShowLegendItem;
	}

	public boolean isShowSumYValue() {
		return isShowSumYValue;
	}

	public boolean isVERTICALOrientation() {
		return isVERTICALOrientation;
	}

	public void setShowLegendItem(boolean isShowLegendItem) {
		this.isShowLegendItem = isShowLegendItem;
	}

	public void setShowSumYValue(boolean isShowSumYValue) {
		this.isShowSumYValue = isShowSumYValue;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVERTICALOrientation(boolean isVERTICALOrientation) {
		this.isVERTICALOrientation = isVERTICALOrientation;
	}

}
