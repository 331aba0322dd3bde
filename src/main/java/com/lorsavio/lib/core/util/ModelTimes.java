/*
 * Plain data holder mapped through @Table to the statis_model_clicktime table, keeping a module
 * name, a click count and an operation date.
 */
package com.lorsavio.lib.core.util;

import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = ModelTimes.tabname)
public class ModelTimes extends BaseObject{
	private static final long serialVersionUID = 403375717515416668L;
	public static final String tabname="statis_model_clicktime";
	
	/**
	 * All three values are strings, so counts and dates are neither parsed nor checked here; the
	 * click count's accessors are named onclick_times while the field is onclickTimes.
	 */
	private String modelname;//模块名
	private String onclickTimes;//点击次数
	private String opdate;//操作时间
	
	
	
	
	public String getModelname() {
		return modelname;
	}
	
	public String getOnclick_times() {
		return onclickTimes;
	}
	
	public String getOpdate() {
		return opdate;
	}
	
	public void setModelname(String modelname) {
		this.modelname = modelname;
	}
	
	public void setOnclick_times(String onclick_times) {
		this.onclickTimes = onclick_times;
	}
	
	public void setOpdate(String opdate) {
		this.opdate = opdate;
	}
}
