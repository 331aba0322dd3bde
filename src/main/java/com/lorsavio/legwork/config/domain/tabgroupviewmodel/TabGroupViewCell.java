/*
 * Table cell that groups tab items and takes no part in submission or sync. It reports that it
 * cannot submit and never blocks a submit. It writes nothing to the submit JSON or the sync SQL,
 * and ignores values set on it.
 */
package com.lorsavio.legwork.config.domain.tabgroupviewmodel;

import android.content.Context;

import com.lorsavio.legwork.config.domain.tableviewmodel.AbstractTableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.CellType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabGroupViewCell extends AbstractTableCell {

	/**
	 * Starts empty so addItem works at once; setItemList replaces the list itself.
	 */
	private List<TabItemViewInfo> itemList = new ArrayList<TabItemViewInfo>();
	public void addItem(TabItemViewInfo item){
		this.itemList.add(item);
	}
	
	public List<TabItemViewInfo> getItemList() {
		return itemList;
	}

	@Override
	public CellType getType() {
		return CellType.TabGroupView;
	}
	public void setItemList(List<TabItemViewInfo> itemList) {
		this.itemList = itemList;
	}

	@Override
	public boolean canSubmit() {
		return false;
	}

	@Override
	public void setValue(Context context,String value) {
	}

	@Override
	public boolean isStopSubmit(Context context) {
		return false;
	}

	@Override
	public void buildSyncSqlWithUpdate(StringBuilder setClause, List<Object> binding) {
	}

	@Override
	public void buildSyncSqlWithInsert(StringBuilder columnClause, StringBuilder valuesClause) {
	}
	/**
	 * Returns true while writing nothing into any of the JSON objects.
	 */
	@Override
	public boolean setJsonWhenSubmit(JSONObject parentObject, String parentKey, JSONObject object1, JSONObject object2,
			JSONObject object3, JSONObject object4, JSONObject object5, JSONArray disableFields) {
		return true;
	}
	@Override
	public boolean updateAction(Context context) {
		return true;
	}
}
