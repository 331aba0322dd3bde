/*
 * Draws a line chart from the same kind of rows as the bar chart. Its own initDataSet pivots the
 * rows by (group, item) like the bar version, but also parses every group value as a number for
 * the x labels. initLineDataset then builds one line per item with its own color and point style.
 * Only the pivot step sits inside drawView's try, so failures while building the renderer or the
 * dataset reach the caller.
 */
package com.lorsavio.legwork.config.domain.chart;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import app.util.StringUtils;

/**
 * Line chart that reuses the bar chart's row pivot and renderer, using group values as numeric x
 * labels.
 */
public class LineChartCreatorInfo extends BarChartCreatorInfo {
	/**
	 * Passed as the scale number of each XYSeries created in initLineDataset.
	 */
	private int scale = 0;
	
	/**
	 * Each item gets an x list and a y list of the same length, with one entry per sorted group,
	 * so every series shares the same x values.
	 */
	private void initDataSet(List<Map<String, String>> contents, List<List<Double>> xvalues, List<List<Double>> yvalues, List<String> titles) {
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
		}
		
		List<String> groupIds = new ArrayList<String>();
		groupIds.addAll(groupSet);
		
		List<String> items = new ArrayList<String>();
		items.addAll(itemSet);
		MyComparator comparator = new MyComparator();
		Collections.sort(groupIds, comparator);
		Collections.sort(items, comparator);
		
		for (String item : items) {
			List<Double> xs = new ArrayList<Double>();
			List<Double> ys = new ArrayList<Double>();
			for (String labelId : groupIds) {
				Double doubleValue = hashMap.get(new Key(labelId, item));
				// 缺少的分组/项组合按0处理
				doubleValue = doubleValue == null ? 0 : doubleValue;
				// Group values must parse as doubles. A non-numeric group throws
				// NumberFormatException and a null group throws NullPointerException, and drawView
				// then returns null.
				xs.add(Double.parseDouble(labelId));
				ys.add(doubleValue);
			}
			xvalues.add(xs);
			yvalues.add(ys);
			titles.add(item);
		}
	}
	
	/**
	 * Reads the x labels from the first series only. That is enough because the pivot gives every
	 * series the same x values, and any non-empty input yields at least one series.
	 */
	private void initLineDataset(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, List<String> titles, List<List<Double>> xValues, List<List<Double>> yValues) {
	    int length = titles.size();
	    int[] colors = new int[length];
	    PointStyle[] styles = new PointStyle[length];

	    for (int i = 0; i < length; i++) {
            colors[i] = COLORS[i % COLORS.length];
            styles[i] = STYLES[i % STYLES.length];
        }

	    // Text labels sit at x = 1 to n and show the x values as text, and points are plotted at
	    // the same positions.
	    for (int i = 0; i < xValues.get(0).size(); i++) {
	    	// Labels come from concatenating a Double, so group 3 shows as 3.0.
	    	renderer.addXTextLabel(i + 1, xValues.get(0).get(i) + "");
		}
	    
	    // Same framing as the bar chart: 4 groups with xaxisMin 0.5 give an x maximum of 4.5.
	    double xAxisMax = xValues.get(0).size() + 1 - xaxisMin;
	    renderer.setXAxisMax(xAxisMax);
	    
	    double maxY = 0;
	    for (int i = 0; i < length; i++) {
	    	XYSeries lineSeries = new XYSeries(titles.get(i), scale);
	        XYSeriesRenderer r = new XYSeriesRenderer();
	        r.setDisplayChartValues(isDisplayChartValues);
	        r.setShowLegendItem(isShowLegendItem );
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
			List<Double> xs = xValues.get(i);
			List<Double> ys = yValues.get(i);
			for (int j = 0; j < xs.size(); j++) {
				lineSeries.add(j + 1, ys.get(j));
				// The y maximum is 1.2 times the largest point and stays at least 0.
				double max = ys.get(j) * 1.2;
				if (maxY < max){
					maxY = max;
				}
			}
			dataset.addSeries(lineSeries);
		}
	    renderer.setYAxisMax(maxY);
	}
	
	/**
	 * Returns null for null or empty input, or when the pivot throws.
	 */
	@Override
	public View drawView(Context context, List<Map<String, String>> contents) {
		if(contents == null || contents.isEmpty()) {
			return null;
		}
		List<List<Double>> xValues = new ArrayList<List<Double>>();
		List<List<Double>> yValues = new ArrayList<List<Double>>();
		List<String> titles = new ArrayList<String>();
		try {
			initDataSet(contents, xValues, yValues, titles);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		XYMultipleSeriesRenderer renderer = buildRenderer();
		XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
		initLineDataset(dataSet, renderer, titles, xValues, yValues);
		return ChartFactory.getLineChartView(context, dataSet, renderer);
	}
	
	public int getScale() {
		return scale;
	}

	@Override
	public ChartType getType() {
		return ChartType.LineChart;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

}
