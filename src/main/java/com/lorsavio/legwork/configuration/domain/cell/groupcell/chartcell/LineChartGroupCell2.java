/*
 * Turns the list-based bar chart into a line chart by keeping every BarChartGroupCell2 field,
 * including the KeyName list, adding an integer scale that defaults to 0, and reporting
 * LineChartFragment2.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

@ConfigLabel(label ="LineChartGroupCell2控件")
public class LineChartGroupCell2 extends BarChartGroupCell2{

	private static final long serialVersionUID = 7995352425113893207L;
	
	private int scale = 0;

	
    public int getScale() {
		return scale;
	}
	
	@Override
	public CellType getType() {
		return CellType.LineChartFragment2;
	}


	public void setScale(int scale) {
		this.scale = scale;
	}


}
