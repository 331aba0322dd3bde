/*
 * Table-field variant of the web-backed select component: the constructor runs the component
 * defaults, then sets fieldType to type_table_field, and getType reports SelectWithWebView.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectWithWebComponentCell;

public class SelectWithWebViewCell extends SelectWithWebComponentCell {

	private static final long serialVersionUID = -5823733644376177008L;

	public SelectWithWebViewCell() {
		super();
		this.fieldType = type_table_field;
	}
	
	
	@Override
	public CellType getType() {
		return CellType.SelectWithWebView;
	}

}
