/*
 * Row object for table t_jxs_gy_store, mapped through @Table and BaseObject, with static queries
 * that load stores plus joined extra columns. The list queries left-join visit counts from
 * gy_store_visit_count and from the local count table, plus the block name from t_jxs_gy_blocks.
 * Each store therefore appears even without those rows, and missing counts read as 0. filter gives
 * a plain text search, and two getters turn channel and property codes into display names.
 */
package com.lorsavio.lib.core.domain;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;

@Table(name = GYStoreInfo.TABNAME)
public class GYStoreInfo extends BaseObject
{
	public static final String TABNAME = "t_jxs_gy_store";
	private static final long serialVersionUID = -4288282206967035516L;
	private String id;

	// 用于显示里程
	private int distance;
	
	private String code;
	private String lat;
	private String lon;
	private String name;
	/**
	 * Filled from the line mapping table by getStoreByLineId, which also orders its result by this
	 * value.
	 */
	private int store_index;
	private String store_type;
	private String store_type_name;
	private String store_prop;
	private String store_channel;
	private String store_channel_name;
	private String contact;
	private String phone;
	private String addr;
	private String block_name;
	private String block_id;
	private String line_name;
	private String line_id;
/**    以下是数据库中没有的需要从数据库联查的字段  */	
	private String block_name2; // 关联t_jxs_gy_blocks表
	private int visitcount;
	/**
	 * Receives the query alias visitcount_local through setVisitcount_local; the accessor names
	 * follow the alias, not this field's name.
	 */
	private int visitcountLocal;
	private String store_prop_name;
	/**
	 * Starts false and changes only through setVisit; no query here sets it.
	 */
	private boolean visit = false;

	//管销。
	private String empId;
	//代理商。
	private String agencyId;

	private String room_no;
	private String hasgps;
	//负责人
	private String principal;


	/**
	 * Loads every store with no filter. ifnull turns a missing count row into 0. Example: a store
	 * with no row in gy_store_visit_count gets visitcount 0.
	 */
	public static List<GYStoreInfo> getAllStore()
	{
		String sql = "select t1.*,t5.name block_name2,"
				+" ifnull(t3.visiting_count,0) visitcount,"
				+" ifnull(t4.visiting_count,0) visitcount_local"
				+ " from " + TABNAME + " t1"
				+ " left join gy_store_visit_count t3 on t1.id = t3.store_id"
				+ " left join " + GYStoreVisitCountLocalInfo.TABNAME + " t4 on t1.id = t4.store_id"
				+ " left join t_jxs_gy_blocks t5 on t1.block_id = t5.id";
		return Database.queryList(MyApplication.instance,GYStoreInfo.class,sql,null);
	}

	/**
	 * Same joins as getAllStore, limited to rows whose agency_id equals the argument.
	 */
	public static List<GYStoreInfo> getStoreByAgencyId(String agencyId)
	{
		String sql = "select t1.*,t5.name block_name2,"
				+" ifnull(t3.visiting_count,0) visitcount,"
				+" ifnull(t4.visiting_count,0) visitcount_local"
				+ " from " + TABNAME + " t1"
				+ " left join gy_store_visit_count t3 on t1.id = t3.store_id"
				+ " left join " + GYStoreVisitCountLocalInfo.TABNAME + " t4 on t1.id = t4.store_id"
				+ " left join t_jxs_gy_blocks t5 on t1.block_id = t5.id"
				+ " where t1.agency_id = ?";
		return Database.queryList(MyApplication.instance,GYStoreInfo.class,sql,new String[]{agencyId});
	}

	/**
	 * Case-sensitive substring match on name, code, phone and contact, in that order, returning at
	 * the first hit. Null fields are skipped. Example: "138" matches phone "13800001111". An empty
	 * constraint matches any store with at least one of these four fields set. A null constraint
	 * makes contains throw NullPointerException at the first non-null field.
	 */
	public boolean filter(String constraint)
	{

		if(null != name && name.contains(constraint)){
			return true;
		}
		if(null != code && code.contains(constraint)){
			return true;
		}
		if(null != phone && phone.contains(constraint)){
			return true;
		}
		if(null != contact && contact.contains(constraint)){
			return true;
		}
		return false;
	}

	/**
	 * Same joins as getAllStore, limited to one block id.
	 */
	public static List<GYStoreInfo> getStoreByBlockId(String blockId)
	{
		String sql = "select t1.*,t5.name block_name2,"
				+" ifnull(t3.visiting_count,0) visitcount,"
				+" ifnull(t4.visiting_count,0) visitcount_local"
				+ " from " + TABNAME + " t1"
				+ " left join gy_store_visit_count t3 on t1.id = t3.store_id"
				+ " left join " + GYStoreVisitCountLocalInfo.TABNAME + " t4 on t1.id = t4.store_id"
				+ " left join t_jxs_gy_blocks t5 on t1.block_id = t5.id"
				+ " where t1.block_id = ?";
		return Database.queryList(MyApplication.instance,GYStoreInfo.class,sql,new String[]{blockId});
	}
	/**
	 * Plain select with no joins, so block_name2, the visit counts and store_index keep their
	 * defaults on the result.
	 */
	public static GYStoreInfo getStoreById(String store_id){//根据id取出相应的门店
		String sql = "select * from " + TABNAME + " where id = ?";
		return Database.query(null, GYStoreInfo.class,sql, new String[]{store_id});
		
	}

