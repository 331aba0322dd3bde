package com.lorsavio.lib.core.unread;

import com.alibaba.fastjson.JSON;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.eventbus.UnreadEvent;

import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONObject;

import app.util.JsonUtil;

import app.util2.EventBusUtil;

public enum DljyMenuUnreadMgr {
	
	INSTANCE;
	
	private UnreadNumberListener listener;
	private int unreadCount;
	private long lastUpdateTime;
	private boolean forceRefresh;
	
	public void clearListener() {
		this.listener = null;
	}
	
	public void refresh() {
		JSONObject requestJson = new JSONObject();
		JSONObject param = new JSONObject();
		try {
			requestJson.put("code", "GET_QUERY_DATA");
			requestJson.put("value", param);
			param.put("model", "sfa_wf_pending_count");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ResultHandler resultHandler = new ResultHandler(null);
		resultHandler.setAlert(false);
		resultHandler.setHasNextExecute(true);
		resultHandler.setSuccListener(new RequestSuccListener() {

			@Override
			public void doWhenSucc(String result) {
				com.alibaba.fastjson.JSONObject jo = JSON.parseObject(result);
				List<com.alibaba.fastjson.JSONObject> array = JsonUtil.parseFastJsonArray(jo.getString("sfa_wf_pending_count"));
				if (!array.isEmpty()) {
					com.alibaba.fastjson.JSONObject countObject = array.get(0);
					unreadCount = countObject.getIntValue("pending_count");

					if (listener != null){
						listener.onNumberChange(unreadCount);
					}

					String unreadCountString = unreadCount + "";
					EventBusUtil.post(new UnreadEvent("dljy_work_approve", unreadCountString));
				}
			}
		});
		WorkLogic.requestJson(MyApplication.instance, "NI_MOBILE", requestJson, resultHandler, 0);
	}
	
	public void reset() {
		this.lastUpdateTime = 0;
		this.listener = null;
	}
	
	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}
		
	public void setListener(final UnreadNumberListener listener) {
		this.listener = listener;
		if(listener != null)
			listener.onNumberChange(unreadCount);
	}

	public interface UnreadNumberListener {
		public void onNumberChange(int unreadCount);
	}
}
