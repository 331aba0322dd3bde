/*
 * Holds the settings shared by every chart cell: sum display, legend, orientation, a custom color
 * list and a click flag. It extends AbstractGroupCell. The bar and pie chart classes build on it,
 * and each subclass supplies its own getType. Apart from the color list, every member is a plain
 * field with a getter and setter.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractChartGroupCell extends AbstractGroupCell {

	private static final long serialVersionUID = 3180321129084470006L;

	
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "标题后面是否显示统计数据总数值", type = FieldType.TYPE_CHECKBOX)
	protected boolean isShowSumYValue = false; 
	
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否显示图例", type = FieldType.TYPE_CHECKBOX)
	protected boolean isShowLegendItem = true;
	
	@Remark(categoryType = CategoryType.CFGTYPE_STYLE, remark = "是否纵向显示统计图", type = FieldType.TYPE_CHECKBOX)
	protected boolean isVERTICALOrientation = false; 
	
	/**
	 * The remark asks for RGB hex strings. No code here checks the format of the entries.
	 */
	@Remark(addSourceClass = "java.lang.String", categoryType = CategoryType.CFGTYPE_STYLE, remark = "自定义颜色列表，用于自定义颜色,必须填写RGB颜色数值,格式为ffff00ff", type = FieldType.TYPE_MUL_ADD_OBJ)
	protected List<String> colorList = new ArrayList<String>() ;
	
	@Remark(categoryType = CategoryType.CFGTYPE_MUST, remark = "是否可点击进入详情页", type = FieldType.TYPE_CHECKBOX)
	protected boolean canClick = false;
	
	/**
	 * add方法
	 * @param color
	 */
	public void addColorList(String color){
		// Appends to whatever list is currently set. After setColorList(null), this call throws
		// NullPointerException.
		colorList.add(color);
	}
	
	/**
	 * get方法
	 */
	public List<String> getColorList() {
		// Returns the live list, not a copy, so changes a caller makes to it change this cell's
		// colors.
		return colorList;
	}

	public boolean isCanClick() {
		return canClick;
	}

	public boolean isShowLegendItem() {
		return isShowLegendItem;
	}

	public boolean isShowSumYValue() {
		return isShowSumYValue;
	}

	public boolean isVERTICALOrientation() {
		return isVERTICALOrientation;
	}

	/**
	 * set方法
	 */
	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
	}
	
	/**
	 * Replaces the reference without copying. Later changes to the caller's list show up in this
	 * cell.
	 */
	public void setColorList(List<String> colorList) {
		this.colorList = colorList;
	}

	public void setShowLegendItem(boolean isShowLegendItem) {
		this.isShowLegendItem = isShowLegendItem;
	}

	public void setShowSumYValue(boolean isShowSumYValue) {
		this.isShowSumYValue = isShowSumYValue;
	}

	public void setVERTICALOrientation(boolean isVERTICALOrientation) {
		this.isVERTICALOrientation = isVERTICALOrientation;
	}
    
}
