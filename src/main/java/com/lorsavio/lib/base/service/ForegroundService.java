package com.lorsavio.lib.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import res.AppRes;
import res.ResDrawables;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.base.support.MyActivityManager;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.LocateTimeInfo;

import java.util.Calendar;

import app.info.NotificationHelper;

import app.util.DebugLog;

import app.util2.WakeLockUtil;
import app.util2.LocateBootHelper;
import app.util2.GpsLocateUtil;
import app.util2.AlarmScheduler;

/**
 * Sticky foreground service that drives periodic locating. run() re-arms the alarm every 5
 * minutes, and checkHandler schedules locate() from the last locate time and the interval.
 */
public class ForegroundService extends Service implements Runnable {
    private final int messageCheckLocate = 2;
    /**
     * These statics cache values; 0 or less means not loaded. The getters reload them from storage
     * or preferences in that case.
     */
    private static long lastLocateTime;
    private static long locateInterval;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private final long resetIntervalMillis = 5 * 60 * 1000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DebugLog.log("ForegroundService","onCreate");
        startForegroundNotification();
        // The first re-arm comes after 5 minutes. run() then posts itself again, so the loop lasts
        // as long as the process.
        mainHandler.postDelayed(this, resetIntervalMillis);


        // Every screen on or off event calls checkStart, which sends START_FOREGROUND to this
        // service again.
        ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStateReceiver, screenStateFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shouldRun always returns true, so a destroyed service is always asked to start again.
        checkStart(ForegroundService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.log("ForegroundService","onStartCommand");
        // A null intent is what the system delivers when it restarts a START_STICKY service.
        if(intent != null) {
            String type = intent.getStringExtra("EXTRA_TYPE");
            DebugLog.log("ForegroundService", "type:" + type);
            if(TextUtils.isEmpty(type)) {
                AlarmScheduler.startAlarm(this, new Runnable() {
                    @Override
                    public void run() {
                        scheduleLocate(true);
                        stopIfNotNeeded();
                    }
                });
            }else if("TYPE_GOTO".equals(type)) {
                bringAppToFront();
                scheduleLocate(true);
            } else if("com.lorsavio.location.alarm.pre".equals(type)){ //定位提前闹钟到了
                DebugLog.log("ForegroundService",
                        "外勤管家轮询服务前置提醒闹钟被唤醒，准备开启轮询服务。");
                AlarmScheduler.startAlarm(this, new Runnable() {
                    @Override
                    public void run() {
                        scheduleLocate(true);
                        AlarmScheduler.startPreAlarm(ForegroundService.this, true, new Runnable() {
                            @Override
                            public void run() {
                                stopIfNotNeeded();
                            }
                        });
                    }
                });

            } else if(type != null && type.equals(MyApplication.instance.alarmAction)){ //检查并执行定位
                // locate() writes preferences and the database, so it runs on the pool, not the
                // main thread.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        locate();
                    }
                });
            }else if(type != null && type.equals(MyApplication.instance.startAction)){ //定位 , 启动定位功能
                DebugLog.log("ForegroundService", "外勤管家定位服务接收器开始启动，定位开始");
                startLocationService(this);
                scheduleLocate(true);
            } else if(type != null && type.equals("TYPE_RESETLOCATION")) {
                // 重置定位参数
                int locateInterval = intent.getIntExtra("EXTRA_PARAM", 10);
                // A missing extra means 10 minutes; applyLocateInterval also turns values of 0 or
                // less into 10.
                applyLocateInterval(locateInterval);
            } else if ("START_FOREGROUND".equals(type)){
                startForegroundNotification();
            } else if ("CLOSE_FOREGROUND".equals(type)){
                stopForegroundService();
            } else {
                stopIfNotNeeded();
            }
        } else {
            DebugLog.log("ForegroundService","onStartCommand intent==null");
            stopIfNotNeeded();
        }
        return START_STICKY;
    }

    /**
     * Re-arms the alarm and reposts itself on the main handler every resetIntervalMillis.
     */
    @Override
    public void run() {
        DebugLog.log("ForegroundService","resetHandler postDelayed exec");
        AlarmScheduler.startAlarm(ForegroundService.this);
        mainHandler.postDelayed(this, resetIntervalMillis);
    }

    /**
     * This field is built on the service's main thread, so messages arrive there; handleMessage
     * only hands locate() to the pool.
     */
    private final Handler checkHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == messageCheckLocate){
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.log("ForegroundService","handleMessage:CHECKLOCATE");
                        locate();
                    }
                });
            }
            return true;
        }
    });

    /**
     * Synchronized so that pool-run calls never overlap. Unless no user id is stored, finally
     * always schedules the next check, even after a skip or an exception.
     */
    private synchronized void locate(){
        boolean isNeedReArrangeNext = true;
        try {
            // Drops any pending check so that only the one from finally stays queued.
            checkHandler.removeMessages(messageCheckLocate);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            String userId = sp.getString("userid_2", "");
            if(TextUtils.isEmpty(userId)){
                DebugLog.log("ForegroundService", "外勤管家轮询服务开始运行:userid is null");
                isNeedReArrangeNext = false;
                return;
            }

            // These locals shadow the static fields; only the else branch updates the static time.
            long lastLocateTime = getLastLocateTime();
            long locateInterval = getLocateInterval();
            long curTimeMillis = System.currentTimeMillis();
            long check = curTimeMillis - lastLocateTime;
            // The run is skipped if less than half the interval has passed. With 600000 ms, 250000
            // ms elapsed is skipped because it is below 300000.
            if(check < locateInterval/2){ //两次定位间隔时间小于一半，取消本次定位
                DebugLog.log("ForegroundService", "外勤管家轮询服务开始运行:时间间隔过短，本次取消操作。");
                DebugLog.log("ForegroundService", "规定时间间隔:"+locateInterval);
                DebugLog.log("ForegroundService", "实际时间间隔:"+check);
                return;
            } else {
                // The time is stored before locating starts, so the half-interval guard counts
                // from this attempt even if locating fails.
                ForegroundService.lastLocateTime = curTimeMillis;
                DbEditor.INSTANCE.putPromptly("{foregroud_locate_lasttime}",curTimeMillis);
                SharedPreferences.Editor editor = sp.edit();
                // elapsedRealtime does not jump when the wall clock is changed. commit() writes at
                // once.
                editor.putLong("sp_last_locate_mills", SystemClock.elapsedRealtime());
                editor.commit();
            }
            DebugLog.log("ForegroundService", "外勤管家轮询服务开始运行:开启离线缓存服务，尝试提交缓存中的数据。");
            OfflineCachingService.doSubmit(this, false);
            if(DebugLog.debugEnabled) {
                DebugLog.log("ForegroundService", "外勤管家轮询服务开始运行,轮询间隔时间（毫秒）：" + locateInterval);
            }

            // Any unknown mode falls to the last branch and cancels the alarm, the same as off.
            String locateLogicType = sp.getString("locate_logictype", "CHECK");
            if ("ALWAYS".equals(locateLogicType)) {
                DebugLog.log("ForegroundService","外勤管家服务接收器定时启动中，准备开始定时定位（强制模式）");
                // 开始定位
                startLocating(this, sp);
            }
            else if ("TIME".equals(locateLogicType)) {
                // 按照时间段判断
                DebugLog.log("ForegroundService","外勤管家服务接收器定时启动中，准备开始定时定位（时间段模式）");
                locateByTimeSlot(this, sp);
            }
            else if ("CHECK".equals(locateLogicType)) {
                // 按照考勤状态判断
                DebugLog.log("ForegroundService","外勤管家服务接收器定时启动中，准备开始定时定位（签到签退模式）");
                boolean isCheckIn = sp.getBoolean("isCheckIn_2", false);
                if (isCheckIn) {
                    DebugLog.log("ForegroundService","当前考勤状态为签到，开始定位");
                    // 签到状态，需要定位
                    startLocating(this, sp);
                }
                else {
                    DebugLog.log("ForegroundService","当前考勤状态为签退，不进行定位");
                    AlarmScheduler.cancelAlarm(ForegroundService.this, new Runnable() {
                        @Override
                        public void run() {
                            stopIfNotNeeded();
                        }
                    });
                }
            }
            else {
                DebugLog.log("ForegroundService","外勤管家服务接收器定时启动中，定位服务设置为关闭");
                // locateLogicType为关闭
                AlarmScheduler.cancelAlarm(this, new Runnable() {
                    @Override
                    public void run() {
                        stopIfNotNeeded();
                    }
                });
            }

            // This runs after any mode branch, whatever that branch did.
            boolean isRailwayInspecting = sp.getBoolean("isRailwayInspecting",false);
            if(isRailwayInspecting){
                DebugLog.log("ForegroundService", "重设外勤管家定位监听器");
                GpsLocateUtil.startGPS(this,3);
            }

        }finally {
            if(isNeedReArrangeNext){
                scheduleLocate(false);
            }
        }

    }

    /**
     * The delay is what remains of the interval. With a 10-minute interval and a locate 4 minutes
     * ago, the delay is 6 minutes. If the time is 0 or the interval has passed, it fires at once,
     * and the same happens if the last time is in the future. This reads the static interval
     * directly, so before it is loaded (0) the delay is 10 minutes.
     */
    private void scheduleLocate(boolean isCancelBefore){
        if(isCancelBefore){
            checkHandler.removeMessages(messageCheckLocate);
        }
        long locateTime = getLastLocateTime();
        long interval = System.currentTimeMillis() - locateTime;
        long delay = 0;
        if(interval > 0 && interval < locateInterval){
            delay = locateInterval - interval;
        } else if(interval > 0 && locateInterval <= 0){
            delay = 1000 * 60 * 10; //10分钟
        }
        if(delay == 0){
            checkHandler.sendEmptyMessage(messageCheckLocate);
        } else {
            checkHandler.sendEmptyMessageDelayed(messageCheckLocate, delay);
        }
    }

    private void stopIfNotNeeded(){
        if(!shouldRun(this)) {
            stopForegroundService();
        }
    }

    /**
     * The stored default is 0, so until the first locate this reads storage on every call.
     */
    private long getLastLocateTime(){
        if(lastLocateTime <= 0){
            lastLocateTime = DbEditor.INSTANCE.getLong("{foregroud_locate_lasttime}",0L);
        }
        return lastLocateTime;
    }

    public static void checkStart(Context context){
        if(shouldRun(context)) {
            gotoStartAction(context);
        }
    }

    /**
     * Always true, so stopIfNotNeeded never stops the notification and checkStart always restarts.
     */
    private static boolean shouldRun(Context context){
        return true;
    }


    /**
     * On O and later, startForegroundService needs the service to call startForeground soon after.
     * The START_FOREGROUND type leads to startForegroundNotification. Exceptions from starting are
     * only printed.
     */
    public static void gotoStartAction(Context context){
        try {
            Intent intent = new Intent(context, ForegroundService.class);
            intent.putExtra("EXTRA_TYPE", "START_FOREGROUND");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void gotoCloseAction(Context context){
        try {
            Intent intent = new Intent(context, ForegroundService.class);
            intent.putExtra("EXTRA_TYPE", "CLOSE_FOREGROUND");
            context.startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * stopForeground(true) removes the notification but leaves the service running.
     */
    private void stopForegroundService() {
        stopForeground(true);
    }

    /**
     * The preference is in minutes, so 10 becomes 600000 ms. A result of 0 or less falls back to
     * 10 minutes.
     */
    private long getLocateInterval(){
        if(locateInterval <= 0){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            int locateIntervalMinute = sp.getInt("locate_interval", 10);
            locateInterval = locateIntervalMinute * 60 * 1000;
        }
        if(locateInterval <= 0){
            locateInterval = 1000 * 60 * 10; //10分钟
        }
        return locateInterval;
    }

    /**
     * With no tracked activity, the launcher intent opens the app. Otherwise the last activity is
     * reopened as SINGLE_TOP, but only when it is not in front.
     */
    private void bringAppToFront() {

        BaseActivity activeActivity = MyActivityManager.INSTANCE.getLastActivity();

        if (activeActivity == null) {

            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        } else {

            if (!activeActivity.isForeground()) {
                Intent intent = new Intent(this, activeActivity.getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * A value of 0 or less means 10 minutes; 15 becomes 900000 ms. The pending check is replaced,
     * so the next one uses the new interval.
     */
    private void applyLocateInterval(int interval){
        if(interval <= 0){
            interval = 10;
        }
        DebugLog.log("ForegroundService", "resetLocateParam:"+interval);
        locateInterval = interval *60*1000;
        scheduleLocate(true);
    }

    public static void resetLocateParam(Context context, int locateInterval){
        final Intent intent = new Intent(context, ForegroundService.class);
        intent.putExtra("EXTRA_TYPE", "TYPE_RESETLOCATION");
        intent.putExtra("EXTRA_PARAM", locateInterval);
        context.startService(intent);
    }

    /**
     * Uses notification id 1. On O and later the builder's channel id "foreground" has to be the
     * id of the channel created here. Failures are printed and the service keeps going without
     * foreground status.
     */
    private void startForegroundNotification(){
        try {
            Resources resources = this.getResources();
            String appName = resources.getString(AppRes.appName);

            String title = appName;
            String content = appName + "正在运行";

            NotificationCompat.Builder builder;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel channel = NotificationHelper.initForegroundChannel();
                NotificationManager notificationManager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(this,"foreground");
            } else {
                builder = new NotificationCompat.Builder(this,(String) null);
            }
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(ResDrawables.notificationIcon)
                    .setAutoCancel(false);

            Notification notification = builder.build();
            // Assigning replaces every flag the builder set instead of adding to them.
            notification.flags = Notification.FLAG_NO_CLEAR;
            startForeground(1,notification);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Re-arms the alarm, wakes the screen unless turned off in preferences, then starts the
     * location service.
     */
    private void startLocating(Context context, SharedPreferences sp) {
        // 开始定位所需的操作，如开启定位服务、开启AlarmScheduler、WakeLock等
        AlarmScheduler.startAlarm(context);
        if (sp == null) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        }
        if (sp.getBoolean("sp_enable_screen_before_locate", true)) {
            WakeLockUtil.acquireWakeLockScreen(context, 1000);
        }
        startLocationService(context);
    }

    private void startLocationService(Context context) {
        LocateBootHelper.onStartCommand(context, true, false, new Runnable() {
            @Override
            public void run() {
                stopIfNotNeeded();
            }
        });
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the keys read are isLocateTimeOn_1 to
     * isLocateTimeOn_7.
     */
    private void locateByTimeSlot(Context context, SharedPreferences sp) {
        // 获取当前时间
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int week = cal.get(Calendar.DAY_OF_WEEK);

        if (DebugLog.debugEnabled) {
            DebugLog.print("ForegroundService", "hour = " + hour);
            DebugLog.print("ForegroundService", "minute = " + minute);
            DebugLog.print("ForegroundService", "week = " + week);
        }

        // 判断是否是考勤日期
        boolean isLocateDay = sp.getBoolean("isLocateTimeOn_" + week, false);

        if (isLocateDay) {
            if (LocateTimeInfo.isInLocateTime(context, hour, minute)) {
                DebugLog.log("ForegroundService","当前时间在定位时间范围内，准备启动定位");
                // 周期满足，时间范围也满足，启动定位服务
                startLocating(context, sp);
            }
            else {
                DebugLog.log("ForegroundService", "当前时间不在定位时间范围内，不启动定位");
                stopIfNotNeeded();
            }
        }
        else {
            DebugLog.log("ForegroundService", "当天非考勤日期，不启动定位");
            // 不要求定位，移除AlarmScheduler的Alarm
            AlarmScheduler.cancelAlarm(context, new Runnable() {
                @Override
                public void run() {
                    stopIfNotNeeded();
                }
            });
        }
    }

    /**
     * Static, so it holds no reference to the service and restarts it only through the context it
     * is given.
     */
    private static class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    DebugLog.log("ForegroundService", "ACTION_SCREEN_ON");
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    DebugLog.log("ForegroundService", "ACTION_SCREEN_OFF");
                }
                checkStart(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
