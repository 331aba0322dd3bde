/*
 * Carries one approval work item for the current user: its time, originator, button code, business
 * info and parameters, and three status numbers (item status, own status and overall process
 * status). Static tables turn status codes into display labels and submit-button codes into
 * own-status codes. The two static getOwnTaskStatus overloads derive an own-status code, either
 * from the global and node status or from a button code. getBtnConfig reads the button's JSON
 * configuration from the local config_workflowbtn table.
 */
package com.lorsavio.lib.base.domain.workflow;

import android.content.Context;
import android.util.SparseArray;

import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtnConfig;
import com.lorsavio.lib.base.database.Database;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

public class TaskInfo implements Serializable{
    private static final long serialVersionUID = -7196226743826882493L;
    /**
     * 初始状态码：从无到有转移：从未是审批人到成为审批人的过程，
     */
    public static final int status_prepare_init = -1;
    /**
     * 默认状态，为失败状态；只要没有到执行到各业务节点函数成功，审批事项均为该状态
     */
    public static final int status_default = 0;
    /**
     * 已签收审批中状态
     */
    public static final int status_agreed = 1;
    /**
     * 处理中
     */
    public static final int status_running = 3;
    /**
     * 过程关闭
     */
    public static final int status_turnOff = 9;

    /**
     * Half-complete and complete have no entry in statusRemarkInfos, so a label lookup for 5 or 7
     * yields null.
     */
    public static final int status_half_complete = 5;

    public static final int status_complete = 7;


    //当前人员该审批事项的状态
    public static final int ownStatus_prepare_init = 10;

    /**
     * Own-status codes run from 10 to 21, above every item status code, so both families can share
     * the statusRemarkInfos table without clashing.
     */
    public static final int ownStatus_notAssigned = 11;

    public static final int ownStatus_agreed = 12;

    public static final int ownStatus_running = 13;

    public static final int ownStatus_suspend = 14;

    public static final int ownStatus_complete = 15;

    public static final int ownStatus_to_reject = 16;

    public static final int ownStatus_to_suspend = 17;

    public static final int ownStatus_to_complete = 18;

    public static final int ownStatus_complete_running = 19;

    public static final int ownStatus_complete_canceled = 20;

    public static final int ownStatus_half_complete = 21;

    /**
     * Overall process status codes. 7 and 9 coincide with status_complete and status_turnOff,
     * while globalStatus_running is 1, the same number as status_agreed.
     */
    public static final int globalStatus_initialized = 0;
    public static final int globalStatus_running = 1;
    public static final int globalStatus_complete = 7;
    public static final int globalStatus_canceled = 9;

    public static final String PREFIXINFO = "complete_";

    /**
     * Keys mix item status codes (0, 1, 3) with own-status codes (10 to 15 and 20). Codes 16 to 19
     * and 21 have no label, and 10 gets the same label as 13.
     */
    public static final SparseArray<String> statusRemarkInfos;
    public static final Map<String,Integer> submitBtnStatusInfo;
    static {
        statusRemarkInfos = new SparseArray<String>();
        statusRemarkInfos.put(0, "未签收");
        statusRemarkInfos.put(1, "已签收");
        statusRemarkInfos.put(3, "处理中");
        statusRemarkInfos.put(11, "未签收");
        statusRemarkInfos.put(12, "已签收");
        statusRemarkInfos.put(13, "处理中");
        statusRemarkInfos.put(14, "挂起中");
        statusRemarkInfos.put(15, "流程完成");
        statusRemarkInfos.put(20, "流程撤销");
        statusRemarkInfos.put(10, "处理中");

        // Only the reject, suspend and complete buttons map to an own-status, namely
        // ownStatus_to_reject, ownStatus_to_suspend and ownStatus_to_complete. Every other code
        // falls through to status_default in getOwnTaskStatus(String).
        submitBtnStatusInfo = new HashMap<>();
        submitBtnStatusInfo.put("btn_reject",16);
        submitBtnStatusInfo.put("btn_suspend",17);
        submitBtnStatusInfo.put("btn_complete",18);
    }

	private Date time;
		
	private String originator;
		
	private String actorname;
	
	// 审批事项详情Id
	private String workitemid;

	private String buttons;
		
	private int isSuspend = -1;
	
	private String info;
	
	private String bizinfo;
	
	private String searchValue;
	
	private String bizparams;
	
	// 审批事项详情状态（绿色、灰色等，及灰色的原因（未签收、待提交等））
	private int status = -10;

	/**
	 * Left at 0 until set, a value outside the 10 to 21 own-status range.
	 */
	private int ownStatus;

	//当前用户在此工作流中所处的节点代表的工作流中状态
	private int remarkStatus;
	
	/**
	 * Starts as an empty list, so getBizparamList returns non-null unless a caller passes null to
	 * the setter.
	 */
	private List<Map<String, String>> bizparamList = new ArrayList<Map<String,String>>();
	
	//审批事项的总状态：
	private int processInstanceStatus = -10;

	public String getBizparams() {
		return bizparams;
	}

	public void setBizparams(String bizparams) {
		this.bizparams = bizparams;
	}

	public int getIsSuspend() {
		return isSuspend;
	}

