/*
 * Serializable bean for a visit plan record: an id, its weekly plan, its route and its update
 * time, all held as strings with no parsing. The tabname constant names a table, but the class
 * carries no @Table annotation and never reads tabname itself.
 */
package com.lorsavio.lib.base.domain;

import java.io.Serializable;

/**
 * 拜访计划表对象
 */
public class VisitPlanInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    
    /**
     * 数据库表名 
     */
    public final static String tabname = "visitplaninfo";
    private String id;//拜访计划主表id
    private String weekinfo;//拜访计划对应的每周计划
    private String pathinfo;//拜访计划对应的计划路线
    private String optime;//拜访计划更新时间
    
	public String getId() {
		return id;
	}
	public String getOptime() {
		return optime;
	}
	public String getPathinfo() {
		return pathinfo;
	}
	public String getWeekinfo() {
		return weekinfo;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOptime(String optime) {
		this.optime = optime;
	}
	public void setPathinfo(String pathinfo) {
		this.pathinfo = pathinfo;
	}
	public void setWeekinfo(String weekinfo) {
		this.weekinfo = weekinfo;
	}
	
    

}
