/*
 * Holds one row of cells plus a type label. Cells keep their insertion order, and getCellList
 * returns the live list, so changes made by callers affect the row.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import java.util.ArrayList;
import java.util.List;

public class ModuleRowInfo
{
	private String type;
	private List<ITableCell> cellList=new ArrayList<ITableCell>();





	public void addCellList(ITableCell classCell)
	{
		cellList.add(classCell);
	}
	
	public List<ITableCell> getCellList()
	{
		return cellList;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}




}
