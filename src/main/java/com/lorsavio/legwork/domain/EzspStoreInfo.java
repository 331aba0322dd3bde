/*
 * Maps rows of the t_ezsp_store_info table to objects through the base library's @Table and
 * @Column annotations, and offers static helpers that read and update that table through Database.
 * fetchDatas and filterDatas return lists, queryInfo returns one row by id, and updateData writes
 * an edited object back under its id. Each helper takes an Android Context and passes it straight
 * to Database. The static methods share no state beyond the table name.
 */
package com.lorsavio.legwork.domain;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;

/**
 * The table name comes from the tabname constant, so the annotation and every SQL string in this
 * class change together if it is renamed.
 */
@Table(name = EzspStoreInfo.tabname)
public class EzspStoreInfo extends BaseObject {
	private static final long serialVersionUID = 8129658890017523508L;

	public static final String tabname = "t_ezsp_store_info";

	@Column(name = "id")
	private String id;
	@Column(name = "name")
	private String name;
	@Column(name = "storemgr")
	private String storemgr;
	@Column(name = "storemgrcontact")
	private String storemgrcontact;

	@Column(name = "factorymgr")
	private String factorymgr;
	@Column(name = "factorymgrcontact")
	private String factorymgrcontact;

	@Column(name = "address")
	private String address;
	@Column(name = "store_status")
	private String store_status;

	@Column(name = "store_level")
	private String store_level;
	
	@Column(name = "store_category")
	private String store_category;

	@Column(name = "storetype")
	private String storetype;

	@Column(name = "store_system")
	private String store_system;

	@Column(name = "certificate")
	private String certificate;

	@Column(name = "license_start_date")
	private String license_start_date;
	@Column(name = "license_end_date")
	private String license_end_date;

	@Column(name = "areaid")
	private String areaid;

	/**
	 * addr and address are separate columns, and updateData writes only address, so a change to
	 * addr is not stored by it.
	 */
	@Column(name = "addr")
	private String addr;

	@Column(name = "hasgps")
	private String hasgps;

	@Column(name = "datatime")
	private String datatime;

	@Column(name = "creator")
	private String creator;

	@Column(name = "createdate")
	private String createdate;

	@Column(name = "imgid")
	private String imgid;

	/**
	 * Returns every row in the table's natural order because the query has no ORDER BY, unlike
	 * filterDatas, which sorts by name.
	 */
	public static List<EzspStoreInfo> fetchDatas(Context activity) {
		String sql =" select * from " + EzspStoreInfo.tabname ;
		return  Database.queryList(activity, EzspStoreInfo.class, sql,null);
	}

	/**
	 * A null or empty storeName falls back to fetchDatas and returns all rows unsorted. Otherwise
	 * the name is matched as a substring: "mart" becomes "%mart%", which matches "Supermart East",
	 * and the result is sorted by name.
	 */
	public static List<EzspStoreInfo> filterDatas(Context activity,String storeName) {
		if (TextUtils.isEmpty(storeName)) {
			return fetchDatas(activity);

		}else {
			String sql =" select * from " + EzspStoreInfo.tabname + " where name like ? order by name";
			// The text is bound as a parameter rather than spliced into the SQL, but any '%' or
			// '_' it contains still acts as a LIKE wildcard.
			String[] args = new String[]{"%" + storeName + "%"};
			return Database.queryList(activity, EzspStoreInfo.class, sql,args);
		}

	}

	/**
	 * Looks up a single store by id; a null or empty id returns null at once without touching the
	 * database.
	 */
	public static EzspStoreInfo queryInfo(Context activity,String id) {
		if (TextUtils.isEmpty(id)) {
			return null;
		}
		String sql =" select * from " + EzspStoreInfo.tabname + " where id =?";
		String[] args = new String[]{id};
		return Database.query(activity, EzspStoreInfo.class, sql,args);
	}

	/**
	 * Writes thirteen editable columns of bean back to the row whose id equals bean.getId(), and
	 * returns the boolean that Database.execSql gives back. Columns not in the SET clause keep
	 * their stored values, such as creator, createdate, hasgps, imgid, addr and the factory
	 * manager fields.
	 */
	public static boolean updateData(Context activity,EzspStoreInfo bean) {
		String sql = "update " + EzspStoreInfo.tabname + " set areaid = ?,name = ?,store_status = ?,store_level = ?,store_category = ? ,storetype = ?,store_system = ?,certificate = ?,address = ?,storemgr = ? ,storemgrcontact = ?,license_start_date = ?,license_end_date = ? where id = ?";
		// Arguments are positional, so their order must match the placeholders in sql exactly,
		// with the id last for the WHERE clause; otherwise values land in the wrong columns.
		Object[] args =new Object[]{bean.getAreaid(),bean.getName(),bean.getstore_status(),bean.getstore_level(),bean.getstore_category(),bean.getStoretype(),bean.getstore_system(),bean.getCertificate(),bean.getAddress(),bean.getStoremgr(),bean.getStoremgrcontact(),bean.getLicense_start_date(),bean.getLicense_end_date(),bean.getId()};
		return Database.execSql(activity,sql,args);
	}

	public String getAddr() {
		return addr;
	}

	public String getAddress() {
		return address;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getCertificate() {
		return certificate;
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getCreator() {
		return creator;
	}

	public String getDatatime() {
		return datatime;
	}

	public String getFactorymgr() {
		return factorymgr;
	}

	public String getFactorymgrcontact() {
		return factorymgrcontact;
	}

	public String getHasgps() {
		return hasgps;
	}

	public String getId() {
		return id;
	}

	public String getImgid() {
		return imgid;
	}

	public String getLicense_end_date() {
		return license_end_date;
	}

	public String getLicense_start_date() {
		return license_start_date;
	}

	public String getName() {
		return name;
	}

	public String getStoremgr() {
		return storemgr;
	}

	public String getStoremgrcontact() {
		return storemgrcontact;
	}

	public String getStoretype() {
		return storetype;
	}

	/**
	 * The store_* accessors are named get or set plus the column name, and updateData calls them
	 * by those exact names.
	 */
	public String getstore_category() {
		return store_category;
	}

	public String getstore_level() {
		return store_level;
	}

	public String getstore_status() {
		return store_status;
	}

	public String getstore_system() {
		return store_system;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}

	public void setFactorymgr(String factorymgr) {
		this.factorymgr = factorymgr;
	}

	public void setFactorymgrcontact(String factorymgrcontact) {
		this.factorymgrcontact = factorymgrcontact;
	}

	public void setHasgps(String hasgps) {
		this.hasgps = hasgps;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgid(String imgid) {
		this.imgid = imgid;
	}

	public void setLicense_end_date(String license_end_date) {
		this.license_end_date = license_end_date;
	}

	public void setLicense_start_date(String license_start_date) {
		this.license_start_date = license_start_date;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStoremgr(String storemgr) {
		this.storemgr = storemgr;
	}

	public void setStoremgrcontact(String storemgrcontact) {
		this.storemgrcontact = storemgrcontact;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
	}

	public void setstore_category(String store_category) {
		this.store_category = store_category;
	}

	public void setstore_level(String store_level) {
		this.store_level = store_level;
	}

	public void setstore_status(String store_status) {
		this.store_status = store_status;
	}

	public void setstore_system(String store_system) {
		this.store_system = store_system;
	}
}
