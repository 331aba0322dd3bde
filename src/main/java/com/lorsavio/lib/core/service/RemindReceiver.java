package com.lorsavio.lib.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.RemindInfo;
import com.lorsavio.lib.core.activity.RemindDialogActivity;

import app.info.NotificationHelper;

import app.util.DebugLog;

/**
 * 接收提醒广播，弹出系统通知，点击后打开提醒对话框界面。
 * 
 */
public class RemindReceiver extends BroadcastReceiver{ // 广播接收者类

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(DebugLog.debugEnabled) DebugLog.log("RemindReceiver", ">>> Receive intent: \r\n" + intent);
		
		DataInfo dataInfo = intent.getParcelableExtra("remind_info");
		RemindInfo remindInfo = (RemindInfo) dataInfo.getObjectInfo();
		
		Intent notifyIntent = new Intent(context, RemindDialogActivity.class);
		notifyIntent.putExtra("remind_info", dataInfo);
		NotificationHelper.showNotification(context, "提醒", remindInfo.getRemark(), notifyIntent);
	}
	
}
