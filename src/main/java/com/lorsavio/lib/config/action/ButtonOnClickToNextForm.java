/*
 * Opens the next form by passing the current form's submitted values and its model through
 * ActivityUtil.gotoAction.
 */
package com.lorsavio.lib.config.action;

import android.content.Context;

import com.lorsavio.legwork.config.domain.tableviewmodel.ButtonCell;
import com.lorsavio.lib.config.activity.TableViewShowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.ActivityUtil;

/**
 *   跳转到下一个表单
 *
 */
public class ButtonOnClickToNextForm implements IAction {
		
	/**
	 * Outside a TableViewShowActivity the value map stays empty, so the result is empty. Example:
	 * form values {a,b,c} and submit list [a,c,d] give {a,c}, because only keys present in the
	 * form are copied.
	 */
	private Map<String, String> readFormValue(Context context,ButtonCell cell){
		Map<String, String> resultMap = new HashMap<String, String>();
		Map<String, String> valueMap = new HashMap<String, String>();//存放所有控件的值map  
		if(context instanceof TableViewShowActivity){
			valueMap =((TableViewShowActivity)context).getmTableView().getAllCellInfo();
		}
		
		List<String> submitKeyList = cell.getSubmitKeyList();//获取提交列表
		for(String key:valueMap.keySet()){
			if(submitKeyList.contains(key)){
				resultMap.put(key,valueMap.get(key));
			}
		}
		return resultMap;
	}
	
	@Override
	public void doAction(Context context, Object data) {
		// Any exception, such as data not being a ButtonCell, is printed and the navigation is
		// skipped.
		try{
			ButtonCell buttonCell = (ButtonCell)data;
			Map<String, String> formData = readFormValue(context, buttonCell);//表单的有值内容  
			Map<String, String> preData = new HashMap<String, String>(); //存放上一个表单原始值
			String actionFullName = buttonCell.getGotoAction();
			String featureCode = buttonCell.getFeatureCode();
			String configCode = buttonCell.getConfigureCode();
			if(context instanceof TableViewShowActivity){
				// The previous form's model is passed under the key preModel, and only when the
				// context is a TableViewShowActivity.
				preData.put("preModel", ((TableViewShowActivity)context).getTableFormInfo().getModel());
			}
			ActivityUtil.gotoAction(context, actionFullName, featureCode, configCode, formData, preData);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
