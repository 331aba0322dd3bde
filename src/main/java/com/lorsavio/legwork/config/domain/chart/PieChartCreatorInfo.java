/*
 * Draws a pie chart with one slice per row, where nameKey picks the slice name and valueKey its
 * numeric size. drawView sets up a DefaultRenderer that shows value text and hides slice labels.
 * It then adds one series renderer and one series entry per row, in row order, so colors line up
 * with slices.
 */
package com.lorsavio.legwork.config.domain.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class PieChartCreatorInfo extends ChartCreatorInfo {
	private String nameKey;
	private String valueKey;
	@Override
	public View drawView(Context context, List<Map<String, String>> contents) {
		// Null or empty input gives null, as in the other creators.
		if(contents == null || contents.isEmpty()) {
			return null;
		}
		// Colors cycle through the palette, so the thirteenth row reuses the first color.
		int[] colors = new int[contents.size()];
		for (int i = 0; i < contents.size(); i++) {
            colors[i] = COLORS[i % COLORS.length];
        }
		
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setMargins(new int[]{ 20, 30, 15, 0 });
		renderer.setZoomButtonsVisible(true);
		renderer.setZoomEnabled(true);
		renderer.setChartTitleTextSize(30);
		renderer.setDisplayValues(true);
		renderer.setShowLabels(false);
		renderer.setAxesColor(0xFF595959);
		renderer.setBackgroundColor(Color.TRANSPARENT);
		renderer.setApplyBackgroundColor(true);
		renderer.setLabelsColor(Color.WHITE);
		renderer.setChartTitle(title);
		
		CategorySeries series = new CategorySeries("");
		for (int i = 0; i < contents.size(); i++) {
			Map<String, String> content = contents.get(i);
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setShowLegendItem(isShowLegendItem);
            r.setColor(colors[i]);
            renderer.addSeriesRenderer(r);
            // Float.parseFloat throws on a missing or non-numeric value and nothing here catches
            // it, so one bad row makes the whole call throw instead of returning null.
            series.add(content.get(nameKey), Float.parseFloat(content.get(valueKey)));
		}
		
		return ChartFactory.getPieChartView(context, series, renderer);
	}

	public String getNameKey() {
		return nameKey;
	}

	@Override
	public ChartType getType() {
		return ChartType.PieChart;
	}

	public String getValueKey() {
		return valueKey;
	}

	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}

	public void setValueKey(String valueKey) {
		this.valueKey = valueKey;
	}

}
