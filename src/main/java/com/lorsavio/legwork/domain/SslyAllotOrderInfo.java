/*
 * Holds an allotment order's id, number, time, admin and total, all as strings, plus constant
 * state labels and order-type codes. No field of this class stores a state or a type.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

/**
 * Describe:
 * 分配项信息
 */
public class SslyAllotOrderInfo implements Serializable {

    private static final long serialVersionUID = -4827000396476890285L;

    private String id;

    private String order_no;

    private String datatime;

    private String admin;

    private String total;

    /**
     * The state constants are the display strings themselves, so states are compared by text.
     */
    public final static String STATE_TODO = "未处理";
    public final static String STATE_DOING = "处理中";
    public final static String STATE_DONE = "已完成";

    /**
     * The order types are ints, 11 for main and 12 for sub.
     */
    public final static int ORDERTYPE_MAIN = 11;
    public final static int ORDERTYPE_SUB = 12;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getDatatime() {
        return datatime;
    }

    public String getAdmin() {
        return admin;
    }

    public String getTotal() {
        return total;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
