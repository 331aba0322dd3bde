package com.lorsavio.lib.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.voicealarm.service.AlarmVoiceService;

import app.resid.ColorResourceIds;

import app.business.BusinessDataParser;

import app.mqtt.MqttMessage;
import app.mqtt.MqttWorkLogic;

import java.util.HashMap;
import java.util.Map;

import app.info.NotificationHelper;

import app.util.DateUtils;
import app.util.DebugLog;

import app.util2.LocateBootHelper;
import app.util.StringUtils;

import mqtt.MqttActions;

/**
 * 本接受器专门用于接收mqtt推送过来的消息
 *
 */
public class PushMessageMqttReceiver extends BroadcastReceiver {

	private static String pushMessageAction = "com.lorsavio.mqtt.action.receive.message.push";
	
	/**
	 * 允许弹出通知的activity类名
	 */
	@SuppressWarnings("rawtypes")
	private static Map activityClassNames = new HashMap();
	
	static {
		activityClassNames.put("com.lorsavio.legwork.activity.NotificationActivity", "");
		activityClassNames.put("com.lorsavio.legwork.activity.TaskInfoActivity", "");
		activityClassNames.put("com.lorsavio.legwork.activity.TaskInfoShowActivity", "");
		activityClassNames.put("com.lorsavio.legwork.activity.MsgNotificationDetailActivity", "");
		activityClassNames.put("com.lorsavio.legwork.activity.WorkflowListActivity", "");
		activityClassNames.put("com.lorsavio.legwork.agency.activity.WorkflowListActivity_agency", "");
		activityClassNames.put("com.lorsavio.legwork.activity.MsgPulledListActivity", "");
		activityClassNames.put("com.lorsavio.legwork.repair.activity.WorkOrderListActivity", "");
		activityClassNames.put("com.lorsavio.legwork.activity.InspectSubmitListActivity", "");
		activityClassNames.put("com.lorsavio.lib.core.html.HtmlPageShowNewActivity", "");
		activityClassNames.put("com.lorsavio.legwork.xfsh.activity.XFWorkOrderMainTabActivity", "");
	}
	
	private static void startLocationService(Context context) {
		LocateBootHelper.onStartCommand(context, false, true, null);
	}

	public static void handlePushMessage(Context context, String message) {
		if(message == null)
			return ;
		
		if(DebugLog.debugEnabled) DebugLog.print("PushMessageMqttReceiver", "message=" + message);
		
		PushInfo pushInfo = BusinessDataParser.parsePushInfo(context, message);
		
		if(pushInfo != null) {
			pushInfo.setTime(DateUtils.getSysTime());
			
			if(DebugLog.debugEnabled) DebugLog.print("PushMessageMqttReceiver", pushInfo.toString());
			
			Database.singleInsert(context, pushInfo, 1);
			
			Intent intent = null;
			if("REQUEST_LOCATE".equals(pushInfo.getType())) {
				//外勤管家立刻定位服务
				if(DebugLog.debugEnabled) DebugLog.print("PushMessageMqttReceiver", "外勤管家即时定位服务启动中，准备开始定位。");
				startLocationService(context);
			}else {
				if("com.lorsavio.lib.voicealarm.activity.AlarmAlertActivity".equals(pushInfo.getAction())) {
					 //启动语音播报服务
					 Intent serviceIntent = new Intent(context, AlarmVoiceService.class);
					 serviceIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					 DataInfo dataInfo = new DataInfo();
					 dataInfo.setObjectInfo(pushInfo);
					 serviceIntent.putExtra("dataInfo", dataInfo);
					 context.startService(serviceIntent);
					 return;
				}
				else if(pushInfo.getAction() != null) {
					String action = pushInfo.getAction();
					if(activityClassNames.get(action) != null) {
						if(isBJProgram(context) && action.equals("com.lorsavio.legwork.activity.NotificationActivity"))
							intent = new Intent("com.lorsavio.legwork.activity.BJNotificationActivity");
						else
							intent = new Intent(action);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						DataInfo dataInfo = new DataInfo();
						dataInfo.setObjectInfo(pushInfo);
						intent.putExtra("dataInfo", dataInfo);
					}
				} else {
					if(DebugLog.debugEnabled) DebugLog.print("TAG", "can't recognized the type of " + pushInfo.getType());
				}
			}
			
			if(intent != null)
				NotificationHelper.showNotification(context, pushInfo.getTitle(), pushInfo.getContent(), intent);
		}
	}
	
	public static boolean isBJProgram(Context context) {
		String theme = "undefined";
		try {
			theme = context.getResources().getString(ColorResourceIds.app_theme);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}	
		if("procter".equals(theme))
			return true;
		
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(DebugLog.debugEnabled) DebugLog.print("PushMessageMqttReceiver", "onReceive action:" + action);
		if(pushMessageAction.equals(action))
		{
			String jsonStr = intent.getStringExtra(MqttActions.KEY_MESSAGE);
			if(DebugLog.debugEnabled) DebugLog.print("PushMessageMqttReceiver", "receiver_message-->"+jsonStr);
			
			MqttMessage pushPkgInfo = JSON.parseObject(jsonStr, MqttMessage.class);
			if(pushPkgInfo != null) {
				MqttMessage signPkgInfo = new MqttMessage();
				signPkgInfo.setAppkey(pushPkgInfo.getAppkey());
				String deviceId = pushPkgInfo.getClientId();
				signPkgInfo.setClientId(deviceId);
				signPkgInfo.setType("PU-RES-REC-MSG");
				signPkgInfo.setMsgId(pushPkgInfo.getMsgId());
				signPkgInfo.setToken(StringUtils.getMD5Str(deviceId));
				MqttWorkLogic.sendMessage("PUSH/SIG", JSON.toJSONString(signPkgInfo), 2);
				
				handlePushMessage(context, pushPkgInfo.getContent());
			}
			else {
				if(DebugLog.debugEnabled) DebugLog.print("PushMessageMqttReceiver", "PushPkgInfo对象解析异常");
			}
		}
	}

}
