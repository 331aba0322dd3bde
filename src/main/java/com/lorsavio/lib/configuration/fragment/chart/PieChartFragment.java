/*
 * Draws a pie chart with one slice per row, named and sized by the cell's name and value keys, and
 * opens the configured action for a tapped slice. Slice colors come from the cell's color list, or
 * from the shared palette when that list is empty. Each slice then gets its own series renderer.
 * Slices, renderers and colors all follow row order, so a tapped point index maps straight back to
 * its source row.
 */
package com.lorsavio.lib.configuration.fragment.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.PieChartGroupCell;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import app.util.DensityUtil;
import app.util2.ActivityUtil;

/**
 * 饼状图
 * 结构为(name,value)
 */
public class PieChartFragment extends ChartFragment implements QueryCompleteListener {

	@Override
	public View drawView(Context context, List<Map<String, String>> dataInfo) 
	{
		// The cast comes before the null check, so a cell of another type throws even for null
		// rows.
		final PieChartGroupCell pieCell=(PieChartGroupCell)mGroupCell;
		if (dataInfo == null)
		{
			return null;
		}
		int[] cs=new int[dataInfo.size()];
		
		// 颜色设置
		List<String> ss = pieCell.getColorList();
		// Row i takes color entry i modulo the list size, so a two-color list alternates. With no
		// configured colors, row i takes COLORS[i % 12], so row 12 repeats COLORS[0].
		for (int i = 0; i < dataInfo.size(); i++)
		{
			if(ss.isEmpty())
				cs[i]=  COLORS[i%COLORS.length];
			else{
				int color= COLORS[i%COLORS.length];
				try {
					String color_=ss.get(i%ss.size());
		    		// Parsed as a long so an eight-digit ARGB hex such as "FF3366CC" fits, then
		    		// intValue keeps the low 32 bits. Six digits are made fully opaque. A value that
		    		// fails to parse, e.g. one with a leading "#", falls back to the palette color
		    		// for that index.
		    		color =  Long.valueOf(color_, 16).intValue();
		    		if (color_.length() <= 6)
		    			color |= 0xFF000000;
				} catch (Exception e) {
					e.printStackTrace();
				}
				cs[i]=  color;
			}
		}

		DefaultRenderer defaultRenderer = new DefaultRenderer();
		// Text sizes are converted from density-independent pixels, so labels scale with screen
		// density.
		float textSize=DensityUtil.dip2px(mContext, 15.0F);
		defaultRenderer.setLabelsTextSize(textSize);
		defaultRenderer.setLegendTextSize(textSize);
		defaultRenderer.setMargins(new int[]{20,30,15,0});
		defaultRenderer.setZoomButtonsVisible(true);
		defaultRenderer.setZoomEnabled(true);
		// Slice clicks are enabled only when the cell allows clicking, and the listener checks the
		// same flag again.
		defaultRenderer.setClickEnabled(pieCell.isCanClick());
		defaultRenderer.setChartTitleTextSize(DensityUtil.dip2px(mContext, 18.0F));
		defaultRenderer.setDisplayValues(true);
		// Slice labels are hidden and values are shown instead, in white text over a transparent
		// background.
		defaultRenderer.setShowLabels(false);
		defaultRenderer.setAxesColor(0xFF595959);
		defaultRenderer.setBackgroundColor(Color.TRANSPARENT);
		defaultRenderer.setApplyBackgroundColor(true);
		defaultRenderer.setLabelsColor(Color.WHITE);
		
		defaultRenderer.setChartTitle(pieCell.getCaption());

		CategorySeries series = new CategorySeries("");
		
		// 显示设置
		
		for (int i = 0; i < dataInfo.size(); i++) {
			Map<String, String> p = dataInfo.get(i);
			// One renderer is created per row, so the renderer count always equals the slice
			// count.
			SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
			renderer.setShowLegendItem(pieCell.isShowLegendItem());
			renderer.setColor(cs[i]);
			renderer.setChartValuesTextAlign(Paint.Align.CENTER);
			renderer.setChartValuesTextSize(textSize);
			defaultRenderer.addSeriesRenderer(renderer);
			// A missing or non-numeric value makes parseFloat throw. The exception leaves drawView
			// and is caught in ChartFragment, so no chart appears.
			series.add(p.get(pieCell.getNameKey()), Float.parseFloat(p.get(pieCell.getValueKey())));
		}
		final GraphicalView view = ChartFactory.getPieChartView(context, series, defaultRenderer);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SeriesSelection sele = view.getCurrentSeriesAndPoint();
				if (sele != null && pieCell.isCanClick()) {
					if (!StringUtil.isEmpty(pieCell.getFeatureCode())) {
						String code = pieCell.getFeatureCode();
						String action = pieCell.getAction();
						Map<String, String> data = new HashMap<String, String>();
						// The point index equals the row index, since slices were added in row
						// order, and the whole row is passed on.
						data.putAll(dataInfo.get(sele.getPointIndex()));
						ActivityUtil.gotoAction(mContext, action, code, code, data, null);
					}
				}
			}
		});
		return view;
	}

}
