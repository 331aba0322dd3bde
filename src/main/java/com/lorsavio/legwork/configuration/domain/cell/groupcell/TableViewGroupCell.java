/*
 * Describes a configurable form cell whose settings cover submitting data, offline caching and
 * syncing to a local database, with each field tagged by a @Remark carrying a category and a
 * label. It builds on UpdateGroupCell, adding submit settings to that class's query settings, and
 * reports its kind as CellType.TableViewFragment. The constructor turns on the inherited submit
 * flag. checkWarning extends the parent's check with messages for a missing model or code. The
 * other members read and write plain state, and the list and map fields are handed out and taken
 * in by reference rather than copied.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ConfigLabel(label="TableViewGroupCell控件",uselessProp="caption")
public class TableViewGroupCell extends UpdateGroupCell
{
	private static final long serialVersionUID = -5317195750274389026L;
	@Remark(categoryName = "提示语配置",categoryType=CategoryType.CFGTYPE_CUS3,remark="后台静默提交提示语")
	private String alertStrWhenBackground;
	/**
	 * code and model are the two fields checkWarning tests; leaving either empty adds one line to
	 * the warning text.
	 */
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark=" 提交code类型")
	private String code;
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="界面向后台提交数据的接口名")
	private String model;
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="是否需要刷新菜单未读信息条数",type=FieldType.TYPE_CHECKBOX)
	private boolean needUpdateUnread;
	@Remark(categoryName="离线缓存配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="离线缓存数据分组用tag")
	private String offlineTag;
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark="主键值关联控件的key android本地同步时使用")
	private String primaryUuidKey;
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark="主键值关联控件的key ios本地同步时使用")
	private String primaryUuidKeyIos;
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark="进行本地信息同步时的表名")
	private String syncTableName;
	/**
	 * Plain string with no check in this class; the remark names INSERT_FORM_DATA and
	 * UPDATE_FORM_DATA, and a new cell starts with the insert value.
	 */
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark="提交时同步类型，插入：INSERT_FORM_DATA； 更新：UPDATE_FORM_DATA")
	private String syncType = "INSERT_FORM_DATA";
	/**
	 * For fields that start with is, the prefix stays only on the field: the accessors are
	 * isUseRightBtnToSubmit and setUseRightBtnToSubmit, so bean-style tools see a property named
	 * useRightBtnToSubmit. The same holds for isOfflineFunAble, isOfflineDataVisible, isOrderly
	 * and isReceiveEventBus.
	 */
	@Remark(categoryType=CategoryType.CFGTYPE_STYLE,remark="是否使用页面右上角按钮提交本表单内容",type=FieldType.TYPE_CHECKBOX)
	private boolean isUseRightBtnToSubmit = true;
	@Remark(categoryType=CategoryType.CFGTYPE_STYLE,remark="提交后是否关闭当前activity",type=FieldType.TYPE_CHECKBOX)
	private boolean needFinishActivityAfterSubmit = true;
	@Remark(categoryType=CategoryType.CFGTYPE_STYLE,remark="退出界面时是否需要弹出必要提醒",type=FieldType.TYPE_CHECKBOX)
	private boolean alertWhenGoback = false;
	@Remark(categoryName="离线缓存配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="是否可以使用离线缓存功能",type=FieldType.TYPE_CHECKBOX)
	private boolean isOfflineFunAble = false;
	@Remark(categoryName="离线缓存配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="离线缓存数据是否可见",type=FieldType.TYPE_CHECKBOX)
	private boolean isOfflineDataVisible = true;
	/**
	 * useBackgroundSubmit and submitBackDataDirectly are independent booleans here; nothing in
	 * this class ties one to the other or to isOfflineFunAble.
	 */
	@Remark(categoryName="离线缓存配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="是否后台静默提交数据(基于离线缓存)",type=FieldType.TYPE_CHECKBOX)
	private boolean useBackgroundSubmit = false;
	@Remark(categoryName="离线缓存配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="是否直接提交后台数据(基于useBackgroundSubmit属性)",type=FieldType.TYPE_CHECKBOX)
	private boolean submitBackDataDirectly = true;
	@Remark(categoryName="离线缓存配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="离线缓存数据是否有序",type=FieldType.TYPE_CHECKBOX)
	private boolean isOrderly = false;
	/**
	 * Starts as an empty ArrayList, so addOfflineCommentsKey can append to a fresh cell without
	 * first calling a setter.
	 */
	@Remark(categoryName="离线缓存配置",categoryType=CategoryType.CFGTYPE_CUS1,remark="缓存数据备注key值集合",type=FieldType.TYPE_MUL_SEL_FIELD)
	private List<String> offlineCommentsKeys = new ArrayList<String>();
	@Remark(categoryType=CategoryType.CFGTYPE_RELATE,remark="是否接受eventbus事件",type=FieldType.TYPE_CHECKBOX)
	private boolean isReceiveEventBus = true;
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark="提交后是否需要进行本地信息同步",type=FieldType.TYPE_CHECKBOX)
	private boolean needSyncAfterSubmit = true;
	/**
	 * Int code with no range check; the remark gives 1 for local and 2 for network, and a new cell
	 * starts at 1.
	 */
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark=" 本地信息同步的实现方式, 1：本地， 2：网络， 默认为本地同步")
	private int syncWay = 1;
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark="同步时数据库表主键KEY值")
    private String syncIdKey = "id";
	@Remark(categoryName="本地数据库同步配置",categoryType=CategoryType.CFGTYPE_CUS2,remark="不进行数据库同步的key值集合",type=FieldType.TYPE_MUL_SEL_FIELD)
	private List<String> noSyncKeys = new ArrayList<String>();
	@Remark(categoryType=CategoryType.CFGTYPE_TABLE,remark="提交时是否修改后台empid字段(默认为true)",type=FieldType.TYPE_CHECKBOX)
	private boolean useEmpidWhenSubmit = true;
	private Map<String, String> configExtraMap = new HashMap<String, String>();
	/**
	 * A fresh cell is submittable from the start, because the constructor turns on the inherited
	 * submit flag through setCanSubmit.
	 */
	public TableViewGroupCell(){
		super();
		this.setCanSubmit(true);
	}
	
	/**
	 * Appends to whichever list the field holds at the time, with no duplicate or null check.
	 * After setOfflineCommentsKeys, the key goes into the caller's own list.
	 */
	public void addOfflineCommentsKey(String key){
		this.offlineCommentsKeys.add(key);
	}
	/**
	 * Starts from the parent's warning text and appends one newline-ended line for each of model
	 * and code that StringUtil.isEmpty reports as empty. With both missing, two lines follow the
	 * parent's text. With both set, the parent's text comes back unchanged.
	 */
	@Override
	public String checkWarning(){
		String retWarning = super.checkWarning();
		if(StringUtil.isEmpty(this.getModel())){
			retWarning += "如果是提交模块，请填写提交所需model\n";
		}
		if(StringUtil.isEmpty(this.getCode())){
			retWarning += "如果是提交模块，请填写提交所需code\n";
		}
		return retWarning;
	}
	
	
	public String getAlertStrWhenBackground() {
		return alertStrWhenBackground;
	}
	public String getCode() {
		return code;
	}
	/**
	 * Returns the stored map itself, so changes the caller makes show up in this cell;
	 * getNoSyncKeys and getOfflineCommentsKeys hand out their lists the same way.
	 */
	public Map<String, String> getConfigExtraMap() {
		return configExtraMap;
	}
	public String getModel() {
		return model;
	}
	public List<String> getNoSyncKeys() {
		return noSyncKeys;
	}
	public List<String> getOfflineCommentsKeys() {
		return offlineCommentsKeys;
	}
	public String getOfflineTag() {
		return offlineTag;
	}
	public String getPrimaryUuidKey() {
		return primaryUuidKey;
	}
	public String getPrimaryUuidKeyIos() {
		return primaryUuidKeyIos;
	}
	public String getSyncIdKey() {
		return syncIdKey;
	}
	public String getSyncTableName() {
		return syncTableName;
	}
	public String getSyncType() {
		return syncType;
	}
	public int getSyncWay() {
		return syncWay;
	}
	/**
	 * Tells the configuration which fragment kind this cell builds.
	 */
	@Override
	public CellType getType() {
		return CellType.TableViewFragment;
	}
	public boolean isAlertWhenGoback() {
		return alertWhenGoback;
	}
	public boolean isNeedFinishActivityAfterSubmit() {
		return needFinishActivityAfterSubmit;
	}
	public boolean isNeedSyncAfterSubmit() {
		return needSyncAfterSubmit;
	}
	public boolean isNeedUpdateUnread() {
		return needUpdateUnread;
	}
	public boolean isOfflineDataVisible() {
		return isOfflineDataVisible;
	}
	public boolean isOfflineFunAble() {
		return isOfflineFunAble;
	}
	public boolean isOrderly() {
		return isOrderly;
	}
	public boolean isReceiveEventBus() {
		return isReceiveEventBus;
	}
	public boolean isSubmitBackDataDirectly() {
		return submitBackDataDirectly;
	}
	public boolean isUseBackgroundSubmit() {
		return useBackgroundSubmit;
	}
	public boolean isUseEmpidWhenSubmit() {
		return useEmpidWhenSubmit;
	}
	public boolean isUseRightBtnToSubmit() {
		return isUseRightBtnToSubmit;
	}
	public void setAlertStrWhenBackground(String alertStrWhenBackground) {
		this.alertStrWhenBackground = alertStrWhenBackground;
	}
	public void setAlertWhenGoback(boolean alertWhenGoback) {
		this.alertWhenGoback = alertWhenGoback;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Stores the given map by reference, so passing null leaves getConfigExtraMap returning null.
	 */
	public void setConfigExtraMap(Map<String, String> configExtraMap) {
		this.configExtraMap = configExtraMap;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setNeedFinishActivityAfterSubmit(
			boolean needFinishActivityAfterSubmit) {
		this.needFinishActivityAfterSubmit = needFinishActivityAfterSubmit;
	}
	public void setNeedSyncAfterSubmit(boolean needSyncAfterSubmit) {
		this.needSyncAfterSubmit = needSyncAfterSubmit;
	}
	public void setNeedUpdateUnread(boolean needUpdateUnread) {
		this.needUpdateUnread = needUpdateUnread;
	}
	public void setNoSyncKeys(List<String> noSyncKeys) {
		this.noSyncKeys = noSyncKeys;
	}
	/**
	 * Stores the caller's list without copying, so addOfflineCommentsKey then appends into it;
	 * with a null or unmodifiable list, that append fails.
	 */
	public void setOfflineCommentsKeys(List<String> offlineCommentsKeys) {
		this.offlineCommentsKeys = offlineCommentsKeys;
	}
	public void setOfflineDataVisible(boolean isOfflineDataVisible) {
		this.isOfflineDataVisible = isOfflineDataVisible;
	}
	public void setOfflineFunAble(boolean isOfflineFunAble) {
		this.isOfflineFunAble = isOfflineFunAble;
	}
	public void setOfflineTag(String offlineTag) {
		this.offlineTag = offlineTag;
	}
	public void setOrderly(boolean isOrderly) {
		this.isOrderly = isOrderly;
	}
	public void setPrimaryUuidKey(String primaryUuidKey) {
		this.primaryUuidKey = primaryUuidKey;
	}
	public void setPrimaryUuidKeyIos(String primaryUuidKeyIos) {
		this.primaryUuidKeyIos = primaryUuidKeyIos;
	}
	public void setReceiveEventBus(boolean isReceiveEventBus) {
		this.isReceiveEventBus = isReceiveEventBus;
	}
	public void setSubmitBackDataDirectly(boolean submitBackDataDirectly) {
		this.submitBackDataDirectly = submitBackDataDirectly;
	}
	public void setSyncIdKey(String syncIdKey) {
		this.syncIdKey = syncIdKey;
	}
	public void setSyncTableName(String syncTableName) {
		this.syncTableName = syncTableName;
	}
	/**
	 * Accepts any string, including values other than the two the field's remark lists.
	 */
	public void setSyncType(String syncType) {
		this.syncType = syncType;
	}
	/**
	 * Nothing here keeps the value to 1 or 2.
	 */
	public void setSyncWay(int syncWay) {
		this.syncWay = syncWay;
	}
	public void setUseBackgroundSubmit(boolean useBackgroundSubmit) {
		this.useBackgroundSubmit = useBackgroundSubmit;
	}
	public void setUseEmpidWhenSubmit(boolean useEmpidWhenSubmit) {
		this.useEmpidWhenSubmit = useEmpidWhenSubmit;
	}
	public void setUseRightBtnToSubmit(boolean isUseRightBtnToSubmit) {
		this.isUseRightBtnToSubmit = isUseRightBtnToSubmit;
	}
}
