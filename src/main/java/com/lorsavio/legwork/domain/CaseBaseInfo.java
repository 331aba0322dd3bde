/*
 * Serializable case record holding up to three CaseMemberInfo people and a set of String details,
 * coordinates and image references. Every String getter returns an empty string in place of null,
 * so display code can use the values without null checks. The three member getters do not do this
 * and may return null. Setters store what they are given, including null; the substitution happens
 * only on read.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class CaseBaseInfo implements Serializable {
	private static final long serialVersionUID = 1980761622239131375L;
	/**
	 * The three member slots are independent fields; nothing requires filling them in order, so
	 * ryxx_second can be set while ryxx_first is null.
	 */
	private CaseMemberInfo ryxx_first;
	private CaseMemberInfo ryxx_second;
	private CaseMemberInfo ryxx_third;

	private String bh;// 编号
	private String ajly; // 案件来源
	private String ajlx; // 案件类型
	private String nycd;// 恶劣程度
	private String saje;// 涉案金额
	private String jasj;// 接案时间
	private String sqsx;// 诉求事项
	private String cljg;// 处理结果
	private String tjy;// 调解员
	private String tytjy;// 统一调解员
	private String jfjyqk;// 劝说及调解情况
	private String remark;// 备注

	/**
	 * Coordinates are Strings with no range or number check; the field is used as spelled by
	 * getLatitiude and setLatitiude.
	 */
	private String latitiude; // 经纬度
	private String longitude; // 经纬度
	private String addr;// 地址

	// 上传图片
	private String imgprefix;  // imgprefix+imgids控制
	/**
	 * getImgids returns the raw joined text, such as "a,b,c"; splitting is left to callers, and an
	 * unset value reads as "", which String.split(",") turns into one empty element rather than
	 * none.
	 */
	private String imgids;     // 多个","分割

	public String getAddr() {
		// Copied to a local so the field itself stays null; the default is applied on each read,
		// not stored.
		String caddr = addr;
		if (caddr == null)
			caddr = "";
		return caddr;
	}

	public String getAjlx() {
		String cajlx = ajlx;
		if (cajlx == null)
			cajlx = "";
		return cajlx;
	}

	public String getAjly() {
		String cajly = ajly;
		if (cajly == null)
			cajly = "";
		return cajly;
	}

	public String getBh() {
		String cbh = bh;
		if (cbh == null)
			cbh = "";
		return cbh;
	}

	public String getCljg() {
		String ccljg = cljg;
		if (ccljg == null)
			ccljg = "";
		return ccljg;
	}

	public String getImgids() {
		String cimgids = imgids;
		if (cimgids == null)
			cimgids = "";
		return cimgids;
	}

	public String getImgprefix() {
		String cimgprefix = imgprefix;
		if (cimgprefix == null)
			cimgprefix = "";
		return cimgprefix;
	}

	public String getJasj() {
		String cjasj = jasj;
		if (cjasj == null)
			cjasj = "";
		return cjasj;
	}

	public String getJfjyqk() {
		String cjfjyqk = jfjyqk;
		if (cjfjyqk == null)
			cjfjyqk = "";
		return cjfjyqk;
	}

	public String getLatitiude() {
		String clatitiude = latitiude;
		if (clatitiude == null)
			clatitiude = "";
		return clatitiude;
	}

	public String getLongitude() {
		String  clongitude =  longitude;
		if ( clongitude == null)
			 clongitude = "";
		return  clongitude;
	}

	public String getNycd() {
		String cnycd = nycd;
		if (cnycd == null)
			cnycd = "";
		return cnycd;
	}

	public String getRemark() {
		String cremark = remark;
		if (cremark == null)
			cremark = "";
		return cremark;
	}

	/**
	 * Unlike the String getters this returns the field as is, so callers must check for null.
	 */
	public CaseMemberInfo getRyxx_first() {
		return ryxx_first;
	}

	public CaseMemberInfo getRyxx_second() {
		return ryxx_second;
	}

	public CaseMemberInfo getRyxx_third() {
		return ryxx_third;
	}

	public String getSaje() {
		String csaje = saje;
		if (csaje == null)
			csaje = "";
		return csaje;
	}

	public String getSqsx() {
		String csqsx = sqsx;
		if (csqsx == null)
			csqsx = "";
		return csqsx;
	}

	public String getTjy() {
		String ctjy = tjy;
		if (ctjy == null)
			ctjy = "";
		return ctjy;
	}

	public String getTytjy() {
		String ctytjy = tytjy;
		if (ctytjy == null)
			ctytjy = "";
		return ctytjy;
	}

	/**
	 * Null is accepted; getAddr will then report "", so a cleared address and an empty one look
	 * the same to readers.
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAjlx(String ajlx) {
		this.ajlx = ajlx;
	}

	public void setAjly(String ajly) {
		this.ajly = ajly;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public void setCljg(String cljg) {
		this.cljg = cljg;
	}

	public void setImgids(String imgids) {
		this.imgids = imgids;
	}

	public void setImgprefix(String imgprefix) {
		this.imgprefix = imgprefix;
	}

	public void setJasj(String jasj) {
		this.jasj = jasj;
	}

	public void setJfjyqk(String jfjyqk) {
		this.jfjyqk = jfjyqk;
	}

	public void setLatitiude(String latitiude) {
		this.latitiude = latitiude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setNycd(String nycd) {
		this.nycd = nycd;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRyxx_first(CaseMemberInfo ryxx_first) {
		this.ryxx_first = ryxx_first;
	}

	public void setRyxx_second(CaseMemberInfo ryxx_second) {
		this.ryxx_second = ryxx_second;
	}

	public void setRyxx_third(CaseMemberInfo ryxx_third) {
		this.ryxx_third = ryxx_third;
	}

	public void setSaje(String saje) {
		this.saje = saje;
	}

	public void setSqsx(String sqsx) {
		this.sqsx = sqsx;
	}

	public void setTjy(String tjy) {
		this.tjy = tjy;
	}

	public void setTytjy(String tytjy) {
		this.tytjy = tytjy;
	}
}
