/*
 * Describes a date-wheel picker placed in a table. Its constructor sets the table field type
 * because it does not extend AbstractTableCell. checkError adds two rules to the parent's
 * validation: both year bounds must be set, and a required cell needs a prompt.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.DateWheelComponentCell;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 * 日期滚轮展示框（选择日期）
 */
@ConfigLabel(uselessProp = "sqlKey")
public class DateWheelViewCell extends DateWheelComponentCell {

	private static final long serialVersionUID = -7361098354355936635L;

	public DateWheelViewCell() {
		fieldType = type_table_field;
	}

	@Override
	public String checkError() {

		String strError = super.checkError();

		// A value of zero counts as unset for either bound, and one message covers both cases. For
		// example, max 2030 with min 0 still appends the message.
		if (0 == getMaxYearValue() || getMinYearValue() == 0) {
			strError += "年份最大值和年份最小值不能为空\n";
		}
		
		// Applies only when the cell is required; an optional cell with no remark passes.
		if (isMustSubmit() && StringUtil.isEmpty(getRemark())) {
			strError += "必填选项提示为空\n";
		}

		return strError;
	}

	@Override
	public CellType getType() {
		return CellType.DateWheelView;
	}
}
