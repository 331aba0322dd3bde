package com.lorsavio.lib.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.im.ImMessageReceiver;

import app.util.DebugLog;

import app.util2.AlarmScheduler;
import app.util2.GpsLocateUtil;
import app.util2.NetworkHelper;

/**
 * 系统广播接收器：处理开机、SD卡挂载、网络变化、来电状态及关机广播
 * 
 */
public class SystemReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		DebugLog.log("SystemReceiver", "action = " + action);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			AlarmScheduler.startAlarm(context);
			DebugLog.log("SystemReceiver", "开机或重新加载SD卡,重启轮询服务。");
		} 
		else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action) || "android.intent.action.PHONE_STATE".equals(action)) {
			long currTime = SystemClock.elapsedRealtime();
			long preTime = sp.getLong("sp_last_locate_mills", currTime);
			long span = Math.abs(currTime - preTime);
			if(DebugLog.debugEnabled) DebugLog.log("SystemReceiver", "curr="+currTime+",pre="+preTime+",span="+span);
			if(span > 600000) {
				//超过十分钟没有定位，就考虑重启定位服务。
				AlarmScheduler.startAlarm(context);
				//额外处理外勤管家
				if(sp.getBoolean("isRailwayInspecting", false)) {
					DebugLog.log("SystemReceiver", "重设外勤管家定位监听器");
					GpsLocateUtil.startGPS(context, 3);
				}
			}
		}
		else if (Intent.ACTION_SHUTDOWN.equals(action)) {
			DebugLog.log("SystemReceiver", "手机关机中。。。");
		}

		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			boolean bIsConnected = NetworkHelper.isNetworkAvailable(context);// 网络状态

			Intent intentIM = new Intent(context, ImMessageReceiver.class);
			intentIM.putExtra("key_operation", "OPERATION_NETCONNECT_CHANGE");
			if (bIsConnected)
				intentIM.putExtra("key_param", "PARAM_NETCONNECT_ON");
			else
				intentIM.putExtra("key_param", "PARAM_NETCONNECT_OFF");
			context.sendBroadcast(intentIM);

			DebugLog.log("SystemReceiver", "检测到网络状况变化:开启离线缓存服务，尝试提交缓存中的数据。");
			
			OfflineCachingService.doSubmit(context, false);
		}
	}

}
