/*
 * Extends the lookup cell so that the lookup query, its id column and its name column can be
 * configured. Only setValue behaves differently, apart from the wording of the required-choice
 * alert. The SQL builders, JSON routing and updateAction repeat the parent's and write selectId
 * under key.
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

public class SelectWithSqlViewCell extends SelectViewCell {

	/**
	 * Optional base query. When it is set, setValue appends an id condition to it with " and ", so
	 * it must already contain a where clause.
	 */
	private String sql;
	
	/**
	 * Column that is compared with the id being looked up.
	 */
	private String idKey = "id";
	
	/**
	 * Column whose value from the first result row is shown in the view.
	 */
	private String nameKey = "name";
	
	@Override
	public void buildSyncSqlWithInsert(StringBuilder s1,StringBuilder s2){
		s1.append(key+",");
		s2.append((selectId == null ? "NULL" : DatabaseUtils.sqlEscapeString(String.valueOf(selectId)))+",");
	}
	
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder s,List<Object> params){
		s.append(key);
		s.append("= ?,");
		params.add(selectId);
	}
	
	public String getIdKey(){
		return idKey;
	}
	
	public String getNameKey(){
		return nameKey;
	}
	
	public String getSql(){
		return sql;
	}
	
	@Override
	public CellType getType() {
		return CellType.SelectWithSqlView;
	}
	
	/**
	 * Uses the parent's rule and stops when a choice is required but selectId is null or empty.
	 * Only the alert text differs.
	 */
	@Override
	public boolean isStopSubmit(Context context) {
		if(isMustSubmit){
			if(StringUtils.isEmpty(selectId)){
				CommonTools.alert(context, remark+"信息不能为空",2);
				return 	true;
			}
		}
		return false;
	}
	
	public void setIdKey(String idKey){
		this.idKey = idKey;
	}
	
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

	public void setNameKey(String nameKey){
		this.nameKey = nameKey;
	}
	
	public void setSql(String sql){
		this.sql = sql;
	}
	
	@Override
	public boolean updateAction(Context context) {
		return DataMgr.updateAction(context, selectTabName);
	}

	@Override
	public void setValue(Context context, String value) {
		if(value!=null&&!"".equals(value)){
			// Without sql, nameKey "name", table "t" and idKey "id" give "select name from t where
			// id = ?". With sql "select name from t where k = 1", the query becomes "select name
			// from t where k = 1 and id = ?".
			String model = sql==null ? "select "+nameKey+" from "+selectTabName+" where "+idKey+" = ?":sql+" and "+idKey+" = ?";
			List<Map<String,String>> result = Database.execQuery(context, model, new String[]{value});
			if(!result.isEmpty()){
				String name = result.get(0).get(nameKey);
				((TextView)view).setText(name);
				// selectId is set on a hit. On a miss it is cleared while the view
				// shows "无".
				this.selectId = value;
			}else{
				((TextView)view).setText("无");
				this.selectId = null;
			}
		}
	}

}
