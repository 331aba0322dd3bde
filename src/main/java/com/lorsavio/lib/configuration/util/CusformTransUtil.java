/*
 * Turns custom form templates from the t_cusform_template table into form-view configurations
 * stored in config_formview. refreshDataSync, or refreshDataAsyn on a background thread, pulls the
 * table when DataMgr reports it needs updating, then passes the field JSON of each untyped or
 * NORMAL row to getTransResult. That method builds one shared ModuleInfo with a 30%/70% two-column
 * grid and a row of hidden cells. It then dispatches each field entry by its "component" value to
 * a handle method, which appends rows to that ModuleInfo. Each handler either puts a right-aligned
 * caption beside a value cell or gives a cell colSpan 2 to fill the row, and the finished FormInfo
 * is serialized to JSON and written under the template's code.
 */
package com.lorsavio.lib.configuration.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.LayParams;
import com.lorsavio.legwork.configuration.domain.cell.Validate;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.DateViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.EditViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.HiddenFormViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.LocateFrameViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SelectWithSetViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.SelectWithSqlViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TakeImgsViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TakePicButtonCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.legwork.configuration.domain.forminfo.FormInfo;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleColumnInfo;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleRowInfo;
import com.lorsavio.legwork.configuration.domain.forminfo.RightBtnType;
import com.lorsavio.lib.base.database.Database;

import app.business.DataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

