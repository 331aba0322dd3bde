/*
 * A contact record for the table named by tabname. Nearly every field carries an @Column
 * annotation, and some column names differ from the field names. One boolean selection flag sits
 * outside those columns. Apart from the extra address field, its fields and accessors match
 * ContactsInfo, which points at a different table.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * The table name comes from the tabname constant declared further down, so renaming the table
 * means changing only that constant.
 */
@Table(name = ContactsCustomInfo.tabname)
public class ContactsCustomInfo extends BaseObject{

	private static final long serialVersionUID = 8647447864279899964L;
	
	@Column(name="id")
	private String id;
	
	@Column(name="name")
	private String    name; 
	
	@Column(name="idcard")
	private String    idcard; 
	
	@Column(name="sex")
	private String    sex;   
	
	@Column(name="profession")
	private String    profession; 
	
	@Column(name="deptname")
	private String    deptname; 
	
	@Column(name="deptid")
	private String    deptid; 
	
	@Column(name="address")
	private String    address; 
	
	/**
	 * The column is "phone" although the field is phonenum, so queries must use the column name,
	 * not the field name.
	 */
	@Column(name="phone")
	private String    phonenum; 
	
	/**
	 * The column is "mobilephone", not the field name mobphonenum.
	 */
	@Column(name="mobilephone")
	private String    mobphonenum; 	
	
	/**
	 * The column is "email", while the field and its accessors are named mailbox.
	 */
	@Column(name="email")
	private String    mailbox; 
	
	/**
	 * The column is "qq", while the field and its accessors are named qqnum.
	 */
	@Column(name="qq")
	private String    qqnum;
	@Column(name="cornet")
	private String    cornet; 
	@Column(name="remark")
	private String    remark; 
	@Column(name="imgid")
	private String    imgid; //图片id
	@Column(name="status")
	private String    status; //通信录状态
	/**
	 * Several image ids are packed into one string; this class never splits or joins them, so the
	 * separator is set by the code that fills it.
	 */
	@Column(name="imgids")
	private String    imgids;  //图片id集合，多张图片
	private boolean isChecked = false;
	 
	public static final String tabname = "t_address_book_customer";
	
	public String getAddress() {
		return address;
	}
	public String getCornet() {
		return cornet;
	}
	public String getDeptid() {
		return deptid;
	}
	public String getDeptname() {
		return deptname;
	}
	public String getId() {
		return id;
	}
	public String getIdcard() {
		return idcard;
	}
	public String getImgid() {
		return imgid;
	}

	public String getImgids() {
		return imgids;
	}

	public String getMailbox() {
		return mailbox;
	}
	public String getMobphonenum() {
		return mobphonenum;
	}
	public String getName() {
		return name;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public String getProfession() {
		return profession;
	}
	public String getQqnum() {
		return qqnum;
	}
	public String getRemark() {
		return remark;
	}
	public String getSex() {
		return sex;
	}
	public String getStatus() {
		return status;
	}
	public boolean isChecked() {
		return isChecked;
	}
	/**
	 * This setter and getAddress exist only here; ContactsInfo has no address field.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setCornet(String cornet) {
		this.cornet = cornet;
	}
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public void setImgid(String imgid) {
		this.imgid = imgid;
	}

	public void setImgids(String imgids) {
		this.imgids = imgids;
	}

	public void setMailbox(String mailbox) {
		this.mailbox = mailbox;
	}
	public void setMobphonenum(String mobphonenum) {
		this.mobphonenum = mobphonenum;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setQqnum(String qqnum) {
		this.qqnum = qqnum;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	

}
