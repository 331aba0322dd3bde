/*
 * Carries one delivery task's number, status and assign, start, end and delivery times, with
 * getStatusRemark turning the status into a label.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class LogisticsTaskInfo implements Serializable {

    private static final long serialVersionUID = -6487023636320788955L;

    /**
     * Task codes run from 1 to 4, unlike LogisticsOrderInfo, whose order codes start at 0.
     */
    public static final int STATUS_TOAGREE = 1;
    public static final int STATUS_TODO = 2;
    public static final int STATUS_DOING = 3;
    public static final int STATUS_DONE = 4;

    private String id;
    /**
     * A new task starts at STATUS_TOAGREE, which is 1.
     */
    private int istatus = STATUS_TOAGREE;
    private String task_num;
    private String assign_time_str;
    private String start_time_str;
    private String end_time_str;
    private String delivery_time;

    public String getAssign_time_str() {
        return assign_time_str;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getEnd_time_str() {
        return end_time_str;
    }

    public String getId() {
        return id;
    }

    public int getIstatus() {
        return istatus;
    }

    public String getStart_time_str() {
        return start_time_str;
    }

    public String getTask_num() {
        return task_num;
    }

    public void setAssign_time_str(String assign_time_str) {
        this.assign_time_str = assign_time_str;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setEnd_time_str(String end_time_str) {
        this.end_time_str = end_time_str;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIstatus(int istatus) {
        this.istatus = istatus;
    }

    public void setStart_time_str(String start_time_str) {
        this.start_time_str = start_time_str;
    }

    public void setTask_num(String task_num) {
        this.task_num = task_num;
    }

    /**
     * Only 1, 2 and 3 have their own labels. Any other value, including 0 or 4, returns 已完成.
     */
    public String getStatusRemark() {
        if (istatus == STATUS_TOAGREE) {
            return "待接受";
        } else if (istatus == STATUS_TODO) {
            return "待派送";
        } else if (istatus == STATUS_DOING) {
            return "派送中";
        } else {
            return "已完成";
        }
    }
}