public class CusformTransUtil {
	/**
	 * Table name that DataMgr checks for pending updates and that refreshDataSync pulls before
	 * reading it.
	 */
	private static final String TABNAME="t_cusform_template";
	private static final String TAG="CusformTransUtil";
	public static final String TYPE_STOREINFO="storeinfo";
	
	
    /**
     * Maps CSS keyword font sizes from a label's css to numeric sizes, from 13 for "xx-small" up
     * to 21 for "xx-large"; "medium" and any unrecognised text both give 16, so for example "12px"
     * yields 16.
     */
    private static int getLabelTextSize(String size){
    	if("medium".equals(size)){
    		return 16;
    	}else if("xx-small".equals(size)){
    		return 13;
    	}else if("x-small".equals(size)){
    		return 14;
    	}else if("small".equals(size)){
    		return 15;
    	}else if("large".equals(size)){
    		return 18;
    	}else if("x-large".equals(size)){
    		return 19;
    	}else if("xx-large".equals(size)){
    		return 21;
    	}else{
    		return 16;
    	}
    }  
    /**
     * Returns null when fieldContent is empty or parses to an empty array, and the caller then
     * stores a null config for that template; malformed JSON throws from JSON.parseArray and is
     * caught in refreshDataSync.
     */
    private static String getTransResult(Context context,String tabCode, String tabName,String fieldContent,String foreignKey) {
		if(TextUtils.isEmpty(fieldContent)){
			return null;
		}
		
		JSONArray array = JSON.parseArray(fieldContent);
		if(array==null||array.isEmpty()){
			return null;
		}
		
		// Every handler appends rows to this one ModuleInfo in the order the fields appear in the
		// array, so the form's row order follows the template's field order.
		ModuleInfo moduleInfo=new ModuleInfo();
		
		// Column 0 holds captions at a fixed 30% width and never stretches; column 1 takes the
		// other 70% and may stretch or shrink, which is where value cells and full-width colSpan 2
		// cells extend.
		ModuleColumnInfo column1=new ModuleColumnInfo();
		column1.setColumnNum(0);
		column1.setShrinkable(false);
		column1.setStretchable(false);
		column1.setWidthPercentage(30);
		
		ModuleColumnInfo column2=new ModuleColumnInfo();
		column2.setColumnNum(1);
		column2.setShrinkable(true);
		column2.setStretchable(true);
		column2.setWidthPercentage(70);
		
		moduleInfo.addColumnList(column1);
		moduleInfo.addColumnList(column2);
		
		// The first row holds only hidden cells: the foreign key passed in by the caller, plus
		// three values read from shared preferences under the given keys, so they travel with each
		// submission without being shown.
		ModuleRowInfo hideRow=new ModuleRowInfo();
		
		HiddenFormViewCell cell=new HiddenFormViewCell();
		cell.setKey("foreignKey");
		cell.setValue(foreignKey);
		
		HiddenFormViewCell cell2=new HiddenFormViewCell();
		cell2.setKey("foreignVal");
		cell2.setSharedPreferenceKey("yj_visitid");
		
		HiddenFormViewCell cell3=new HiddenFormViewCell();
		cell3.setKey("{STORENAME}");
		cell3.setSharedPreferenceKey("shop_name_2");
		
		HiddenFormViewCell cell4=new HiddenFormViewCell();
		cell4.setKey("{STOREID}");
		cell4.setSharedPreferenceKey("shop_id_2");
		
		hideRow.addCellList(cell);
		hideRow.addCellList(cell2);
		hideRow.addCellList(cell3);
		hideRow.addCellList(cell4);
		moduleInfo.addRowList(hideRow);
		
		// The group cell wraps the module and carries the submission settings: tabCode becomes the
		// model, submission runs in the background, offline use is allowed under the given tag,
		// and no sync follows the submit.
		TableViewGroupCell cell5=new TableViewGroupCell();
    	cell5.setCode("SUBMIT_CUSFORM_DATA");
    	cell5.setModel(tabCode);
    	cell5.setNeedSyncAfterSubmit(false);
    	cell5.setModuleInfo(moduleInfo);
    	cell5.setOfflineFunAble(true);
    	cell5.setUseBackgroundSubmit(true);
    	cell5.setSubmitBackDataDirectly(false);
    	cell5.setOfflineTag("TAG_GY_VISIT");
    	
    	FormInfo formInfo = new FormInfo();
    	formInfo.setRightBtnType(RightBtnType.SubmitBtnType);
    	formInfo.setCell(cell5);
		
		// Stays true unless an ACTION field adds buttons; handleACTION's result overwrites it each
		// time, so with several ACTION fields the last one decides whether the right button shows.
		boolean isRightBtnShow = true;
		for(int i=0;i<array.size();i++){
			JSONObject fieldObj = array.getJSONObject(i);
			String fieldType = fieldObj.getString("component");
			
			if ("TEXT".equals(fieldType)) {
				handleTEXT(moduleInfo, fieldObj);
			} else if ("TEXTAREA".equals(fieldType)) {
				handleTEXTAREA(moduleInfo,fieldObj);
			} else if ("RADIO".equals(fieldType)) {
				handleRADIO(moduleInfo,fieldObj);
			} else if ("SELECT".equals(fieldType)) {
				handleSELECT(moduleInfo,fieldObj);
			} else if ("DBSELECT".equals(fieldType)) {
				handleDBSELECT(moduleInfo, fieldObj);
			} else if ("IMAGE".equals(fieldType)) {
				handleIMAGE(moduleInfo, fieldObj);
			} else if ("LOCATE".equals(fieldType)) {
				handleLOCATE(moduleInfo, fieldObj);
			} else if ("ACTION".equals(fieldType)) {
				isRightBtnShow = handleACTION(moduleInfo, fieldObj);
			} else if ("DATE".equals(fieldType)) {
				handleDATE(moduleInfo, fieldObj);
			} else if ("LABLE".equals(fieldType)) {
				handleLABLE(moduleInfo, fieldObj);
			} else if ("CHECKBOX".equals(fieldType)) {
				// CHECKBOX and unknown component types only log a message and add no row, so such
				// a field is left out of the form.
				DebugLog.logWhenException(TAG, "不支持的控件类型:"+fieldType, null);
			}else{
				DebugLog.logWhenException(TAG, "不支持的控件类型:"+fieldType, null);
			}
		}
		
		formInfo.setRightBtnShow(isRightBtnShow);
		
		return JsonUtil.getJsonStrFromComplexObj(formInfo);
	}
    