	/**
	 * The where clause on t2.lineid drops stores with no mapping row, so that left join acts as an
	 * inner join. A store mapped twice to the same line comes back twice. Rows are ordered by the
	 * mapping's store_index.
	 */
	public static List<GYStoreInfo> getStoreByLineId(String lineId)
	{
		String sql = "select t1.*,t5.name block_name2,"
				+" ifnull(t3.visiting_count,0) visitcount,t2.store_index,"
				+" ifnull(t4.visiting_count,0) visitcount_local"
				+ " from " + TABNAME + " t1"
				+ " left join gy_line_store_mappinginfo t2 on t1.id = t2.storeid"
				+ " left join gy_store_visit_count t3 on t1.id = t3.store_id"
				+ " left join " + GYStoreVisitCountLocalInfo.TABNAME + " t4 on t1.id = t4.store_id"
				+ " left join t_jxs_gy_blocks t5 on t1.block_id = t5.id"
				+ " where t2.lineid = ?"
				+ " order by t2.store_index";
		return Database.queryList(MyApplication.instance,GYStoreInfo.class,sql,new String[]{lineId});
	}

	public String getAddr()
	{
		return addr;
	}
	
	public String getAgencyId() {
		return agencyId;
	}
	
	public String getBlock_id()
	{
		return block_id;
	}
	
	public String getBlock_name()
	{
		return block_name;
	}
	
	public String getBlock_name2()
	{
		return block_name2;
	}

	public String getCode()
	{
		return code;
	}
	
	public String getContact()
	{
		return contact;
	}
	
	public int getDistance()
	{
		return distance;
	}
	
	
	public String getEmpId() {
		return empId;
	}
	
	
	public String getHasgps() {
		return hasgps;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getLat()
	{
		return lat;
	}
	
	public String getLine_id()
	{
		return line_id;
	}
	
	public String getLine_name()
	{
		return line_name;
	}
	
	public String getLon()
	{
		return lon;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getPhone()
	{
		return phone;
	}
	
	//获取负责人
	public String getPrincipal() {
		return principal;
	}

	//获得房号
	public String getRoom_no() {
		return room_no;
	}
	
	public String getStore_channel()
	{
		return store_channel;
	}
	
	/**
	 * Code "1" gives 直供 and "2" gives 二批, and the result is written into the field. Any other code
	 * returns whatever name was stored, so a name set for other codes is kept.
	 */
	public String getStore_channel_name()
	{
		if ("1".equals(store_channel))
			store_channel_name = "直供";
		else if ("2".equals(store_channel))
			store_channel_name = "二批";
		return store_channel_name;
	}
	
	public int getStore_index()
	{
		return store_index;
	}

	public String getStore_prop()
	{
		return store_prop;
	}
	
	/**
	 * Code "1" gives 餐饮, "2" gives 零售 and "3" gives 二批, and the result overwrites the field. Any
	 * other code returns the stored name.
	 */
	public String getStore_prop_name()
	{
		if ("1".equals(store_prop))
			store_prop_name = "餐饮";
		else if ("2".equals(store_prop))
			store_prop_name = "零售";
		else if ("3".equals(store_prop))
			store_prop_name = "二批";
		return store_prop_name;
	}
	
	public String getStore_type()
	{
		return store_type;
	}
	
	public String getStore_type_name()
	{
		return store_type_name;
	}
	public int getVisitcount()
	{
		return visitcount;
	}
	
	public int getVisitcount_local() {
		return visitcountLocal;
	}

	public boolean isVisit() {
		return visit;
	}

	public void setAddr(String addr)
	{
		this.addr = addr;
	}
	
	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
	
	public void setBlock_id(String block_id)
	{
		this.block_id = block_id;
	}
	
	public void setBlock_name(String block_name)
	{
		this.block_name = block_name;
	}
	
	public void setBlock_name2(String block_name2){
		this.block_name2 = block_name2;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}
	
	public void setContact(String contact)
	{
		this.contact = contact;
	}
	
	/**
	 * No query here fills this value; callers set it before display.
	 */
	public void setDistance(int distance)
	{
		this.distance = distance;
	}
	
	
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	
	
	public void setHasgps(String hasgps) {
		this.hasgps = hasgps;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public void setLat(String lat)
	{
		this.lat = lat;
	}
	
	public void setLine_id(String line_id)
	{
		this.line_id = line_id;
	}

	public void setLine_name(String line_name)
	{
		this.line_name = line_name;
	}
	
	public void setLon(String lon)
	{
		this.lon = lon;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	//设置负责人
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	
	//设置房号
	public void setRoom_no(String room_no) {
		this.room_no = room_no;
	}
	
	public void setStore_channel(String store_channel)
	{
		this.store_channel = store_channel;
	}
	
	public void setStore_channel_name(String store_channel_name)
	{
		this.store_channel_name = store_channel_name;
	}
	
	public void setStore_index(int store_index)
	{
		this.store_index = store_index;
	}
	
	public void setStore_prop(String store_prop)
	{
		this.store_prop = store_prop;
	}
	
	public void setStore_prop_name(String store_prop_name)
	{
		this.store_prop_name = store_prop_name;
	}
	
	public void setStore_type(String store_type)
	{
		this.store_type = store_type;
	}
	
	public void setStore_type_name(String store_type_name)
	{
		this.store_type_name = store_type_name;
	}
	public void setVisit(boolean visit) {
		this.visit = visit;
	}

	public void setVisitcount(int visitcount)
	{
		this.visitcount = visitcount;
	}
	
	/**
	 * Named after the query alias visitcount_local and writes the visitcountLocal field.
	 */
	public void setVisitcount_local(int visitcount_local) {
		this.visitcountLocal = visitcount_local;
	}

}
