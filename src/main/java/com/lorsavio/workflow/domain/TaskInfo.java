/*
 * Serializable row of an approval list that fastjson fills from the service's result array through
 * these setters and that the task list adapter reads back through the getters. Every field is a
 * String that may be null.
 */
package com.lorsavio.workflow.domain;

import java.io.Serializable;

/**
 * 
 * @description 审批列表中单个审批记录对象
 */
public class TaskInfo implements Serializable {
	/**
	 * Task identifier, sent to the detail screen under the taskId extra.
	 */
	private String guid;
	private String type;
	private String subject;
	/**
	 * Must be a numeric string or null. The list adapter passes it to Long.parseLong before
	 * formatting it as yyyy-MM-dd HH:mm:ss, and any other text throws NumberFormatException.
	 */
	private String createDate;
	private String promoter;
	private String promoterName;
	private String promoterIcon;
	/**
	 * Compared against fixed display strings to choose the row's state color; unmatched values,
	 * including null, get the default color.
	 */
	private String state;

	/**
	 * Follows the same numeric-or-null rule as createDate.
	 */
	private String endDate;

	//用业务表主键标识该条审批
	private String bizKey;
	
	/**
	 * Sent to the detail screen as businessId, alongside bizKey under EXTRA_KEY.
	 */
	private String businessId;

	//任务所在工作流主体ID
	private String rootProcessInstanceId;

	public String getGuid() {
		return guid;
	}

	public String getType() {
		return type;
	}

	public String getSubject() {
		return subject;
	}

	public String getPromoter() {
		return promoter;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setPromoter(String promoter) {
		this.promoter = promoter;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPromoterName() {
		return promoterName;
	}

	public void setPromoterName(String promoterName) {
		this.promoterName = promoterName;
	}

	public String getPromoterIcon() {
		return promoterIcon;
	}

	public void setPromoterIcon(String promoterIcon) {
		this.promoterIcon = promoterIcon;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getRootProcessInstanceId() {
		return rootProcessInstanceId;
	}

	public void setRootProcessInstanceId(String rootProcessInstanceId) {
		this.rootProcessInstanceId = rootProcessInstanceId;
	}
	
}
