/*
 * Replaces the single item key of BarChartGroupCell with a list of KeyName entries, one per data
 * source. It reports CellType.BarChartFragment2. LineChartGroupCell2 inherits this list.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.KeyName;

import java.util.ArrayList;
import java.util.List;

@ConfigLabel(label ="BarChartGroupCell控件2")
public class BarChartGroupCell2 extends AbstractBarChartGroupCell {

	private static final long serialVersionUID = 5037032482129086848L;
	/**
	 * Starts empty and non-null. getItemKeyList returns the live list, and setItemKeyList stores
	 * the given reference without a copy.
	 */
	@Remark(addSourceClass = "com.lorsavio.legwork.configuration.domain.cell.KeyName", categoryType = CategoryType.CFGTYPE_MUST, remark = " 图标图例对应的数据源", type = FieldType.TYPE_MUL_ADD_OBJ)
	protected List<KeyName> itemKeyList = new ArrayList<KeyName>();

	/**
	 * add 方法
	 * @param itemKey
	 */
	public void addItemKey(KeyName itemKey){
		// Appends to the current list. After setItemKeyList(null), this call throws
		// NullPointerException.
		itemKeyList.add(itemKey);
	}
	/**
	 * get方法
	 */
	public List<KeyName> getItemKeyList() {
		return itemKeyList;
	}

	@Override
	public CellType getType() {
		return CellType.BarChartFragment2;
	}
	
	/**
	 * set 方法
	 * @param itemKeyList
	 */
	public void setItemKeyList(List<KeyName> itemKeyList) {
		this.itemKeyList = itemKeyList;
	}
}
