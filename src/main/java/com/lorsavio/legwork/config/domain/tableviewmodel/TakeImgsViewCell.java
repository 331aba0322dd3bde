/*
 * Photo field cell whose view must be a MyTakePictureView. On submit, the view's image JSON array
 * is reported under key in imgInfoJson. SQL instead receives the ids collected in savedIdList as
 * one joined text value. isStopSubmit halts a required field that has no images, and canSubmit
 * returns false.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.database.DatabaseUtils;

import com.lorsavio.lib.config.view.MyTakePictureView;

import java.util.ArrayList;
import java.util.List;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeImgsViewCell extends EditViewCell{

	private List<String> savedIdList = new ArrayList<String>();
	
	/**
	 * 是否需要在图片上加时间
	 */
	private boolean isNeedTimeInfo = true;
	
	/**
	 * 是否需要本地保存
	 */
	private boolean isNeedLocalSave;
	
	/**
	 * Joins savedIdList with commas into one escaped literal, dropping the last comma before
	 * escaping. Ids "a" and "b" give 'a,b', and an empty list gives ''.
	 */
	@Override
	public void buildSyncSqlWithInsert(StringBuilder s1,StringBuilder s2){
		s1.append(key+",");
		StringBuilder value = new StringBuilder();
		for(String savedId : savedIdList){
			value.append(savedId).append(",");
		}
		if(value.length()>0){
			value.deleteCharAt(value.length()-1);
		}
		s2.append(DatabaseUtils.sqlEscapeString(value.toString())+",");
	}
	
	/**
	 * Adds no column or parameter, so an update does not change the stored ids.
	 */
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder s,List<Object> params){
		
	}
	
	public void addSavedId(String savedId){
		savedIdList.add(savedId);
	}
	
	public List<String> getSavedIdList() {
		return savedIdList;
	}

	@Override
	public CellType getType() {
		return CellType.TakePictureView;
	}
	
	public boolean isNeedLocalSave() {
		return isNeedLocalSave;
	}
	
	public boolean isNeedTimeInfo() {
		return isNeedTimeInfo;
	}
	
	/**
	 * Stops only when isMustSubmit is set and the view has no image array, and it shows an alert
	 * naming remark first.
	 */
	@Override
	public boolean isStopSubmit(Context context) {
		if(((MyTakePictureView)view).getImgJsonArray()==null&&isMustSubmit){
			CommonTools.alert(context, remark+"信息不能为空，请先拍照！", 2);
			return true;
		}
		return false;
	}

	/**
	 * Ignores submitType and the other JSON targets. When the view has no images, nothing is put.
	 */
	@Override
	public boolean setJsonWhenSubmit(JSONObject jsonSubmit,
									 String arrayKeyOfSubmit, JSONObject arraySubmit,
									 JSONObject filledOutJson, JSONObject coordJson,
									 JSONObject busDataJson,JSONObject imgInfoJson,JSONArray imgInfoArray) throws JSONException {
		JSONArray imgJsonArray = ((MyTakePictureView)view).getImgJsonArray();
		if(imgJsonArray!=null){
			imgInfoJson.put(key, imgJsonArray);
		}
		return true;
	}
	
	public void setNeedLocalSave(boolean isNeedLocalSave) {
		this.isNeedLocalSave = isNeedLocalSave;
	}
	
	public void setNeedTimeInfo(boolean isNeedTimeInfo) {
		this.isNeedTimeInfo = isNeedTimeInfo;
	}
	
	public void setSavedIdList(List<String> savedIdList) {
		this.savedIdList = savedIdList;
	}
	
	@Override
	public boolean updateAction(Context context) {
		return true;
	}

	@Override
	public boolean canSubmit() {
		return false;
	}

	@Override
	public void setValue(Context context, String value) {
		
	}


}
