/*
 * Serializable record of one person's located entry: address, times, department, user and a
 * checked flag, with latitude and longitude kept as strings. The hasLatLng and getLatLng methods
 * link the two views of the position: callers should confirm with hasLatLng that both coordinate
 * strings are present before asking for the parsed LatLng used by the map API.
 */
package com.lorsavio.lib.core.module.map.domain;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

import app.util.StringUtils;

public class SalesInfoModule implements Serializable {

	private static final long serialVersionUID = -9040151809632468089L;
	
	private String address;
	private String datatime;
	private String deptid;
	private String latitude;
	private String longitude;
	private String time;
	private String userid;
	private String username;
	private boolean ischeck;
	
	/**
	 * The datetime argument is stored in the datatime field, which getDatatime and setDatatime
	 * read and write.
	 */
	public SalesInfoModule(String address,String datetime,String deptid,String latitude,String longitude,String time,String userid,String username,boolean ischeck){
		this.address=address;
		this.datatime=datetime;
		this.deptid=deptid;
		this.latitude=latitude;
		this.longitude=longitude;
		this.time=time;
		this.userid=userid;
		this.username=username;
		this.ischeck=ischeck;
	}
	/**
	 * Leaves every string null and ischeck false, so hasLatLng returns false until both
	 * coordinates are set.
	 */
	public SalesInfoModule() {
		
	}
	/**
	 * Parses both strings on each call; a null coordinate throws NullPointerException and
	 * non-numeric text throws NumberFormatException, so gate calls with hasLatLng. For example,
	 * latitude "39.9" and longitude "116.4" give LatLng(39.9, 116.4).
	 */
	public LatLng getLatLng(){
		return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
	}
	public String getAddress() {
		return address;
	}
	public String getDatatime() {
		return datatime;
	}
	public String getDeptid() {
		return deptid;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getTime() {
		return time;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * True only when neither coordinate string is empty according to StringUtils.isEmpty; it does
	 * not check that the text is numeric.
	 */
	public boolean hasLatLng(){
		return !StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude);
	}
	public boolean isIscheck() {
		return ischeck;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
