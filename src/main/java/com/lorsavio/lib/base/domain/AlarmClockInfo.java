/*
 * Holds one alarm reminder: the reminder time as a string, a repeat setting as an int, a remark
 * and a vibrate flag. Fill it field by field after the no-argument constructor, or all at once
 * through the four-argument constructor.
 */
package com.lorsavio.lib.base.domain;

import java.io.Serializable;

/**
 * 闹钟提醒信息
 */
public class AlarmClockInfo implements Serializable {
	
	/**
	 * The time is kept as plain text; nothing here checks or parses its format.
	 */
	private String dateAndtime; //提醒的时间
	private int repeat;  //重复
	private String remark; //备注
	private boolean vibrate; //是否震动

	public AlarmClockInfo() {
		super();
	}


	public String getDateAndtime() {
		return dateAndtime;
	}


	public String getRemark() {
		return remark;
	}


	public int getRepeat() {
		return repeat;
	}


	public boolean isVibrate() {
		return vibrate;
	}


	public void setDateAndtime(String dateAndtime) {
		this.dateAndtime = dateAndtime;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}


	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}


	public AlarmClockInfo(String dateAndtime, int repeat, String remark, boolean vibrate) {
		super();
		this.dateAndtime = dateAndtime;
		this.repeat = repeat;
		this.remark = remark;
		this.vibrate = vibrate;
	}

	
}
