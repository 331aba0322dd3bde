package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * A pair of submit buttons: one closes the form after submitting, the other keeps it open to add more.
 */
public class SubmitButtonUnionCell extends AbstractTableCell {

	private static final long serialVersionUID = 1L;

	public SubmitButtonUnionCell() {
		shouldSubmit = false;// button本身不需要提交
	}

	@Override
	public CellType getType() {
		return CellType.SubmitAndAddMultiButtonCell;
	}
}
