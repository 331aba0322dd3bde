/*
 * Carries one delivery order's customer, contact, address, coordinates, distance, completion time
 * and sign-off status, with getStatusRemark turning the status code into a label.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class LogisticsOrderInfo implements Serializable {

    private static final long serialVersionUID = 3642238341817485611L;

    /**
     * These codes are the values of end_status; a new object starts at STATUS_TOAGREE.
     */
    public static final int STATUS_TOAGREE = 0;
    public static final int STATUS_AGREED = 1;
    public static final int STATUS_REJECTED = 2;

    private String id;
    private String cus_name;
    private String contact;
    private String address;
    private double lat;
    private double lng;
    private double distance;
    private int end_status = 0;
    private String end_time_str;
    /**
     * Defaults to false; the accessors are named isNext and setNext, not getter/setter pairs on
     * isNext.
     */
    private boolean isNext = false;

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getCus_name() {
        return cus_name;
    }

    public double getDistance() {
        return distance;
    }

    public int getEnd_status() {
        return end_status;
    }

    public String getEnd_time_str() {
        return end_time_str;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCus_name(String cus_name) {
        this.cus_name = cus_name;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEnd_status(int end_status) {
        this.end_status = end_status;
    }

    public void setEnd_time_str(String end_time_str) {
        this.end_time_str = end_time_str;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    /**
     * 0 gives 未签收 and 1 gives 已签收. Every other value, including codes outside 0 to 2 such as 5,
     * falls to 拒签.
     */
    public String getStatusRemark() {
        if (end_status == STATUS_TOAGREE) {
            return "未签收";
        } else if (end_status == STATUS_AGREED) {
            return "已签收";
        } else {
            return "拒签";
        }
    }
}
