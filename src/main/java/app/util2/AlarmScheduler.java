/*
 * Schedules and cancels two exact wake-up alarms that each start ForegroundService: a locate alarm
 * on the elapsed-realtime clock (request code 1, carrying MyApplication.instance.alarmAction) and
 * a "pre" alarm at a wall-clock start time of day (request code 2). Both read their timing from
 * the default SharedPreferences: the locate interval in minutes, the last locate time, and the
 * start and end hour and minute of the reporting window. Each cancel method rebuilds a
 * PendingIntent that matches the one its start method set. isInLocateTime tests a moment against
 * that window, and handleCheck stores a check-in flag and starts the locate alarm when it is
 * switched on.
 */
package app.util2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.service.ForegroundService;

import app.util.DebugLog;

import java.util.Calendar;

public class AlarmScheduler {
    /**
     * The flag picks the clock: true means millis is wall-clock epoch time, false means it is on
     * the elapsedRealtime base.
     */
    public static void initAlarm(Context context, long millis, PendingIntent operation, boolean type) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        initAlarm(am, millis, operation, type);
    }

    public static void initAlarm(AlarmManager am, long millis, PendingIntent operation, boolean isWallClock) {
        if (am != null) {
            // Both types wake the device. RTC_WAKEUP reads millis as epoch time and
            // ELAPSED_REALTIME_WAKEUP reads it as time since boot, so millis must match the flag.
            int alarmType = isWallClock ? AlarmManager.RTC_WAKEUP : AlarmManager.ELAPSED_REALTIME_WAKEUP;
            // On API 23 and later setExactAndAllowWhileIdle lets the alarm fire during Doze idle,
            // which setExact does not. A null manager schedules nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                am.setExactAndAllowWhileIdle(alarmType, millis, operation);
            } else {
                am.setExact(alarmType, millis, operation);
            }
        }
    }

    public static void startAlarm(Context context) {
        startAlarm(context, null);
    }

    /**
     * The runnable sits in finally, so it runs whether scheduling succeeded, was skipped or threw.
     */
    public static void startAlarm(Context context, Runnable runnable) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Read here only for the debug log; nextLocateTime reads the same key again for the
            // real delay.
            int locate_interval = preferences.getInt("locate_interval", 10);
            String pushAction = MyApplication.instance.alarmAction;
            if (DebugLog.debugEnabled) {
                DebugLog.print("AlarmMgr", "重启轮询服务,间隔时间(分钟):" + locate_interval);
                DebugLog.print("AlarmMgr", "action:" + pushAction);
            }
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarm != null) {
                // This is an elapsedRealtime timestamp, which is why initAlarm is called with
                // false below.
                long time = nextLocateTime(preferences);
                Intent intent = new Intent(context, ForegroundService.class);
                intent.putExtra("EXTRA_TYPE", pushAction);
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                // Setting an alarm with a PendingIntent equal to an existing one replaces that
                // alarm, so repeated calls keep a single locate alarm. FLAG_UPDATE_CURRENT
                // refreshes its extra.
                PendingIntent pSends = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                initAlarm(alarm, time, pSends, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static void cancelAlarm(Context context) {
        cancelAlarm(context, null);
    }

    /**
     * PendingIntent matching ignores extras and flags, so the same component and request code 1
     * identify the alarm set by startAlarm. If the alarm service is unavailable, the exception
     * lands in catch and the runnable still runs.
     */
    public static void cancelAlarm(Context context, Runnable runnable) {
        try {
            Intent intent = new Intent(context, ForegroundService.class);
            intent.putExtra("EXTRA_TYPE", MyApplication.instance.alarmAction);
            PendingIntent pSends = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            final AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pSends);
            DebugLog.log("AlarmMgr", "轮询服务关闭");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Returns when the next locate should fire on the elapsed-realtime clock. Example with the
     * default 10 minutes: span is 600000 ms. If the last locate was 240000 ms ago, the result is
     * curr + 360000. If it was 700000 ms ago, the result is curr, so the alarm fires now.
     */
    private static long nextLocateTime(SharedPreferences preferences) {
        long curr = SystemClock.elapsedRealtime();
        // With no stored time, pre equals curr, interval becomes 0 and the alarm is due at once.
        long pre = preferences.getLong("sp_last_locate_mills", curr);
        int locate_interval = preferences.getInt("locate_interval", 10);
        long span = locate_interval * 60 * 1000;
        long interval;
        long locate;
        interval = curr - pre;
        // Zero or negative covers a stored time at or after now. Reaching the span means a locate
        // is overdue. Both fire immediately.
        if (interval <= 0 || interval >= span) {
            locate = curr;
        } else {
            locate = curr + (span - interval);
        }
        if (DebugLog.debugEnabled) {
            DebugLog.print("AlarmMgr", "定时上报服务闹铃信息：");
            DebugLog.print("AlarmMgr", "curr=" + curr + ",pre=" + pre + ",span=" + span + ",interval=" + interval + ",locate=" + locate);
            // Logged as milliseconds from now, clamped to 0 when locate is already past.
            long t = locate - SystemClock.elapsedRealtime();
            DebugLog.print("AlarmMgr", "next locate time:" + (t >= 0 ? t : 0) + "毫秒后");
        }
        return locate;
    }

    public static void startPreAlarm(Context context, boolean plusOneDay) {
        startPreAlarm(context, plusOneDay, null);
    }

    /**
     * The runnable runs in finally, whatever happens while scheduling.
     */
    public static void startPreAlarm(Context context, boolean plusOneDay, Runnable runnable) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            int START_HOUR = preferences.getInt("locatealarm_starthour", 8);
            int START_MINUTE = preferences.getInt("locatealarm_startminute", 30);
            // Uses today's date in the default time zone with seconds and milliseconds zeroed,
            // defaulting to 08:30. When plusOneDay is false and that time has passed, the trigger
            // lies in the past and AlarmManager delivers it right away.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, START_HOUR);
            c.set(Calendar.MINUTE, START_MINUTE);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long alarmTime = c.getTimeInMillis();
            if (plusOneDay) {
                // 86400000 ms is 24 hours, which moves the trigger to the same time tomorrow.
                alarmTime += 86400000L;
            }
            if (DebugLog.debugEnabled) {
                DebugLog.print("AlarmMgr", "重设轮询服务前置提醒闹铃：alarmTime=" + alarmTime + ",startHour=" + START_HOUR + ",startMinute=" + START_MINUTE);
            }

            Intent intent = new Intent(context, ForegroundService.class);
            intent.putExtra("EXTRA_TYPE", "com.lorsavio.location.alarm.pre");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // Request code 2 and this EXTRA_TYPE keep it apart from the locate alarm, which
            // targets the same service with request code 1.
            PendingIntent pendingSend = PendingIntent.getService(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // true selects RTC_WAKEUP because alarmTime is epoch time.
            initAlarm(context, alarmTime, pendingSend, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Has no try/catch, unlike the other start and cancel methods, so a failure propagates to the
     * caller. Request code 2 matches startPreAlarm.
     */
    public static void cancelPreAlarm(Context context) {
        Intent intent = new Intent(context, ForegroundService.class);
        intent.putExtra("EXTRA_TYPE", "com.lorsavio.location.alarm.pre");
        PendingIntent pendingIntent = PendingIntent.getService(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        DebugLog.log("AlarmMgr", "轮询服务前置提醒闹铃关闭");
    }

    /**
     * 当前时间是否在考勤上报时间内
     */
    public static boolean isInLocateTime(Calendar curr, SharedPreferences preferences) {
        // The time is read before curr is modified below. On return the caller's Calendar is left
        // set to the end time of that day.
        long currTime = curr.getTimeInMillis();
        int START_HOUR = preferences.getInt("locatealarm_starthour", 8);
        int START_MINUTE = preferences.getInt("locatealarm_startminute", 30);
        int END_HOUR = preferences.getInt("locatealarm_endhour", 18);
        int END_MINUTE = preferences.getInt("locatealarm_endminute", 30);
        long startTime;
        long endTime;
        curr.set(Calendar.HOUR_OF_DAY, START_HOUR);
        curr.set(Calendar.MINUTE, START_MINUTE);
        curr.set(Calendar.SECOND, 0);
        curr.set(Calendar.MILLISECOND, 0);
        startTime = curr.getTimeInMillis();
        // Seconds and milliseconds stay zeroed from the start step. The default window is 08:30 to
        // 18:30.
        curr.set(Calendar.HOUR_OF_DAY, END_HOUR);
        curr.set(Calendar.MINUTE, END_MINUTE);
        endTime = curr.getTimeInMillis();

        // Both bounds are inclusive: 18:30:00.000 is inside and 18:30:00.001 is outside. If the
        // stored end is before the start, nothing is ever inside.
        if (currTime < startTime ||
                currTime > endTime
        ) {
            DebugLog.log("AlarmMgr", "不在考勤时间范围内");
            DebugLog.log("AlarmMgr", "currTime:" + currTime);
            DebugLog.log("AlarmMgr", "startTime:" + startTime);
            DebugLog.log("AlarmMgr", "endTime:" + endTime);
            return false;
        }
        return true;
    }

    /**
     * commit writes the flag synchronously before the alarm starts. Switching the flag off only
     * stores false; no alarm is cancelled here.
     */
    public static void handleCheck(Context context, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (value) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isCheckIn_2", true);
            editor.commit();
            DebugLog.log("AlarmMgr", "turn sp_isCheckIn:true");
            startAlarm(context);
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isCheckIn_2", false);
            editor.commit();
            DebugLog.log("AlarmMgr", "turn sp_isCheckIn:false");
        }
    }

}
