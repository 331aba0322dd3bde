package com.lorsavio.legwork.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * 经销商信息 (the ag_distributorinfo table)
 */
@Table(name = Ag_AgencyInfo.tabname)
public class Ag_AgencyInfo extends BaseObject {
	private static final long serialVersionUID = 1L;
	public static final String tabname = "ag_distributorinfo";

	@Column(name = "id")
	private String id;
	@Column(name = "name")
	private String name;
	/**
	 * 资金
	 */
	@Column(name = "funds")
	private String funds;
	/**
	 * 信用额度
	 */
	@Column(name = "credit")
	private String credit;
	@Column(name = "address")
	private String address;
	@Column(name = "phonenum")
	private String phonenum;
	/**
	 * 联系人
	 */
	@Column(name = "contactor")
	private String contactor;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFunds() {
		return funds;
	}
	public void setFunds(String funds) {
		this.funds = funds;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public String getContactor() {
		return contactor;
	}
	public void setContactor(String contactor) {
		this.contactor = contactor;
	}
}
