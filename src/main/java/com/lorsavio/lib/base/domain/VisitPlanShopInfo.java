/*
 * Holds one store within a day's visit plan, mapped to the visitingshopinfo table through @Table
 * and @Column annotations on a BaseObject subclass. The tabname constant repeats the @Table name,
 * so the two must be changed together. Every value, including flags and coordinates, is kept as a
 * string.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * 拜访计划中每日对应拜访计划表对象
 */
@Table(name = "visitingshopinfo")
public class VisitPlanShopInfo extends BaseObject{
    private static final long serialVersionUID = -2051019361803668860L;
    
    /**
     * 数据库表名 
     */
    public final static String tabname = "visitingshopinfo";
    
    @Column(name="visititemid")
    private String id;//拜访计划条目主表id
    @Column(name="planid")
    private String planid;//拜访计划主表id
    @Column(name="shopid")
    private String storeid;//拜访计划对应的门店id
    @Column(name="shopname")
    private String storename;//拜访计划对应的门店名称
    @Column(name="isvisit")
    private String isvisit;//该门店是否已经拜访过
    /**
     * hasgps and isvisit are strings here, whereas VisitItemInfo holds hasgps as an int, so moving
     * data between the two needs parsing.
     */
    @Column(name="hasgps")
    private String hasgps;//该门店是否有经纬度信息
    @Column(name="lat")
    private String lat;//经纬度信息之纬度
    @Column(name="lng")
    private String lng;//经纬度之经度
    
	public String getHasgps() {
		return hasgps;
	}
	public String getId() {
		return id;
	}
	public String getIsvisit() {
		return isvisit;
	}
	public String getLat() {
		return lat;
	}
	public String getLng() {
		return lng;
	}
	public String getPlanid() {
		return planid;
	}
	public String getStoreid() {
		return storeid;
	}
	public String getStorename() {
		return storename;
	}
	public void setHasgps(String hasgps) {
		this.hasgps = hasgps;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsvisit(String isvisit) {
		this.isvisit = isvisit;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setPlanid(String planid) {
		this.planid = planid;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
    
    

}
