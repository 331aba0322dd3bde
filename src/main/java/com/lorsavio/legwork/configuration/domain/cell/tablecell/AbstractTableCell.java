/*
 * Base for table cells: each subclass constructor runs this one first, so fieldType starts as the
 * table field type.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

public abstract class AbstractTableCell extends AbstractComponentCell{

	private static final long serialVersionUID = 2202010650465645219L;

	public AbstractTableCell() {
		fieldType = type_table_field;
	}
}
