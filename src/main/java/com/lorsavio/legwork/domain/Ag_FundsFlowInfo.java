/*
 * Serializable record of one change to a customer's funds, with the running balance and the
 * special-funds figures kept beside it, all as Strings. The tabname constant holds a table name
 * for callers that store or query these records; the class itself never reads it. Values pass
 * through the accessors unchanged.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class Ag_FundsFlowInfo implements Serializable {

	/**
	 * Read by callers as the table name; keep it matching the stored table if either is renamed.
	 */
	public static final String tabname = "ag_fundsflowinfo";
	private static final long serialVersionUID = -3171844455482606447L;
	/**
	 * 记录时间
	 */
    private String time;
    /**
	 * 账单编号
	 */
    private String id;
    /**
	 * 客户ID
	 */
    private String agencyId;
    /**
	 * 流水变化
	 */
    private String fundsFlow;
    /**
	 * 备注
	 */
    private String remark;
    /**
	 * 当前余额
	 */
    private String currentFunds;
    /**
	 * 货补总额
	 */
    private String specialFundsTotal;
    /**
	 * 货补使用
	 */
    private String specialFundsChanged;
    /**
	 * 货补类型
	 */
    private String specialFundsCategory; 
    
	public String getAgencyId() {
		return agencyId;
	}
	public String getCurrentFunds() {
		return currentFunds;
	}
	/**
	 * Returned as text; currentFunds is not adjusted by this object when the flow changes, so
	 * callers must keep the two consistent.
	 */
	public String getFundsFlow() {
		return fundsFlow;
	}
	public String getId() {
		return id;
	}
	public String getRemark() {
		return remark;
	}
	public String getSpecialFundsCategory() {
		return specialFundsCategory;
	}
	public String getSpecialFundsChanged() {
		return specialFundsChanged;
	}
	public String getSpecialFundsTotal() {
		return specialFundsTotal;
	}
	public String getTime() {
		return time;
	}
	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
	public void setCurrentFunds(String currentFunds) {
		this.currentFunds = currentFunds;
	}
	public void setFundsFlow(String fundsFlow) {
		this.fundsFlow = fundsFlow;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSpecialFundsCategory(String specialFundsCategory) {
		this.specialFundsCategory = specialFundsCategory;
	}
	public void setSpecialFundsChanged(String specialFundsChanged) {
		this.specialFundsChanged = specialFundsChanged;
	}
	public void setSpecialFundsTotal(String specialFundsTotal) {
		this.specialFundsTotal = specialFundsTotal;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
