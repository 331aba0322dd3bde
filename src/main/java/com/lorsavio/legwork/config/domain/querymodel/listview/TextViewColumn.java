/*
 * Basic display column: it shows the value under key with a caption, may carry its own tap action,
 * and has no data to refresh. Subclasses such as DbTextViewColumn reuse these fields and override
 * getType and updateAction.
 */
package com.lorsavio.legwork.config.domain.querymodel.listview;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

import java.util.Map;

public class TextViewColumn extends AbstractBaseColumn {
	private static final long serialVersionUID = 6117151563666067891L;
	/**
	 * Protected so that subclasses use them without getters.
	 */
	protected String key; 
	protected String caption;
    protected String action;
    protected boolean onClick;
    
    
   public TextViewColumn(){}
    
    
   
	public String getAction() {
		return action;
	}
	public String getCaption() {
		return caption;
	}
	public String getKey() {
		return key;
	}
	public QueryFormControlsType getType() {
		return QueryFormControlsType.TextView;
	}
	public boolean isOnClick() {
		return onClick;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setOnClick(boolean onClick) {
		this.onClick = onClick;
	}
	
	
	/**
	 * Hands map to the base class; action stays null and onClick stays false.
	 */
	public TextViewColumn(String caption, String key,
			Map<String, String> map) {
		super(map);
		this.caption = caption;
		this.key = key;
	}



	//不需要更新数据
	public boolean updateAction(Context context) {
		return true;
	}
	
	

}
