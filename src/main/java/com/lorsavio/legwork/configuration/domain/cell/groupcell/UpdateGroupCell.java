/*
 * Holds the settings a group cell uses to load its data: a ModuleInfo, optional assistance cells,
 * and the query model, SQL, model type and network-or-local choice. Because the class is abstract,
 * it is only used through subclasses such as TableViewGroupCell, which adds submit settings on
 * top. Apart from the two constants, every field has a plain getter and setter, so no call order
 * is required. The defaults set here are what a new subclass instance starts with.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class UpdateGroupCell extends AbstractGroupCell{

	/**
	 * Values for updateType: 0 means a network query and 1 a local one, and updateType starts at
	 * the network value.
	 */
	public final static int TYPE_NETWORK_QUERY = 0;
	public final static int TYPE_LOCAL_QUERY = 1;
	
	private static final long serialVersionUID = -6974264135444368393L;
	
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="控件模块",type=FieldType.TYPE_OBJECT)
	private ModuleInfo moduleInfo = new ModuleInfo();	
	@Remark(categoryType=CategoryType.CFGTYPE_ASSITANCE,remark="是否启用快捷配置，启用后moduleInfo内容将会被覆盖",type=FieldType.TYPE_CHECKBOX)
	private boolean enableAssistance = false;
	@Remark(categoryType=CategoryType.CFGTYPE_ASSITANCE,remark="辅助配置两列基本表单模块，用于生成moduleInfo，如果此属性不为空，moduleInfo内容将会被覆盖",selSource="componentCell",type=FieldType.TYPE_MUL_SEL_OBJ)
	private List<AbstractComponentCell> assitanceCellList = new ArrayList<AbstractComponentCell>();
	@Remark(categoryName = "更新数据属性组",categoryType = CategoryType.CFGTYPE_CUS4, remark="界面从后台获取数据的接口名")
	private String updateModel;
	@Remark(categoryName = "更新数据属性组",categoryType = CategoryType.CFGTYPE_CUS4, remark=" 查询模块的查询语句，值不为null时，代表控件的查询条件配置失效，使用此语句进行查询，目前只支持本地查询")
	private String updateSql;
	/**
	 * Free string defaulting to sql; the remark names sql and class, but no check limits the
	 * value.
	 */
	@Remark(categoryName = "更新数据属性组",categoryType = CategoryType.CFGTYPE_CUS4, remark="界面从后台获取数据的接口的type  sql|class")
	private String updateModelType = "sql";
	@Remark(categoryName = "更新数据属性组",categoryType = CategoryType.CFGTYPE_CUS4, remark="本地查询或网络查询， 网络查询：0； 本地查询：1")
	private int updateType = TYPE_NETWORK_QUERY;
	@Remark(categoryName = "更新数据属性组",categoryType = CategoryType.CFGTYPE_CUS4, remark="是否更新, 对于查询模块是否需要直接查询",type=FieldType.TYPE_CHECKBOX)
	private boolean needUpdate = false;
	@Remark(categoryName = "更新数据属性组",categoryType = CategoryType.CFGTYPE_CUS4, remark="获取选择数据源时，是否获取当前及以下部门的数据",type=FieldType.TYPE_CHECKBOX)
	private boolean isNeedAuthorization = false;
	@Remark(categoryType=CategoryType.CFGTYPE_STYLE,remark="当查询无数据时，是否提示用户",type=FieldType.TYPE_CHECKBOX)
	private boolean isShowPrompt = true;
	public List<AbstractComponentCell> getAssitanceCellList() {
		return assitanceCellList;
	}
	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}
	public String getUpdateModel() {
		return updateModel;
	}
	public String getUpdateModelType() {
		return updateModelType;
	}
	public String getUpdateSql() {
		return updateSql;
	}
	public int getUpdateType() {
		return updateType;
	}
	public boolean isEnableAssistance() {
		return enableAssistance;
	}
	public boolean isNeedAuthorization() {
		return isNeedAuthorization;
	}
	public boolean isNeedUpdate() {
		return needUpdate;
	}
	public boolean isShowPrompt() {
		return isShowPrompt;
	}
	public void setAssitanceCellList(List<AbstractComponentCell> assitanceCellList) {
		this.assitanceCellList = assitanceCellList;
	}
	public void setEnableAssistance(boolean enableAssistance) {
		this.enableAssistance = enableAssistance;
	}
	public void setModuleInfo(ModuleInfo moduleInfo) {
		this.moduleInfo = moduleInfo;
	}
	public void setNeedAuthorization(boolean isNeedAuthorization) {
		this.isNeedAuthorization = isNeedAuthorization;
	}
	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}
	public void setShowPrompt(boolean isShowPrompt) {
		this.isShowPrompt = isShowPrompt;
	}
	public void setUpdateModel(String updateModel) {
		this.updateModel = updateModel;
	}
	public void setUpdateModelType(String updateModelType) {
		this.updateModelType = updateModelType;
	}
	public void setUpdateSql(String updateSql) {
		this.updateSql = updateSql;
	}
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}
	
}