    /**
     * total col=2
	 */
	private static boolean handleACTION(ModuleInfo moduleInfo, JSONObject fieldObj) {
		// Splits "items" on commas, after turning full-width commas into ASCII ones, and adds one
		// full-width button row per entry; every button shares the field code as key and uses its
		// caption as value, so the submitted value tells which button was pressed.
		String fieldCode = fieldObj.getString("fieldCode");
		String items = fieldObj.getString("items");
		items = items.replace("，", ",");
		String button[] = items.split(",");

		for(int i=0;i<button.length;i++){
			String buttonName = button[i];
			
			ModuleRowInfo row=new ModuleRowInfo();
			// A "[P]" suffix makes a take-picture button that also records time and location: for
			// "Arrive[P]" at index 0 the caption and value become "Arrive" and the image key
			// "<fieldCode>_img_0", so each button's photo has its own key.
			if (buttonName.endsWith("[P]")) {
				String newCaption = buttonName.substring(0, buttonName.length() - 3);
				TakePicButtonCell cell=new TakePicButtonCell();
				cell.setCanSubmit(true);
				cell.setCaption(newCaption);
				cell.setValue(newCaption);
				cell.setKey(fieldCode);
				cell.setImageKey(fieldCode+"_img_"+i);
				cell.setNeedTakePic(true);
				cell.setNeedTimeInfo(true);
				cell.setNeedLocateInfo(true);
				cell.setColSpan(2);
				cell.setFontSize(20);
				
				LayParams params=new LayParams();
				params.setHeight(80);

				cell.setLayoutParams(params);
				
				row.addCellList(cell);
			} else {
				{
					// Plain buttons run the "ButtonOnClickToExecuteTask" action when tapped; like
					// picture buttons they are 80 high with font size 20.
					ButtonCell cell=new ButtonCell();
					cell.setCanSubmit(true);
					cell.setValue(buttonName);
					cell.setKey(fieldCode);
					cell.setColSpan(2);
					cell.setCaption(buttonName);
					cell.setAction("ButtonOnClickToExecuteTask");
					cell.setFontSize(20);
					
					LayParams params=new LayParams();
					params.setHeight(80);
					
					cell.setLayoutParams(params);
					row.addCellList(cell);
				}
			}
			
			row.setRowStyleType("normal");
			
			moduleInfo.addRowList(row);
		}			
		
		// Returns false whenever at least one button row was added, hiding the form's right
		// button, since each of these buttons is itself set to submit.
		if(button.length>0){
			return false;
		}else{
			return true;
		}
	}
    
    /**
	 * RADIO row: col=2 
	 * RADIO row: col=2 radio button value in one row
	 * RADIO row: col=1 caption
	 * RADIO row: col=1 value
	 * RADIO row: col=2 radio button value in multi row
	 */
	private static void handleRADIO(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String fieldName = fieldObj.getString("fieldName");
		String fieldCode = fieldObj.getString("fieldCode");
		
		// The "validate" value is itself a JSON string; only its "required" flag is read, and a
		// missing or empty object leaves the field optional, the same as in the other handlers.
		String validate = fieldObj.getString("validate");
					    
		JSONObject jsonObject =JSON.parseObject(validate);

		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
	    
	    
		String items = fieldObj.getString("items");
		items = items.replace("，", ",");
		String button[] = items.split(",");
		if (button == null) {
			return;
		}

		// Up to three options fit beside the caption in one row; with more, for example "A，B,C,D"
		// giving four options, the caption gets its own wrap-content row and the radio set a
		// full-width row below it.
		if(button.length<=3){
			ModuleRowInfo row=new ModuleRowInfo();
			
			TextViewCell nameCell=new TextViewCell();
			nameCell.setValue(fieldName);
			nameCell.setGravity("right");
		    
			SelectWithSetViewCell cell=new SelectWithSetViewCell();
			cell.setUseSingleRadioStyle(true);
			// Each option string is used both as its id and as its shown text, so the submitted
			// value equals the label.
			for(String buttonName:button){
				cell.addSelectIdSet(buttonName);
				cell.addSelectSet(buttonName);
			}
		    
			cell.setKey(fieldCode);
			// A required field is marked must-submit and gets its caption as remark, the text
			// attached to that check.
			cell.setMustSubmit(required);
			if (required) {
				cell.setRemark(fieldName);
			}
		    
			row.addCellList(nameCell);
			row.addCellList(cell);
			
			row.setRowStyleType("normal");
			
			moduleInfo.addRowList(row);
		}else{
			{
				ModuleRowInfo row=new ModuleRowInfo();
					
				AbstractComponentCell nameCell=new TextViewCell();
				nameCell.setValue(fieldName);
				nameCell.setColSpan(2);
					
				row.addCellList(nameCell);
				
				row.setRowStyleType("none_wrap_content");
				
				moduleInfo.addRowList(row);
			}
			
			{
				ModuleRowInfo row=new ModuleRowInfo();
				
				AbstractComponentCell cell=new SelectWithSetViewCell();
				cell.setColSpan(2);
				((SelectWithSetViewCell)cell).setUseSingleRadioStyle(true);
			    
				for(String buttonName:button){
					((SelectWithSetViewCell)cell).addSelectIdSet(buttonName);
					((SelectWithSetViewCell)cell).addSelectSet(buttonName);
				}
			    
				cell.setKey(fieldCode);
				cell.setMustSubmit(required);
				if (required) {
					cell.setRemark(fieldName);
				}
			    
				row.addCellList(cell);
				
				row.setRowStyleType("normal");
				
				moduleInfo.addRowList(row);
			}
		}
	}
	
