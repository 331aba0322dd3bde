/*
 * Describes a text cell whose displayed text is looked up from a data table named by model. idKey
 * and nameKey name the id and name columns, and isGetIdValue chooses which one the value comes
 * from. caption is the fallback text when a value has no matching name. checkError requires model
 * to be set.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 *  处理从数据库中查询并显示
 */
@ConfigLabel(uselessProp = "sqlKey")
public class DbTextViewCell extends TextViewCell{

	private static final long serialVersionUID = -7673956758564126212L;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "当value没有找到对应的name时，现在先按钮上的文字，不填写将使用默认（无）")
	protected String caption;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "idkey")
	private String idKey = "id";

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "nameKey")
	private String nameKey = "name";

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "获取value时是否是id属性数据（反之为name属性数据）", type = Remark.FieldType.TYPE_CHECKBOX)
	protected boolean isGetIdValue = true;

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "更新数据model，或者选择数据对应的数据库表名")
	private String model;

	@Override
	public String checkError() {

		String strError = super.checkError();
		
		// Reads this class's own model field. An empty model appends the message to the parent's
		// error text.
		if (StringUtil.isEmpty(getModel())) {
			strError += "请选择数据对应的数据库表名";
		}
		
		return strError;
	}

	public String getCaption() {
		return caption;
	}
	
	public String getIdKey() {
		return idKey;
	}

	public String getModel() {
		return model;
	}
	
	public String getNameKey() {
		return nameKey;
	}

	@Override
	public CellType getType() {
		return CellType.DbTextView;
	}

	public boolean isGetIdValue() {
		return isGetIdValue;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setGetIdValue(boolean isGetIdValue) {
		this.isGetIdValue = isGetIdValue;
	}

	public void setIdKey(String idKey) {
		this.idKey = idKey;
	}
	
	public void setModel(String model) {
		this.model = model;
	}

	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}
}
