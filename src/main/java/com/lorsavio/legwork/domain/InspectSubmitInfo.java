/*
 * Holds one inspection submission as plain Serializable values: description, time, location,
 * contact, status, submitter and risk level. Unlike the table-mapped classes in this package, it
 * has no @Table or @Column annotations and no query methods, so it is filled and read only through
 * its getters and setters.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class InspectSubmitInfo implements Serializable{
	private static final long serialVersionUID = -9113074870920862820L;
	private String bb_patrol_id;
	private String describe;
	private String datatime;

	/**
	 * Coordinates are kept as Strings, so any distance arithmetic needs them parsed first.
	 */
	private String latitude;
	private String longitude;
	private String detailaddr;
	private String addr;
	private String contacts_mobile;
	private String contacts_name;
	private String status;
	private String submitordept;
	private String submitorname;
	/**
	 * Risk level is a free-form String, and nothing here checks its value.
	 */
	private String risk_level;

	/**
	 * Starts at -1 rather than 0, so a reader can tell a distance that was never set from a real
	 * distance of zero; setDistance overwrites it.
	 */
	private int distance = -1;

	public String getAddr() {
		return addr;
	}

	public String getBb_patrol_id() {
		return bb_patrol_id;
	}

	public String getContacts_mobile() {
		return contacts_mobile;
	}

	public String getContacts_name() {
		return contacts_name;
	}

	public String getDatatime() {
		return datatime;
	}

	public String getDescribe() {
		return describe;
	}

	public String getDetailaddr() {
		return detailaddr;
	}

	public int getDistance() {
		return distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getRisk_level() {
		return risk_level;
	}

	public String getStatus() {
		return status;
	}

	public String getSubmitordept() {
		return submitordept;
	}

	public String getSubmitorname() {
		return submitorname;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setBb_patrol_id(String bb_patrol_id) {
		this.bb_patrol_id = bb_patrol_id;
	}

	public void setContacts_mobile(String contacts_mobile) {
		this.contacts_mobile = contacts_mobile;
	}

	public void setContacts_name(String contacts_name) {
		this.contacts_name = contacts_name;
	}

	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setDetailaddr(String detailaddr) {
		this.detailaddr = detailaddr;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setRisk_level(String risk_level) {
		this.risk_level = risk_level;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubmitordept(String submitordept) {
		this.submitordept = submitordept;
	}

	public void setSubmitorname(String submitorname) {
		this.submitorname = submitorname;
	}
}
