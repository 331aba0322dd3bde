/*
 * Draws a bar chart where each configured item key is its own series, with a title listing every
 * item's total, and opens the tapped series' own action. Data flows as in the single-value bar
 * chart, except that ChartUtil.initDataSet2 builds the lists. The series count also comes from the
 * cell's item key list. A tap picks the action and feature code by series index into that list,
 * then passes along the first row whose group key matches the tapped x label.
 */
package com.lorsavio.lib.configuration.fragment.chart;

import android.content.Context;
import android.view.View;

import com.lorsavio.legwork.configuration.domain.cell.KeyName;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.BarChartGroupCell2;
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
 * 条形图2<br><br>
 * 可以画多个数据值<br>
 *<table border="1">
 * <tr><td></td><td>a</td><td>b</td><td>c</td><td>d</td></tr>
 * <tr><td>一</td><td>10</td><td>30</td><td>10</td><td>10</td></tr>
 * <tr><td>二</td><td>20</td><td>20</td><td>20</td><td>10</td></tr>
 * <tr><td>三</td><td>15</td><td>15</td><td>15</td><td>10</td></tr>
 * <tr><td>四</td><td>25</td><td>10</td><td>20</td><td>10</td></tr>
 * </table>
 */
public class BarChartFragment2 extends ChartFragment implements QueryCompleteListener {

	/** 创建各数据项的总计文字 */
	protected String buildTitle(final BarChartGroupCell2 cell) 
	{
		
		// Whole-string match on the plain decimal text: "12.5" and "-12.5" count as fractional,
		// while "12.0" does not.
		String pattern="-?[0-9]+\\.[0-9]*[^0]";
		
		// Builds "总计：" and then, for each item key, its name, a space, its formatted total and
		// ";". The last character is dropped to remove the trailing ";". Example: items A = 12.5,
		// B = 25000.0 and C = 500.0 give "总计：A 12.5;B 25,000;C 500".
		Pattern r = Pattern.compile(pattern);
		StringBuffer sb = new StringBuffer();
		sb.append("总计：");
		for(KeyName key:cell.getItemKeyList())
		{
			String valStr = BigDecimal.valueOf(key.getSumValue()).toPlainString();
			Matcher m = r.matcher(valStr);
			String value="";
			if(m.matches()) // 有小数
			{
				DecimalFormat format=new DecimalFormat();
				format.applyPattern("#,##0.0#");
				value = format.format(key.getSumValue());
			}
			else
			{
				// Whole totals of 10000 or more get group separators through "0,000", so 25000.0
				// becomes "25,000". Smaller ones are cast to int, so 500.0 becomes "500" and never
				// shows ".0".
				if(key.getSumValue()>=10000)
				{
					DecimalFormat format=new DecimalFormat();
					format.applyPattern("0,000");
					value = format.format(key.getSumValue());
				}
				else
				{
					value=String.valueOf((int)key.getSumValue());
				}
			}
			sb.append(key.getName());
			sb.append(" ");
			sb.append(value);
			sb.append(";");
		}
		return sb.substring(0, sb.length()-1);
	}
	
	@Override
	View drawView(Context context, List<Map<String, String>> dataInfo) {
		if (dataInfo == null) {
			return null;
		}
		final BarChartGroupCell2 bCell=(BarChartGroupCell2)mGroupCell;
		
		ArrayList<String> xLabels=new ArrayList<String>();
		ArrayList<List<Double>> values=new ArrayList<List<Double>>();
		ArrayList<String> seriesNames=new ArrayList<String>();
		
		try {
			ChartUtil.initDataSet2((BarChartGroupCell2)mGroupCell, dataInfo, xLabels, values, seriesNames);

			// The renderer gets one series per item key, matching the per-item totals in the
			// title.
			final XYMultipleSeriesRenderer renderer = ChartUtil.buildRenderer(bCell, buildTitle(bCell),bCell.getItemKeyList().size());
			
			XYMultipleSeriesDataset dataset=new XYMultipleSeriesDataset();
			ChartUtil.initBarChart((BarChartGroupCell2)mGroupCell,dataset,renderer,seriesNames,xLabels,values);
			
			final GraphicalView view = ChartFactory.getBarChartView(context,dataset,renderer, BarChart.Type.DEFAULT);
			
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SeriesSelection sele=view.getCurrentSeriesAndPoint();
					if (sele != null)
					{
						// The series index is used directly as an index into getItemKeyList, so
						// each series is taken to sit at the same position as its item key.
						int index=sele.getSeriesIndex();
						if(!StringUtil.isEmpty(bCell.getItemKeyList().get(index).getFeatureCode()) && bCell.isCanClick())
						{
							String code=bCell.getItemKeyList().get(index).getFeatureCode();
							String action=bCell.getItemKeyList().get(index).getAction();
							
							System.out.println();
							
							Map<String, String> data=new HashMap<String, String>();
							// Only the first row whose group key matches the tapped x label is
							// passed on. Unlike the single-value bar chart, the tapped series does
							// not narrow the match.
							for(int i=0;i<dataInfo.size();i++)
							{
								Map<String, String> info=dataInfo.get(i);
								String xText=info.get(bCell.getGroupIdKey());
								if(xText.equals(renderer.getXTextLabel(sele.getXValue())))
								{
									data.putAll(info);
									break;
								}
							}
							ActivityUtil.gotoAction(mContext, action, code, code, data, null);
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
