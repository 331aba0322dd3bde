/*
 * Configures a list view fragment. Item layout comes from a ModuleInfo or, when enableAssistance
 * is set, from the ListViewQuickItem quick template. Other fields control whether the list sizes
 * itself to all rows, how a click opens a lower page (canClick, featureCode, action, title,
 * configureCode), how an item is deleted (canDelete, deleteModel, deletePrimaryKey), and extra
 * data for the lower page in deliveryDataMap. getType reports ListViewFragment, and checkError
 * adds an auto-height message to the base class result.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;

import java.util.HashMap;
import java.util.Map;

@ConfigLabel(uselessProp="title")
public class ListViewGroupCell extends AbstractGroupCell{
					
	private static final long serialVersionUID = 8088604675992499663L;
	
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_MUST, remark="列表条目布局信息",type=Remark.FieldType.TYPE_OBJECT)
	private ModuleInfo moduleInfo = new ModuleInfo();
	
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_ASSITANCE, remark="是否启用列表条目布局快捷配置，启用后moduleInfo配置的内容将不会生效",type=Remark.FieldType.TYPE_CHECKBOX)
	private boolean enableAssistance = false;
	
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_ASSITANCE, remark="列表条目布局信息,使用快速模板 (adapter_common_item)，配置listview item展示",type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItem assistanceItem = new ListViewQuickItem();
	
	/**
	 * Defaults to true, so a freshly built cell fails the checkError test until
	 * setAutoHeight(false) is called.
	 */
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_MUST, remark="listview是否自动设置高度,如果为true，则显示所有数据", type=Remark.FieldType.TYPE_CHECKBOX)
	private boolean isAutoHeight = true;
	
	@Remark(categoryName="点击item进入下级页面配置",categoryType=Remark.CategoryType.CFGTYPE_CUS1, remark="下级界面featureCode")
	private String featureCode;
	
	@Remark(categoryName="点击item进入下级页面配置",categoryType=Remark.CategoryType.CFGTYPE_CUS1, remark="下级界面跳转action")
	private String action = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";
	
	@Remark(categoryName="点点击item进入下级页面配置",categoryType=Remark.CategoryType.CFGTYPE_CUS1, remark="下级界面标题")
	private String title;
	
	@Remark(categoryName="点击item进入下级页面配置",categoryType=Remark.CategoryType.CFGTYPE_CUS1, remark="下级界面configureCode")
	private String configureCode;
	
	@Remark(categoryName="删除item 配置",categoryType=Remark.CategoryType.CFGTYPE_CUS2, remark="是否可以删除item", type=Remark.FieldType.TYPE_CHECKBOX)
	private boolean canDelete;
	
	@Remark(categoryName="删除item 配置",categoryType=Remark.CategoryType.CFGTYPE_CUS2, remark="执行删除数据对应model")
	private String deleteModel;
	
	@Remark(categoryName="删除item 配置",categoryType=Remark.CategoryType.CFGTYPE_CUS2, remark="删除数据对应的主键key")
	private String deletePrimaryKey="id";

	@Remark(categoryName="点击item进入下级页面配置",categoryType=Remark.CategoryType.CFGTYPE_CUS1, remark="是否能点击进入详情界面", type=Remark.FieldType.TYPE_CHECKBOX)
	private boolean canClick;
	
	
	/**
	 * Starts as an empty HashMap. addDeliveryData writes into whichever map is currently stored,
	 * and setDeliveryDataMap replaces that map by reference.
	 */
	private Map<String,Object> deliveryDataMap =new HashMap<String,Object>();

	/**
	 * A repeated key overwrites the earlier value, as HashMap.put does.
	 */
	public void addDeliveryData(String key,Object value){
		this.deliveryDataMap.put(key, value);
	}

	/**
	 * Keeps the base class messages and appends one line when auto height is on. For example, an
	 * empty base result with isAutoHeight true returns "自动设置高度应设置成false\n", and with isAutoHeight
	 * false returns "".
	 */
	public String checkError() {
		String s=super.checkError();
		if (this.isAutoHeight()){
			return s+"自动设置高度应设置成false\n";
		}
		return s;
	}
	
	public String getAction() {
		return action;
	}

	public ListViewQuickItem getAssistanceItem() {
		return assistanceItem;
	}

	public String getConfigureCode() {
		return configureCode;
	}

	public String getDeleteModel() {
		return deleteModel;
	}

	public String getDeletePrimaryKey() {
		return deletePrimaryKey;
	}

	public Map<String, Object> getDeliveryDataMap() {
		return deliveryDataMap;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	public String getTitle() {
		return title;
	}

	public CellType getType() {
		return CellType.ListViewFragment;
	}

	public boolean isAutoHeight() {
		return isAutoHeight;
	}

	public boolean isCanClick() {
		return canClick;
	}

	public boolean isCanDelete() {
		return canDelete;
	}

	public boolean isEnableAssistance() {
		return enableAssistance;
	}

	
	public void setAction(String action) {
		this.action = action;
	}

	public void setAssistanceItem(ListViewQuickItem assistanceItem) {
		this.assistanceItem = assistanceItem;
	}

	public void setAutoHeight(boolean isAutoHeight) {
		this.isAutoHeight = isAutoHeight;
	}

	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	public void setConfigureCode(String configureCode) {
		this.configureCode = configureCode;
	}

	public void setDeleteModel(String deleteModel) {
		this.deleteModel = deleteModel;
	}

	public void setDeletePrimaryKey(String deletePrimaryKey) {
		this.deletePrimaryKey = deletePrimaryKey;
	}

	public void setDeliveryDataMap(Map<String, Object> deliveryDataMap) {
		this.deliveryDataMap = deliveryDataMap;
	}

	public void setEnableAssistance(boolean enableAssistance) {
		this.enableAssistance = enableAssistance;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public void setModuleInfo(ModuleInfo moduleInfo) {
		this.moduleInfo = moduleInfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
