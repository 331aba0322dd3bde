/*
 * Describes a submittable text input cell. Its settings cover the keyboard input type, the action
 * of the keyboard's confirm key, a maximum text length, and whether editing is allowed. Both
 * string options are chosen from selection sources with matching names and default to "text" and
 * "next".
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 输入框控件
 */
@ConfigLabel(uselessProp = "sqlKey")
public class EditViewCell extends TextViewCell {

	private static final long serialVersionUID = 6537386863586775887L;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "当前输入框的默认输入类型(文本类型)", selSource = "inputType", type = Remark.FieldType.TYPE_SEL_STRING)
	private String inputType = "text";
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "输入框确定按钮操作", selSource = "imeOptions", type = Remark.FieldType.TYPE_SEL_STRING)
	private String imeOptions = "next";

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "输入的最大字数,大于0时生效", type = Remark.FieldType.TYPE_TEXT)
	private int maxLength = 9999;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_CUS1, remark = "文本框是否可编辑", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isCanEdit = true;

	public EditViewCell() {
		// Submission is switched on here, so input typed into this cell is sent with the form.
		canSubmit = true;
	}

	public String getImeOptions() {
		return imeOptions;
	}

	public String getInputType() {
		return inputType;
	}

	public int getMaxLength() {
		return maxLength;
	}

	@Override
	public CellType getType() {
		return CellType.EditView;
	}

	public boolean isCanEdit() {
		return isCanEdit;
	}

	public void setCanEdit(boolean isCanEdit) {
		this.isCanEdit = isCanEdit;
	}

	public void setImeOptions(String imeOptions) {
		this.imeOptions = imeOptions;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
}