	/**
	 * total col=2
	 */
	private static void handleSELECT(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String fieldName = fieldObj.getString("fieldName");
		String fieldCode = fieldObj.getString("fieldCode");
		
		String validate = fieldObj.getString("validate");
					    
		JSONObject jsonObject =JSON.parseObject(validate);

		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
	    
	    
		{
			ModuleRowInfo row=new ModuleRowInfo();
			
			TextViewCell nameCell=new TextViewCell();
			nameCell.setValue(fieldName);
			nameCell.setGravity("right");
		    
			SelectWithSetViewCell cell=new SelectWithSetViewCell();
			// Same layout as a short radio list but with the radio style turned off; there is no
			// wide-list fallback however many options the field lists.
			cell.setUseSingleRadioStyle(false);
		    
			String items = fieldObj.getString("items");
			items = items.replace("，", ",");
			String button[] = items.split(",");
			for(String buttonName:button){
				cell.addSelectIdSet(buttonName);
				cell.addSelectSet(buttonName);
			}
		    
			cell.setKey(fieldCode);
			cell.setMustSubmit(required);
			if (required) {
				cell.setRemark(fieldName);
			}
		    
			row.addCellList(nameCell);
			row.addCellList(cell);
			
			row.setRowStyleType("normal");
			
			moduleInfo.addRowList(row);
		}	
	}
	
	/**
	 * total col=2
	 */
	private static void handleDATE(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String fieldName = fieldObj.getString("fieldName");
		String fieldCode = fieldObj.getString("fieldCode");
		
		String validate = fieldObj.getString("validate");

		JSONObject jsonObject =JSON.parseObject(validate);
		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
		
		ModuleRowInfo row=new ModuleRowInfo();
		TextViewCell nameCell=new TextViewCell();
		nameCell.setValue(fieldName);
		nameCell.setGravity("right");
			
		// The date cell sits in the value column next to its caption, with the same required
		// handling as the other fields.
		AbstractComponentCell cell=new DateViewCell();
		cell.setKey(fieldCode);
		cell.setMustSubmit(required);
		if (required) {
			cell.setRemark(fieldName);
		}
			
		row.addCellList(nameCell);
		row.addCellList(cell);
		
		row.setRowStyleType("normal");
		
		moduleInfo.addRowList(row);
	}
	
	/**
	 * total col=2
	 */
	private static void handleLABLE(ModuleInfo moduleInfo, JSONObject fieldObj) {
		ModuleRowInfo row=new ModuleRowInfo();
			
		// Labels are full-width read-only text taken from "desc".
		AbstractComponentCell cell=new TextViewCell();
		cell.setValue(fieldObj.getString("desc"));
		cell.setColSpan(2);
			
		String css = fieldObj.getString("css");
		// The css string is parsed by StringUtils.parseParams with ";" as separator; a font-size
		// of "large" gives 18, and Color.parseColor throws IllegalArgumentException on an
		// unrecognised color, which aborts the whole template's conversion.
		if (css != null && !TextUtils.isEmpty(css)) {
			Map<String, String> cssMap = StringUtils.parseParams(css, ";");
			String fontSize = cssMap.get("font-size");
			String color = cssMap.get("color");
			if (fontSize != null) {
				cell.setFontSize(getLabelTextSize(fontSize));
			}
			if (color != null) {
				cell.setFontColor(Color.parseColor(color));
			}
		}
			
		row.addCellList(cell);
		
		row.setRowStyleType("normal");
		
		moduleInfo.addRowList(row);
	}
	
