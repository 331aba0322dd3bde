/*
 * Configuration model for a drop-down whose options are entered directly. selectSet holds the
 * option labels and selectIdSet their IDs, as two separate lists grown by the add methods or
 * replaced by the setters. It can submit from construction, can use a radio-button style, and adds
 * one check to the inherited validation.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级下拉列表控件
 *
 *用于配置下拉列表中的选择项
 *selectSet
 *用于配置下拉列表中的选择项的ID
 *selectIdSet
 */

@ConfigLabel(uselessProp = "queryImmediate,sqlKey")
public class SelectWithSetViewCell extends AbstractTableCell {
	private static final long serialVersionUID = 6013645651139961915L;
	// 下拉列表中的选择项
	@Remark(addSourceClass = "java.lang.String",categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = " 用于配置下拉列表中的选择项",type = Remark.FieldType.TYPE_MUL_ADD_OBJ) 
    private List<String> selectSet = new ArrayList<String>();
    // 下拉列表中的选择项ID
	@Remark(addSourceClass = "java.lang.String",categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = " 用于配置下拉列表中的选择项的ID",type = Remark.FieldType.TYPE_MUL_ADD_OBJ)
    private List<String> selectIdSet = new ArrayList<String>();

	// 是否使用单选按钮组样式
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "是否使用单选按钮组样式", type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isUseSingleRadioStyle = false;

    /**
     * Besides enabling submission, every new instance sets the inherited fontColor to -1.
     */
    public SelectWithSetViewCell() {
        this.canSubmit = true;
        this.fontColor = -1;
    }

    /**
     * The two lists are kept separately here, so pairing a label with its ID by position depends
     * on callers adding both in the same order.
     */
    public void addSelectIdSet(String selectId) {
        this.selectIdSet.add(selectId);
    }

    public void addSelectSet(String select) {
        this.selectSet.add(select);
    }

    @Override
    public String checkError() {
        String error = super.checkError();
        // Only the label list is checked. An empty selectSet appends one line to the inherited
        // message, and selectIdSet may have any length.
        if (this.getSelectSet().size() == 0) {
            error += "下拉列表信息不能为空\n";
        }
        return error;
    }

	public List<String> getSelectIdSet() {
		return selectIdSet;
	}

    public List<String> getSelectSet() {
        return selectSet;
    }

    @Override
    public CellType getType() {
        return CellType.SelectWithSetView;
    }

	public boolean isUseSingleRadioStyle() {
		return isUseSingleRadioStyle;
	}
    
    public void setSelectIdSet(List<String> selectIdSet) {
        this.selectIdSet = selectIdSet;
    }

    public void setSelectSet(List<String> selectSet) {
        this.selectSet = selectSet;
    }

	public void setUseSingleRadioStyle(boolean isUseSingleRadioStyle) {
		this.isUseSingleRadioStyle = isUseSingleRadioStyle;
	}
}
