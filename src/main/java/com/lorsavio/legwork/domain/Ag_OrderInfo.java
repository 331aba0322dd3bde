/*
 * Serializable order record: header values as Strings, a double total and a list of
 * Ag_OrderInfoItem lines. The list starts empty, so getItems returns null only after
 * setItems(null). setItems keeps the list reference it is given rather than copying it.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ag_OrderInfo implements Serializable {

	public final static String tabname = "ag_orderinfo";
    /**
	 * 订单ID
	 */
    private String id;
    /**
	 * 订单编号
	 */
    private String title;
    /**
	 * 订单时间
	 */
    private String orderTime;
    /**
	 * 订单备注
	 */
    private String remark;
    /**
	 * 关联活动
	 */
    private String specialFundsName;
    /**
	 * 订单状态
	 */
    private String state;
	private static final long serialVersionUID = 5756261436516338537L;
	/**
	 * 订单商品总数
	 */
    private double total;
    private String relevantPersion;
    
    /**
     * Initialised so items can be added through getItems().add(...) at once; the same list object
     * is returned, so changes made through the getter alter this order.
     */
    private List<Ag_OrderInfoItem> items = new ArrayList<Ag_OrderInfoItem>();
	public String getId() {
		return id;
	}
	public List<Ag_OrderInfoItem> getItems() {
		return items;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public String getRelevantPersion() {
		return relevantPersion;
	}
	public String getRemark() {
		return remark;
	}
	public String getSpecialFundsName() {
		return specialFundsName;
	}
	public String getState() {
		return state;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Stored separately from items and not summed from the list, so after editing items callers
	 * must call setTotal themselves.
	 */
	public double getTotal() {
		return total;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setItems(List<Ag_OrderInfoItem> items) {
		this.items = items;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setRelevantPersion(String relevantPersion) {
		this.relevantPersion = relevantPersion;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSpecialFundsName(String specialFundsName) {
		this.specialFundsName = specialFundsName;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotal(double total) {
		this.total = total;
	}
}