	/**
	 * total col=2
	 */
	private static void handleLOCATE(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String validate = fieldObj.getString("validate");
		    
		JSONObject jsonObject =JSON.parseObject(validate);
		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
		
		ModuleRowInfo row=new ModuleRowInfo();
		AbstractComponentCell cell=new LocateFrameViewCell();
		// The key is fixed to "locate" instead of coming from the field, so every LOCATE field in
		// one form shares it; a required one shows the fixed location prompt as remark.
		cell.setKey("locate");
		cell.setColSpan(2);
		cell.setMustSubmit(required);
		if (required) {
			cell.setRemark("请先定位！");
		}
			
		row.addCellList(cell);
		moduleInfo.addRowList(row);
	}
	
	/**
	 * total col=2
	 */
	private static void handleIMAGE(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String fieldCode = fieldObj.getString("fieldCode");
		
		String validate = fieldObj.getString("validate");
					    
		JSONObject jsonObject =JSON.parseObject(validate);

		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
		
		ModuleRowInfo row=new ModuleRowInfo();
		// One full-width photo cell that captures automatically and allows a single image; a
		// required one carries the fixed photo prompt as remark.
		TakeImgsViewCell cell=new TakeImgsViewCell();
		cell.setKey(fieldCode);
		cell.setColSpan(2);
		cell.setMustSubmit(required);
		cell.setAutoTakeimg(true);
		cell.setMaxImgCount(1);
		if (required) {
			cell.setRemark("请先拍照！");
		}
			
		row.addCellList(cell);
		moduleInfo.addRowList(row);
	}
	/**
	 * 
	 * DBSELECT row: col=2 
	 * DBSELECT row: col=1 caption
	 * DBSELECT row: col=1 value
	 */
	private static void handleDBSELECT(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String fieldName = fieldObj.getString("fieldName");
		String fieldCode = fieldObj.getString("fieldCode");
		
		String validate = fieldObj.getString("validate");
					    
		JSONObject jsonObject =JSON.parseObject(validate);

		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
		{
			ModuleRowInfo row=new ModuleRowInfo();
			
			TextViewCell nameCell=new TextViewCell();
			nameCell.setValue(fieldName);
			nameCell.setGravity("right");
		    
		    
			AbstractComponentCell cell=new SelectWithSqlViewCell();
			
			// Options come from the local t_common_dict table filtered by the field's "ds" code;
			// String.valueOf turns a missing ds into the literal text null.
			String ds=fieldObj.getString("ds");
			// escape single quotes so the value stays inside the SQL string literal
			String safeDs=String.valueOf(ds).replace("'", "''");
			((SelectWithSqlViewCell)cell).setModel("t_common_dict");
			((SelectWithSqlViewCell)cell).setSql("select * from t_common_dict where code = '"+safeDs+"'");
		    
			cell.setKey(fieldCode);
			cell.setMustSubmit(required);
			if (required) {
				cell.setRemark(fieldName);
			}
		    
			row.addCellList(nameCell);
			row.addCellList(cell);
			
			row.setRowStyleType("normal");
			
			moduleInfo.addRowList(row);
		}
	}
    
    /**
	 * 
	 * TEXT row: col=2 
	 * TEXT row: col=1 caption
	 * TEXT row: col=1 edit
	 */
	private static void handleTEXT(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String fieldName = fieldObj.getString("fieldName");
		String fieldCode = fieldObj.getString("fieldCode");
		String maxLen = fieldObj.getString("maxLen");
		String fieldType = fieldObj.getString("fieldType");		
		
		
		String validate = fieldObj.getString("validate");
					    
		JSONObject jsonObject =JSON.parseObject(validate);

		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
		{
			ModuleRowInfo row=new ModuleRowInfo();
			
			TextViewCell nameCell=new TextViewCell();
			nameCell.setValue(fieldName);
			nameCell.setGravity("right");
		    
		    
			EditViewCell cell=new EditViewCell();
		    
			cell.setKey(fieldCode);
			cell.setMustSubmit(required);
			if (required) {
				cell.setRemark(fieldName);
			}
			// Only "INT" and "DOUBLE" change the input type; any other fieldType keeps the edit
			// cell's default.
			if ("INT".equals(fieldType)) {
				cell.setInputType("int");
			} else if ("DOUBLE".equals(fieldType)) {
				cell.setInputType("float");
			}
		    
			{
				// A byte-length limit is always attached, even when maxLen is absent and its value
				// is null.
				Validate v = new com.lorsavio.legwork.configuration.domain.cell.Validate();
				v.setType("MAXLENGTH_BYTE");
				v.setValue(maxLen);
				cell.addValidate(v);
			}
			
			row.addCellList(nameCell);
			row.addCellList(cell);
			
			row.setRowStyleType("normal");
			
			moduleInfo.addRowList(row);
		}	
	}
	
