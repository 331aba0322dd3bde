/*
 * Holds one selection from a lookup table. selectId is the chosen row id, and the view, a
 * TextView, shows that row's name. setValue resolves an id against selectTabName and sets both.
 * The submit methods then write selectId under key to SQL or JSON. isStopSubmit blocks a submit
 * that lacks a required choice, and updateAction passes selectTabName to DataMgr.updateAction.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.database.DatabaseUtils;
import android.widget.TextView;

import com.lorsavio.lib.base.database.Database;

import app.business.DataMgr;

import java.util.List;
import java.util.Map;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class SelectViewCell extends AbstractTableCell{

	/**
	 * This table is queried by setValue and passed to DataMgr.updateAction. It is joined into the
	 * SQL text, not bound as a parameter.
	 */
	protected String selectTabName;
	
	protected String name;
	
	protected String model;
	
	/**
	 * Id of the selected row. Null or empty means nothing is chosen.
	 */
	protected String selectId;
	
	protected boolean isClickable = true;
	
	protected boolean isBtnShow;
	
	protected boolean isMustSubmit = false;
	
	@Override
	public void buildSyncSqlWithInsert(StringBuilder s1,StringBuilder s2){
		s1.append(key+",");
		// selectId is written as an escaped literal, and a null id as SQL NULL.
		s2.append((selectId == null ? "NULL" : DatabaseUtils.sqlEscapeString(String.valueOf(selectId)))+",");
	}
	
	/**
	 * Adds one placeholder with selectId as its parameter. A null id is added as null.
	 */
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder s,List<Object> params){
		s.append(key);
		s.append("= ?,");
		params.add(selectId);
	}
	
	public String getModel() {
		return model;
	}

	public String getName() {
		return name;
	}
	
	public String getSelectId(){
		return this.selectId;
	}
	
	public String getSelectTabName(){
		return selectTabName;
	}

	@Override
	public CellType getType() {
		return CellType.SelectView;
	}

	public boolean isBtnShow() {
		return isBtnShow;
	}

	public boolean isClickable() {
		return isClickable;
	}
	
	public boolean isMustSubmit(){
		return isMustSubmit;
	}


	/**
	 * Returns true only when a choice is required and selectId is null or empty, after showing an
	 * alert that names remark. A false result lets the submit go on.
	 */
	@Override
	public boolean isStopSubmit(Context context) {
		if(isMustSubmit){
			if(StringUtils.isEmpty(selectId)){
				CommonTools.alert(context, "请选择"+remark+"信息！",2);
				return 	true;
			}
		}
		return false;
	}
	
	public void setBtnShow(boolean isBtnShow) {
		this.isBtnShow = isBtnShow;
	}

	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}

	/**
	 * Puts selectId under key in the JSON that submitType picks: 1 goes to jsonSubmit or
	 * arraySubmit, 2 to filledOutJson, and 3 to busDataJson. With Android's JSONObject, putting a
	 * null id removes the key instead of storing null.
	 */
	@Override
	public boolean setJsonWhenSubmit(JSONObject jsonSubmit,
									 String arrayKeyOfSubmit, JSONObject arraySubmit,
            						 JSONObject filledOutJson, JSONObject busDataJson,
            						 JSONObject coordJson,JSONObject imgInfoJson,JSONArray imgInfoArray) throws JSONException {
		if(this.submitType==1)
		{
			if(arrayKeyOfSubmit==null){
				 jsonSubmit.put(key, selectId);
			
			}else{
				arraySubmit.put(key, selectId);
				
			}
		}
		else if(this.submitType==2)
		{
			filledOutJson.put(key, selectId);
		
		}
		else if(this.submitType==3)
		{
			busDataJson.put(key, selectId);
		}
		return true;
	}

	public void setMustSubmit(boolean isMustSubmit) {
		this.isMustSubmit = isMustSubmit;
	}
	
	public void setModel(String model) {
		this.model = model;
	}


	public void setName(String name) {
		this.name = name;
	}

	
	public void setSelectId(String selectId){
		this.selectId = selectId;
	}
	
	public void setSelectTabName(String selectTabName){
		this.selectTabName = selectTabName;
	}

	@Override
	public boolean updateAction(Context context) {
		return DataMgr.updateAction(context, selectTabName);
	}

	@Override
	public boolean canSubmit() {
		return true;
	}

	/**
	 * A null or empty value is ignored, leaving both the shown text and selectId as they were.
	 * Otherwise the value is bound as the id parameter, and the name column of the first matching
	 * row is shown.
	 */
	@Override
	public void setValue(Context context, String value) {
		if(value!=null&&!"".equals(value)){
			String sql = "select name from "+selectTabName+" where id = ?";
			List<Map<String,String>> result = Database.execQuery(context, sql, new String[]{value});
			if(!result.isEmpty()){
				String name = result.get(0).get("name");
				((TextView)view).setText(name);
				// selectId is set when the row exists. On a miss the view shows "无" and selectId is
				// cleared.
				this.selectId = value;
			}else{
				((TextView)view).setText("无");
				this.selectId = null;
			}
		}
	}

}
