package com.lorsavio.lib.core.module.map.domain;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/*
 * 轨迹点：角标，纬度，经度，时间，标记，地址，关联名称（门店名称）
 */
public class LatLngModule implements Serializable {

	private static final long serialVersionUID = 1L;

	private int index;
	private String lat;
	private String lng;
	private String datatime;
	private String caption;
	private String address;
	/**
	 * The store name, read only for the store visit captions; "" otherwise.
	 */
	private String shopname;

	public LatLngModule(int index, String lat, String lng, String datatime, String caption, String address, String shopname) {
		this.index = index;
		this.lat = lat;
		this.lng = lng;
		this.datatime = datatime;
		this.caption = caption;
		this.address = address;
		this.shopname = shopname;
	}

	public String getDatatime() {
		return datatime;
	}

	public String getCaption() {
		return caption;
	}

	public String getAddress() {
		return address;
	}

	public String getShopname() {
		return shopname;
	}

	public LatLng toLatLng() {
		return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
	}
}
