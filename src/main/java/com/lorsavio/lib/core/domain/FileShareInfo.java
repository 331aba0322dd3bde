/*
 * Serializable holder for one shared file's details: ids, title, file name, user, tag, a time
 * value, size and a local downloaded flag. It has only plain getters and setters with no checks.
 * Fields stay null, 0 or false until set.
 */
package com.lorsavio.lib.core.domain;

import java.io.Serializable;

/**
 * （文件共享）文件信息对象。
 */
public class FileShareInfo implements Serializable
{
	/**
	 * Keeping this value fixed lets previously serialized instances still be read after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = 7745751580769079019L;
	private String guid;
	private String fileId;
	private String title;
	private String fileName;
	private String user;
	private String tag;
	/**
	 * Stored as a raw long; this class fixes no unit for it.
	 */
	private long datatime;
	/**
	 * A raw long as set by the caller; no unit or range is enforced here.
	 */
	private long fileSize;
	private boolean downloaded; // 是否已下载
	
	public long getDatatime()
	{
		return datatime;
	}
	public String getFileId() {
		return fileId;
	}
	public String getFileName()
	{
		return fileName;
	}
	
	public long getFileSize() {
		return fileSize;
	}
	
	public String getGuid()
	{
		return guid;
	}
	
	public String getTag()
	{
		return tag;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getUser()
	{
		return user;
	}
	
	public boolean isDownloaded()
	{
		return downloaded;
	}
	
	public void setDatatime(long datatime)
	{
		this.datatime = datatime;
	}
	
	public void setDownloaded(boolean downloaded)
	{
		this.downloaded = downloaded;
	}
	
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public void setGuid(String guid)
	{
		this.guid = guid;
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setUser(String user)
	{
		this.user = user;
	}
	
}
