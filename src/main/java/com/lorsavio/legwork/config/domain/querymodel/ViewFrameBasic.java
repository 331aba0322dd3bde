/*
 * Base settings for a query screen: a title, a model, codes, query SQL, a right-button flag, an
 * add-action class name, a query-first flag, and the filter controls in order. Subclasses add
 * their own parts and reach these protected fields directly. It is Serializable, and each filter
 * is too, because IFilterControls extends Serializable.
 */
package com.lorsavio.legwork.config.domain.querymodel;

import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewFrameBasic implements  Serializable {
	private static final long serialVersionUID = -9212989398186130160L;

	protected String configureCode;
	
	/**
	 * Starts as an empty ArrayList, so addFilterForm can be called right away. Filters keep the
	 * order they were added in, and getFilterForms returns this live list.
	 */
	protected List<IFilterControls> filterForms = new ArrayList<IFilterControls>();

	protected boolean needQueryFirst = true; //是否需要自动执行第一次查询

	/**
	 * Defaults to a fully qualified activity class name until setAddAction replaces it.
	 */
	protected String addAction = "com.lorsavio.legwork.config.activity.TableViewShowActivity";
	
	protected String title;

	protected String model;
	
	protected boolean isRightBtnShow;
	
	protected String querySql;
	
	protected String tableConfigureCode;
	
	public void addFilterForm(IFilterControls form) {
		filterForms.add(form);
	}
	public String getAddAction() {
		return addAction;
	}
	public String getConfigureCode() {
		return configureCode;
	}


	public List<IFilterControls> getFilterForms() {
		return filterForms;
	}

	public String getModel() {
		return model;
	}
	public String getQuerySql() {
		return querySql;
	}
	public String getTableConfigureCode() {
		return tableConfigureCode;
	}
	public String getTitle() {
		return title;
	}
	public boolean isNeedQueryFirst() {
		return needQueryFirst;
	}
	public boolean isRightBtnShow() {
		return isRightBtnShow;
	}
	public void setAddAction(String addAction) {
		this.addAction = addAction;
	}
	public void setConfigureCode(String configureCode) {
		this.configureCode = configureCode;
	}
	public void setFilterForms(List<IFilterControls> filterForms) {
		this.filterForms = filterForms;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setNeedQueryFirst(boolean needQueryFirst) {
		this.needQueryFirst = needQueryFirst;
	}
	public void setQuerySql(String querySql) {
		this.querySql = querySql;
	}
	public void setRightBtnShow(boolean isRightBtnShow) {
		this.isRightBtnShow = isRightBtnShow;
	}
	public void setTableConfigureCode(String tableConfigureCode) {
		this.tableConfigureCode = tableConfigureCode;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public ViewFrameBasic(){
		super();
	}
	
	/**
	 * Leaves the configure code, query SQL and table configure code null and the right-button flag
	 * false.
	 */
	public ViewFrameBasic(String title, String model, boolean
            needQueryFirst){
		super();
		this.title = title;
		this.model = model;
		this.needQueryFirst = needQueryFirst;
	}
}
