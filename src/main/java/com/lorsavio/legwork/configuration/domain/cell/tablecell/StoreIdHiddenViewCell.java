/*
 * Hidden component cell reused as a table field: the constructor marks it submittable and sets
 * fieldType to type_table_field, and getType reports StoreIdHiddenView.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.HiddenComponentCell;

public class StoreIdHiddenViewCell extends HiddenComponentCell{

	private static final long serialVersionUID = 6013645651139961915L;

	public StoreIdHiddenViewCell(){
		this.canSubmit=true;
		this.fieldType=type_table_field;
	}
	
	@Override
	public CellType getType() {
		return CellType.StoreIdHiddenView;
	}
}
