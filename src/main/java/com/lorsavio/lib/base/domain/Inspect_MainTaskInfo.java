/*
 * Describes an inspection main task stored in inspect_maintaskinfo, with status codes and task
 * type strings. Three static helpers run database reads through Database for a given Context. One
 * checks whether any common subtask row still has result status 0, one loads a task's caption, and
 * one turns a status code into a display label. The remaining members are plain getters and
 * setters for the mapped columns.
 */
package com.lorsavio.lib.base.domain;

import android.content.Context;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.Map;

import app.util.StringUtils;

@Table(name = "inspect_maintaskinfo")
public class Inspect_MainTaskInfo extends BaseObject {
	/**
	 * Value 4 is not defined, and getStatusStr gives 1 and any other unlisted value the same
	 * default label.
	 */
	public static final int STATUS_TOSTART = 1;
	public static final int STATUS_STARTING = 2;
	public static final int STATUS_END = 3;
	public static final int STATUS_UNAVAILBLE = 5;

	public static final String TYPE_RAILWAY_SKY = "RAILWAY_SKY";
	public static final String TYPE_RAILWAY_LINE = "RAILWAY_LINE";
	public static final String TYPE_LINE_EQUIPMENT = "LINE_EQUIPMENT";
	public static final String tabname = "inspect_maintaskinfo";
	private static final long serialVersionUID = 6714153181591206467L;

	public static boolean checkEquipInspectCanEnd(Context ctx, String mainid) {
		// Counts rows in inspect_subtaskinfo_common whose id column equals mainid and whose
		// resultstatus is 0, read back under the alias num.
		Map<String, String> map = Database
				.getUniqueResult(
						ctx,
						"select count(*) num from inspect_subtaskinfo_common where id = ? and resultstatus = ?",
						new String[] { mainid, String.valueOf(0) });
		// A missing result row or a null count is treated the same as a count of zero, so the task
		// may end. A count of "2" returns false.
		if (map == null) {
			return true;
		}
		String num = map.get("num");
		if (num == null || num.equals("0")) {
			return true;
		}
		return false;
	}

	public static String fetchMainTaskCaption(Context context, String mainid) {
		Inspect_MainTaskInfo mainInfo = Database.query(context,
				Inspect_MainTaskInfo.class,
				"select * from inspect_maintaskinfo where id = ?",
				new String[] { mainid });
		// Both a missing task and an empty caption produce "", so callers never receive null.
		String maintaskcaption = mainInfo == null ? null : mainInfo.getCaption();
		if (StringUtils.isEmpty(maintaskcaption)) {
			maintaskcaption = "";
		}
		return maintaskcaption;
	}

	/**
	 * Compares against the literals 2, 3 and 5, which match STATUS_STARTING, STATUS_END and
	 * STATUS_UNAVAILBLE. If a constant changes, this method must change with it.
	 */
	public static String getStatusStr(int status) {

		String strStatus = "未开始";
		if (status == 2) {
			strStatus = "巡查中";
		} else if (status == 3) {
			strStatus = "已完成";
		} else if (status == 5) {
			strStatus = "已撤销";
		}
		return strStatus;
	}

	@Column(name = "id")
	private String id;

	@Column(name = "caption")
	private String caption;

	@Column(name = "insptaskcaption")
	private String insptaskcaption;

	@Column(name = "insptasktype")
	private String insptasktype;

	@Column(name = "remark")
	private String remark;

	@Column(name = "inspectdateshow")
	private String inspectdateshow;

	/**
	 * Holds one of the STATUS_ codes. The setter does not check the value.
	 */
	@Column(name = "status")
	private int status;

	/**
	 * starttime and endtime are stored as strings, so their format is whatever the writer chose.
	 */
	@Column(name = "starttime")
	private String starttime;

	@Column(name = "endtime")
	private String endtime;

	public String getCaption() {
		return caption;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getId() {
		return id;
	}

	public String getInspectdateshow() {
		return inspectdateshow;
	}

	public String getInsptaskcaption() {
		return insptaskcaption;
	}

	public String getInsptasktype() {
		return insptasktype;
	}

	public String getRemark() {
		return remark;
	}

	public String getStarttime() {
		return starttime;
	}

	public int getStatus() {
		return status;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInspectdateshow(String inspectdateshow) {
		this.inspectdateshow = inspectdateshow;
	}

	public void setInsptaskcaption(String insptaskcaption) {
		this.insptaskcaption = insptaskcaption;
	}

	public void setInsptasktype(String insptasktype) {
		this.insptasktype = insptasktype;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
