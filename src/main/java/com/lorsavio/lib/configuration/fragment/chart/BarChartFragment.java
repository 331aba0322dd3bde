/*
 * Draws a bar chart from query rows, with a title showing the overall y total, and opens a
 * configured action when a bar is tapped. drawView hands the rows to ChartUtil, which builds x
 * labels, per-series values and series names. It then builds the renderer and dataset from those
 * lists and wraps them in an AChartEngine bar view. The click listener keeps the rows, the
 * renderer and the series names, so it can match a tapped bar back to the rows it came from.
 */
package com.lorsavio.lib.configuration.fragment.chart;

import android.content.Context;
import android.view.View;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.AbstractBarChartGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.BarChartGroupCell;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.util.ChartUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.util2.ActivityUtil;

/**
 * 条形图<br>
 * 有x轴的名称(字符串），y轴的名称<br>
 * 如:
 * <table border="1">
 * <tr><td></td><td>a</td><td>b</td><td>c</td></tr>
 * <tr><td>一</td><td>10</td><td>30</td><td>10</td></tr>
 * <tr><td>二</td><td>20</td><td>20</td><td>20</td></tr>
 * <tr><td>三</td><td>15</td><td>15</td><td>15</td></tr>
 * <tr><td>四</td><td>25</td><td>10</td><td>20</td></tr>
 * </table>
 */
public class BarChartFragment extends ChartFragment implements QueryCompleteListener {

	/**
	 * Formats the cell's y total for the title. With a fraction it keeps one or two decimals and
	 * group separators, so 1234.567 becomes "1,234.57" and 1234.5 becomes "1,234.5". Otherwise it
	 * prints a grouped whole number, so 1234567.0 becomes "1,234,567". Separators follow
	 * DecimalFormat's default locale.
	 */
	protected String buildTitle(final AbstractBarChartGroupCell cell) 
	{
		// matches() must cover the whole plain decimal text, which counts as fractional when it
		// ends in a digit other than 0: "12.5" and "-12.5" match, "12.0" does not.
		String pattern="-?[0-9]+\\.[0-9]*[^0]";
		
		Pattern r = Pattern.compile(pattern);  
		// BigDecimal.valueOf goes through Double.toString, and toPlainString keeps exponent
		// notation out, so 1e10 reaches the pattern as "10000000000" rather than "1.0E10".
		String valStr = BigDecimal.valueOf(cell.getSumYValue()).toPlainString();
		Matcher m = r.matcher(valStr);
		if(m.matches()) // 有小数
		{
			DecimalFormat format=new DecimalFormat();  
			format.applyPattern("#,##0.0#");
			return format.format(cell.getSumYValue());
		}
		else
		{
			DecimalFormat format=new DecimalFormat();  
			format.applyPattern("#,##0");
			return format.format(cell.getSumYValue());
		}
	}
	
	@Override
	View drawView(Context context, List<Map<String, String>> dataInfo) {
		if (dataInfo == null) {
			return null;
		}
		// The cast is outside the try, so a cell of another type throws out of drawView and is
		// caught by the caller in ChartFragment.
		final BarChartGroupCell bCell=(BarChartGroupCell)mGroupCell;
		
		// The three lists start empty and are filled by ChartUtil.initDataSet. seriesNames stays
		// in use after drawing because the click handler reads it by series index.
		List<String> xLabels=new ArrayList<String>();
		List<List<Double>> values=new ArrayList<List<Double>>();
		List<String> seriesNames=new ArrayList<String>();
		
		try {
			ChartUtil.initDataSet(bCell, dataInfo, xLabels, values, seriesNames);

			// The renderer is given one series per value list built from the rows.
			final XYMultipleSeriesRenderer renderer = ChartUtil.buildRenderer(bCell, buildTitle(bCell),values.size());
			
			XYMultipleSeriesDataset dataset=new XYMultipleSeriesDataset();
			ChartUtil.initBarChart(bCell,dataset,renderer,seriesNames,xLabels,values);
			
			final GraphicalView view = ChartFactory.getBarChartView(context,dataset,renderer, BarChart.Type.DEFAULT);
			
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// This is null when the touch did not land on a bar, and the tap is then
					// ignored.
					SeriesSelection sele=view.getCurrentSeriesAndPoint();
					
					if (sele != null && bCell.isCanClick())
					{
						if(!StringUtil.isEmpty(bCell.getFeatureCode()))
						{
							String code=bCell.getFeatureCode();
							String action=bCell.getAction();
							
							Map<String, String> data_=new HashMap<String, String>();
							// Collects every row whose group key equals the clicked x label and
							// whose item key equals the series name at the clicked series
							// index. Later rows overwrite earlier ones on shared keys, and with no
							// match an empty map is passed.
							for(int i=0;i<dataInfo.size();i++)
							{
								Map<String, String> info=dataInfo.get(i);
								String xText=info.get(bCell.getGroupIdKey());
								String serialText=info.get(bCell.getItemIdKey());
								// getXTextLabel turns the tapped bar's numeric x value back into
								// its label text, so rows are compared by their group key text.
								if(xText.equals(renderer.getXTextLabel(sele.getXValue()))
										&& serialText.equals(seriesNames.get(sele.getSeriesIndex())))
								{
									data_.putAll(info);
								}
							}
							ActivityUtil.gotoAction(mContext, action, code, code, data_, null);
						}
					}
				}
			});
			return view;
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
	}


}
