/*
 * Lists the three chart kinds a creator reports through getType.
 */
package com.lorsavio.legwork.config.domain.chart;

public enum ChartType {
	PieChart, BarChart, LineChart
}
