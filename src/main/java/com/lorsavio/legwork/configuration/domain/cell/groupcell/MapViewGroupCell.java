/*
 * Configuration for a map group cell, reporting its type as MapViewFragment. It holds a list of
 * MapMarkerInfo attribute descriptors, a route-button flag, an optional custom icon URL, a
 * coordinate-system code and a marker-clustering flag. The marker list starts empty, grows through
 * addMapMarker and can be replaced whole through setMapMarkerList.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

import java.util.ArrayList;
import java.util.List;

@ConfigLabel(label = "MapViewGroupCell控件")
public class MapViewGroupCell extends AbstractGroupCell{

	private static final long serialVersionUID = -5867654754256467248L;

	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="地图控件标记物属性信息集",
			addSourceClass="Open Declaration com.lorsavio.legwork.configuration.domain.cell.groupcell.MapMarkerInfo",
			type=FieldType.TYPE_OBJECT)
	private List<MapMarkerInfo> mapMarkerList = new ArrayList<MapMarkerInfo>();
	
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="是否显示‘到这里去’导航按钮",type=FieldType.TYPE_CHECKBOX)
	private boolean isShowRouteBtn = true;
	
	@Remark(categoryType=CategoryType.CFGTYPE_RARELY_USE,remark="标记物自定义icon加载地址")
	private String iconUrl;
	
	@Remark(categoryType=CategoryType.CFGTYPE_RARELY_USE,remark="标记物经纬度属性类型:1、火星坐标，2、地球坐标")
	private int coordinateType = 1;
	
	@Remark(categoryType=CategoryType.CFGTYPE_MUST,remark="是否启用覆盖物点聚合算法优化显示效果",type=FieldType.TYPE_CHECKBOX)
	private boolean isUseMarkerCluster = false;
	
	/**
	 * This appends to whatever list is currently held. After setMapMarkerList, new markers go into
	 * the caller's list, and a null list makes this throw NullPointerException.
	 */
	public void addMapMarker(MapMarkerInfo markerInfo){
		this.mapMarkerList.add(markerInfo);
	}

	/**
	 * The default is 1. Per its Remark, 1 means Mars-offset coordinates and 2 means earth
	 * coordinates, and no code here restricts the value to those two.
	 */
	public int getCoordinateType() {
		return coordinateType;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * This returns the live list rather than a copy, so a caller that adds or removes entries
	 * changes this cell directly.
	 */
	public List<MapMarkerInfo> getMapMarkerList() {
		return mapMarkerList;
	}

	@Override
	public CellType getType() {
		return CellType.MapViewFragment;
	}

	public boolean isShowRouteBtn() {
		return isShowRouteBtn;
	}
	
	public boolean isUseMarkerCluster() {
		return isUseMarkerCluster;
	}

	public void setCoordinateType(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMapMarkerList(List<MapMarkerInfo> mapMarkerList) {
		this.mapMarkerList = mapMarkerList;
	}

	public void setShowRouteBtn(boolean isShowRouteBtn) {
		this.isShowRouteBtn = isShowRouteBtn;
	}
	
	public void setUseMarkerCluster(boolean isUseMarkerCluster) {
		this.isUseMarkerCluster = isUseMarkerCluster;
	}
	
}
