/*
 * Common state for table-form cells: layout position and span, the data key, the bound Android
 * view, and a submitType that routes each value into business or workflow JSON on submit.
 * Subclasses add the reading and writing for their own view. Each new cell takes a numeric id from
 * a class-wide counter unless setId replaces it.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class AbstractTableCell implements ITableCell {
	public static final int type_business = 1;     // 业务数据
	public static final int type_workflow_member = 2;  // 工作流成员
	public static final int type_workflow_param = 3;   // 工作流参数
	/**
	 * Shared by every cell in the process, so ids run 0, 1, 2 and so on in construction order and
	 * start over only with a new process.
	 */
	private static int rawId = 0;
	
	protected String id;              // cellId
	protected int col;                // 列位置
	protected int colSpan;            // 跨越列数
	protected String key;             // 数据key值，本地数据库字段名称
	protected String previousKey;     // 前一cell中数据的key值
	/**
	 * Defaults to business data; subclasses branch on the three type_ constants when they build
	 * the submit JSON.
	 */
	protected int submitType = type_business;
	protected String value;
	protected String remark;
	protected View view;
	protected Map<String,String> keyMap;

	public AbstractTableCell() {
		this.id = String.valueOf(rawId++);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public int getCol() {
		return col;
	}

	@Override
	public int getColSpan() {
		return colSpan;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getPreviousKey() {
		return previousKey;
	}

	@Override
	public String getRemark() {
		return remark;
	}

	@Override
	public int getSubmitType() {
		return submitType;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setCol(int col) {
		this.col = col;
	}

	@Override
	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public void setPreviousKey(String previousKey) {
		this.previousKey = previousKey;
	}

	@Override
	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public void setView(View view) {
		this.view = view;
	}

	/**
	 * The default after-submit hook does nothing and returns true.
	 */
	@Override
	public boolean afterSubmitAction(Context context,String id) {
		return true;
	}

	@Override
	public Map<String, String> getKeyMap() {
		return keyMap;
	}

	/**
	 * The default does nothing: this keyMap form of setValue stores nothing, and only setKeyMap
	 * keeps the map.
	 */
	@Override
    public void setValue(Context contenx,Map<String, String> keyMap) {
    	
    }

	@Override
	public void setKeyMap(Map<String, String> keyMap) {
		this.keyMap = keyMap;
	}
}
