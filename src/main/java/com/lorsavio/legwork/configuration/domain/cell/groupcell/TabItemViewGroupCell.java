/*
 * Configuration for one tab item, reporting its type as TabItemFragment. It wraps another group
 * cell as its content and records whether this tab is the default one. Validation adds a rule
 * requiring a non-empty caption.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

@ConfigLabel(label = "TabItemViewGroupCell控件")
public class TabItemViewGroupCell extends AbstractGroupCell{

	private static final long serialVersionUID = -2358273561787252019L;
	
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="Item控件子窗口",
			type=FieldType.TYPE_SEL_OBJ,
			selSource="groupCell")
	private AbstractGroupCell cell;
	
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="Item控件是否默认显示，同一种Item控件有且只能有一个控件此属性为true",
			type=FieldType.TYPE_CHECKBOX)
	private boolean isDefault;
	
	@Override
	public String checkError() {
		String errorStr = super.checkError();
		// A tab without a caption fails validation, and the message is appended after any errors
		// from the parent.
		if(StringUtil.isEmpty(getCaption())) errorStr+="模块名称不可为空\n";
		return errorStr;
	}

	public AbstractGroupCell getCell() {
		return cell;
	}

	@Override
	public CellType getType() {
		return CellType.TabItemFragment;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setCell(AbstractGroupCell cell) {
		this.cell = cell;
	}

	/**
	 * Per the Remark, only one item of the same kind should be the default, but this setter does
	 * not check other items.
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

}
