/*
 * Ordinary drop-down cell that takes its settings from SelectComponentCell. It marks itself as a
 * table field by setting fieldType to type_table_field and reports CellType.SelectView.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;

/**
 * 普通下拉列表控件
 */
@ConfigLabel(uselessProp = "queryImmediate,sqlKey")
public class SelectViewCell extends SelectComponentCell {
	private static final long serialVersionUID = 7934606249896219656L;

    public SelectViewCell(){
        this.fieldType = type_table_field;
    }

	@Override
	public CellType getType() {
		return CellType.SelectView;
	}
    
}
