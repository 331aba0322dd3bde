/*
 * One row of a table: a type string and the cells in it, kept in the order addCellList appends
 * them. getCellList returns the live list.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import java.util.ArrayList;
import java.util.List;

public class TableRowInfo {
	
	private String type;
	
	private List<ITableCell> cellList = new ArrayList<ITableCell>();
	
	public void addCellList(ITableCell tableColumn){
		cellList.add(tableColumn);
	}
	
	public List<ITableCell> getCellList() {
		return cellList;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
}
