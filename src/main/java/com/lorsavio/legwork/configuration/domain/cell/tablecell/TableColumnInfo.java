/*
 * Plain holder for a table column's count and its two layout flags, read and written through
 * bean-style accessors. Unlike the cell classes, it extends nothing and declares no
 * serialVersionUID. Fields that are never set keep the Java defaults: 0 columns and both flags
 * false.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;

public class TableColumnInfo{
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "tableColumnInfo列数")
	private int columnNum;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "设置列是否可以纵向伸展",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isShrinkable;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "设置列是否可横向伸展",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isStretchable;



	public int getColumnNum() {
		return columnNum;
	}

	public boolean isShrinkable() {
		return isShrinkable;
	}

	public boolean isStretchable() {
		return isStretchable;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public void setShrinkable(boolean isShrinkable) {
		this.isShrinkable = isShrinkable;
	}

	public void setStretchable(boolean isStretchable) {
		this.isStretchable = isStretchable;
	}
}
