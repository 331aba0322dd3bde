package com.lorsavio.lib.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.locate.LocateOptions;

import java.util.HashMap;
import java.util.Map;

import app.net.WorkLogic;

import app.util.DebugLog;

import app.util2.WakeLockUtil;
import app.util2.CoordinateConverter2;

public class BootService extends Service 
{
	private final String tag = "BootService";

	private Context context;
	private SharedPreferences prefs = null;
	
	private boolean isRequestLocate = false;		// android 主动请求
	private boolean isNormalLocate = false;			// android 普通定时上报

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();

		if(DebugLog.debugEnabled) DebugLog.print(tag,"BootService onCreate");
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();

		if(DebugLog.debugEnabled) DebugLog.print(tag,"BootService onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(DebugLog.debugEnabled) DebugLog.print(tag,"BootService onStartCommand");
		context = this;
		WakeLockUtil.acquireWakeLockCpu(BootService.this);

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (intent == null)
		{
			isNormalLocate = prefs.getBoolean("isNormalLocate", false);
			isRequestLocate = prefs.getBoolean("isRequestLocate", false);
			DebugLog.logWhenException(tag ,"service异常关闭，重启service时获取的intent为null。",null);
		} else {
			isNormalLocate = intent.getBooleanExtra("isNormalLocate", false);
			isRequestLocate = intent.getBooleanExtra("isRequestLocate", false);

			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("isNormalLocate", isNormalLocate);
			edit.putBoolean("isRequestLocate", isRequestLocate);
			edit.commit();
		}

		boolean isonlyuseowngpswhenbacklocate = prefs.getBoolean("isonlyuseowngpswhenbacklocate", false);
		if (isonlyuseowngpswhenbacklocate)
		{
			LocateOptions options = new LocateOptions();
			options.setGpsOnly(true);
			LocateManager.INSTANCE.startNewLocationClient(options, new LocationReceiver());
		}else{
			LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver());
		}

		return START_NOT_STICKY;
	}

	public class LocationReceiver implements app.locate.LocationReceiver 
	{
		@Override
		public void onReceive(LocationInfo info) 
		{
			try
			{
				String strAddress = info.getAddress();
				String strLongitude = info.getLng();
				String strLatitude =info.getLat();
				
				int coordinateType = prefs.getInt("coordinatetype_loc",1);
				if(coordinateType!=1)
				{
					if(DebugLog.debugEnabled) DebugLog.print(tag,"根据设置将火星坐标转换成地球坐标");
					double gcjLongitude = Double.parseDouble(strLongitude);
					double gcjLatitude = Double.parseDouble(strLatitude);
				
					Map<String, Double> destLocation = CoordinateConverter2.gcj2wgs(gcjLongitude, gcjLatitude);
					strLongitude = String.valueOf(destLocation.get("lng"));
					strLatitude = String.valueOf(destLocation.get("lat"));
				}
				if(DebugLog.debugEnabled) DebugLog.print(tag,"MyReceiveListenner onReceive.");
				
				Map<String,String> requestValues = new HashMap();
				requestValues.put("longitude", strLongitude);
				requestValues.put("latitude", strLatitude);
				requestValues.put("address", strAddress);
				requestValues.put("locationtype", info.getType());
				requestValues.put("gpsstate", String.valueOf(MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
				int mapType = (info.getLocatableType()==1 ? 2:1);
				requestValues.put("mapType", String.valueOf(mapType));
				requestValues.put("radius", String.valueOf(info.getRadius()));

				if(isRequestLocate){
					WorkLogic.request(BootService.this, "REQUEST_LOCATE_SUBMIT", requestValues, null, 0);
				}

				if(isNormalLocate)
				{
					requestValues.put("locMethod", info.getType());
					requestValues.put("provinceStr", info.getProvince());
					requestValues.put("city", info.getCity());
					requestValues.put("district", info.getDistrict());
					requestValues.put("street", info.getStreet());
					requestValues.put("poi", info.getPoi());
					
					WorkLogic.request(BootService.this, "DSSB", null, requestValues, null, null, 0, true, false, "DSSB",
							"定时上报", null, null, false, true);
				}

				WakeLockUtil.releaseWakeLockCpu();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				if(DebugLog.debugEnabled) DebugLog.print(tag,"Exception:"+ ex.toString());
			}
			stopSelf();
		}

	}
}
