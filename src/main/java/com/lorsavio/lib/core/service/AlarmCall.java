package com.lorsavio.lib.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.core.activity.AlarmAlertActivity;
import com.lorsavio.lib.core.activity.AlarmAlertDialogActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class AlarmCall extends BroadcastReceiver
{
	private final String tag = "AlarmCall";
	
	private Context context;
	
	private String alarmDate;
	private String vibrate;
	private int[] alarmday;
	private String today;

	private void launchActivity_Alarm(Context context, int alarmstype)
    {
    	if (alarmstype == 2)
		{
    		Intent intent = new Intent(context, AlarmAlertActivity.class);
			Bundle extras = new Bundle();
			extras.putString("mIsVibrate",vibrate);
			intent.putExtras(extras);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
    	else if (alarmstype == 1)
		{
    		Intent intent = new Intent(context, AlarmAlertDialogActivity.class);
			Bundle extras = new Bundle();
			extras.putString("mIsVibrate",vibrate);
			intent.putExtras(extras);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
    }

    @Override
    public void onReceive(Context mContext, Intent intent) 
    {
    	context = mContext;
    	Calendar now = Calendar.getInstance();
    	int weekdaycode = now.get(Calendar.DAY_OF_WEEK);
    	Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH) + 1;
		String monthstr = "" + month;
		if (month < 10) monthstr = "0" + month;
		today = c.get(Calendar.YEAR) + "-" + monthstr + "-" + c.get(Calendar.DAY_OF_MONTH);

        int alarmtype = intent.getExtras().getInt("mAlarmType");
        int id = intent.getExtras().getInt("alarmClockId");
        List<Map<String,String>> result=Database.execQuery(context, "select * from alarms_info where id=" + id, null);
		Map alarm = result.get(0);
	     vibrate = (String) alarm.get("vibreate");//提示方式
	     int alarmstype = Integer.valueOf((String) alarm.get("alarmstype"));//提示方式
	    
        if("android.alarm.demo.action".equals(intent.getAction()))
        {
        	if (alarmtype==0)
			{
				launchActivity_Alarm(context, alarmstype);
			}
			else if (alarmtype==1)
			{
				launchActivity_Alarm(context, alarmstype);
			}
			else if (alarmtype==2)	
			{//工作日
				if (weekdaycode != 1 && weekdaycode != 7)
				{
					launchActivity_Alarm(context, alarmstype);
				}
				else return;
			}
			else if (alarmtype==3)
			{//星期几
				alarmDate = (String) alarm.get("alarmdate");
				String[] aday = alarmDate.split("、");
				alarmday = new int[aday.length];
				for (int i = 0; i < aday.length; i++)
				{
					if (aday[i].contains("周日"))
						alarmday[i] = 1;
					if (aday[i].contains("周一"))
						alarmday[i] = 2;
					if (aday[i].contains("周二"))
						alarmday[i] = 3;
					if (aday[i].contains("周三"))
						alarmday[i] = 4;
					if (aday[i].contains("周四"))
						alarmday[i] = 5;
					if (aday[i].contains("周五"))
						alarmday[i] = 6;
					if (aday[i].contains("周六"))
						alarmday[i] = 7;
				}
				for (int i = 0; i < alarmday.length; i++)
				{
					if (weekdaycode == alarmday[i])
					{
						launchActivity_Alarm(context, alarmstype);
					}
				}
			}
			else if (alarmtype==4)	
			{//指定日期
				alarmDate = (String) alarm.get("alarmdate");
				if (alarmDate.equals(today))
				{
					launchActivity_Alarm(context, alarmstype);
				}
			}
        }
    }
}
