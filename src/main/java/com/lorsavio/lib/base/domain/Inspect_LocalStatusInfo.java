/*
 * Records the local start and end of an inspection task in the inspect_status_local table.
 * startTask inserts a row with mainid, status and starttime. endTask later updates that row's
 * status and endtime by mainid, so it only takes effect after startTask. Neither helper writes
 * resultstatus.
 */
package com.lorsavio.lib.base.domain;

import android.content.Context;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = "inspect_status_local")
public class Inspect_LocalStatusInfo extends BaseObject {
	public static final String tabname = "inspect_status_local";

	private static final long serialVersionUID = -1983407759846394364L;
	@Column(name = "mainid")
	private String id;
	@Column(name = "endtime")
	private String endtime;
	@Column(name = "starttime")
	private String starttime;
	@Column(name = "status")
	private int status;
	@Column(name = "resultstatus")
	private int resultstatus;

	/**
	 * Updates every row whose mainid equals taskid. If startTask never ran for that id, no row
	 * matches and nothing changes.
	 */
	public static void endTask(Context context, String taskid, int status,
			String endtime) {
		Database.execSql(
				context,
				"update inspect_status_local set status = ?,endtime = ? where mainid = ?",
				new Object[] { status, endtime, taskid });
	}

	/**
	 * Always inserts a new row. Calling this twice for the same id produces two rows, and endTask
	 * then updates both.
	 */
	public static void startTask(Context context, String id, int status,
			String time) {
		Database.execSql(context,
				"insert into inspect_status_local (mainid,status,starttime) values (?,?,?)", new Object[] {id,status,time});
	}

	public String getEndtime() {
		return endtime;
	}

	public String getId() {
		return id;
	}

	public int getResultstatus() {
		return resultstatus;
	}

	public String getStarttime() {
		return starttime;
	}

	public int getStatus() {
		return status;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setResultstatus(int resultstatus) {
		this.resultstatus = resultstatus;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
