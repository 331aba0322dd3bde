/*
 * Turns a list of string-keyed rows into a grouped bar chart view. drawView first calls
 * initDataSet, which pivots the rows into one series per item with one value per group and sums
 * every value into sumYValue. buildRenderer then reads that total for the chart title, so it must
 * run after the pivot. initBarDataset finally places the group labels at x positions 1 to n,
 * builds one colored series per item and sets the y maximum. Any parse or build failure makes
 * drawView return null.
 */
package com.lorsavio.legwork.config.domain.chart;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.math.BigDecimal;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.util.StringUtils;

public class BarChartCreatorInfo extends ChartCreatorInfo {
	protected String groupIdKey; // 分组列名
	protected String itemIdKey; // 项名列名
	protected String yaxisValueKey; // Y轴的值列名
	protected String xaxisTitle; // x轴的标签
	protected String yaxisTitle; // y轴的标签
	/**
	 * Also sets the right edge: initBarDataset takes the x maximum as n + 1 - xaxisMin, so 0.5
	 * leaves half a slot on both sides of bars drawn at 1 to n.
	 */
	protected double xaxisMin = 0.5; // x轴最小值
	protected double xaxisMax = 5.5;
	protected double yaxisMin = 0;
	protected double yaxisMax = 10;
	/**
	 * The four limit fields act together: when all of them are 0, buildRenderer sets no pan or
	 * zoom limits at all.
	 */
	protected double xaxisMinLimits = 0;
	protected double xaxisMaxLimits = 0;
	protected double yaxisMinLimits = 0;
	protected double yaxisMaxLimits = 0;
	protected boolean isShowGrid = false;
	protected boolean isZoomBtnVisible = false;
	protected boolean isDisplayChartValues = true;
	protected double barSpacing = 1;
	/**
	 * 0 means not set, which leaves the renderer's own bar width in place.
	 */
	protected float barWidth = 0;
	/**
	 * Total of every parsed value from the last initDataSet call, reset at its start and shown in
	 * the chart title.
	 */
	protected double sumYValue = 0;
	
	/**
	 * Expects titles and values to match index for index, one entry per item, and labels to hold
	 * the sorted groups; each inner values list is as long as labels.
	 */
	private void initBarDataset(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, List<String> titles, List<String> labels, List<List<Double>> values) {
	    int length = titles.size();
	    int[] colors = new int[length];

	    // Colors repeat after the palette's last entry, so the thirteenth series reuses the first
	    // color.
	    for (int i = 0; i < length; i++) {
            colors[i] = COLORS[i % COLORS.length];
        }

	    for (int i = 0; i < labels.size(); i++) {
	    	renderer.addXTextLabel(i + 1, labels.get(i));
		}
	    
	    // With 3 groups and xaxisMin 0.5 this gives 3.5, which frames bars at 1, 2 and 3 with
	    // equal half-slot margins.
	    double xAxisMax = labels.size() + 1 - xaxisMin;
	    renderer.setXAxisMax(xAxisMax);
	    
	    // The y maximum is 1.2 times the largest value, which leaves headroom for the value text:
	    // a largest value of 50 gives 60. It starts at 0, so it never drops below 0.
	    double maxY = 0;
	    for (int i = 0; i < length; i++) {
	    	CategorySeries series = new CategorySeries(titles.get(i));
	        SimpleSeriesRenderer r = new SimpleSeriesRenderer();
	        r.setDisplayChartValues(isDisplayChartValues);
	        r.setChartValuesTextSize(18f);
	        r.setShowLegendItem(isShowLegendItem);
			r.setColor(colors[i]);
			renderer.addSeriesRenderer(r);
			for (Double y : values.get(i)) {
				series.add(y);
				double max = y * 1.2;
				if (maxY < max){
					maxY = max;
				}
			}
			// CategorySeries numbers its values from 1 when converted, so each item's bars land on
			// the same x positions as the group labels.
			XYSeries barSeries = series.toXYSeries();
			dataset.addSeries(barSeries);
		}
	    renderer.setYAxisMax(maxY);
	}
	
