/*
 * Configuration for a query header group cell, built on UpdateGroupCell, that reports its type as
 * QueryHeaderFragment. It turns on the inherited needUpdate flag at construction and defaults its
 * update code to GET_QUERY_DATA. It also stores the action and configure code for the title bar's
 * right-hand button, a paging flag and a deprecated query-first flag. Validation extends the
 * parent's check by requiring an update model.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

@ConfigLabel(label = "QueryHeaderGroupCell控件",uselessProp="caption")
public class QueryHeaderGroupCell extends UpdateGroupCell{
	
	private static final long serialVersionUID = 7858063347728931362L;
	
	@Remark(categoryName = "更新数据属性组",categoryType=CategoryType.CFGTYPE_CUS4,remark="界面从后台获取数据的code")
	private String updateCode = "GET_QUERY_DATA";
	
	@Remark(categoryName = "右上角按钮配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="标题栏右侧按钮跳转界面action")
	private String addAction;

	@Remark(categoryName = "右上角按钮配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="标题栏右侧按钮跳转界面configureCode")
	private String configureCode;

	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="查询结果是否分页",type=FieldType.TYPE_CHECKBOX)
	private boolean isUsePaging = false;
	
	@Remark(categoryType=CategoryType.CFGTYPE_DEPRECATED,remark="模块是否需要直接查询",type=FieldType.TYPE_CHECKBOX)
	private boolean needQueryFirst;

	/**
	 * Every new instance starts with needUpdate set to true, unlike a plain UpdateGroupCell,
	 * because a query header is expected to fetch data.
	 */
	public QueryHeaderGroupCell(){
		this.setNeedUpdate(true);
	}
	
	@Override
	public String checkError() {
		String errorStr = super.checkError();
		// When StringUtil.isEmpty reports the inherited update model as empty, a message is
		// appended to the parent's result instead of replacing it.
		if(StringUtil.isEmpty(getUpdateModel())) errorStr+="请填写查询所需的model\n";
		return errorStr;
	}

	public String getAddAction() {
		return this.addAction;
	}

	public String getConfigureCode() {
		return this.configureCode;
	}

	@Override
	public CellType getType() {
		return CellType.QueryHeaderFragment;
	}

	public String getUpdateCode() {
		return updateCode;
	}
	
	public boolean isNeedQueryFirst() {
		return needQueryFirst;
	}

	public boolean isUsePaging() {
		return isUsePaging;
	}

	/**
	 * addAction and configureCode together describe where the title bar's right-hand button
	 * navigates, and they share one Remark category.
	 */
	public void setAddAction(String addAction) {
		this.addAction = addAction;
	}

	public void setConfigureCode(String configureCode) {
		this.configureCode = configureCode;
	}

	/**
	 * This is deprecated to match the field's CFGTYPE_DEPRECATED category, but the value is still
	 * stored and returned by isNeedQueryFirst.
	 */
	@Deprecated
	public void setNeedQueryFirst(boolean needQueryFirst) {
		this.needQueryFirst = needQueryFirst;
	}

	public void setUpdateCode(String updateCode) {
		this.updateCode = updateCode;
	}

	public void setUsePaging(boolean isUsePaging) {
		this.isUsePaging = isUsePaging;
	}
}
