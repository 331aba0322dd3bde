/*
 * Configures a drop-down select cell. Its options come either from a model or table name or from
 * the fixed lists selectSet and selectIdSet. Other settings say which keys hold option ids and
 * names, whether an extra empty option is offered, and how an add button links to another screen.
 * Most members are plain accessors. checkError extends the parent's configuration check with rules
 * for select cells, and addAddDataKey builds the add-button key list on demand.
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectComponentCell extends AbstractComponentCell{

	private static final long serialVersionUID = 7934606249896219656L;

	/**
	 * 当前数据名称-用于拼接待选择数据为空时提示msg
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_DEPRECATED, remark = "当前数据名称-用于拼接待选择数据为空时提示msg（已废弃，使用errorMsg设置）")
	protected String caption;

	/**
	 * 是否增加一个空数据，如果选择空数据，等同于没有选择任何数据
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_QUERY, remark = "是否增加一个空数据，如果选择空数据，等同于没有选择任何数据", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isAddEmptyData;
	

	/**
	 * 更新数据model，或者选择数据对应的数据库表名
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "更新数据model，或者选择数据对应的数据库表名")
	private String model;

	/**
	 * 是否从网络更新下拉列表数据，默认为yes
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "是否从网络更新下拉列表数据，默认为yes", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isUpdateDataFromNet = true;
	
	/**
	 * 获取value时是否是id属性数据（反之为name属性数据）
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "获取value时是否是id属性数据（反之为name属性数据）", type = Remark.FieldType.TYPE_CHECKBOX)
	protected boolean isGetIdValue = true;
	
	/**
	 * 增加一个空数据的name，如果选择空数据，等同于没有选择任何数据
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_QUERY, remark = "增加一个空数据的name，如果选择空数据，等同于没有选择任何数据")
	private String emptyDataName = "全部";

	/**
	 * 增加一个空数据的id，如果选择空数据，等同于没有选择任何数据
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_QUERY, remark = "选择空数据时提交的信息")
	private String emptyDataId;
	
	/**
	 * 空数据时一直使用emptyDataName
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_QUERY, remark = "空数据时一直使用emptyDataName", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean useEmptyDataName;
	
	
	/**
	 * id key
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "idkey")
	private String idKey = "id";

	/**
	 * name key
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "nameKey")
	private String nameKey = "name";
	
	/**
	 * 用于配置下拉列表中的选择项
	 */
	@Remark(addSourceClass = "java.lang.String", categoryType = Remark.CategoryType.CFGTYPE_CUS1, 
	        remark = " 用于配置下拉列表中的选择项", type = Remark.FieldType.TYPE_MUL_ADD_OBJ)
	private List<String> selectSet = new ArrayList<String>();
	
	/**
	 * 用于配置下拉列表中的选择项的ID
	 */
	@Remark(addSourceClass = "java.lang.String", categoryType = Remark.CategoryType.CFGTYPE_CUS1, 
    		remark = " 用于配置下拉列表中的选择项的ID", type = Remark.FieldType.TYPE_MUL_ADD_OBJ)
	private List<String> selectIdSet = new ArrayList<String>();
	
	/**
	 * 是否根据最后一次定位的位置，自动选择省。 这个配置仅适用于下拉选择省份时使用
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "是否根据最后一次定位的位置，自动选择省。 这个配置仅适用于下拉选择省份时使用", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isSortWithLastLocation;
	
	/**
	 * 是否默认显示第一个数据
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "是否默认显示第一个数据", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isShowFirstData;
	

	
	/**
	 * 选择数据是否有后续操作（增加及查看详细信息等）
	 */
	@Remark(categoryName="选择界面配置", categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "选择数据是否有后续操作（增加及查看详细信息等）", type = Remark.FieldType.TYPE_CHECKBOX)
	protected boolean isBtnShow;
	
	/**
	 * 新增按钮跳转配置界面featureCode
	 */
	@Remark(categoryName="选择界面配置", categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "新增按钮跳转配置界面featureCode")
	private String addFeatureCode;
	/**
	 * 新增按钮跳转配置界面时传值key集合
	 */
	@Remark(categoryName="选择界面配置", categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "新增按钮跳转配置界面时传值key集合", type = Remark.FieldType.TYPE_MUL_SEL_FIELD)
	private List<String> addDataKeys;
	
	/**
	 * 选择界面跳转action
	 */
	@Remark(categoryName="选择界面配置", categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "选择界面跳转action")
	private String selectAction;
	
	/**
	 * 构造方法
	 */
	public SelectComponentCell() {
		super();
		// Enables submission and sets fontColor to -1 after super(), matching the other component
		// cells. selectSet and selectIdSet start as empty lists, while addDataKeys stays null.
		this.canSubmit = true;
		this.fontColor = -1;
	}
	
	/**
	 * 添加新增按钮跳转时的传值key
	 * @param key
	 */
	public void addAddDataKey(String key){
		// The first call creates the list. Later calls append, keeping order and duplicates:
		// adding "a", "b", "a" yields [a, b, a].
		if (this.addDataKeys == null) {
			this.addDataKeys = new ArrayList<String>();
		}
		this.addDataKeys.add(key);
	}
	
	
	@Override
	public String checkError() {
		// Starts from the parent's result and appends one newline-terminated message for each rule
		// below that fails.
		String preChkRet = super.checkError();

		// A select cell must name its model or table whenever StringUtil.isEmpty reports it empty,
		// regardless of any other setting.
		if(StringUtil.isEmpty(this.getModel())){
			preChkRet += "请填写model或更新数据库表名\n";
		}
		
		// This applies only when the cell receives link messages; it then needs a link key or at
		// least one operate entry. Example: receiving on, linkKey empty and an empty operate list
		// adds this message, while one operate entry alone passes.
		if(this.isCanReceiveLinkMsg() && StringUtil.isEmpty(this.getLinkKey()) && this.getOperateList().size() == 0){
			preChkRet += "请填写联动所需key值\n";
		}
		
		// If both rules fail, the parent's text is followed by both messages, model first.
		return preChkRet;
	}
	
	
	/**
	 * Null until addAddDataKey or setAddDataKeys supplies a list.
	 */
	public List<String> getAddDataKeys() {
		return addDataKeys;
	}

	public String getAddFeatureCode() {
		return addFeatureCode;
	}

	public String getCaption() {
		return caption;
	}
	
	public String getEmptyDataId() {
		return emptyDataId;
	}

	
	/**
	 * Returns the initializer's literal unless a caller sets another name; it only matters
	 * together with isAddEmptyData.
	 */
	public String getEmptyDataName() {
		return emptyDataName;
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
	
	public String getSelectAction() {
		return selectAction;
	}

	/**
	 * Returns the stored list itself, so a caller's changes alter this cell. It and selectSet are
	 * set independently, so keeping their order and length matched is up to the caller.
	 */
	public List<String> getSelectIdSet() {
		return selectIdSet;
	}

	/**
	 * Also the live list; starts empty but returns null after setSelectSet(null).
	 */
	public List<String> getSelectSet() {
		return selectSet;
	}

	@Override
	public CellType getType() {
		return CellType.SelectView;
	}

	
	public boolean isAddEmptyData() {
		return isAddEmptyData;
	}

	public boolean isBtnShow() {
		return isBtnShow;
	}

	
	/**
	 * True unless setGetIdValue(false) is called, per the field initializer.
	 */
	public boolean isGetIdValue() {
		return isGetIdValue;
	}

	
	public boolean isShowFirstData() {
		return isShowFirstData;
	}

	public boolean isSortWithLastLocation() {
		return isSortWithLastLocation;
	}

	
	public boolean isUpdateDataFromNet() {
		return isUpdateDataFromNet;
	}

	
	public boolean isUseEmptyDataName() {
		return useEmptyDataName;
	}

	
	/**
	 * Stores the given reference, not a copy; later addAddDataKey calls append to that same list.
	 */
	public void setAddDataKeys(List<String> addDataKeys) {
		this.addDataKeys = addDataKeys;
	}

	public void setAddEmptyData(boolean isAddEmptyData) {
		this.isAddEmptyData = isAddEmptyData;
	}

	public void setAddFeatureCode(String addFeatureCode) {
		this.addFeatureCode = addFeatureCode;
	}

	public void setBtnShow(boolean isBtnShow) {
		this.isBtnShow = isBtnShow;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setEmptyDataId(String emptyDataId) {
		this.emptyDataId = emptyDataId;
	}

	public void setEmptyDataName(String emptyDataName) {
		this.emptyDataName = emptyDataName;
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

	public void setSelectAction(String selectAction) {
		this.selectAction = selectAction;
	}

	/**
	 * Replaces the list reference; selectSet is not touched, so the pairing must be kept by the
	 * caller.
	 */
	public void setSelectIdSet(List<String> selectIdSet) {
		this.selectIdSet = selectIdSet;
	}

	public void setSelectSet(List<String> selectSet) {
		this.selectSet = selectSet;
	}

	public void setShowFirstData(boolean isShowFirstData) {
		this.isShowFirstData = isShowFirstData;
	}

	public void setSortWithLastLocation(boolean isSortWithLastLocation) {
		this.isSortWithLastLocation = isSortWithLastLocation;
	}

	public void setUpdateDataFromNet(boolean isUpdateDataFromNet) {
		this.isUpdateDataFromNet = isUpdateDataFromNet;
	}

	public void setUseEmptyDataName(boolean useEmptyDataName) {
		this.useEmptyDataName = useEmptyDataName;
	}

	
	/**
	 * 错误提示语
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "待选择数据list为空时提示msg")
	private String errorMsg;

	
	/**
	 * The remark marks this as the message for an empty option list, which takes over from the
	 * deprecated caption.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
}
