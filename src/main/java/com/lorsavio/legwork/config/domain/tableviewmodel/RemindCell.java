/*
 * Binds a reminder widget (a RemindView) to form data through four field constants, each mapped by
 * keyMap to a column or JSON name. setValue reads a stored row into a new RemindInfo and hands it
 * to the view. On submit, setJsonWhenSubmit, the two SQL builders and afterSubmitAction all read
 * the RemindInfo back from the view. The view must be a RemindView, since each of these methods
 * casts it. The reminder date travels as an epoch-millisecond string in SQL and as a formatted
 * date in JSON.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.database.DatabaseUtils;

import com.lorsavio.lib.base.domain.RemindInfo;
import com.lorsavio.lib.view.RemindView;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateUtils;

public class RemindCell extends AbstractTableCell {
	
	private String label;
	
	/**
	 * These constants are the lookup keys of keyMap and also the JSON property names that setJson
	 * writes.
	 */
	public final static String isremind = "isremind";
	
	public final static String remindDate = "remindDate";
	
	public final static String remindRemark = "remindRemark";
	
	public final static String action = "action";
	
    /**
     * Each constant starts mapped to a column of the same name, so the cell works without a
     * configured map.
     */
    public RemindCell(){
		
		keyMap = new HashMap<String,String>();
		
		keyMap.put(isremind, "isremind");
		keyMap.put(remindDate, "remindDate");
		keyMap.put(remindRemark, "remindRemark");
		keyMap.put(action, "action");
		
	}
	
	/**
	 * Copies the view's RemindInfo into json and turns the stored millisecond string into a
	 * formatted date. Returns false only if a put throws JSONException.
	 */
	private boolean setJson(JSONObject json){
		RemindInfo remindInfo = ((RemindView)view).getRemindInfo();
		try {
			json.put(isremind, remindInfo.getStart());
			// "0" is the no-date marker that setRemindInfo stores, so it becomes an empty date
			// rather than the epoch start.
			if(remindInfo.getMills().equals("0")){
				json.put(remindDate, "");
			}else{
				json.put(remindDate, DateUtils.formatDate(new Date(Long.valueOf(remindInfo.getMills()))));
			}
			json.put(remindRemark, remindInfo.getRemark());
			json.put(action, remindInfo.getId());
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Applies one incoming value to remindInfo according to which constant the key is. A key that
	 * matches none of the four changes nothing.
	 */
	private void setRemindInfo(RemindInfo remindInfo,String key,String value){
		if(key.equals(isremind)){
			remindInfo.setStart(value);
		}else if(key.equals(remindDate)){
			// Null or empty text stores "0", which setJson later writes as an empty date. Other
			// text is parsed by DateUtils.getFullDate and kept as milliseconds, so a Date whose
			// getTime() is 1000 stores "1000".
			if(value!=null&&!value.equals("")){
				Date d = DateUtils.getFullDate(value);
				remindInfo.setMills(String.valueOf(d.getTime()));
			}else{
				remindInfo.setMills("0");
			}
		}else if(key.equals(remindRemark)){
			remindInfo.setRemark(value);
		}else if(key.equals(action)){
			remindInfo.setId(value);
		}
	}
	
	/**
	 * Persists the reminder locally after a submit: INSERT_FORM_DATA adds it, UPDATE_FORM_DATA
	 * updates it, and any other sync type leaves the database as is. The result is true on every
	 * path.
	 */
	@Override
	public boolean afterSubmitAction(Context context, String syncType) {
		RemindInfo remindInfo = ((RemindView)view).getRemindInfo();
		if("INSERT_FORM_DATA".equals(syncType)){
			remindInfo.addToDB(context);
		}else if("UPDATE_FORM_DATA".equals(syncType)){
			remindInfo.updateToDB(context);
		}
		return true;
	}
	
	@Override
	public void buildSyncSqlWithInsert(StringBuilder s1, StringBuilder s2) {
		
		// Column order follows the HashMap's iteration order, which is not fixed. s1 and s2 stay
		// paired because both are appended in the same pass.
		Collection<String> values = keyMap.keySet();
		
		RemindInfo remindInfo = ((RemindView)view).getRemindInfo();
		
		// Each field constant is written under its mapped column name, and its value is chosen
		// by the field constant.
		for(String value:values){
			s1.append(keyMap.get(value)+",");
			if(value.equals(isremind)){
				s2.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getStart()))+",");
			}else if(value.equals(remindDate)){
				// Unlike setJson, SQL receives the raw millisecond string, so "0" stays "0" here
				// instead of becoming an empty date.
				s2.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getMills()))+",");
			}else if(value.equals(remindRemark)){
				s2.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getRemark()))+",");
			}else if(value.equals(action)){
				s2.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getId()))+",");
			}
		}
	}

	/**
	 * Appends "column=?," for each mapped constant and adds its parameter in the same step. This
	 * keeps the n-th placeholder lined up with the n-th entry of params.
	 */
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder s, List<Object> params) {
		
		Collection<String> values = keyMap.keySet();
		RemindInfo remindInfo = ((RemindView)view).getRemindInfo();
		
		// As in the insert case, each field constant is written under its mapped column name
		// with the parameter chosen by the field constant.
		for(String value:values){
			s.append(keyMap.get(value)+"=?,");
			if(value.equals(isremind)){
			  params.add(remindInfo.getStart());
			}else if(value.equals(remindDate)){
				params.add(remindInfo.getMills());
			}else if(value.equals(remindRemark)){
				params.add(remindInfo.getRemark());
			}else if(value.equals(action)){
				params.add(remindInfo.getId());
			}
		}
	}

	public String getLabel() {
		return label;
	}

	@Override
	public CellType getType() {
		return CellType.RemindView;
	}

	/**
	 * Routes the reminder fields by submitType. 1 goes to jsonSubmit, or to arraySubmit when
	 * arrayKeyOfSubmit is set; 2 goes to filledOutJson; 3 goes to busDataJson; other values write
	 * nothing. setJson's result is not checked, so true is returned even if a put failed.
	 */
	@Override
	public boolean setJsonWhenSubmit(JSONObject jsonSubmit,
			String arrayKeyOfSubmit, JSONObject arraySubmit,
            JSONObject filledOutJson, JSONObject busDataJson,
            JSONObject coordJson,JSONObject imgInfoJson,JSONArray imgInfoArray) {
		if(this.submitType==1)
		{
			if(arrayKeyOfSubmit==null){
				setJson(jsonSubmit);
			}else{
				setJson(arraySubmit);
			}
		}
		else if(this.submitType==2)
		{
			setJson(filledOutJson);
		}
		else if(this.submitType==3)
		{
			setJson(busDataJson);
		}
	
		return true;
	}

	@Override
	public boolean isStopSubmit(Context context) {
		return false;
	}

	@Override
	public boolean updateAction(Context context) {
		return true;
	}

	public void setLabel(String label) {
		this.label = label;
	}



	@Override
	public boolean canSubmit() {
		return true;
	}
	
	/**
	 * A null map, or one with fewer than four entries, is ignored and the current map is kept.
	 */
	@Override
	public void setKeyMap(Map<String, String> keyMap) {
		if(keyMap!=null&&keyMap.size()>=4){
			super.setKeyMap(keyMap);
		}
	}

	@Override
	public void setValue(Context context, String value) {
	}

	/**
	 * Builds a fresh RemindInfo from dataMap and replaces the view's reminder with it. Fields
	 * absent from dataMap stay as a new RemindInfo has them.
	 */
	@Override
	public void setValue(Context context, Map<String, String> dataMap) {
		RemindInfo remindInfo = new RemindInfo();
		Set<String> keys = keyMap.keySet();
		for(String key:keys){
			String pro = keyMap.get(key);
			// A column is matched by its mapped name first and by the lowercase form as a
			// fallback, so a mapping to "remindDate" also finds "reminddate".
			if(dataMap.containsKey(pro)){
				setRemindInfo(remindInfo,key,dataMap.get(pro));
			}else{
				//获取小写的字段
				pro = pro.toLowerCase();
				if(dataMap.containsKey(pro)){
					setRemindInfo(remindInfo,key,dataMap.get(pro));
				}
			}
		}
		((RemindView)view).setRemindInfo(remindInfo);
	}

}