	/**
	 * Pivots rows by (group, item): rows with the same pair are summed, an empty value counts as
	 * 0, and a non-numeric value throws NumberFormatException, which drawView catches. Example:
	 * rows (1, A, 2), (2, A, 3), (1, B, 4) give groups [1, 2], items [A, B], values A = [2, 3] and
	 * B = [4, 0], and a total of 9.
	 */
	private void initDataSet(List<Map<String, String>> contents, List<String> labels, List<List<Double>> values, List<String> titles) {
		sumYValue = 0;
		// A null group or item key is kept like any other value, since Key and MyComparator both
		// accept null.
		Set<String> groupSet = new HashSet<String>();
		Set<String> itemSet = new HashSet<String>();
		Map<Key, Double> hashMap = new HashMap<Key, Double>();
		
		for (Map<String, String> content : contents) {
			String groupKey = content.get(groupIdKey);
			groupSet.add(groupKey);
			String itemKey = content.get(itemIdKey);
			itemSet.add(itemKey);
			Double value;
			String valueString = content.get(yaxisValueKey);
			if (StringUtils.isEmpty(valueString)){
				value = 0d;
			}else {
				value = Double.parseDouble(valueString);
			} 
			
			Key key = new Key(groupKey, itemKey);
			if (hashMap.containsKey(key)){
				value += hashMap.get(key);
			}
			hashMap.put(key, value);
			sumYValue += value;
		}
		
		List<String> groupIds = new ArrayList<String>();
		groupIds.addAll(groupSet);
		// labels is filled from the same set and sorted with the same comparator, so it ends up in
		// the same order as groupIds, which the value lists are built against.
		labels.addAll(groupSet);
		List<String> items = new ArrayList<String>();
		items.addAll(itemSet);
		MyComparator comparator = new MyComparator();
		Collections.sort(groupIds, comparator);
		Collections.sort(items, comparator);
		Collections.sort(labels,comparator);
		
		// The outer loop is per item and the inner one per group, so values[i] is series i and its
		// j-th entry is the bar at label j.
		for (String item : items) {
			List<Double> items_temp = new ArrayList<Double>();
			for (String labelId : groupIds) {
				Double doubleValue = hashMap.get(new Key(labelId, item));
				// 缺少的分组/项组合按0处理
				doubleValue = doubleValue == null ? 0 : doubleValue;
				items_temp.add(doubleValue);
			}
			values.add(items_temp);
			titles.add(item);
		}
		
	}
	
