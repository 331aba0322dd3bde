/*
 * Draws a multi-series line chart from the same rows as the multi-value bar chart, with one series
 * per item key. It reuses that chart's per-item total title and adds no click handling. Only
 * ChartUtil.initDataSet2 is guarded here. Later failures are caught in ChartFragment, and then no
 * chart is shown.
 */
package com.lorsavio.lib.configuration.fragment.chart;

import android.content.Context;
import android.view.View;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.LineChartGroupCell2;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 折线图2<br><br>
 * 结构类似于折线图<br>
 * 如:
 * <table border="1">
 * <tr><td></td><td>a</td><td>b</td><td>c</td></tr>
 * <tr><td>一</td><td>10</td><td>30</td><td>10</td></tr>
 * <tr><td>二</td><td>20</td><td>20</td><td>20</td></tr>
 * <tr><td>三</td><td>15</td><td>15</td><td>15</td></tr>
 * <tr><td>四</td><td>25</td><td>10</td><td>20</td></tr>
 * </table>
 */
public class LineChartFragment2 extends BarChartFragment2 implements 
		QueryCompleteListener {

	@Override
	public View drawView(Context context, List<Map<String, String>> dataInfo){
		if (dataInfo == null) {
			return null;
		}
		// The field is cast to the multi-value line cell, and the local hides the field of the
		// same name.
		LineChartGroupCell2 mGroupCell=(LineChartGroupCell2)this.mGroupCell;
		ArrayList<String> xLabels=new ArrayList<String>();
		ArrayList<List<Double>> values=new ArrayList<List<Double>>();
		ArrayList<String> seriesNames=new ArrayList<String>();
		
		try {
			// When building the lists fails, drawView returns null, which ChartFragment treats as
			// nothing to draw.
			ChartUtil.initDataSet2(mGroupCell, dataInfo, xLabels, values, seriesNames);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		// The renderer gets one series per item key, as in the multi-value bar chart.
		XYMultipleSeriesRenderer renderer = ChartUtil.buildRenderer(mGroupCell,this.buildTitle(mGroupCell),mGroupCell.getItemKeyList().size());
		
		XYMultipleSeriesDataset dataset=new XYMultipleSeriesDataset();
		// The cell's scale setting is handed to ChartUtil.initLineChart with the lists.
		ChartUtil.initLineChart(mGroupCell,dataset,renderer,seriesNames,xLabels,values,mGroupCell.getScale());
		
        return ChartFactory.getLineChartView(context,dataset,renderer);
	}
}
