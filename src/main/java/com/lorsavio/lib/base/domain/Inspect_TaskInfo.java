/*
 * Maps rows of inspect_taskinfo to one inspection task object per row, holding its plan, date,
 * type, execution state, result class and display fields. The inspectdate field is bound to the
 * column dateStr, so field and column names differ there. Integer constants name the codes stored
 * in inspecttype, executetype, resulttype and opflag. Two static maps hold labels for execution
 * and result codes and are filled once by the static initialiser when the class loads. isSelected
 * has no @Column, so it lives only in memory and is not read from or written to the table.
 */
package com.lorsavio.lib.base.domain;

import android.annotation.SuppressLint;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备巡检任务
 */
@Table(name = Inspect_TaskInfo.tabname)
public class Inspect_TaskInfo extends BaseObject{
	private static final long serialVersionUID = 5477070305525794616L;
	/**
	 * 任务类型
	 */
	public static final int   inspecttype_plan = 1;//计划内任务
    /**
     * The inspecttype codes run from 1 to 3; none is defined for 0.
     */
    public static final int   inspecttype_unexpected = 2;//计划外任务
    public static final int   inspecttype_recheck = 3;//复查任务
    
    /**
     * 按钮显示类型
     */
    public static final int opflag_dispatched = 0;//已派工
    
    /**
     * 执行状态
     */
    public static final int executetype_toAgree = 1;//待同意
    /**
     * The execution codes skip 4, and executeTypeRemark below has labels for the same four codes:
     * 1, 2, 3 and 5.
     */
    public static final int executetype_handling = 2;//巡查中
    public static final int executetype_completed = 3;//已完工
    public static final int executetype_unavailble= 5;//  已撤销
    
    /**
     * 结果类型
     */
    public static final int resulttype_safe= 0;//正常
    /**
     * These are the values stored in resulttype. The field itself starts at -1, which matches
     * neither constant.
     */
    public static final int resulttype_danger= 1;//异常
    
    public static final  String tabname = "inspect_taskinfo";

    /**任务id*/
    @Column(name = "id")
    private String id;
    
    /**计划id*/
    @Column(name = "planid")
    private String planid;

    /**巡查日期*/
    @Column(name = "dateStr")
    private String inspectdate;

    /**巡查类型*/
    @Column(name = "inspecttype")
    private int inspectType;

    /**任务执行状态*/
    @Column(name = "executetype")
    private int executeType;
    
    /**任务结果分类*/
    @Column(name = "resulttype")
    private int resultType = -1;//1 异常任务,0 正常任务

    /**计划名称*/
    @Column(name = "name")
    private String name;
    
    /**计划客户*/
    @Column(name = "rid")
    private String rid;
    
    /**
     * Stored as text, whereas inspectType is an int code.
     */
    @Column(name="tasktype")
    private String tasktype;

    @Column(name="completetype")
    private int completetype;
    
    @Column(name="completetypecaption")
    private String completetypecaption;
    
    /**
     * Only opflag_dispatched (0) is named among opflag values.
     */
    @Column(name="opflag")
    private int opflag;
    
    @Column(name = "remark")
    private String remark;
    
    @Column(name = "customertel")
    private String customertel;//联系电话
    

    @Column(name = "address")
    private String address;
    
    /**
     * Read and written only through the accessors here; it maps to column showindex.
     */
    @Column(name="showindex")
    private int showIndex;
    
    @Column(name = "starttime")
    private String startTime;//开始时间
    
    @Column(name = "endtime")
    private String endTime;//完成时间
    
    @Column(name = "taskcontenttype")
    private String taskcontenttype;
    
    
    /**
     * A public, mutable HashMap shared by all callers. Looking up a code that was never put
     * returns null, so callers must handle a missing label. The SuppressLint annotation only
     * silences the Android hint to use SparseArray.
     */
    @SuppressLint("UseSparseArrays")
	public static Map<Integer,String> executeTypeRemark = new HashMap<Integer, String>();
    @SuppressLint("UseSparseArrays")
	public static Map<Integer,String> resultTypeRemark = new HashMap<Integer, String>();
    static{
    	// The static block runs before any code can reach these maps through the class, so they
    	// are filled by the time they are read.
    	executeTypeRemark.put(1, "未开始");
    	executeTypeRemark.put(2, "巡查中");
    	executeTypeRemark.put(3, "已完成");
    	executeTypeRemark.put(5, "已撤销");
    	// The result labels use keys 0 and 1, matching resulttype_safe and resulttype_danger. The
    	// field default of -1 has no entry, so get(-1) returns null.
    	resultTypeRemark.put(0, "正常");
    	resultTypeRemark.put(1, "异常");
    }
    
    
    /**
     * Plain in-memory flag with no column, starting false on every new object.
     */
    private boolean isSelected = false;

	public String getAddress() {
		return address;
	}

	public int getCompletetype() {
		return completetype;
	}

	public String getCompletetypecaption() {
		return completetypecaption;
	}

	public String getCustomertel() {
		return customertel;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getExecuteType() {
		return executeType;
	}

	public String getId() {
		return id;
	}

	public int getInspectType() {
		return inspectType;
	}
	
	public String getInspectdate() {
		return inspectdate;
	}

	public String getName() {
		return name;
	}

	public int getOpflag() {
		return opflag;
	}

	public String getPlanid() {
		return planid;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Returns -1 for an object whose resultType has not been set.
	 */
	public int getResultType() {
		return resultType;
	}

	public String getRid() {
		return rid;
	}

	public int getShowIndex() {
		return showIndex;
	}
	
	public String getStartTime() {
		return startTime;
	}

	public String getTaskcontenttype() {
		return taskcontenttype;
	}

	public String getTasktype() {
		return tasktype;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCompletetype(int completetype) {
		this.completetype = completetype;
	}

	public void setCompletetypecaption(String completetypecaption) {
		this.completetypecaption = completetypecaption;
	}

	public void setCustomertel(String customertel) {
		this.customertel = customertel;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setExecuteType(int executeType) {
		this.executeType = executeType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInspectType(int inspectType) {
		this.inspectType = inspectType;
	}
	
	public void setInspectdate(String inspectdate) {
		this.inspectdate = inspectdate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpflag(int opflag) {
		this.opflag = opflag;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setShowIndex(int showIndex) {
		this.showIndex = showIndex;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTaskcontenttype(String taskcontenttype) {
		this.taskcontenttype = taskcontenttype;
	}

	public void setTasktype(String tasktype) {
		this.tasktype = tasktype;
	}
}