	/**
	 * Reads sumYValue, title and the axis and display fields; the x and y maximums are set later
	 * by initBarDataset, because they depend on the data.
	 */
	protected XYMultipleSeriesRenderer buildRenderer() {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.setChartTitleTextSize(25);
        renderer.setAxisTitleTextSize(20);
        renderer.setLabelsTextSize(20);
        renderer.setLegendTextSize(20);
        renderer.setPointSize(5);
        renderer.setMargins(new int[] { 50, 60, 50, 30 });
        
        boolean isTitleEmpty = StringUtils.isEmpty(title);
        String sumString;
        // Uses the decimal form only when the total has a fractional part.
        // 12.5 shows as "12.5"; 12.0 shows as "12".
		if (Double.isNaN(sumYValue) || Double.isInfinite(sumYValue)){
			sumString = Double.toString(sumYValue);
		}else if (sumYValue == Math.rint(sumYValue)){
			// A BigDecimal built from a whole double has no fraction digits, and toPlainString
			// avoids exponent notation, so 1.0E7 prints as 10000000.
			sumString = new BigDecimal(sumYValue).toPlainString();
		}else{
			// BigDecimal.valueOf uses the short decimal form of the double, so 0.1 shows as 0.1
			// and not as its full binary expansion.
			sumString = BigDecimal.valueOf(sumYValue).toPlainString();
		}
		
		// A non-empty title always carries the total, whatever isShowSumYValue says. The flag only
		// matters when there is no title, and with neither a title nor the flag no chart title is
		// set.
		if (isTitleEmpty && isShowSumYValue()){
			renderer.setChartTitle("总数：" + sumString);
		}else if (!isTitleEmpty){
			renderer.setChartTitle(title + "（总数：" + sumString + "）");
		}
        	
        // Panning and zooming work along x only, so the y range stays fixed.
        renderer.setPanEnabled(true, false);
		renderer.setZoomEnabled(true, false);
        renderer.setXTitle(xaxisTitle);
		renderer.setYTitle(yaxisTitle);
		renderer.setXAxisMin(xaxisMin);
		renderer.setYAxisMin(yaxisMin);
		renderer.setAxesColor(0xFFBEBEBE);
		renderer.setXLabelsColor(0xFF595959);
		renderer.setYLabelsColor(0, 0xFF595959);
		renderer.setLabelsColor(0xFF595959);
		renderer.setZoomButtonsVisible(isZoomBtnVisible);
		renderer.setShowGrid(isShowGrid);
		
		if (isVERTICALOrientation) {
			renderer.setXLabelsAlign(Paint.Align.RIGHT);
			renderer.setYLabelsAlign(Paint.Align.CENTER);
			renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.VERTICAL);
		} else {
			renderer.setXLabelsAlign(Paint.Align.CENTER);
			renderer.setYLabelsAlign(Paint.Align.RIGHT);
		}
		renderer.setMarginsColor(0xffffffff);
		// Zero numeric x labels, so only the text labels added in initBarDataset appear under the
		// bars.
		renderer.setXLabels(0);
		renderer.setBarSpacing(barSpacing);		
		if (barWidth != 0){
			renderer.setBarWidth(barWidth);
		}
		if (xaxisMinLimits != 0 || xaxisMaxLimits != 0 || yaxisMinLimits != 0 || yaxisMaxLimits != 0){
			// The order is x min, x max, y min, y max, and the same array bounds both panning and
			// zooming.
			renderer.setPanLimits(new double[]{xaxisMinLimits, xaxisMaxLimits, yaxisMinLimits, yaxisMaxLimits});
			renderer.setZoomLimits(new double[]{xaxisMinLimits, xaxisMaxLimits, yaxisMinLimits, yaxisMaxLimits});
		}
		return renderer;
	}

	/**
	 * Returns null for null or empty input, and also when any step throws, after printing the
	 * stack trace. The steps must run in this order: the title needs the total from the pivot, and
	 * the dataset step adds labels and series renderers to the renderer built before it.
	 */
	@Override
	public View drawView(Context context, List<Map<String, String>> contents) {
		if(contents == null || contents.isEmpty()) {
			return null;
		}
		List<String> labels = new ArrayList<String>();
		List<List<Double>> values = new ArrayList<List<Double>>();
		List<String> titles = new ArrayList<String>();
		try {
			initDataSet(contents, labels, values, titles);
			XYMultipleSeriesRenderer renderer = buildRenderer();
			XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
	    	initBarDataset(dataSet, renderer, titles, labels, values);
			return ChartFactory.getBarChartView(context, dataSet, renderer, BarChart.Type.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public double getBarSpacing() {
		return barSpacing;
	}

	public String getGroupIdKey() {
		return groupIdKey;
	}
	
	public String getItemIdKey() {
		return itemIdKey;
	}

	@Override
	public ChartType getType() {
		return ChartType.BarChart;
	}

	public double getXaxisMax() {
		return xaxisMax;
	}

	public double getXaxisMaxLimits() {
		return xaxisMaxLimits;
	}
	
	public double getXaxisMin() {
		return xaxisMin;
	}
	
	public double getXaxisMinLimits() {
		return xaxisMinLimits;
	}
	
	public String getXaxisTitle() {
		return xaxisTitle;
	}
	
	public double getYaxisMax() {
		return yaxisMax;
	}
	
	public double getYaxisMaxLimits() {
		return yaxisMaxLimits;
	}
	
	public double getYaxisMin() {
		return yaxisMin;
	}
	
	public double getYaxisMinLimits() {
		return yaxisMinLimits;
	}

	public String getYaxisTitle() {
		return yaxisTitle;
	}

	public String getYaxisValueKey() {
		return yaxisValueKey;
	}

	public boolean isDisplayChartValues() {
		return isDisplayChartValues;
	}

	public boolean isShowGrid() {
		return isShowGrid;
	}

	public boolean isZoomBtnVisible() {
		return isZoomBtnVisible;
	}

	public void setBarSpacing(double barSpacing) {
		this.barSpacing = barSpacing;
	}

	public void setDisplayChartValues(boolean isDisplayChartValues) {
		this.isDisplayChartValues = isDisplayChartValues;
	}

	public void setGroupIdKey(String groupKey) {
		this.groupIdKey = groupKey;
	}

	public void setItemIdKey(String itemKey) {
		this.itemIdKey = itemKey;
	}

	public void setShowGrid(boolean isShowGrid) {
		this.isShowGrid = isShowGrid;
	}

	public void setXaxisMax(double xaxisMax) {
		this.xaxisMax = xaxisMax;
	}

	public void setXaxisMaxLimits(double xaxisMaxLimits) {
		this.xaxisMaxLimits = xaxisMaxLimits;
	}

	public void setXaxisMin(double xaxisMin) {
		this.xaxisMin = xaxisMin;
	}

	public void setXaxisMinLimits(double xaxisMinLimits) {
		this.xaxisMinLimits = xaxisMinLimits;
	}

	public void setXaxisTitle(String xaxisTitle) {
		this.xaxisTitle = xaxisTitle;
	}

	public void setYaxisMax(double yaxisMax) {
		this.yaxisMax = yaxisMax;
	}

	public void setYaxisMaxLimits(double yaxisMaxLimits) {
		this.yaxisMaxLimits = yaxisMaxLimits;
	}

	public void setYaxisMin(double yaxisMin) {
		this.yaxisMin = yaxisMin;
	}

	public void setYaxisMinLimits(double yaxisMinLimits) {
		this.yaxisMinLimits = yaxisMinLimits;
	}

	public void setYaxisTitle(String yaxisTitle) {
		this.yaxisTitle = yaxisTitle;
	}

	public void setYaxisValueKey(String yaxisValueKey) {
		this.yaxisValueKey = yaxisValueKey;
	}

	public void setZoomBtnVisible(boolean isZoomBtnVisible) {
		this.isZoomBtnVisible = isZoomBtnVisible;
	}
	
	/**
	 * Compares numerically when both strings parse as doubles, so "2" sorts before "10". Numbers
	 * sort before other strings, which fall back to string order.
	 */
	protected static class MyComparator implements Comparator<String> {
		@Override
		public int compare(String s, String s2) {
			// Nulls sort before any string, and two nulls compare as equal.
			if (s == null || s2 == null) {
				return (s == s2) ? 0 : ((s == null) ? -1 : 1);
			}
			if (s.equals(s2)){
				return 0;
			}
			boolean numberFlag1 = false;
			boolean numberFlag2 = false;
			double double1 = 0;
			double double2 = 0;
			// A parse failure is expected for non-numeric strings and only leaves that string's
			// flag false.
			try {
				double1 = Double.parseDouble(s);
				numberFlag1 = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				double2 = Double.parseDouble(s2);
				numberFlag2 = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (numberFlag1 && numberFlag2){
				int result = Double.compare(double1, double2);
				// Numerically equal but different strings, such as 1 and 1.0, fall back to string
				// order, so only equal strings compare as 0.
				return result != 0 ? result : s.compareTo(s2);
			}else if (numberFlag1 != numberFlag2){
				return numberFlag1 ? -1 : 1;
			}else{
				return s.compareTo(s2);
			}
		}
	}
	
	/**
	 * Map key for one (group, item) pair. equals and hashCode compare both strings and treat two
	 * nulls as equal, so rows with a missing column still merge.
	 */
	protected static class Key {
		private String groupValue;
		private String itemValue;

		public Key(String groupValue, String itemValue) {
			this.groupValue = groupValue;
			this.itemValue = itemValue;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Key other = (Key) obj;
			if (groupValue == null) {
				if (other.groupValue != null)
					return false;
			} else if (!groupValue.equals(other.groupValue))
				return false;
			if (itemValue == null) {
				if (other.itemValue != null)
					return false;
			} else if (!itemValue.equals(other.itemValue))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((groupValue == null) ? 0 : groupValue.hashCode());
			result = prime * result + ((itemValue == null) ? 0 : itemValue.hashCode());
			return result;
		}

	}
}
