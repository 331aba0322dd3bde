/*
 * Serializable holder for one bus route's name, distance and time, all kept as strings that are
 * set through the constructor and changed only through the setters.
 */
package com.lorsavio.lib.core.module.map.domain;

import java.io.Serializable;

public class BusInfoModule implements Serializable {

	/**
	 * Fixed serialization version, so stored or transferred instances stay readable only while the
	 * class shape stays compatible.
	 */
	private static final long serialVersionUID = -5165168428901600090L;
	/**
	 * 公交线路名称
	 */
	private String busLineName;
	
	/**
	 * 公交线路距离
	 */
	private String busLineDistance;
	/**
	 * 公交线路时间
	 */
	private String busLineTime;
	
	
	
	/**
	 * Stores the three values as given, with no null or format checks.
	 */
	public BusInfoModule(String busLineName,String busLineDistance,String busLineTime){
		this.busLineName=busLineName;
		this.busLineDistance=busLineDistance;
		this.busLineTime=busLineTime;
	}
	
	public String getBusLineDistance() {
		return busLineDistance;
	}
	public String getBusLineName() {
		return busLineName;
	}
	public String getBusLineTime() {
		return busLineTime;
	}
	public void setBusLineDistance(String busLineDistance) {
		this.busLineDistance = busLineDistance;
	}
	public void setBusLineName(String busLineName) {
		this.busLineName = busLineName;
	}
	public void setBusLineTime(String busLineTime) {
		this.busLineTime = busLineTime;
	}
	
	
}
