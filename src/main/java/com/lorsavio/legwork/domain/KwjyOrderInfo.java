/*
 * Carries one order as a Serializable value. It holds the time the order was placed, split into
 * year, month, day, hour and minute ints, plus the store and channel it belongs to, its list of
 * KwjyOrderItemInfo lines and two flags. It has no database mapping and no logic beyond its
 * accessors.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;
import java.util.List;

public class KwjyOrderInfo implements Serializable {
	private static final long serialVersionUID = -3235081070233782031L;
	/**
	 * The date and time live in separate int fields, which stay 0 until their setters run.
	 */
	private int year;
	private int monthOfYear;
	private int dayOfMonth;
	private int hourOfDay;
	private int minute;
	
	private String storeId;
	private String storeName;
	private String channelName;
	
	private List<KwjyOrderItemInfo> orderItems;
	private boolean salesPromotion;//促销
	private boolean otherLine;//其他单
	
	public String getChannelName() {
		return channelName;
	}
	public int getDayOfMonth() {
		return dayOfMonth;
	}
	public int getHourOfDay() {
		return hourOfDay;
	}
	public int getMinute() {
		return minute;
	}
	public int getMonthOfYear() {
		return monthOfYear;
	}
	/**
	 * Returns the stored list itself, so any change a caller makes to it changes this order's
	 * items.
	 */
	public List<KwjyOrderItemInfo> getOrderItems() {
		return orderItems;
	}
	public String getStoreId() {
		return storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public int getYear() {
		return year;
	}
	public boolean isOtherLine() {
		return otherLine;
	}
	
	public boolean isSalesPromotion() {
		return salesPromotion;
	}
	
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}
	public void setHourOfDay(int hourOfDay) {
		this.hourOfDay = hourOfDay;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
	public void setMonthOfYear(int monthOfYear) {
		this.monthOfYear = monthOfYear;
	}
	/**
	 * Keeps the given list reference rather than copying it.
	 */
	public void setOrderItems(List<KwjyOrderItemInfo> orderItems) {
		this.orderItems = orderItems;
	}
	public void setOtherLine(boolean otherLine) {
		this.otherLine = otherLine;
	}

	public void setSalesPromotion(boolean salesPromotion) {
		this.salesPromotion = salesPromotion;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setYear(int year) {
		this.year = year;
	}
	
}
