/*
 * Configures a pie chart cell on top of the shared chart settings. It reads each slice's name and
 * value through two keys, and stores a featureCode and an action for the click target. It reports
 * CellType.PieChartFragment. Unlike the bar cells, its fields are private, so subclasses reach
 * them only through the accessors.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

@ConfigLabel(label ="PieChartGroupCell控件")
public class PieChartGroupCell extends AbstractChartGroupCell {

	private static final long serialVersionUID = 4823577086747852931L;
	
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "跳转到下一界面featureCode")
	private String featureCode;
	/**
	 * Both keys start as null until they are set, and no default is supplied.
	 */
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "获取name时用的key")
	private String nameKey;
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "获取value时用的key")
	private String valueKey;
	/**
	 * Uses the same default class-name string as BarChartGroupCell.action, but stored in a
	 * separate field.
	 */
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "跳转页面时的action")
	private String action = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";
	
	/**
	 * get 方法
	 */
	public String getAction() {
		return action;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public String getNameKey() {
		return nameKey;
	}

	/**
	 * This getType override fixes the cell kind. None of the bar-chart CellTypes apply, because
	 * this class descends from AbstractChartGroupCell directly.
	 */
	@Override
	public CellType getType() {
		return CellType.PieChartFragment;
	}

	public String getValueKey() {
		return valueKey;
	}

	/**
	 * set 方法
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}

	public void setValueKey(String valueKey) {
		this.valueKey = valueKey;
	}

}
