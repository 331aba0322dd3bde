/*
 * Serializable holder for a file-sharing tag's guid, tag name and tenant id, with plain accessors
 * and no checks.
 */
package com.lorsavio.lib.core.domain;

import java.io.Serializable;

/**
 * （文件共享）标签信息对象。
 */
public class FileShareLabelInfo implements Serializable
{
	/**
	 * Fixed so that serialized label objects stay readable across compatible class changes.
	 */
	private static final long serialVersionUID = 315013932593709266L;
	private String guid;
	private String tagName;
	private String tenantId;
	
	public String getGuid()
	{
		return guid;
	}
	
	public String getTagName()
	{
		return tagName;
	}
	
	public String getTenantId()
	{
		return tenantId;
	}
	
	public void setGuid(String guid)
	{
		this.guid = guid;
	}
	
	public void setTagName(String tagName)
	{
		this.tagName = tagName;
	}
	
	public void setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
	}
	
}
