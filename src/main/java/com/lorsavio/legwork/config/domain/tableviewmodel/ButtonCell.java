/*
 * Button cell that leads to another form. It holds a title, the configure and feature codes, the
 * submit keys and the activity class name to open. It never counts as submittable, yet its shown
 * text is still written into the submit JSON according to submitType.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonCell extends AbstractTableCell {
	private String name;
	private String title;
	private String configureCode;
	private String featureCode;
	private List<String> submitKeyList = new ArrayList<String>();
	/**
	 * Full activity class name, used unless setGotoAction replaces it.
	 */
	private String gotoAction = "com.lorsavio.legwork.config.activity.TableViewShowActivity";
	private String action = "ButtonOnClickToNextForm";
	
	public void addSubmitKey(String key) {
		this.submitKeyList.add(key);
	}
	public String getAction() {
		return action;
	}
	public String getConfigureCode() {
		return configureCode;
	}
	public String getFeatureCode() {
		return featureCode;
	}
	public String getGotoAction() {
		return gotoAction;
	}
	public String getName() {
		return name;
	}
	public List<String> getSubmitKeyList() {
		return submitKeyList;
	}
	public String getTitle() {
		return title;
	}
	public CellType getType() {
		return CellType.Button;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setConfigureCode(String configureCode) {
		this.configureCode = configureCode;
	}
	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}
	public void setGotoAction(String gotoAction) {
		this.gotoAction = gotoAction;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Adopts the given list and then appends "id" to it, so the caller's list gains the entry too,
	 * and setting the same list twice adds "id" twice; a null list throws on the add.
	 */
	public void setSubmitKeyList(List<String> submitKeyList) {
		this.submitKeyList = submitKeyList;
		submitKeyList.add("id");
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public boolean canSubmit() {
		return false;
	}
	/**
	 * Requires view to be a TextView; the text is shown as given, without trimming.
	 */
	public void setValue(Context context,String value) {
		((TextView)(view)).setText(value);
	}
	public boolean isStopSubmit(Context context) {
		return false;
	}
	public boolean updateAction(Context context) {
		return true;
	}
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder setClause, List<Object> binding) {
	}
	@Override
	public void buildSyncSqlWithInsert(StringBuilder columnClause, StringBuilder valuesClause) {
	}
	@Override
	public boolean setJsonWhenSubmit(JSONObject parentObject, String parentKey, JSONObject object1, JSONObject object2,
			JSONObject object3, JSONObject object4, JSONObject object5, JSONArray disableFields) throws JSONException {
		// Trims the shown text, so " A1 " with key code, business type and no parentKey puts
		// code=A1 into parentObject.
		String value=((TextView)(view)).getText().toString().trim();
		// With a parentKey the value goes into object1 instead; member and param types go to
		// object2 and object3; any other submitType writes nothing.
		if(submitType == type_business) {
	 		if(parentKey==null) {
	 			parentObject.put(key, value);
	 		}else {
	 			object1.put(key, value);
	 		}
	 	}
	 	else if(submitType == type_workflow_member) {
	 		object2.put(key, value);
	 	}
	 	else if(submitType == type_workflow_param) {
	 		object3.put(key, value);
	 	}
		return true;
	}
}
