/*
 * Schedules and cancels broadcasts to AlarmCall through the system AlarmManager, one PendingIntent
 * per numeric id. openAlarm parses an "HH:mm" start time and moves the shared calendar to that
 * time today. It then sets either a one-shot alarm (type 0) or, through scheduleAlarm, a daily
 * repeating one (types 1 to 4), and a target already past is pushed one day later. closeAlarm
 * builds an intent with the same action, target class and request code, so cancel matches what
 * openAlarm registered. The calendar and pendingIntent fields are reused and overwritten by each
 * call.
 */
package app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.DebugLog;

import com.lorsavio.lib.core.service.AlarmCall;

import java.util.Calendar;
import java.util.Locale;

/**
 * 闹钟 相关的类定义.
 */
public class AlarmScheduler {
    /** AlarmManager .*/
    private AlarmManager alarmManager = null;

    /** 上下文. */
    private Context context = null;

    /**
     * 延迟定时通知.
     */
    private PendingIntent pendingIntent = null;

    /**
     *定时间.
     */
    private Calendar calendar = null;
    /**
     * 日志标签.
     */
    private final String tag = "AlarmHelper";

    public void log(String msg){
        DebugLog.log(tag, msg);
    }
    /**
     * 初始化.
     * @param context Context
     */
    public AlarmScheduler(Context context) {
        this.context = context;
        // Every later schedule or cancel uses the AlarmManager fetched here, and the calendar
        // created next holds the construction time until openAlarm first resets it.
        this.alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        //实例化Calendar对象，getInstance()返回一个Calendar对象
        calendar= Calendar.getInstance(Locale.getDefault());
    }


