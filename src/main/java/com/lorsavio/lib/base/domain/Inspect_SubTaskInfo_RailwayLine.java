/*
 * Maps rows of inspect_subtaskinfo_railwayline to sub-task objects that carry an inspection mode
 * (completetype) and an execution type. Each object also holds a list of linked points that is not
 * a column and is filled in memory through addLink or setLinkList. getCompleteTypeStr turns a
 * completetype code into a display label.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Table(name=Inspect_SubTaskInfo_RailwayLine.tabname)
public class Inspect_SubTaskInfo_RailwayLine extends BaseObject{

	private static final long serialVersionUID = -6988169540237739828L;
	public static final String tabname = "inspect_subtaskinfo_railwayline";
	
	public final static int COMPLETETYPE_WALK = 0;//步行
	public final static int COMPLETETYPE_DRIVE = 1;//添乘
	public final static int COMPLETETYPE_DRIVE_MULTI = 2;//多区段添乘
	public final static int COMPLETETYPE_WALK_DRIVE = 4;//步车结合巡检
	
	@Column(name="id")
	private String id;//任务ID
	@Column(name="subid")
	private String subid;
	@Column(name="objid")
	private String objid;//对象编号
	@Column(name="objname")
	private String objname;//对象名称
	@Column(name="completetype")
	private int completetype;//巡检方式
	@Column(name="taskcontenttype")
	private String taskcontenttype;
	@Column(name="executetype")
	private int executetype;
	
	private List<Map<String,String>> linkList = new ArrayList<>();

	public int getCompletetype() {
		return completetype;
	}

	public int getExecutetype() {
		return executetype;
	}

	public String getId() {
		return id;
	}

	public List<Map<String, String>> getLinkList() {
		return linkList;
	}

	public String getObjid() {
		return objid;
	}

	public String getObjname() {
		return objname;
	}

	public String getSubid() {
		return subid;
	}

	public void setCompletetype(int completetype) {
		this.completetype = completetype;
	}

	public void setExecutetype(int executetype) {
		this.executetype = executetype;
	}

	public void setId(String id) {
		this.id = id;
	}


	/**
	 * Replaces the list reference, so later addLink calls append to the list passed here. Passing
	 * null makes the next addLink throw NullPointerException.
	 */
	public void setLinkList(List<Map<String, String>> linkList) {
		this.linkList = linkList;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}

	public void setObjname(String objname) {
		this.objname = objname;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

	public String getTaskcontenttype() {
		return taskcontenttype;
	}

	public void setTaskcontenttype(String taskcontenttype) {
		this.taskcontenttype = taskcontenttype;
	}
	
	/**
	 * 获取巡检方式
	 */
	public static String getCompleteTypeStr(int completeType){
		String str = "步行";
		// Codes 0, 1 and 2 have their own labels. Every other value falls to the default label,
		// including COMPLETETYPE_WALK_DRIVE (4).
		switch(completeType){
		case 0:
			str = "步行";
			break;
		case 1:
			str = "添乘";
			break;
		case 2:
			str = "多区段添乘";
			break;
		default:
			str = "车巡";
			break;
		}
		return str;
	}
	
	/**
	 * 增加点位
	 */
	public void addLink(Map<String,String> item){
		// Appends without checking for duplicates, so the same map can be added twice.
		linkList.add(item);
	}
}
