/*
 * Maps rows of the filepost_info table to objects through the @Table and @Column annotations. Two
 * static helpers reach the table through Database and the application-wide context
 * MyApplication.instance: one deletes by path and one loads every row. The object itself is a
 * plain bean whose posttype starts as POSTTYPE_NORMAL.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;

import java.util.List;

@Table(name = "filepost_info")
public class FilePostInfo {
	public static final String POSTTYPE_OLD = "old_image";
	public static final String POSTTYPE_NORMAL = "normal_image";
	public static final String POSTTYPE_FILESERVICE = "fileservice_category";
	/**
	 * path is also the key that deleteFile matches, so each row is expected to carry it.
	 */
	@Column(name = "path")
	private String path;
	@Column(name = "bizid")
	private String bizid;
	@Column(name = "category")
	private String category;
	@Column(name = "time")
	private long time;
	@Column(name = "posttype")
	private String posttype;
	@Column(name = "baseurl")
	private String baseurl;
	@Column(name = "flag")
	private String flag;

	/**
	 * A null path skips the query entirely. Otherwise every row whose path is equal to the
	 * argument is deleted, so duplicate rows are removed together.
	 */
	public static void deleteFile(String file_localpath) {
		if (file_localpath != null) {
			Database.execSql(MyApplication.instance,
					"delete from filepost_info where path = ?",
					new String[] { file_localpath });
		}
	}

	/**
	 * Rows come back sorted by time, ascending by SQL default, so the entries stored earliest come
	 * first.
	 */
	public static List<FilePostInfo> fetchAll() {
		return Database.queryList(MyApplication.instance, FilePostInfo.class,
				"select * from filepost_info order by time", null);
	}

	/**
	 * Rows loaded from the table may still overwrite this default with the stored posttype value.
	 */
	public FilePostInfo() {
		posttype = POSTTYPE_NORMAL;
	}

	public String getBaseurl() {
		return baseurl;
	}

	public String getBizid() {
		return bizid;
	}

	public String getCategory() {
		return category;
	}

	public String getFlag() {
		return flag;
	}

	public String getPath() {
		return path;
	}

	public String getPosttype() {
		return posttype;
	}

	public long getTime() {
		return time;
	}

	public void setBaseurl(String baseurl) {
		this.baseurl = baseurl;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPosttype(String posttype) {
		this.posttype = posttype;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
