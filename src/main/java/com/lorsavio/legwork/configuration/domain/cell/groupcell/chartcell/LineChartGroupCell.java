/*
 * Turns the single-key bar chart into a line chart by keeping every BarChartGroupCell field,
 * adding an integer scale that defaults to 0, and reporting LineChartFragment.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

@ConfigLabel(label ="LineChartGroupCell控件")
public class LineChartGroupCell extends BarChartGroupCell{

	private static final long serialVersionUID = 7995352425113893207L;
	
	private int scale = 0;

	
    public int getScale() {
		return scale;
	}
	
	@Override
	public CellType getType() {
		return CellType.LineChartFragment;
	}


	public void setScale(int scale) {
		this.scale = scale;
	}


}
