/*
 * Describes a date picker cell placed in a table. It has two display options: whether to start on
 * today's date, and which date part to hide. It extends the date component directly rather than
 * AbstractTableCell, so its constructor sets the table field type itself.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.DateComponentCell;

/**
 * 日期控件（选择日期）
 */
@ConfigLabel(uselessProp = "sqlKey")
public class DateViewCell extends DateComponentCell {

	private static final long serialVersionUID = -7739628678729747293L;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "控件是否默认当天日期", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isShowToday = false;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "控件隐藏类型,-1不隐藏0隐藏年份1隐藏月份2隐藏日")
	private int hiddenType = -1;
	
	public DateViewCell() {
		fieldType = type_table_field;
	}

	public int getHiddenType() {
		return hiddenType;
	}

	@Override
	public CellType getType() {
		return CellType.DateView;
	}

	public boolean isShowToday() {
		return isShowToday;
	}

	public void setHiddenType(int hiddenType) {
		this.hiddenType = hiddenType;
	}

	public void setShowToday(boolean isShowToday) {
		this.isShowToday = isShowToday;
	}

}