    /**
     * 关闭闹钟通知.
     * @param pendingIntentId int
     */
    public void closeAlarm(int pendingIntentId) {

        //创建一个意图，接收广播
        Intent intent = new Intent("android.alarm.demo.action");

        //跳转到广播，点击闹钟时会发送一个“action”值为“android.alarm.demo.action”的广播
        intent.setClass(context, AlarmCall.class);

        //PendingIntent是当某个符合条件时，广播该意图
        pendingIntent = PendingIntent.getBroadcast(this.context, pendingIntentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //取消闹钟
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 定时器 重复 通知.
     * @param startUseTime String
     * @param aMinute int
     */
    public void openAlarm(String startUseTime, int aMinute,int aId,int aAlarmsType) {
        // The start time must be "hour:minute"; without a colon startTime[1] throws, and a
        // non-numeric part makes parseInt throw NumberFormatException.
        String[] startTime = startUseTime.split(":");
        int startUseHourOfDay = Integer.parseInt(startTime[0]);
        int startUseMinute = Integer.parseInt(startTime[1]);
        // These hour and minute values are read before the calendar is reset below, so they come
        // from the calendar as it stood: the construction time on the first call, and the previous
        // call's target time after that.
        int currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        //设置为当前时间的毫秒值
        calendar.setTimeInMillis(System.currentTimeMillis());
        //HOUR大写的为24小时制，小写的为12小时制，分钟为MINUTE
        calendar.set(Calendar.HOUR_OF_DAY, startUseHourOfDay);
        // Only the hour and minute are replaced, so the date stays today; for example "08:30"
        // gives today at 08:30:00.000 even if that moment has passed.
        calendar.set(Calendar.MINUTE, startUseMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

            //创建一个意图，接收广播
            Intent intent = new Intent("android.alarm.demo.action");

        // The extras carry the id, the type value passed as aMinute under the key "mAlarmType",
        // and aAlarmsType, for the receiver to read.
        Bundle bundle = new Bundle();
        bundle.putInt("alarmClockId",aId);//传递数字id
        bundle.putInt("mAlarmType",aMinute);//传递闹钟类型
        bundle.putInt("alarmstype",aAlarmsType);
        intent.putExtras(bundle);
            //跳转到广播，点击闹钟时会发送一个“action”值为“android.alarm.demo.action”的广播
            intent.setClass(context, AlarmCall.class);
            // aMinute selects the mode: 0 sets a single alarm, 1 to 4 all set the same daily
            // repeating alarm, and any other value schedules nothing.
            if (aMinute == 0) {
                // Today's time counts as past when its hour is earlier, so one day (24*60*60*1000
                // = 86,400,000 ms) is added; for example, a compared hour of 22 and a start of
                // "08:30" fire tomorrow at 08:30.
                if (startUseHourOfDay < currentHourOfDay) {
                    //PendingIntent是当某个符合条件时，广播该意图
                    pendingIntent =  PendingIntent.getBroadcast(this.context ,aId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    //设置一个闹钟，参数依次为闹钟类型（是否唤醒cpu）、触发时间、要执行的任务。
                    this.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, this.pendingIntent);
                } else if (startUseHourOfDay > currentHourOfDay) {
                    // Because aId is the request code and FLAG_UPDATE_CURRENT is used, a second
                    // call with the same id gets the same PendingIntent with updated extras, and
                    // AlarmManager replaces the alarm already set for it.
                    pendingIntent = PendingIntent.getBroadcast(this.context, aId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    this.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), this.pendingIntent);
                } else if (startUseHourOfDay == currentHourOfDay) {
                    // Within the same hour, a later minute fires today and an earlier minute fires
                    // tomorrow; an equal minute matches neither branch, so no alarm is set.
                    if (startUseMinute > currentMinute) {
                        pendingIntent = PendingIntent.getBroadcast(this.context, aId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        this.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), this.pendingIntent);
                    } else if (startUseMinute < currentMinute) {
                        pendingIntent = PendingIntent.getBroadcast(this.context, aId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        this.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, this.pendingIntent);
                    }
                }
            } else if(aMinute == 1){//每天 定时闹钟
                scheduleAlarm(startUseHourOfDay, startUseMinute, currentHourOfDay, currentMinute,intent,aId);
        }else if(aMinute == 2){
                try {
                    // Only this branch catches exceptions from scheduling; they are printed and
                    // the method returns without rethrowing.
                    scheduleAlarm(startUseHourOfDay, startUseMinute, currentHourOfDay, currentMinute,intent,aId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(aMinute==3){

            scheduleAlarm(startUseHourOfDay, startUseMinute, currentHourOfDay, currentMinute,intent,aId);
            }else if(aMinute==4){

            scheduleAlarm(startUseHourOfDay, startUseMinute, currentHourOfDay, currentMinute,intent,aId);

        }

    }

    /**
     * 按计划时刻与当前时刻的先后，设置每天重复的闹钟.
     */
    private void scheduleAlarm(int alarmHour,int alarmMinute,int currentHour,int currentMinute,Intent intent,int anId)
    {
        // The day rollover matches the one-shot branch, but setRepeating fires again every
        // 86,400,000 ms after the first trigger.
        if(alarmHour < currentHour)
        {
            /**
             如果计划闹钟的小时数小于当前小时数，则将闹钟设置在明天的相应时刻
             */
            pendingIntent = PendingIntent.getBroadcast(this.context, anId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000,  24 * 60 * 60 * 1000, this.pendingIntent);
        }
        else if(alarmHour > currentHour)
        {
            /**
             * 如果计划闹钟的小时数大于当前小时数，则将闹钟设置在今天的相应时刻
             */
            pendingIntent = PendingIntent.getBroadcast(this.context, anId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The first trigger is the calendar time set in openAlarm, so this method relies on
            // openAlarm having moved the calendar to today's target first.
            this.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),  24 * 60 * 60 * 1000, this.pendingIntent);
        }
        else if(alarmHour == currentHour)
        {
            /**
             * 如果计划闹钟的小时数等于当前小时数
             */
            if(alarmMinute > currentMinute)
            {
                /**
                 * 如果要设定的分钟数大于当前分钟数，则将闹钟设置在今天的相应时刻
                 */
                pendingIntent = PendingIntent.getBroadcast(this.context, anId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                this.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),  24 * 60 * 60 * 1000, this.pendingIntent);
            }
            else if(alarmMinute < currentMinute)
            {
                /**
                 * 如果要设定的分钟数小于当前分钟数，则将闹钟设置在明天的相应时刻,等于当前不算.
                 */
                pendingIntent = PendingIntent.getBroadcast(this.context, anId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Equal hour and minute reach neither inner branch, so no repeating alarm is
                // registered for a time equal to the compared one.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, this.pendingIntent);
            }
        }
    }
}
