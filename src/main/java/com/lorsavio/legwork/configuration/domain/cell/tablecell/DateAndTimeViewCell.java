/*
 * Describes a submittable date-and-time text cell with a font color of -1. It has one extra option
 * that tells the picker whether to leave out seconds.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

@ConfigLabel(uselessProp = "sqlKey")
public class DateAndTimeViewCell extends TextViewCell {


	private static final long serialVersionUID = -8475723098604487270L;

	/**
	 * Because the accessors are named isClearSecond and setClearSecond, bean-style tools see this
	 * property as clearSecond rather than by the field name.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON,remark = "设置时间控件是否存在秒",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isClearSecond;

	public DateAndTimeViewCell() {
		canSubmit = true;
		fontColor = -1;

	}

	@Override
	public CellType getType() {
		return CellType.DateAndTimeView;
	}

	public boolean isClearSecond() {
		return isClearSecond;
	}

	public void setClearSecond(boolean isClearSecond) {
		this.isClearSecond = isClearSecond;
	}


}
