/*
 * View frame for a map query result that adds the set of markers to show and whether records are
 * looked up locally.
 */
package com.lorsavio.legwork.config.domain.querymodel.mapview;

import com.lorsavio.legwork.config.domain.querymodel.ViewFrameBasic;

public class QueryMapViewFrame extends ViewFrameBasic{

	private static final long serialVersionUID = -7981354078753162L;
	
	private MapViewInfo mapViewForm;//地图显示信息样式(选定显示的区域）
	/**
	 * Starts true, so a frame stays local unless setQueryLocal(false) is called.
	 */
	private boolean isQueryLocal=true;//是否查询本地记录
	
	public MapViewInfo getMapViewForm() {
		return mapViewForm;
	}
	public boolean isQueryLocal() {
		return isQueryLocal;
	}
	public void setMapViewForm(MapViewInfo mapViewForm) {
		this.mapViewForm = mapViewForm;
	}
	public void setQueryLocal(boolean isQueryLocal) {
		this.isQueryLocal = isQueryLocal;
	}

}
