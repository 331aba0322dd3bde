/*
 * Configuration for a collapsible table container that holds its own ModuleInfo of nested view
 * configurations. It adds a required caption and an initial open state to AbstractTableCell.
 * checkError validates the caption, and getType identifies the cell as ShrinkableViewContainer.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 * 可收缩view容器配置信息类
 */
@ConfigLabel(uselessProp = "validateList,isInsertSQL,sqlKey,queryImmediate,key,conditionList")
public class ShrinkableViewContainerCell extends AbstractTableCell {

	private static final long serialVersionUID = 2566252936559832475L;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "控件标题")
	protected String caption;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "设置可收缩view容器组件信息是否open默认为false",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isDefaultOpen=false;
	
	/**
	 * Starts as an empty ModuleInfo, so getModuleInfo returns an object before any setter call.
	 * setModuleInfo replaces it by reference.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "用于存储view容器包含的所有view的配置信息",type = Remark.FieldType.TYPE_OBJECT)
	private ModuleInfo moduleInfo=new ModuleInfo();
	
	/**
	 * Appends the caption message to the superclass error text, so an empty caption adds one
	 * newline-terminated line after any inherited errors.
	 */
	@Override
	public String checkError() {
		String ret = super.checkError();
		if (StringUtil.isEmpty(this.getCaption())){
			ret+="控件标题不能为空\n";
		}
		return ret;
	}

	public String getCaption() {
		return caption;
	}
	

	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	@Override
	public CellType getType() {
		return CellType.ShrinkableViewContainer;
	}

	public boolean isDefaultOpen() {
		return isDefaultOpen;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDefaultOpen(boolean isDefaultOpen) {
		this.isDefaultOpen = isDefaultOpen;
	}

	public void setModuleInfo(ModuleInfo moduleInfo) {
		this.moduleInfo = moduleInfo;
	}
}
