/*
 * A serializable holder for one approval entry on an activity cost request and the reply made to
 * it, with every value kept as a String and a flag that says whether a reply may still be added.
 * Callers fill it through the setters and read it back through the getters; nothing is checked or
 * converted, so a field never set reads as null.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class ActivityCostCommentsInfo implements Serializable 
{
	/**
	 * Fixed serial version, so serialized instances stay readable after compatible field changes;
	 * change it only when old stored forms must be rejected.
	 */
	private static final long serialVersionUID = 6027967923273929843L;
	
	// 审批人ID
	private String auditudeptid;  
	// 审批人 名称
	private String auditusername;
	// 审批意见
	private String audittxt; 
	// 审批时间 格式:yyyy-MM-dd HH:mm:ss
	private String auditdatatime; 
	// 审批人回复人ID
	private String reuserid;
	// 审批人回复人名称
	private String reusername; 
	// 回复时间   格式:yyyy-MM-dd HH:mm:ss
	private String redatatime;  
	// 回复内容
	private String replaytxt;  
	
	/**
	 * Starts true, so a new entry allows a reply until a caller clears it with setCanReply(false).
	 */
	private boolean canReply = true;

	public String getAuditdatatime() {
		return auditdatatime;
	}

	public String getAudittxt() {
		return audittxt;
	}

	public String getAuditudeptid() {
		return auditudeptid;
	}

	public String getAuditusername() {
		return auditusername;
	}

	public String getRedatatime() {
		return redatatime;
	}

	public String getReplaytxt() {
		return replaytxt;
	}

	public String getReuserid() {
		return reuserid;
	}

	public String getReusername() {
		return reusername;
	}
	
	public boolean isCanReply() {
		return canReply;
	}

	/**
	 * The value is stored as given; the time format noted on the field is not checked here.
	 */
	public void setAuditdatatime(String auditdatatime) {
		this.auditdatatime = auditdatatime;
	}

	public void setAudittxt(String audittxt) {
		this.audittxt = audittxt;
	}

	public void setAuditudeptid(String auditudeptid) {
		this.auditudeptid = auditudeptid;
	}

	public void setAuditusername(String auditusername) {
		this.auditusername = auditusername;
	}

	public void setCanReply(boolean canReply) {
		this.canReply = canReply;
	}

	public void setRedatatime(String redatatime) {
		this.redatatime = redatatime;
	}

	public void setReplaytxt(String replaytxt) {
		this.replaytxt = replaytxt;
	}

	public void setReuserid(String reuserid) {
		this.reuserid = reuserid;
	}

	public void setReusername(String reusername) {
		this.reusername = reusername;
	}
}
