/*
 * Edit cell for a date text view that writes its trimmed text into the JSON object chosen by
 * submitType and, for required cells, rejects a text still equal to checkinfo.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.widget.TextView;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateViewCell extends EditViewCell{
	private String checkinfo;
	
	
	public String getCheckinfo() {
		return checkinfo;
	}
	
	public CellType getType() {
		return CellType.DateView;
	}

	/**
	 * Only a match with checkinfo blocks the submit, with an alert built from remark; this cell
	 * has no separate blank test.
	 */
	public boolean isStopSubmit(Context context) {
		if (this.isMustSubmit) {
			//判断是否服务器默认设置的check信息 
			if(((TextView)(view)).getText().toString().trim().equals(checkinfo)) {
				CommonTools.alert(context, remark+"信息不能为空",2);
				return true;
			}
		}
		return false;
	}
	
	public void setCheckinfo(String checkinfo) {
		this.checkinfo = checkinfo;
	}
	
	/**
	 * Business type goes to parentObject, or to object1 when parentKey is set; member and param
	 * types go to object2 and object3; any other submitType writes nothing.
	 */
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