	/**
	 * Multi-line text gets its caption on a wrap-content row of its own and a full-width edit area
	 * of at least four lines below, with the same required flag and byte-length limit as TEXT.
	 */
	private static void handleTEXTAREA(ModuleInfo moduleInfo, JSONObject fieldObj) {
		String fieldName = fieldObj.getString("fieldName");
		String fieldCode = fieldObj.getString("fieldCode");
		String maxLen = fieldObj.getString("maxLen");		
			
		String validate = fieldObj.getString("validate");
				    
		JSONObject jsonObject =JSON.parseObject(validate);

		boolean required = false;
		if (jsonObject != null && !jsonObject.isEmpty()) {
			required = jsonObject.getBooleanValue("required");
		}
		{
			{
				ModuleRowInfo row=new ModuleRowInfo();
				
				AbstractComponentCell cell=new TextViewCell();
				cell.setValue(fieldName);
				cell.setColSpan(2);
				
				row.addCellList(cell);
				
				row.setRowStyleType("none_wrap_content");
				
				moduleInfo.addRowList(row);
			}
			
			{
				ModuleRowInfo row=new ModuleRowInfo();
				
				AbstractComponentCell cell=new EditViewCell();
				cell.setColSpan(2);
			    
				cell.setKey(fieldCode);
				((EditViewCell)cell).setInputType("multi");
				((EditViewCell)cell).setMinLine(4);
				cell.setMustSubmit(required);
				if (required) {
					cell.setRemark(fieldName);
				}
				
				{
					Validate v = new com.lorsavio.legwork.configuration.domain.cell.Validate();
					v.setType("MAXLENGTH_BYTE");
					v.setValue(maxLen);
					((EditViewCell)cell).addValidate(v);
				}
				
				row.addCellList(cell);
				row.setRowStyleType("normal");
				
				moduleInfo.addRowList(row);
			}	
		}	
	}
    
    
    /**
     * Runs refreshDataSync on a new thread, then posts listener, if one is given, to the
     * activity's UI thread so the callback may touch views.
     */
    public static void refreshDataAsyn(final Activity context,final String foreignKey,final Runnable listener){
    	new Thread(new Runnable() {			
			@Override
			public void run() {
				refreshDataSync(context,foreignKey);
				
				if(listener!=null) context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.run();
					}
				});
			}

		}).start();
    }
    
    /**
     * Does nothing unless DataMgr.isNeedUpdateData returns a positive value; every exception is
     * caught and printed, so callers never see a failure.
     */
    public static void refreshDataSync(Context context,String foreignKey) {
    	try{
    		if(DataMgr.isNeedUpdateData(context, TABNAME)>0){
        		// The table is pulled before it is read so the conversion works on the latest
        		// templates.
        		DataMgr.updateData(context, TABNAME, true);
        		List<Map<String, String>> tabList = Database.execQuery(context, "select * from t_cusform_template", null);
    			if(!tabList.isEmpty()){
    				List<Object[]> list_param=new ArrayList<Object[]>(); 
    				for(Map<String, String> item:tabList){
    					String type=item.get("type");
    					
    					// Rows with no type or with type "NORMAL" are converted; any other type is
    					// skipped.
    					if(!TextUtils.isEmpty(type) && !"NORMAL".equals(type)){
    						continue;
    					}
    					
    					String tabCode=item.get("tabcode");
    					String tabName=item.get("tabname");
    					String fieldContent=item.get("fieldcontent");
    					String view = null;
    					
    					// A failure in one template is caught here so the rest still convert; that
    					// template is then written with a null configinfo.
    					try {
							view = getTransResult(context,tabCode, tabName, fieldContent,foreignKey);
						} catch (Exception e) {
							e.printStackTrace();
						}
    							
    					// Each template is queued under its tabcode with version 0, and all are
    					// written in one batch after the loop.
    					list_param.add(new Object[]{tabCode,0,view});
    				}
    				
    				if(list_param.size()>0)Database.execSimpleMultiSqls(context, "insert or replace into config_formview (code,version,configinfo) values (?,?,?);",list_param);
    			}
        	}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
}
