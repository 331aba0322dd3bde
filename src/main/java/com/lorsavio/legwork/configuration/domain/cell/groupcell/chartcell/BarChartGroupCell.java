/*
 * Extends the bar chart settings with one Y value key, one item key, and a featureCode and action
 * for the click target. It keeps the inherited getType, so it reports CellType.BarChartFragment.
 * LineChartGroupCell extends this class.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;

@ConfigLabel(label ="BarChartGroupCell控件")
public class BarChartGroupCell extends AbstractBarChartGroupCell {

	private static final long serialVersionUID = 5037032482129086848L;

	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "跳转到详情界面featureCode")
	protected String featureCode;

	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "图例标识key")
	protected String itemIdKey;

	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "Y轴展示值Key")
	protected String yaxisValueKey;

	/**
	 * Defaults to the fully qualified name of ConfigFormActivity as a plain string. Nothing here
	 * checks that the name resolves to a class.
	 */
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "跳转action")
	protected String action = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";

	/**
	 *get方法 
	 */
	public String getAction() {
		return action;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	/**
	 * Returns the same inherited field as the parent getter, so the result does not change.
	 */
	@Override
	public String getGroupIdKey() {
		return groupIdKey;
	}

	public String getItemIdKey() {
		return itemIdKey;
	}

	public String getYaxisValueKey() {
		return yaxisValueKey;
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

	public void setItemIdKey(String itemIdKey) {
		this.itemIdKey = itemIdKey;
	}

	public void setYaxisValueKey(String yaxisValueKey) {
		this.yaxisValueKey = yaxisValueKey;
	}

}
