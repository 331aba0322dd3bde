package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 勾选框控件: value is the shown text; the unit submits "1" when checked, else "0".
 */
public class CheckBoxViewCell extends AbstractTableCell {

	private static final long serialVersionUID = 1L;

	public CheckBoxViewCell() {
		canSubmit = true;
	}

	@Override
	public CellType getType() {
		return CellType.CheckBoxView;
	}
}
