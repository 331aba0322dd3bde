/*
 * Serializable record of one activity cost application, holding its descriptive values, amounts
 * and times all as Strings, plus three int constants that name the modes in which such an
 * application is handled. The getters and setters pass values straight through with no parsing, so
 * amounts such as costsrate and totalcosts must be converted by callers. A field never set reads
 * as null. The constants are not used inside this class; they only give callers shared codes to
 * compare against.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class ActivityCostInfo implements Serializable 
{
	/**
	 * 审批登记
	 */
	public final static int TYPE_APPROVAL = 1;
	/**
	 * 处理申请
	 */
	public final static int TYPE_REPLY = 2;
	/**
	 * 浏览申请
	 */
	public final static int TYPE_SCAN = 3;
	
	/**
	 * Fixed serial version ties the serialized form to this field layout; keep it unless old
	 * stored forms must stop loading.
	 */
	private static final long serialVersionUID = -5204976541816513973L;
	
	private String activitytypename; // 活动主题
	private String empname; // 人员名称
	private String deptids; // 所属机构
	private String storename; // 终端名称
	private String customer; // 终端联系人
	private String starttm; // 起始时间 
	private String endtm; // 结束时间
	/**
	 * Kept as text, like totalcosts below; no numeric check is made, so a value such as "1200.50"
	 * or even "abc" is stored and returned unchanged.
	 */
	private String costsrate; // 申请经费
	private String id;           // 申请ID
	private String cost_no;      // 申请编号
	/**
	 * Stored as a plain string; setDatatimestr does not enforce the noted format.
	 */
	private String datatimestr;    // 记录时间   yyyy-MM-dd HH:mm:ss
	private String performplan;    // 执行计划
	private String plansales;      // 销售目标
	private String performregion;  // 客户关系
	private String planrules;      // 计划依据
	private String currauditdesc;  // 当前审批处理意见
	/**
	 * Not derived from the other amount fields; it holds whatever was last set and is not
	 * recomputed when costsrate changes.
	 */
	private String totalcosts;     // 总费用金额
	// 终端审批
	private String auditdeptid;
	public String getActivitytypename() {
		return activitytypename;
	}
	public String getAuditdeptid() {
		return auditdeptid;
	}
	/**
	 * Separate from getId: both are independent strings, neither is generated here, so callers
	 * must set each one.
	 */
	public String getCost_no() {
		return cost_no;
	}
	public String getCostsrate() {
		return costsrate;
	}
	public String getCurrauditdesc() {
		return currauditdesc;
	}
	public String getCustomer() {
		return customer;
	}
	public String getDatatimestr() {
		return datatimestr;
	}
	public String getDeptids() {
		return deptids;
	}
	public String getEmpname() {
		return empname;
	}
	public String getEndtm() {
		return endtm;
	}
	public String getId() {
		return id;
	}
	
	public String getPerformplan() {
		return performplan;
	}
	public String getPerformregion() {
		return performregion;
	}
	public String getPlanrules() {
		return planrules;
	}
	public String getPlansales() {
		return plansales;
	}
	public String getStarttm() {
		return starttm;
	}
	public String getStorename() {
		return storename;
	}
	public String getTotalcosts() {
		return totalcosts;
	}
	public void setActivitytypename(String activitytypename) {
		this.activitytypename = activitytypename;
	}
	public void setAuditdeptid(String auditdeptid) {
		this.auditdeptid = auditdeptid;
	}
	public void setCost_no(String cost_no) {
		this.cost_no = cost_no;
	}
	public void setCostsrate(String costsrate) {
		this.costsrate = costsrate;
	}
	public void setCurrauditdesc(String currauditdesc) {
		this.currauditdesc = currauditdesc;
	}
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	public void setDatatimestr(String datatimestr) {
		this.datatimestr = datatimestr;
	}
	public void setDeptids(String deptids) {
		this.deptids = deptids;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public void setEndtm(String endtm) {
		this.endtm = endtm;
	}
	/**
	 * Accepts any string including null; this object enforces no uniqueness.
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	public void setPerformplan(String performplan) {
		this.performplan = performplan;
	}
	public void setPerformregion(String performregion) {
		this.performregion = performregion;
	}
	public void setPlanrules(String planrules) {
		this.planrules = planrules;
	}
	public void setPlansales(String plansales) {
		this.plansales = plansales;
	}
	public void setStarttm(String starttm) {
		this.starttm = starttm;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
	public void setTotalcosts(String totalcosts) {
		this.totalcosts = totalcosts;
	}
}