	public void setIsSuspend(int isSuspend) {
		this.isSuspend = isSuspend;
	}

	public String getBizinfo() {
		return bizinfo;
	}

	public void setBizinfo(String bizinfo) {
		this.bizinfo = bizinfo;
	}

	public List<Map<String, String>> getBizparamList() {
		return bizparamList;
	}

	public void setBizparamList(List<Map<String, String>> bizparamList) {
		this.bizparamList = bizparamList;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getActorname() {
		return actorname;
	}

	public void setActorname(String actorname) {
		this.actorname = actorname;
	}

	public String getWorkitemid() {
		return workitemid;
	}

	public void setWorkitemid(String workitemid) {
		this.workitemid = workitemid;
	}

	/**
	 * @return the buttons
	 */
	public String getButtons() {
		return buttons;
	}

	/**
	 * @param buttons the buttons to set
	 */
	public void setButtons(String buttons) {
		this.buttons = buttons;
	}


	/**
	 * @return the info
	 */
	public String getInfo() {
		return info;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(String info) {
		this.info = info;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getProcessInstanceStatus() {
		return processInstanceStatus;
	}

	public void setProcessInstanceStatus(int processInstanceStatus) {
		this.processInstanceStatus = processInstanceStatus;
	}

	public int getOwnStatus() {
		return ownStatus;
	}

	public void setOwnStatus(int ownStatus) {
		this.ownStatus = ownStatus;
	}

	public int getRemarkStatus() {
		return remarkStatus;
	}

	public void setRemarkStatus(int remarkStatus) {
		this.remarkStatus = remarkStatus;
	}

	/**
	 * Derives the current user's own-status code. A running process (globalStatus 1) overrides
	 * everything and gives ownStatus_suspend (14). Otherwise remarkStatus picks the result: -1
	 * gives 10, 3 gives 13, 7 gives 15, 9 gives 20, and any unlisted value gives 11. For 0 and 1
	 * the isCompleteFlow flag decides; for example, remarkStatus 1 gives 19 when the flag is true
	 * and 12 when it is false.
	 */
	public static int getOwnTaskStatus(int globalStatus, int remarkStatus, boolean isCompleteFlow){
		// This starting value is replaced on every branch below, so it is never returned.
		int ownTaskStatus=globalStatus_initialized;
		if(globalStatus==globalStatus_running){
			ownTaskStatus = ownStatus_suspend;
		}else{
			switch (remarkStatus) {
				case -1:
					//还未进行节点初始化
					ownTaskStatus = ownStatus_prepare_init;
					break;
				case 0:
					//未签收
					if(isCompleteFlow){
						ownTaskStatus = ownStatus_complete;
					}else{
						ownTaskStatus = ownStatus_notAssigned;
					}
					break;
				case 1://已签收
					if(isCompleteFlow){
						ownTaskStatus = ownStatus_complete_running;
					}else{
						ownTaskStatus = ownStatus_agreed;
					}
					break;
				case 3: //处理中
					ownTaskStatus = ownStatus_running;
					break;
				case 7: //流程结束
					ownTaskStatus = ownStatus_complete;
					break;
				case 9: //流程撤销
					ownTaskStatus = ownStatus_complete_canceled;
					break;
				default:
					ownTaskStatus = ownStatus_notAssigned;
					break;
			}
		}

		DebugLog.log("Ag_TaskInfo",""+ownTaskStatus);

		//选中有效的任务
		return ownTaskStatus;
	}

	/**
	 * Looks the button code up in submitBtnStatusInfo. For example, btn_suspend gives 17, while an
	 * unknown code or null gives status_default (0), because HashMap.get returns null for both.
	 */
	public static int getOwnTaskStatus(String buttons){
		Integer status = submitBtnStatusInfo.get(buttons);
		if(status==null){
			return status_default;
		}
		return status;
	}

	public boolean isPartialSubProcess() {
		return partialSubProcess;
	}

	public void setPartialSubProcess(boolean partialSubProcess) {
		this.partialSubProcess = partialSubProcess;
	}

	public String getPartialParentProcessId() {
		return partialParentProcessId;
	}

	public void setPartialParentProcessId(String partialParentProcessId) {
		this.partialParentProcessId = partialParentProcessId;
	}

	private boolean partialSubProcess;

	private String partialParentProcessId;

    public WorkflowBtnConfig getBtnConfig(Context context){
		// An empty or null button code returns null without touching the database. Otherwise the
		// row whose code equals the button code is fetched.
		Map<String, String> btnConfigInfo = StringUtils.isEmpty(this.buttons)?null:Database.getUniqueResult(context, "select configinfo from config_workflowbtn where code = ?", new String[]{buttons});
		if(btnConfigInfo == null){
			return null;
		}
		String configInfo = btnConfigInfo.get("configinfo");
		// A missing row and an empty configinfo column both return null, so callers must handle
		// null for any item without a configured button.
		if(StringUtils.isEmpty(configInfo)){
			return null;
		}
		WorkflowBtnConfig config = JsonUtil.getObjFromJsonStr(configInfo, WorkflowBtnConfig.class);
		return config;
	}
}
