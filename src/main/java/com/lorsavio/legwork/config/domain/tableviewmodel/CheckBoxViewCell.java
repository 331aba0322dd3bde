/*
 * Edit cell backed by a MyCheckBoxView that stores its state as the string "true" or "false" in
 * both the local sync SQL and the submit JSON. It never blocks a submit.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;

import com.lorsavio.lib.view.MyCheckBoxView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckBoxViewCell extends EditViewCell {
	@Override
	public CellType getType() {
		return CellType.CheckBoxView;
	}

	/**
	 * For key done and a checked box, appends "done = ?," and binds "true"; each cell's fragment
	 * keeps its trailing comma.
	 */
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder setClause, List<Object> binding) {
		setClause.append(key);
		setClause.append(" = ?,");
		binding.add(String.valueOf(((MyCheckBoxView) view).isChecked()));
	}

	/**
	 * Unlike the update path, the value is written inline in single quotes, giving "done," and
	 * "'true',".
	 */
	@Override
	public void buildSyncSqlWithInsert(StringBuilder columnClause, StringBuilder valuesClause) {
		columnClause.append(key + ",");
		valuesClause.append("'" + String.valueOf(((MyCheckBoxView) view).isChecked()) + "',");
	}
	
	/**
	 * Any text other than "true", ignoring case and including null, unchecks the box, because
	 * Boolean.parseBoolean returns false for it.
	 */
	@Override
	public void setValue(Context context,String value) {
		((MyCheckBoxView) view).setChecked(Boolean.parseBoolean(value));
	}

	@Override
	public boolean isStopSubmit(Context context) {
		return false;
	}
	
	/**
	 * Business type goes to parentObject, or to object1 when a parentKey is given; member and
	 * param types go to object2 and object3.
	 */
	@Override
	public boolean setJsonWhenSubmit(JSONObject parentObject, String parentKey, JSONObject object1, JSONObject object2,
			JSONObject object3, JSONObject object4, JSONObject object5, JSONArray disableFields) throws JSONException {
		MyCheckBoxView cbv=(MyCheckBoxView)view;
		if(submitType == type_business){
	   		if(parentKey==null) {
	   			parentObject.put(key, String.valueOf(cbv.isChecked()));
	   		}else {
	    		object1.put(key, String.valueOf(cbv.isChecked()));
	    	}
    	}
    	else if(submitType == type_workflow_member) {
    		object2.put(key, String.valueOf(cbv.isChecked()));
    	}
    	else if(submitType == type_workflow_param) {
    		object3.put(key, String.valueOf(cbv.isChecked()));
    	}
		return true;
	}

	@Override
	public boolean updateAction(Context context) {
		return true;
	}
}
