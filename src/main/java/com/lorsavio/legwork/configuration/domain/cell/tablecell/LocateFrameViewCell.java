/*
 * Configuration model for a location cell that reports CellType.LocateFrameView and can submit
 * from construction. Each setting is a plain field with a getter and a setter. Its @Remark sorts
 * it into a category: three required submit keys for longitude, latitude and address, three
 * matching column names for local database sync, four flags, and a style chosen from a named
 * source. The class-level @ConfigLabel lists inherited property names in uselessProp.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 经纬度控件
 */
@ConfigLabel(uselessProp = "queryImmediate,sqlKey,validateList,suffixValue,canSendLinkMsg,canReceiveLinkMsg,linkKey,isAutoUpdateByLinkMsg,operateList,isUseLinkId")
public class LocateFrameViewCell extends AbstractTableCell {
	private static final long serialVersionUID = -1098586985927845454L;

	// 是否提交详细信息
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_DEPRECATED, remark = "是否提交详细信息", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isSubmitDetailInfo = false;
	
	// 是否只用GPS定位
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "是否只用GPS定位",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isGpsOnly = false;
	
	// 是否使用Gis格式上报数据
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "是否使用GIS格式上报数据",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isUseGisFormat = false;
	
	/**
	 * The submit keys start with the same strings as the sync column names below, but each is its
	 * own field. Changing lngKey leaves lngSyncKey at "longitude".
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "经度提交传值key")
	private String lngKey = "longitude";
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "纬度提交传值key")
	private String latKey = "latitude";
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "地址提交传值key")
	private String addrKey = "addr";
	
	/**
	 * The only flag that defaults to true; isSubmitDetailInfo, isGpsOnly, isUseGisFormat and
	 * isShowMap all start false.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "是否支持修改定位",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isUpdateLocate = true;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_RARELY_USE, remark = "是否地图展示定位结果",type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isShowMap = false;
	
	/**
	 * The three sync columns share one categoryName and CFGTYPE_CUS2, which sets them apart from
	 * the CFGTYPE_MUST submit keys above.
	 */
	@Remark(categoryName = "本地数据库同步配置",categoryType = Remark.CategoryType.CFGTYPE_CUS2,remark = "本地数据库同步时纬度信息对应列名")
	private String latSyncKey = "latitude";
	
	@Remark(categoryName = "本地数据库同步配置",categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "本地数据库同步时经度信息对应列名")
	private String lngSyncKey = "longitude";
	
	@Remark(categoryName = "本地数据库同步配置",categoryType = Remark.CategoryType.CFGTYPE_CUS2, remark = "本地数据库同步时地址信息对应列名")
	private String addrSyncKey = "addr";
	
	/**
	 * Unlike the free-text keys, this is a TYPE_SEL_STRING whose options come from the selSource
	 * named locateShowStyle. The default is new_locate_style.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "定位控件的显示风格", selSource = "locateShowStyle", type = Remark.FieldType.TYPE_SEL_STRING)
	private String showStyle = "new_locate_style";

	/**
	 * The field initializers above have already run when this body executes, so only the inherited
	 * canSubmit flag needs setting here.
	 */
	public LocateFrameViewCell() {
		this.canSubmit = true;
	}

	public String getAddrKey() {
		return addrKey;
	}

	public String getAddrSyncKey() {
		return addrSyncKey;
	}

	public String getLatKey() {
		return latKey;
	}

	public String getLatSyncKey() {
		return latSyncKey;
	}

	public String getLngKey() {
		return lngKey;
	}

	public String getLngSyncKey() {
		return lngSyncKey;
	}

	public String getShowStyle() {
		return showStyle;
	}


    /**
     * Returns the fixed type value that separates this cell from the other AbstractTableCell
     * subclasses.
     */
    @Override
    public CellType getType() {
        return CellType.LocateFrameView;
    }

	public boolean isGpsOnly() {
		return isGpsOnly;
	}

	public boolean isShowMap() {
		return isShowMap;
	}

	/**
	 * Still readable and writable through its accessors, although the field's Remark category is
	 * CFGTYPE_DEPRECATED.
	 */
	public boolean isSubmitDetailInfo() {
		return isSubmitDetailInfo;
	}

	public boolean isUpdateLocate() {
		return isUpdateLocate;
	}

	public boolean isUseGisFormat() {
		return isUseGisFormat;
	}

	public void setAddrKey(String addrKey) {
		this.addrKey = addrKey;
	}

	public void setAddrSyncKey(String addrSyncKey) {
		this.addrSyncKey = addrSyncKey;
	}

	public void setGpsOnly(boolean isGpsOnly) {
		this.isGpsOnly = isGpsOnly;
	}

	public void setLatKey(String latKey) {
		this.latKey = latKey;
	}

	public void setLatSyncKey(String latSyncKey) {
		this.latSyncKey = latSyncKey;
	}

	public void setLngKey(String lngKey) {
		this.lngKey = lngKey;
	}

	public void setLngSyncKey(String lngSyncKey) {
		this.lngSyncKey = lngSyncKey;
	}

	public void setShowMap(boolean isShowMap) {
		this.isShowMap = isShowMap;
	}

	public void setShowStyle(String showStyle) {
		this.showStyle = showStyle;
	}

	public void setSubmitDetailInfo(boolean isSubmitDetailInfo) {
		this.isSubmitDetailInfo = isSubmitDetailInfo;
	}

	public void setUpdateLocate(boolean isUpdateLocate) {
		this.isUpdateLocate = isUpdateLocate;
	}

	public void setUseGisFormat(boolean isUseGisFormat) {
		this.isUseGisFormat = isUseGisFormat;
	}

}
