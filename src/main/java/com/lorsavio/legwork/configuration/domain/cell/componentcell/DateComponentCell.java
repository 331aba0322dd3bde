/*
 * Configures a date-view cell on top of the text-view cell's settings. It reports
 * CellType.DateView and adds one flag for whether past dates may be picked, which starts as true.
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;

public class DateComponentCell extends TextViewCell {

	private static final long serialVersionUID = -7739628678729747293L;

	/**
	 * 是否可以选择过去的日期
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "是否可以选择过去的日期")
	private boolean canSelectLastDate = true;

	public DateComponentCell() {
		super();
		// Runs after the parent constructor, so it overrides whatever the parent set for
		// submission and font colour.
		this.canSubmit = true;
		this.fontColor = -1;
	}
	
	@Override
	public CellType getType() {
		return CellType.DateView;
	}

	public boolean isCanSelectLastDate() {
		return canSelectLastDate;
	}

	public void setCanSelectLastDate(boolean canSelectLastDate) {
		this.canSelectLastDate = canSelectLastDate;
	}
}
