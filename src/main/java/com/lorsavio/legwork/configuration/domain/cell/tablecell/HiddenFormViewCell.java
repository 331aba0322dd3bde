/*
 * Describes a hidden component cell placed in a table. The constructor sets the table field type
 * itself, because this class extends the hidden component rather than AbstractTableCell, and
 * getType reports HiddenFormView.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.HiddenComponentCell;

/**
 * 隐藏控件
 */
@ConfigLabel(uselessProp = "sqlKey,queryImmediate")
public class HiddenFormViewCell extends HiddenComponentCell {

	private static final long serialVersionUID = -7406749138247704054L;

	public HiddenFormViewCell() {
		fieldType = type_table_field;
	}

	@Override
	public CellType getType() {
		return CellType.HiddenFormView;
	}

}
