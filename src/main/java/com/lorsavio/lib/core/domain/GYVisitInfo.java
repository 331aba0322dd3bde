/*
 * Row object for table gdyanjing_visitinfo describing one visit. It holds type, target id and
 * name, a date string, a time value, position, address, plan id, and normal and end flags. It has
 * only plain accessors. A new object starts with normal true and end false. The flag accessors are
 * named isIsnormal/setIsnormal and isend/setIsend rather than after their fields.
 */
package com.lorsavio.lib.core.domain;

import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = GYVisitInfo.TABNAME)
public class GYVisitInfo extends BaseObject 
{
	public static final String TABNAME = "gdyanjing_visitinfo";
	private static final long serialVersionUID = -3419429014191240095L;
	private String type;
	private String targetid;
	private String visitdate;
	private String targetname;
	/**
	 * A long kept alongside the visitdate string; this class fixes no unit for it.
	 */
	private long visittime;
	/**
	 * Latitude and longitude are kept as strings, and nothing here checks their format or range.
	 */
	private String lat;
	private String lng;
	private String addr;
	/**
	 * These defaults apply only to objects built here; a loaded row sets its own values through
	 * the setters.
	 */
	private boolean normal = true, end = false;
	private String visitplanid;
	
	public String getAddr()
	{
		return addr;
	}
	
	public String getLat()
	{
		return lat;
	}
	
	public String getLng()
	{
		return lng;
	}
	
	public String getTargetid()
	{
		return targetid;
	}
	
	public String getTargetname() {
		return targetname;
	}
	
	public String getType()
	{
		return type;
	}
	
	public String getVisitdate()
	{
		return visitdate;
	}
	
	public String getVisitplanid() {
		return visitplanid;
	}
	
	public long getVisittime()
	{
		return visittime;
	}
	
	public boolean isend() {
		return end;
	}
	
	
	public boolean isIsnormal()
	{
		return normal;
	}
	
	public void setAddr(String addr)
	{
		this.addr = addr;
	}
	
	public void setIsend(boolean end) {
		this.end = end;
	}
	public void setIsnormal(boolean normal)
	{
		this.normal = normal;
	}
	public void setLat(String lat)
	{
		this.lat = lat;
	}
	public void setLng(String lng)
	{
		this.lng = lng;
	}
	public void setTargetid(String targetid)
	{
		this.targetid = targetid;
	}
	public void setTargetname(String targetname) {
		this.targetname = targetname;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	public void setVisitdate(String visitdate)
	{
		this.visitdate = visitdate;
	}
	public void setVisitplanid(String visitplanid) {
		this.visitplanid = visitplanid;
	}
	public void setVisittime(long visittime)
	{
		this.visittime = visittime;
	}
}
