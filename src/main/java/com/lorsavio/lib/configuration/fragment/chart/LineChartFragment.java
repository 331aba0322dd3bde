/*
 * Draws a line chart from the same row layout as the single-value bar chart, reusing its flow and
 * its total-value title, but adds no click handling. Only the ChartUtil.initDataSet step is
 * guarded here. A failure while building the renderer or dataset leaves drawView and is caught in
 * ChartFragment, so nothing is drawn.
 */
package com.lorsavio.lib.configuration.fragment.chart;

import android.content.Context;
import android.view.View;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.LineChartGroupCell;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 折线图<br>
 * 结构类似于条形图<br>
 * 如:
 * <table border="1">
 * <tr><td></td><td>a</td><td>b</td><td>c</td></tr>
 * <tr><td>一</td><td>10</td><td>30</td><td>10</td></tr>
 * <tr><td>二</td><td>20</td><td>20</td><td>20</td></tr>
 * <tr><td>三</td><td>15</td><td>15</td><td>15</td></tr>
 * <tr><td>四</td><td>25</td><td>10</td><td>20</td></tr>
 * </table>
 */
public class LineChartFragment extends BarChartFragment implements 
		QueryCompleteListener {

	@Override
	public View drawView(Context context, List<Map<String, String>> dataInfo){
		if (dataInfo == null) {
			return null;
		}
		// The field is cast to the line chart cell, and this local of the same name hides the
		// field for the rest of the method.
		LineChartGroupCell mGroupCell=(LineChartGroupCell)this.mGroupCell;
		ArrayList<String> xLabels=new ArrayList<String>();
		List<List<Double>> values=new ArrayList<List<Double>>();
		List<String> seriesNames=new ArrayList<String>();
		
		try {
			ChartUtil.initDataSet(mGroupCell, dataInfo, xLabels, values, seriesNames);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		// Here the renderer is sized for one more series than there are value lists, where the bar
		// chart passes the exact count.
		XYMultipleSeriesRenderer renderer = ChartUtil.buildRenderer(mGroupCell,this.buildTitle(mGroupCell),(values.size()+1));
		
		XYMultipleSeriesDataset dataset=new XYMultipleSeriesDataset();
		// The cell's scale setting goes to ChartUtil.initLineChart along with the three lists.
		ChartUtil.initLineChart(mGroupCell,dataset,renderer,seriesNames,xLabels,values,mGroupCell.getScale());
		
        return ChartFactory.getLineChartView(context,dataset,renderer);
	}
}
