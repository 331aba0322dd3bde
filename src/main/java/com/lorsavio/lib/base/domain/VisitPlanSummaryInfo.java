/*
 * Serializable bean holding a visit summary: its id, the id of the store it belongs to, an update
 * time and the summary text, all strings set and read through plain accessors. Its tabname
 * constant is not referenced within the class, which carries no @Table annotation.
 */
package com.lorsavio.lib.base.domain;

import java.io.Serializable;

/**
 * 拜访计划总结对象
 */
public class VisitPlanSummaryInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    
    /**
     * 数据库表名 
     */
    public final static String tabname = "visitsummaryinfo";
    private String id;//拜访计划总结id
    private String shopid;//拜访计划总结对应的门店id
    private String optime;//拜访计划更新时间
    private String content;//拜访计划总结内容

	public String getId() {
		return id;
	}
	public String getOptime() {
		return optime;
	}
	public String getContent() {
	    return content;
	}

	public void setContent(String content) {
	    this.content = content;
	}
	public String getShopid() {
		return shopid;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setOptime(String optime) {
		this.optime = optime;
	}
    public void setShopid(String shopid) {
         this.shopid = shopid;
     }
	

}
