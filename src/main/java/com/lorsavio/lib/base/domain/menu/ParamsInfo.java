/*
 * Serializable holder for one parameter entry: a label, identifiers, a type, flags, a border
 * style, a position and an attached control, all reached through plain getters and setters that do
 * no checks. The two groups of string constants list values for the type and borderType fields,
 * but nothing here enforces them, so any string, including null, can be stored.
 */
package com.lorsavio.lib.base.domain.menu;

import java.io.Serializable;

public class ParamsInfo implements Serializable{
	private static final long serialVersionUID = -87717558656146880L;
	/**
	 * Values for the type field; compare them with equals, since setType keeps whatever string it
	 * is given.
	 */
	public static final String type_barcode = "barcode";
	public static final String type_date = "date";
	public static final String type_editview = "editview";
	public static final String type_gps = "gps";
	public static final String type_hidden = "hidden";
	public static final String type_image = "image";
	public static final String type_numtext = "numtext";
	public static final String type_textfield = "textfield";
	public static final String type_time = "time";
	public static final String type_selectview = "selectview";

	/**
	 * Values for borderType, kept as plain strings like the type constants.
	 */
	public static final String borderType_all = "all";
	public static final String borderType_bottom = "bottom";
	public static final String borderType_center = "center";
	public static final String borderType_top = "top";

	private String label;
	private String paramId;
	private String type;
	private String key;
	private String selectId;
	private String selectListName;
	/**
	 * Both flags are strings, not booleans, so the code that reads them decides what text counts
	 * as set.
	 */
	private String isAdd;
	private String isMust;
	private String borderType;
	private String position;
	private String controlsInfo;
	/**
	 * Holds any object; because the class is Serializable, serializing an instance throws
	 * NotSerializableException if this refers to an object that is not serializable.
	 */
	private Object controls;

	public String getBorderType() {
		return borderType;
	}

	public Object getControls() {
		return controls;
	}

	public String getControlsInfo() {
		return controlsInfo;
	}

	public String getIsAdd() {
		return isAdd;
	}

	public String getIsMust() {
		return isMust;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public String getParamId() {
		return paramId;
	}

	public String getPosition() {
		return position;
	}

	public String getSelectId() {
		return selectId;
	}

	public String getSelectListName() {
		return selectListName;
	}

	public String getType() {
		return type;
	}

	public void setBorderType(String borderType) {
		this.borderType = borderType;
	}

	public void setControls(Object controls) {
		this.controls = controls;
	}

	public void setControlsInfo(String controlsInfo) {
		this.controlsInfo = controlsInfo;
	}

	public void setIsAdd(String isAdd) {
		this.isAdd = isAdd;
	}

	public void setIsMust(String isMust) {
		this.isMust = isMust;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public void setSelectListName(String selectListName) {
		this.selectListName = selectListName;
	}

	public void setType(String type) {
		this.type = type;
	}

}
