/*
 * Maps one row of history_submitedinfo, holding id, comments, a numeric submittime and showname.
 * The errorinfo, isVisible and isCached fields carry no @Column annotation and are set by callers.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = SubmitDataInfo.tabname)
public class SubmitDataInfo extends BaseObject {
	private static final long serialVersionUID = -7485937757560633737L;

	public static final String tabname = "history_submitedinfo";

	@Column(name ="id")
	private String id;

	@Column(name ="comments")
	private String comments;

	/**
	 * Stored as a long, unlike the String columns beside it.
	 */
	@Column(name ="submittime")
	private long submittime;

	@Column(name ="showname")
	private String showname;

	private String errorinfo;

	/**
	 * A new instance starts visible and not cached until the setters change these flags.
	 */
	private boolean isVisible = true;

	private boolean isCached = false;

	public String getComments() {
		return comments;
	}

	public String getErrorinfo() {
		return errorinfo;
	}

	public String getId() {
		return id;
	}

	public String getShowname() {
		return showname;
	}

	public long getSubmittime() {
		return submittime;
	}

	public boolean isCached() {
		return isCached;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setCached(boolean isCached) {
		this.isCached = isCached;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setErrorinfo(String errorinfo) {
		this.errorinfo = errorinfo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setShowname(String showname) {
		this.showname = showname;
	}

	public void setSubmittime(long submittime) {
		this.submittime = submittime;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
}
