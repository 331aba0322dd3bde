/*
 * Configures a year-and-month wheel picker cell on the shared component-cell base. It adds a
 * selectable year range and a flag for whether the current month is shown first. All three are
 * plain stored values with accessors.
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

public class DateWheelComponentCell extends AbstractComponentCell{

	private static final long serialVersionUID = -7361098354355936635L;

	/**
	 * 时间控件（年月选择控件）可以选择年份的最大值
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "时间控件（年月选择控件）可以选择年份的最大值")
	private int maxYearValue;
	
	/**
	 * 时间控件（年月选择控件）可以选择年份的最小值
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "时间控件（年月选择控件）可以选择年份的最小值")
	private int minYearValue;
	
	/**
	 * 是否默认显示当前月份
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "是否默认显示当前月份", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isShowCurrDate;
	
	
	public DateWheelComponentCell() {
		super();
		// Enables submission and sets fontColor to -1 after super(), as the other component cells
		// do. Both year bounds stay 0 until set, and the setters store any int without comparing
		// the two.
		this.canSubmit = true;
		this.fontColor = -1;
	}
	
	
	public int getMaxYearValue() {
		return maxYearValue;
	}
	public int getMinYearValue() {
		return minYearValue;
	}

	/**
	 * Bean tooling sees this as the property showCurrDate, through isShowCurrDate and
	 * setShowCurrDate, although the field itself is named isShowCurrDate.
	 */
	public boolean isShowCurrDate() {
		return isShowCurrDate;
	}
	public void setMaxYearValue(int maxYearValue) {
		this.maxYearValue = maxYearValue;
	}
	public void setMinYearValue(int minYearValue) {
		this.minYearValue = minYearValue;
	}
	public void setShowCurrDate(boolean isShowCurrDate) {
		this.isShowCurrDate = isShowCurrDate;
	}
}
