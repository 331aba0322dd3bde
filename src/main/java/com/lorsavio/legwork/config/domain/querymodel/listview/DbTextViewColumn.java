/*
 * Text column whose value comes from a database table. It names the table and the id and name
 * keys, and updateAction refreshes that table's data.
 */
package com.lorsavio.legwork.config.domain.querymodel.listview;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

import app.business.DataMgr;

public class DbTextViewColumn extends TextViewColumn{
	private static final long serialVersionUID = 471616221792570686L;
	private String selectTabName;  //表名
	private String idKey="id";  //存储的值，默认ID
	private String nameKey="name"; //显示的值,默认为name


	public String getIdKey() {
		return idKey;
	}
	public String getNameKey() {
		return nameKey;
	}
	public String getSelectTabName() {
		return selectTabName;
	}
	public QueryFormControlsType getType() {
		return QueryFormControlsType.DbTextView;
	}
	public void setIdKey(String idKey) {
		this.idKey = idKey;
	}
	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}
	public void setSelectTabName(String selectTabName) {
		this.selectTabName = selectTabName;
	}

	/**
	 * Passes only the table name to DataMgr.updateAction and returns its result, so the id and
	 * name keys play no part in the refresh.
	 */
	public boolean updateAction(Context context) {
		return DataMgr.updateAction(context, selectTabName);
	}


}
