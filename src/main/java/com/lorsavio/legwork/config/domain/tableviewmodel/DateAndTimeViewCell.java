/*
 * Edit cell for a date-and-time text view. When the inherited required flag is set, it blocks
 * submission while the text is blank or equals checkinfo. On submit it writes the trimmed text
 * into the JSON object that submitType selects.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.widget.TextView;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class DateAndTimeViewCell extends EditViewCell{
	/**
	 * Text that the required check treats as unfilled, compared after trimming.
	 */
	private String checkinfo;
	
	public String getCheckinfo() {
		return checkinfo;
	}
	
	public CellType getType() {
		return CellType.DateAndTimeView;
	}


	public boolean isStopSubmit(Context context) {
		// For example, with checkinfo "pick" and view text " pick ", trimming makes them equal, so
		// an alert built from remark is shown and returning true stops the submit.
		if (this.isMustSubmit) {
			String value=((TextView)(view)).getText().toString().trim();
			if(StringUtils.isEmpty(value) || value.equals(checkinfo)) {
				CommonTools.alert(context, remark+"信息不能为空",2);
				return true;
			}
		}
		return false;
	}
	
	public void setCheckinfo(String checkinfo) {
		this.checkinfo = checkinfo;
	}
	@Override
	public boolean setJsonWhenSubmit(JSONObject parentObject, String parentKey, JSONObject object1, JSONObject object2,
			JSONObject object3, JSONObject object4, JSONObject object5, JSONArray disableFields) throws JSONException {
		TextView tv=(TextView)view;
		if(submitType == type_business) {
	 		if(parentKey==null) {
	 			parentObject.put(key, tv.getText().toString().trim());
	 		}else {
	 			object1.put(key, tv.getText().toString().trim());
	 		}
	 	}
	 	else if(submitType == type_workflow_member) {
	 		object2.put(key, tv.getText().toString().trim());
	 	}
	 	else if(submitType == type_workflow_param) {
	 		object3.put(key, tv.getText().toString().trim());
	 	}
		return true;
	}

	@Override
	public boolean updateAction(Context context) {
		return true;
	}
	

}
