/*
 * Reuses the date-wheel component as a query field: the constructor only switches the field type
 * to the query type, and getType reports WheelableDateQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.DateWheelComponentCell;

/**
 * 日期滚轮查询框
 */
public class WheelableDateQueryCell extends DateWheelComponentCell {

	private static final long serialVersionUID = -1486714046578199199L;

	public WheelableDateQueryCell() {
		fieldType = type_query_field;
	}

	@Override
	public CellType getType() {
		return CellType.WheelableDateQueryView;
	}
}
