/*
 * Holds an order header (channel, times, order number, shop, activity flag) and its
 * KwjyOrderItemInfo lines; unlike the neighbouring order classes, it does not implement
 * Serializable.
 */
package com.lorsavio.legwork.domain;

import java.util.List;

public class OrderInfo {

    private String channel;
    private String datatime;
    private String ordernum;
    private String send_date_time;
    private String shop_name;
    /**
     * The activity flag is kept as a String, not a boolean, so callers compare its text.
     */
    private String isActivity;
    private List<KwjyOrderItemInfo> list;

    public String getChannel() {
        return channel;
    }

    public String getDatatime() {
        return datatime;
    }

    public String getIsActivity() {
        return isActivity;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * order. It is null until setList is called.
     */
    public List<KwjyOrderItemInfo> getList() {
        return list;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getSend_date_time() {
        return send_date_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public void setList(List<KwjyOrderItemInfo> list) {
        this.list = list;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setSend_date_time(String send_date_time) {
        this.send_date_time = send_date_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
