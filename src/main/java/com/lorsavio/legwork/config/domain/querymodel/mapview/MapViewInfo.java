/*
 * Serializable list of map markers for a query map view, built up one marker at a time through
 * addMapMarker.
 */
package com.lorsavio.legwork.config.domain.querymodel.mapview;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.MapMarkerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapViewInfo implements Serializable{

	private static final long serialVersionUID = -1829921173392434030L;
	private List<MapMarkerInfo> mapMarkerList = new ArrayList<MapMarkerInfo>();
	
	public void addMapMarker(MapMarkerInfo mapMarker) {
		this.mapMarkerList.add(mapMarker);
	}
	/**
	 * Returns the live list, so changes made through it show up here.
	 */
	public List<MapMarkerInfo> getMapMarkerList() {
		return mapMarkerList;
	}
}
