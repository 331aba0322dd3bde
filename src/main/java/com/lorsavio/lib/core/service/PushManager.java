package com.lorsavio.lib.core.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.lorsavio.lib.base.MyApplication;

import app.resid.StringResourceIds;
import app.resid.ColorResourceIds;

import app.mqtt.MqttWorkLogic;
import app.mqtt.MqttMessage;

import app.util.ConfigReader;

import app.util.StringUtils;

/** 推送服务管理类*/
public enum PushManager   
{
	
	INSTANCE();

	
	private String buildOfflineMsgJson(Context context,String type)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String clientId = null;
		if("xfsh".equals(context.getString(ColorResourceIds.appFlag))){
			clientId = prefs.getString("orgcode", "")+"/"+prefs.getString("sp_staffcode","");
		}else{
			clientId = prefs.getString("orgid_2", "")+"/"+MyApplication.getMobile();
		}

		String appKey = ConfigReader.getPropValue(context, StringResourceIds.configFile, "prop_push_apikey", "invalid");
		MqttMessage msg = new MqttMessage();
		msg.setAppkey(appKey);
		msg.setClientId(clientId);
		msg.setType(type);
		msg.setToken(StringUtils.getMD5Str(clientId));

		return JSON.toJSONString(msg);
	}


	/**
	 * 初始化推送服务
	 * @param context
	 */
	public void initPushConnection(Context context)
	{
		String data = buildOfflineMsgJson(context, "PU-REQ-OFFLINE-MSG");
		MqttWorkLogic.sendMessage("PUSH/SIG", data, 2);
	}



	public void stop(Context context)
    {
    }
}
