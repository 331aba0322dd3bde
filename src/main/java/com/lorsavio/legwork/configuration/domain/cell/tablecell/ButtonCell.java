/*
 * Describes a clickable button cell in a table, shown with caption and identified in toString by
 * type and caption. The cell itself is not submitted. Instead it carries settings for what a click
 * does: an action type, target form details (featureCode, configureCode, title, gotoAction),
 * delete details (deleteModel, primaryKey), the keys of values to pass on, and a free-form data
 * map. The list and map start empty and can be filled item by item or replaced whole.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ConfigLabel(uselessProp = "isMustSubmit,fieldType,remark,validateList,value,isInsertSQL,canSubmit")
public class ButtonCell extends AbstractTableCell {
	private static final long serialVersionUID = -3976683828963207681L;

	/**
	 * Extra key/value pairs carried with the button. addDeliveryData writes into whichever map is
	 * current, including one supplied through setDeliveryDataMap.
	 */
	private Map<String, Object> deliveryDataMap = new HashMap<String, Object>();

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = " 点击事件类型接口")
	private String action = "ButtonOnClickToNextForm";

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "显示在按钮上的文字")
	protected String caption;

	@Remark(categoryName = "按钮点击跳转表单配置", categoryType = Remark.CategoryType.CFGTYPE_CUS1, remark = "点击按钮后进入的模块的配置信息对应code")
	private String configureCode;

	@Remark(categoryName = "按钮点击删除事件配置", categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "删除功能：点击按钮时删除对应item的model")
	private String deleteModel;

	@Remark(categoryName = "按钮点击跳转表单配置", categoryType = Remark.CategoryType.CFGTYPE_CUS1, remark = "点击按钮后进入的模块 code")
	private String featureCode;

	@Remark(categoryName = "按钮点击跳转表单配置", categoryType = Remark.CategoryType.CFGTYPE_CUS1, remark = "点击按钮后进入模块的跳转action")
	private String gotoAction = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";

	@Remark(categoryType = Remark.CategoryType.CFGTYPE_DEPRECATED, remark = "按钮名称,废弃的属性，使用caption设置按钮的显示")
	private String name;// 废弃，显示用caption

	@Remark(categoryName = "按钮点击删除数据配置", categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "删除功能：点击按钮时删除对应item的主键key值")
	private String primaryKey = "id";

	@Remark(categoryName = "按钮点击跳转表单配置", categoryType = Remark.CategoryType.CFGTYPE_CUS1, remark = "点击按钮后进入模块的名称")
	private String title;

	@Remark(categoryName = "按钮点击跳转表单配置", categoryType = Remark.CategoryType.CFGTYPE_CUS1, remark = " 点击按钮时传递的数据", type = Remark.FieldType.TYPE_MUL_SEL_FIELD)
	private List<String> submitKeyList = new ArrayList<String>();

	public ButtonCell() {
		fontColor = -1;// 默认使用白色字体
		// The button is not itself a data field, so shouldSubmit is turned off even though other
		// table cells may submit.
		shouldSubmit = false;// button本身不需要提交
	}

	public void addDeliveryData(String key, Object value) {
		this.deliveryDataMap.put(key, value);
	}

	/**
	 * Appends without checking for duplicates or adding "id"; only setSubmitKeyList adds "id".
	 */
	public void addSubmitKey(String submitKey) {
		this.submitKeyList.add(submitKey);

	}

	public String getAction() {
		return action;
	}

	public String getCaption() {
		return caption;
	}

	public String getConfigureCode() {
		return configureCode;
	}

	public String getDeleteModel() {
		return deleteModel;
	}

	public Map<String, Object> getDeliveryDataMap() {
		return deliveryDataMap;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public String getGotoAction() {
		return gotoAction;
	}

	public String getName() {
		return name;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public List<String> getSubmitKeyList() {
		return submitKeyList;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public CellType getType() {
		return CellType.Button;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setConfigureCode(String configureCode) {
		this.configureCode = configureCode;
	}

	public void setDeleteModel(String deleteModel) {
		this.deleteModel = deleteModel;
	}

	public void setDeliveryDataMap(Map<String, Object> deliveryDataMap) {
		this.deliveryDataMap = deliveryDataMap;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public void setGotoAction(String gotoAction) {
		this.gotoAction = gotoAction;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * The given list is stored by reference, so adding "id" also changes the caller's list. For
	 * example, ["name"] becomes ["name", "id"], while ["id", "name"] is kept as is. Passing null
	 * throws NullPointerException at contains.
	 */
	public void setSubmitKeyList(List<String> submitKeyList) {
		this.submitKeyList = submitKeyList;
		if (!submitKeyList.contains("id")) {
			this.submitKeyList.add("id");
		}

	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Uses the inherited type field rather than getType(), so the text shows whatever that
		// field holds.
		return type + "[" + caption + "]";
	}
}
