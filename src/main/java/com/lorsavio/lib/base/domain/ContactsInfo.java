/*
 * A contact record for the table named by tabname. Nearly every field carries an @Column
 * annotation, and some column names differ from the field names. One boolean selection flag sits
 * outside those columns. Its fields mirror ContactsCustomInfo minus the address field, so code
 * copying between the two must leave the address out.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * The table name comes from the tabname constant declared at the end of the fields.
 */
@Table(name = ContactsInfo.tabname)
public class ContactsInfo extends BaseObject{

	/**
	 * The serial version is fixed at 1, so changing the serialized form of this class will not
	 * change it on its own.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id 
	 * */
	@Column(name="id")
	private String id;  
	/**
	 * 名称
	 * */
	@Column(name="name")
	private String    name; 
	
	/**
	 * 身份证号
	 * */
	@Column(name="idcard")
	private String    idcard; 
	
	/**
	 * 性别
	 * */
	@Column(name="sex")
	private String    sex;   
	/**
	 * 职务
	 * */
	@Column(name="profession")
	private String    profession; 
	
	/**
	 * 部门名称
	 * */
	@Column(name="deptname")
	private String    deptname; 
	/**
	 * 部门id
	 * */
	@Column(name="deptid")
	private String    deptid; 

	
	/**
	 * 坐机号号码
	 * */
	@Column(name="phone")
	private String    phonenum; 
	/**
	 * 手机号号码
	 * */
	@Column(name="mobilephone")
	private String    mobphonenum; 	
	
	
	
	/** 
	 * 邮箱
	 * */
	@Column(name="email")
	private String    mailbox; 
	
	/** 
	 * QQ号
	 * */
	@Column(name="qq")
	private String    qqnum;
	/**
	 * Like several other fields here, cornet and remark keep the same name as their column.
	 */
	@Column(name="cornet")
	private String    cornet; 
	@Column(name="remark")
	private String    remark; 
	@Column(name="imgid")
	private String    imgid; //图片id
	/**
	 * Status is free text; nothing in this class checks its value.
	 */
	@Column(name="status")
	private String    status; //通信录状态
	@Column(name="imgids")
	private String    imgids;  //图片id集合，多张图片
	private boolean isChecked = false;
	 
	/**
	 * Differs from ContactsCustomInfo's table name, so the two classes map to separate tables.
	 */
	public static final String tabname = "t_address_book";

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
