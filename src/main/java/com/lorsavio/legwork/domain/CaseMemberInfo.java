/*
 * Serializable person record for a case with six String fields, each read back through a getter
 * that turns null into an empty string. Setters store values unchanged, so a field set to null and
 * one set to "" read the same.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class CaseMemberInfo implements Serializable {
	private static final long serialVersionUID = 5236633009517512804L;
	private String xm;// 姓名
	private String xb;// 性别
	/**
	 * Age is text, so no numeric range is enforced; "abc" would be stored and returned as is.
	 */
	private String nl;// 年龄
	
	private String zz;// 住址
	private String rs;// 单位
	private String lb;// 案件类别

	public String getLb() {
		String clb = lb;
		if (clb == null)
			clb = "";
		return clb;
	}

	public String getNl() {
		String cnl = nl;
		if (cnl == null)
			cnl = "";
		return cnl;
	}

	public String getRs() {
		String crs = rs;
		if (crs == null)
			crs = "";
		return crs;
	}
	public String getXb() {
		String cxb = xb;
		if (cxb == null)
			cxb = "";
		return cxb;
	}

	public String getXm() {
		String cxm = xm;
		if (cxm == null)
			cxm = "";
		return cxm;
	}
	public String getZz() {
		String cZZ = zz;
		if (cZZ == null)
			cZZ = "";
		return cZZ;

	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public void setNl(String nl) {
		this.nl = nl;
	}

	public void setRs(String rs) {
		this.rs = rs;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setZz(String zz) {
		this.zz = zz;
	}
}
