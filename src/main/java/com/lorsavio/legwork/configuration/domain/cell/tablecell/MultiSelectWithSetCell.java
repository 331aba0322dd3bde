/*
 * Inherits every setting, default and check of SelectWithSetViewCell and changes only the reported
 * type.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 多选控件
 */

public class MultiSelectWithSetCell extends SelectWithSetViewCell {
	
	private static final long serialVersionUID = 2214871698906621474L;

	@Override
	public CellType getType() {
		return CellType.MultiSelectWithSetView;
	}

}
