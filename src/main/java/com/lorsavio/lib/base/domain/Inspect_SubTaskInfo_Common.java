/*
 * Maps rows of the inspect_subtaskinfo_common table to objects, each describing one point of an
 * inspection task, keyed by a task id plus a point subid. Static helpers run fixed SQL through
 * Database: lookups by task id with an optional name match, an update of status, result and one
 * timestamp, and an update of the linked location. Two further static methods turn status codes
 * into display labels. Reads and writes share only the table, so column names in the SQL strings
 * must match the @Column names on the fields.
 */
package com.lorsavio.lib.base.domain;

import android.content.Context;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;

/**
 * 点位任务
 */
@Table(name = Inspect_SubTaskInfo_Common.tabname)
public class Inspect_SubTaskInfo_Common extends BaseObject{

	private static final long serialVersionUID = 1839731626590025821L;
	public static final String tabname = "inspect_subtaskinfo_common";
	
	public static final int RESULTSTATUS_DEFAULT = 0;
	public static final int RESULTSTATUS_NORMAL = 1;
	public static final int RESULTSTATUS_TROUBLE = 2;
	public static final int RESULTSTATUS_ERROR = 3;
	
	/**
	 * Both selects filter on task id alone, so a task with several points yields one row per
	 * point; the search variant adds a LIKE on linkname.
	 */
	private final static String SQL_SELECT = "select * from "+tabname+" where id = ?";
	private final static String SQL_SEARCH = "select * from "+tabname+" where id = ? and linkname like ?";
	/**
	 * Writes the linked item's latitude, longitude and address for a single point, matched on both
	 * id and subid.
	 */
	private final static String SQL_UPDATE_LINK = "update "+tabname+" set linklat = ?,linklng = ?,linkaddr = ? where id = ? and subid = ?";
	
	@Column(name="id")
	private String id;
	@Column(name="subid")
	private String subid;//任务点
	@Column(name="starttime")
	private String startTime;//开始时间
	@Column(name="endtime")
	private String endTime;//完成时间
	/**
	 * Holds one of the RESULTSTATUS_ constants, 0 to 3.
	 */
	@Column(name="resultstatus")
	private int resultStauts;//结果状态 0默认 1正常 2有问题且能解决 3有问题不能解决
	@Column(name="linkid")
	private String eqid;//设备ID
	@Column(name="linkname")
	private String eqname;//设备名称
	@Column(name="linkaddr")
	private String eqaddr;//设备地址
	@Column(name="linklat")
	private String eqlat;//设备纬度
	@Column(name="linklng")
	private String eqlng;//设备经度
	@Column(name="status")
	private int status;//设备状态
	
	public static List<Inspect_SubTaskInfo_Common> fetchList(Context context,String id){
		String[] args = new String[]{id};
		return Database.queryList(context, Inspect_SubTaskInfo_Common.class, SQL_SELECT, args);
	}
	
	/**
	 * The name is wrapped as %name% so it matches anywhere inside linkname; for example "pump"
	 * becomes "%pump%". A null name turns into "%null%" through string concatenation.
	 */
	public static List<Inspect_SubTaskInfo_Common> fetchList(Context context,String id,String name){
		String key = "%"+name+"%";
		String[] args = new String[]{id,key};
		return Database.queryList(context, Inspect_SubTaskInfo_Common.class, SQL_SEARCH, args);
	}
	
	/**
	 * Status 2 selects the statement that stamps starttime, and any other status selects the one
	 * that stamps endtime, so one call sets only one of the two times. For example, status 3 with
	 * time t writes endtime = t and leaves starttime unchanged.
	 */
	public static void updateSubTaskStatus(Context context,String id,String subid,int status,int resultStatus,String time){
		String sql;
		if(status==2){
			sql = "update "+tabname+" set status = ?,resultstatus = ?,starttime = ? where id = ? and subid = ?";
		}else{
			sql = "update "+tabname+" set status = ?,resultstatus = ?,endtime = ? where id = ? and subid = ?";
		}
		// The argument order must follow the placeholders: status, resultstatus, the chosen time
		// column, then id and subid.
		Database.execSql(context, sql, new Object[]{status,resultStatus,time,id,subid});
	}
	
	public static void updateLinkInfo(Context context,String id,String subid,String eqlat,String eqlng,String eqaddr){
		String sql = SQL_UPDATE_LINK;
		Database.execSql(context, sql, new Object[]{eqlat,eqlng,eqaddr,id,subid});
	}
	
	/**
	 * 设备巡检状态
	 * @param inspectstatus 巡检状态
	 */
	public static String getInspectTypeStr(int inspectstatus){
		String result = "未巡检";
		// Codes 1, 2 and 3 get their own labels. Any other code, including 0, falls to the default
		// label, so the initial value of result is replaced in every case.
		switch(inspectstatus){
		case 1:
			result = "未巡检";
			break;
		case 2:
			result = "巡检中";
			break;
		case 3:
			result = "已巡检";
			break;
		default:
			result = "已撤销";
			break;
		}
		return result;
	}
	
	/**
	 * 异常状态
	 */
	public static String getResultTypeStr(int resulttype){
		String result = "正常";
		// Only 2 and 3 change the label. Codes 0, 1 and any other value keep the initial normal
		// label.
		switch(resulttype){
		case 2:
			result = "有问题（能解决）";
			break;
		case 3:
			result = "有问题（无法解决）";
			break;
		}
		return result;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getEqaddr() {
		return eqaddr;
	}

	public String getEqid() {
		return eqid;
	}

	public String getEqlat() {
		return eqlat;
	}

	public String getEqlng() {
		return eqlng;
	}

	public String getEqname() {
		return eqname;
	}

	public String getId() {
		return id;
	}

	public int getResultStauts() {
		return resultStauts;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getSubid() {
		return subid;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEqaddr(String eqaddr) {
		this.eqaddr = eqaddr;
	}

	public void setEqid(String eqid) {
		this.eqid = eqid;
	}

	public void setEqlat(String eqlat) {
		this.eqlat = eqlat;
	}

	public void setEqlng(String eqlng) {
		this.eqlng = eqlng;
	}

	public void setEqname(String eqname) {
		this.eqname = eqname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setResultStauts(int resultStauts) {
		this.resultStauts = resultStauts;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}
	
}
