/*
 * Configures a hidden-form cell, reported as CellType.HiddenFormView, with two optional value
 * sources: a key naming the storage entry its value refers to, and a flag asking for a generated
 * UUID as the value. Both are only stored here, and neither is validated.
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * Names three inherited properties, queryImmediate, sqlKey and validateList, as one
 * comma-separated string in the uselessProp attribute.
 */
@ConfigLabel(uselessProp=("queryImmediate,sqlKey,validateList"))
public class HiddenComponentCell extends AbstractComponentCell{

	private static final long serialVersionUID = -7406749138247704054L;

	/**
	 * value引用的存储空间KEY值
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "值引用的存储空间KEY值")
	private String sharedPreferenceKey;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "自动生成uuid作为value，默认为false", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isAutoCreateUuidValue;
	
    public HiddenComponentCell() {
        // The implicit super() runs first; unlike the sibling cells, fontColor keeps the value the
        // base class gives it.
        this.canSubmit = true;
    }
	
    public String getSharedPreferenceKey() {
        return sharedPreferenceKey;
    }

	
    @Override
    public CellType getType() {
        return CellType.HiddenFormView;
    }

	
    /**
     * False by default, since the field has no initializer.
     */
    public boolean isAutoCreateUuidValue() {
        return isAutoCreateUuidValue;
    }

	
    public void setAutoCreateUuidValue(boolean isAutoCreateUuidValue) {
        this.isAutoCreateUuidValue = isAutoCreateUuidValue;
    }

	
    public void setSharedPreferenceKey(String sharedPreferenceKey) {
        this.sharedPreferenceKey = sharedPreferenceKey;
    }
}
