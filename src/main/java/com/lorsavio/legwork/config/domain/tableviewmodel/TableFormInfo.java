/*
 * Describes a whole form: its title, its rows and columns, and the settings for submitting and
 * syncing it, such as the sync type, table name, id keys and sync way. It extends the cell base
 * but acts as a container. It writes no SQL or JSON, reports canSubmit as false and never stops a
 * submit. configExtraMap carries extra key/value settings that have no field of their own.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TableFormInfo extends AbstractTableCell{

	private String title;
	
	private String model;
	
	private boolean needShowSubmitBtn;

	private boolean needUpdateUnread;
	
	/**
	 * Starts at UpdateNone until it is configured.
	 */
	private UpdateType updateType = UpdateType.UpdateNone;
	
	private String updateModel;
	
	/**
	 * Defaults to an insert. "INSERT_FORM_DATA" and "UPDATE_FORM_DATA" are the two values that
	 * RemindCell.afterSubmitAction tells apart.
	 */
	private String syncType = "INSERT_FORM_DATA";
	
	private String syncTableName;
	
	/**
	 * True by default, so a sync follows the submit unless it is turned off.
	 */
	private boolean needSyncAfterSubmit = true;
	
	private int syncWay = 1;
	
	/**
	 * syncIdKey and receiveIdKey below both default to the column name "id".
	 */
	private String syncIdKey = "id";
	
	private String receiveIdKey = "id";
	
	/**
	 * Both lists start empty and grow through addTableRowInfo and addTableColumnInfo. Their
	 * getters return the live lists.
	 */
	private List<ModuleRowInfo> rowList = new ArrayList<ModuleRowInfo>();
	
	private List<TableColumnInfo> columnList = new ArrayList<TableColumnInfo>();
	
	/**
	 * putConfigExtraMapValue writes into whatever map is current, so after setConfigExtraMap(null)
	 * a put throws NullPointerException.
	 */
	private Map<String,String> configExtraMap = new HashMap<String, String>();
	
	public void addTableColumnInfo(TableColumnInfo columnInfo){
		this.columnList.add(columnInfo);
	}
	

	public void addTableRowInfo(ModuleRowInfo rowInfo){
		this.rowList.add(rowInfo);
	}
	
	public List<TableColumnInfo> getColumnList() {
		return columnList;
	}
	
	public Map<String, String> getConfigExtraMap() {
		return configExtraMap;
	}

	public String getModel() {
		return model;
	}

	public String getReceiveIdKey() {
		return receiveIdKey;
	}

	public List<ModuleRowInfo> getRowList() {
		return rowList;
	}

	public String getSyncIdKey() {
		return syncIdKey;
	}
	
	public String getSyncTableName() {
		return syncTableName;
	}
	
	public String getSyncType() {
		return syncType;
	}

	public int getSyncWay() {
		return syncWay;
	}
	
	public String getTitle() {
		return title;
	}
	
	@Override
	public CellType getType() {
		return CellType.TableLayoutView;
	}
	public String getUpdateModel() {
		return updateModel;
	}

	public UpdateType getUpdateType() {
		return updateType;
	}
	
	public boolean isNeedShowSubmitBtn() {
		return needShowSubmitBtn;
	}

	public boolean isNeedSyncAfterSubmit() {
		return needSyncAfterSubmit;
	}

	public boolean isNeedUpdateUnread() {
		return needUpdateUnread;
	}
	
	public void putConfigExtraMapValue(String key,String value){
		configExtraMap.put(key, value);
	}

	public void setConfigExtraMap(Map<String, String> configExtraMap) {
		this.configExtraMap = configExtraMap;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNeedShowSubmitBtn(boolean needShowSubmitBtn) {
		this.needShowSubmitBtn = needShowSubmitBtn;
	}

	public void setNeedSyncAfterSubmit(boolean needSyncAfterSubmit) {
		this.needSyncAfterSubmit = needSyncAfterSubmit;
	}
	
	public void setNeedUpdateUnread(boolean needUpdateUnread) {
		this.needUpdateUnread = needUpdateUnread;
	}
	
	public void setReceiveIdKey(String receiveIdKey) {
		this.receiveIdKey = receiveIdKey;
	}
	
	
	public void setSyncIdKey(String syncIdKey) {
		this.syncIdKey = syncIdKey;
	}
	
	public void setSyncTableName(String syncTableName) {
		this.syncTableName = syncTableName;
	}
	
	public void setSyncType(String syncType) {
		this.syncType = syncType;
	}

	public void setSyncWay(int syncWay) {
		this.syncWay = syncWay;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateModel(String updateModel) {
		this.updateModel = updateModel;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	/**
	 * Returns false because the form holds no value of its own. setJsonWhenSubmit below likewise
	 * writes nothing and returns false.
	 */
	@Override
	public boolean canSubmit() {
		return false;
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
	public void buildSyncSqlWithInsert(StringBuilder s1, StringBuilder s2) {
		
	}


	@Override
	public void buildSyncSqlWithUpdate(StringBuilder s, List<Object> params) {
		
	}


	@Override
	public boolean setJsonWhenSubmit(JSONObject jsonSubmit,
			String arrayKeyOfSubmit, JSONObject arraySubmit,
            JSONObject filledOutJson, JSONObject coordJson,
            JSONObject busDataJson,JSONObject imgInfoJson,JSONArray imgInfoArray) {
		return false;
	}


	@Override
	public void setValue(Context context, String value) {
	}
}
