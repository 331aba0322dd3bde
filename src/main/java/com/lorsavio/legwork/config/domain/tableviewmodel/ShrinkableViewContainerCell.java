/*
 * Groups rows and columns under a title in a section that can open and close, and isDefaultOpen
 * picks its starting state. It adds nothing to the SQL or JSON of a submit and never stops one.
 * Its role is to carry layout for the rows it holds.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShrinkableViewContainerCell extends AbstractTableCell{

	private String title;
	
	private boolean isDefaultOpen = false;
	
	/**
	 * Both lists start empty so that addRow and addColumn work without a setter call. The setters
	 * replace the lists, and later adds go into the replacement.
	 */
	private List<ModuleRowInfo> rowList = new ArrayList<ModuleRowInfo>();
	
	private List<TableColumnInfo> columnList = new ArrayList<TableColumnInfo>();
	
	@Override
	public void buildSyncSqlWithInsert(StringBuilder s1,
			StringBuilder s2) {
		
	}

	@Override
	public void buildSyncSqlWithUpdate(StringBuilder s,List<Object> params) {
		
	}

	public void addColumn(TableColumnInfo tableColumnInfo){
		columnList.add(tableColumnInfo);
	}
	
	public void addRow(ModuleRowInfo moduleRowInfo){
		rowList.add(moduleRowInfo);
	}
	
	/**
	 * Returns the live list, so any change the caller makes shows up in this cell.
	 */
	public List<TableColumnInfo> getColumnList() {
		return columnList;
	}

	public List<ModuleRowInfo> getRowList() {
		return rowList;
	}


	public String getTitle() {
		return title;
	}

	@Override
	public CellType getType() {
		return CellType.ShrinkableViewContainer;
	}
	
	public boolean isDefaultOpen() {
		return isDefaultOpen;
	}
	
	/**
	 * Writes nothing and returns true.
	 */
	@Override
	public boolean setJsonWhenSubmit(JSONObject jsonSubmit,
			String arrayKeyOfSubmit, JSONObject arraySubmit,
            JSONObject filledOutJson, JSONObject coordJson,
            JSONObject busDataJson,JSONObject imgInfoJson,JSONArray imgInfoArray) {
		
		return true;
	}

	public void setColumnList(List<TableColumnInfo> columnList) {
		this.columnList = columnList;
	}
	
	public void setDefaultOpen(boolean isDefaultOpen) {
		this.isDefaultOpen = isDefaultOpen;
	}
	
	public void setRowList(List<ModuleRowInfo> rowList) {
		this.rowList = rowList;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public boolean canSubmit() {
		return true;
	}
	
	@Override
	public boolean isStopSubmit(Context context) {
		return false;
	}

	@Override
	public boolean updateAction(Context context) {
		return true;
	}

	@Override
	public void setValue(Context context, String value) {
	}

}
