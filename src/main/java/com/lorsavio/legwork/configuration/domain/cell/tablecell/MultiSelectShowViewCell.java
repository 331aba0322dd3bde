/*
 * Configuration model for a multi-select cell that shows properties of the chosen rows. It names a
 * database table, the ID and display columns read from it (defaults "id" and "name"), captions for
 * item name and count, and the keys under which chosen IDs and names are submitted. It can submit
 * from construction. checkError extends the inherited validation with checks on these settings, so
 * callers get one combined message. The rest are plain accessors, and getType reports
 * CellType.MultiSelectShowView.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 * 多选 选中数据后 展示一些属性的控件
 */
@ConfigLabel(uselessProp = "sqlKey,queryImmediate,isInsertSQL,validateList")
public class MultiSelectShowViewCell extends AbstractTableCell {
    private static final long serialVersionUID = -2764744567753850405L;

    // item数量提示语
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "item数量提示语")
    private String itemCountCaption;

    // item名称提示语
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "item名称提示语")
    private String itemNameCaption;

    // 数据提交时key值对应的id
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "提交数据id对应的接口key值")
    private String submitIdKey;

    // 数据提交时key值对应的数据名称
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "提交时数据名称对应的接口key值")
    private String submitValueKey;

    // 数据对应的数据表
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "数据选择关联的数据库表名")
    private String tableName;

    // 数据对应的数据表 主键键值
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "数据对应的数据库表主键键值")
    private String showIdKey = "id";

    // 数据展示名称对应的数据表键值
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "数据展示名称对应的数据库表键值")
    private String showValueKey = "name";
    
    // 是否显示增加按钮（若显示则是增加修改类控件，反之则为浏览类控件）
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "增加按钮是否显示（若显示则是增加修改类控件，反之则为浏览类控件） 默认为true", type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isAddBtnShow = true;

    /**
     * The only setting here without a categoryType, so its Remark takes that annotation's default
     * category.
     */
    @Remark(remark = "具体条目里是否显示数量", type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isItemShowNum = true;

    /**
     * canSubmit is switched on here. Separately, isMustSubmit() in checkError decides whether the
     * submit keys are required.
     */
    public MultiSelectShowViewCell() {
        this.canSubmit = true;
    }

    /**
     * Starts from the base class's message and appends one newline-terminated line per failed
     * rule, in this order: table name, captions, submit keys. Example: tableName and both captions
     * set, isMustSubmit() true and submitValueKey empty, so only the submit-key line is added.
     * showIdKey and showValueKey are not checked.
     */
    @Override
    public String checkError() {
        String error = super.checkError();
        if (StringUtil.isEmpty(this.getTableName())) {
            error += "请填写数据库表名\n";
        }
        // Both captions are required, but only one line is added whether one or both are empty.
        if (StringUtil.isEmpty(this.getItemNameCaption()) || StringUtil.isEmpty(this.getItemCountCaption())) {
            error += "名称和数量显示标题不能为空\n";
        }

        // The submit-key rule applies only when the cell must submit. With isMustSubmit() false,
        // empty submit keys pass.
        if (this.isMustSubmit() && (StringUtil.isEmpty(this.getSubmitIdKey()) || StringUtil.isEmpty(this.getSubmitValueKey()))) {
            error += "提交的key不能为空\n";
        }
        return error;
    }

    public String getItemCountCaption() {
        return itemCountCaption;
    }

    public String getItemNameCaption() {
        return itemNameCaption;
    }

    public String getShowIdKey() {
        return showIdKey;
    }

    public String getShowValueKey() {
        return showValueKey;
    }

    public String getSubmitIdKey() {
        return submitIdKey;
    }

    public String getSubmitValueKey() {
        return submitValueKey;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public CellType getType() {
        return CellType.MultiSelectShowView;
    }
    
    
    public boolean isAddBtnShow() {
		return isAddBtnShow;
	}
    

    public boolean isItemShowNum() {
		return isItemShowNum;
	}


	public void setAddBtnShow(boolean isAddBtnShow) {
		this.isAddBtnShow = isAddBtnShow;
	}

	public void setItemCountCaption(String itemCountCaption) {
        this.itemCountCaption = itemCountCaption;
    }

    public void setItemNameCaption(String itemNameCaption) {
        this.itemNameCaption = itemNameCaption;
    }


	public void setItemShowNum(boolean isItemShowNum) {
		this.isItemShowNum = isItemShowNum;
	}

	public void setShowIdKey(String showIdKey) {
        this.showIdKey = showIdKey;
    }

    public void setShowValueKey(String showValueKey) {
        this.showValueKey = showValueKey;
    }

    public void setSubmitIdKey(String submitIdKey) {
        this.submitIdKey = submitIdKey;
    }

    public void setSubmitValueKey(String submitValueKey) {
        this.submitValueKey = submitValueKey;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
