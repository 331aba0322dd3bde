/*
 * Sets up the whole app process: on attach it may block until a secondary dex has loaded
 * (pre-Lollipop only), and on create, outside the ":loadDex" helper process, it prepares storage
 * paths, logging, database, network posting, locating, crash reporting and a foreground service.
 * Static fields cache the user's tenant, id, name, mobile and department, filling them from
 * preferences and DbEditorParam whenever they are empty. A GPS listener stores each fix's raw and
 * converted coordinates on the instance. While an inspection flag is set in preferences, it also
 * adds up mileage and submits inspection points through submitInspectLocate. Most static helpers
 * read `instance`, so they need onCreate to have run.
 */
package com.lorsavio.lib.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alibaba.fastjson.parser.ParserConfig;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.lorsavio.base.BaseApplication;
import com.lorsavio.database.util.DbMgr;
import com.lorsavio.lib.base.database.DatabaseHelper2;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.base.domain.LocationInfo;
import com.lorsavio.lib.base.net.FilePostLog;
import com.lorsavio.lib.base.service.ForegroundService;
import com.lorsavio.locate.support.LocateManager;
import com.lorsavio.net.util.NetPostMgr;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Calendar;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import androidx.multidex.MultiDex;

import app.util.ConfigReader;
import app.util.CrashHandler;
import app.util.DebugLog;
import app.util.DeviceInfo;

import app.util2.AlarmScheduler;
import app.util2.AppSetupReporter;
import app.util2.GpsLocateUtil;
import app.util2.LocatableTypeManager;
import app.util2.LocationCallback;
import app.util2.LocateManager2;
import app.util2.NetWorkManager;
import app.util2.SafetyGuard;

import app.info.CommonTools;
import app.locate2.LocateFileLogger;
import res.AppRes;

public class MyApplication extends BaseApplication {
    /**
     * Assigned first thing in init(), so it stays null before onCreate and in the ":loadDex"
     * process, where init() is skipped.
     */
    public static MyApplication instance;

    private SharedPreferences prefs;

    /**
     * User fields shared by every caller; an empty or null value makes the matching getter reload
     * all five through initBizInfo.
     */
    private static String tenantId;
    private static String userId;
    private static String userName;
    private static String mobile;
    private static String deptId;

    /**
     * Zero means not yet read; init() fills these, and the getters fill them on demand if they are
     * still zero.
     */
    public static int screenWidth;
    public static int screenHeight;
    public String token = "";
    public Handler mainHandler = new Handler();
    public String alarmAction;
    public String startAction;
    public LocationManager locationManager;
    /**
     * Coordinates are kept as decimal strings and stay null until the first GPS fix arrives.
     */
    public String amapLat = null;
    public String amapLng = null;
    public String gpsLat = null;
    public String gpsLng = null;
    /**
     * -1 marks "no fix yet"; it is overwritten with the provider's accuracy on each fix.
     */
    public float accuracy = -1;
    public long locateTime = -1;
    /**
     * -1 means no inspection point has been submitted yet; the listener treats lastInspectTime <=
     * 0 as "submit the first point now".
     */
    public long inspectTime = -1;
    public long lastInspectTime = -1;
    public boolean enabled = true;
    /**
     * Kept in preferences as the raw long bits of the double, and reloaded from there on each
     * inspection fix.
     */
    private double sumMileage = 0;
    /**
     * Position of the last submitted inspection point, the start of the next distance measurement.
     */
    private String inspectLat = null;
    private String inspectLng = null;
    public float speed;
    public double direction;
    /**
     * 手机屏幕尺寸  #*#
     */
    public String screenSize;
    /**
     * 应用文件存储目录
     */
    public String rootPath;
    /**
     * Photos and the signed-in user's head image, under rootPath.
     */
    public String photoDir;
    public String headImgPath;

    /**
     * Overwrites the in-memory cache only; nothing is written to preferences, so after
     * clearBizInfo the getters fall back to whatever preferences hold.
     */
    public static void refreshUserInfo(String userId, String tenantId, String userName, String mobile, String deptId) {
        MyApplication.userId = userId;
        MyApplication.tenantId = tenantId;
        MyApplication.userName = userName;
        MyApplication.mobile = mobile;
        MyApplication.deptId = deptId;
    }

    /**
     * Nulls every field so that the next getter call reloads from preferences and DbEditorParam.
     */
    public static void clearBizInfo() {
        tenantId = null;
        userId = null;
        userName = null;
        mobile = null;
        deptId = null;
    }

    /**
     * 获取基础url，便于一次改变服务器地址后即时生效
     */
    public static String getBaseUrl() {
        // The preference saved at runtime wins over the config file value, so a changed server
        // address applies on the next call without a restart.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(instance);
        String configPropUrl = ConfigReader.getConfigPropValue(instance, "prop_baseurl_key", "");
        return sp.getString("httpurl_action", configPropUrl);
    }

    /**
     * 获取预发布的基础url，便于一次改变服务器地址后即时生效
     */
    public static String getBasePreUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(instance);
        String configPropUrl = ConfigReader.getConfigPropValue(instance, "prop_baseurl_key_pre", "");
        return sp.getString("httpurl_action_pre", configPropUrl);
    }

    /**
     * The cloud address is the same as the pre-release address.
     */
    public static String getCloudBaseUrl() {
        return getBasePreUrl();
    }

    /**
     * If preferences also hold nothing, this returns "" and every later call reads preferences
     * again.
     */
    public static String getTenantId() {
        if (TextUtils.isEmpty(tenantId)) {
            initBizInfo();
        }
        return tenantId;
    }

    public static String getUserId_2() {
        if (TextUtils.isEmpty(userId)) {
            initBizInfo();
        }
        return userId;
    }

    public static String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            initBizInfo();
        }
        return userName;
    }

    public static String getMobile() {
        if (TextUtils.isEmpty(mobile)) {
            initBizInfo();
        }
        return mobile;
    }

    public static String getDeptId() {
        if (TextUtils.isEmpty(deptId)) {
            initBizInfo();
        }
        return deptId;
    }

    public static String getDeptName() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(instance);
        return sp.getString("deptname_2", "");
    }

    /**
     * Overwrites all five fields, even ones already set; three come from default preferences and
     * two from DbEditorParam.
     */
    public static void initBizInfo() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(instance);
        tenantId = sp.getString("orgid_2", "");
        userId = sp.getString("userid_2", "");
        deptId = sp.getString("sp_deptid", "");
        userName = DbEditorParam.getUserName();
        mobile = DbEditorParam.getUserMobile();
    }

    /**
     * Reads the per-entry "SHA1-Digest" attribute that the APK manifest records for classes2.dex,
     * used as a fingerprint of the secondary dex; returns null if the entry is absent or reading
     * fails.
     */
    private static String getDex2Sha1(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;

        JarFile jarFile = null;
        try {
            jarFile = new JarFile(sourceDir);

            Manifest manifest = jarFile.getManifest();

            Attributes attributes = manifest.getEntries().get("classes2.dex");
            if (attributes != null) {
                return attributes.getValue("SHA1-Digest");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    // Closed in finally so the APK file handle is released on every path,
                    // including the early return.
                    jarFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Never returns null; on NameNotFoundException it returns an empty PackageInfo, whose
     * versionName is then null.
     */
    private static PackageInfo packageInfoOf(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = new PackageInfo();
        }
        return packageInfo;
    }

    /**
     * The id is worked out once, stored in DbEditor under "curr_deviceid", and read from there on
     * later calls.
     */
    public static String getDeviceId_2() {
        DbEditor dbEditor = DbEditor.INSTANCE;

        String deviceId = dbEditor.getString("curr_deviceid", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId(instance);
            dbEditor.putPromptly("curr_deviceid", deviceId);
        }
        return deviceId;

    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            initScreenSize();
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            initScreenSize();
        }
        return screenHeight;
    }

    public static String getSystemType() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    public static String getVersionName() {
        String verNameString = "";
        try {
            PackageInfo pkInfo = appInstance.getPackageManager().getPackageInfo(appInstance.getPackageName(), 0);
            verNameString = pkInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verNameString;
    }

    /**
     * Does nothing in the ":loadDex" process or on Lollipop and later, where the runtime loads
     * every dex itself. Below Lollipop, a changed classes2.dex first makes it show a loading
     * screen and wait, and only then calls MultiDex.install.
     */
    public static void initMultiDex(Context base) {
        if (quickStart(base)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            boolean needInstall = needsDexInstall(base);
            if (needInstall) {
                waitForDexLoad(base);
            }
            MultiDex.install(base);
        }
    }

    /**
     * classes2.dex 的 SHA1 与上次安装完成时记录的不同，则需要重新加载
     */
    private static boolean needsDexInstall(Context context) {
        // A null fingerprint (no entry or read error) counts as "no install needed", so startup
        // never waits in that case.
        String sha1 = getDex2Sha1(context);
        if (sha1 == null) {
            return false;
        }
        DebugLog.log("MyApplication", "loadDex:dex2-sha1 " + sha1);
        // The preference file is named after the version, so a new version starts with no stored
        // hash and forces one load. MODE_MULTI_PROCESS lets this process see the hash that
        // installFinish writes from the other process.
        SharedPreferences sp = context.getSharedPreferences(packageInfoOf(context).versionName, Context.MODE_MULTI_PROCESS);
        return !sp.getString("KEY_DEX2_SHA1", "").equals(sha1);
    }

    /**
     * 启动加载页，并最多等待 20 秒直到 dex 加载完成
     */
    private static void waitForDexLoad(Context context) {
        // Opens the loading activity by its action name; FLAG_ACTIVITY_NEW_TASK is required
        // because the context here is not an activity.
        Intent intent = new Intent("com.lorsavio.lib.base.activity.LoadResActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long startTime = SystemClock.elapsedRealtime();
        // Runs inside attachBaseContext and so blocks process start. It polls every 200 ms until
        // the stored hash matches, e.g. giving up on the check after 20000 ms even if loading
        // never finishes. An interrupt only logs and keeps looping.
        while (needsDexInstall(context)) {
            try {
                long waitTime = SystemClock.elapsedRealtime() - startTime;
                DebugLog.log("MyApplication", "loadDex wait ms :" + waitTime);
                if (waitTime >= 20000) {
                    break;
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The helper process is recognised by ":loadDex" in its name; a lookup failure (null name)
     * counts as a normal process.
     */
    public static boolean quickStart(Context context) {
        String curProcessName = getCurProcessName(context);
        if ((curProcessName != null) && (curProcessName.contains(":loadDex"))) {
            DebugLog.log("MyApplication", ":loadDex process start!");
            return true;
        }

        return false;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes from the secondary dex can be found when
        // init() uses them.
        initMultiDex(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // In the helper process nothing else is set up, so instance and every static cache stay
        // empty there.
        if (!quickStart(this)) {
            init();
            initCrashReport();
            loadAppExceptionOp();
            SafetyGuard.check(this);
            String processName = getCurProcessName(this);
            // 仅主进程通知应用启动
            if (processName != null && !processName.contains(":")) {
                DebugLog.log("MyApplication", "notifyAppStart:" + processName);
                AppSetupReporter.notifyAppStart(this);
            }
        }
    }

    /**
     * Records the current classes2.dex fingerprint, which ends the wait loop in needsDexInstall.
     * commit() writes synchronously, so the value is on disk before this returns.
     */
    public static void installFinish(Context context) {
        PackageInfo packageInfo = packageInfoOf(context);
        SharedPreferences sp = context.getSharedPreferences(packageInfo.versionName, Context.MODE_MULTI_PROCESS);
        sp.edit().putString("KEY_DEX2_SHA1", getDex2Sha1(context)).commit();
    }

    public static boolean isNetConnect() {
        // Returns true only if an active network exists and reports itself available; a missing
        // ConnectivityManager gives false.
        ConnectivityManager cm = (ConnectivityManager) instance
                .getSystemService(CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getCurProcessName(this);


        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        // Crash reports upload only from the main process, or when the process name could not be
        // found.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", DebugLog.debugEnabled, strategy);
        // getTenantId and getUserId_2 may trigger initBizInfo here, so the id reads, for example,
        // "<app name>-<tenant>-<user>" from stored preferences.
        CrashReport.setUserId(getString(AppRes.appName) + "-" + MyApplication.getTenantId() + "-" + MyApplication.getUserId_2());
    }


    /**
     * Matches this process's pid against the running app processes; returns null if there is no
     * match or the lookup throws.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {

                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            // 获取失败时返回 null
        }
        return null;
    }

    private static void initScreenSize() {
        DisplayMetrics dm = instance.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Uses "<Documents>/<storageDirName>/" when that folder can be created and written. Otherwise,
     * or when the Documents folder is unavailable (the second case also shows a toast), it uses
     * the app cache directory.
     */
    private void initStorageDir() {
        File doc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if (doc != null) {//已授权
            String dir = instance.getString(AppRes.storageDirName);
            rootPath = doc.getPath() + File.separator + dir + File.separator;
            try {
                File f = new File(rootPath);
                if (!f.exists()) {
                    f.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!new File(rootPath).canWrite()) {
                rootPath = instance.getCacheDir().getPath() + File.separator;
            }
        } else {//未授权
            String hint = instance.getString(AppRes.storageUnavailableHint);
            Toast.makeText(instance, hint, Toast.LENGTH_SHORT).show();
            // Both branches end rootPath with a separator, which the "log/" path below relies
            // on.
            rootPath = instance.getCacheDir().getPath() + File.separator;
        }
        // Both paths are only derived from rootPath here; the folders themselves are not created.
        photoDir = rootPath + "photos/";
        headImgPath = rootPath + "userinfo/";
    }

    private void init() {
        // Set before anything else because initStorageDir and the static getters below read
        // instance.
        instance = this;
        // Turns off fastjson's type-name-driven deserialization for every parse in the process,
        // but for the form and query definitions, which name their classes ("@type").
        ParserConfig.getGlobalInstance().setAutoTypeSupport(false);
        ParserConfig.getGlobalInstance().addAccept("com.lorsavio.legwork.config");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        initStorageDir();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        token = prefs.getString("curr_token", "");
        alarmAction = ConfigReader.getConfigPropValue(this, "prop_location_alarm_action", "com.lorsavio.location.alarm");
        startAction = ConfigReader.getConfigPropValue(this, "prop_location_start_action", "com.lorsavio.location.start");

        // The database layer is given its helper before anything later reads from it.
        DbMgr.INSTANCE.init(new DatabaseHelper2());

        // The log goes where the debug screen lists and uploads it from: rootPath's "log" folder.
        DebugLog.init(instance.rootPath, false);

        // Sets debug mode from the user's manual switch; the debug-file check below can still turn
        // it on when the switch is off.
        if (prefs.getBoolean("isDebug_2", false)) {//用户手动调试开关
            DebugLog.enableDebug();
        } else {
            DebugLog.disableDebug();
        }

        if (DebugLog.isDebugFileExist()) {
            DebugLog.enableDebug();
            // With the second marker file present, debug output stays on but writing the log to a
            // file is turned off.
            if (DebugLog.isDebugNoSaveFileExist()) {
                DebugLog.fileLogEnabled = false;
            }
        }

        File dir = new File(instance.rootPath + "log/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // E.g. a 1080×2340 display gives screenSize "1080*2340".
        screenSize = screenWidth + "*" + screenHeight;
        PackageInfo packageInfo = CommonTools.getPackageInfo(this);
        String packageName = "unknown packageName";
        String versionName = "unknown versionName";
        if (packageInfo != null) {
            packageName = packageInfo.packageName;
            versionName = packageInfo.versionName;
        }
        // E.g. "<model>,Android <release>,<package>,<version>,1080*2340"; the unknown-name
        // placeholders apply when package info is null.
        phoneInfo = android.os.Build.MODEL + ",Android " + android.os.Build.VERSION.RELEASE + "," + packageName + "," + versionName + "," + screenSize;
        if(DebugLog.debugEnabled){
            DebugLog.print("MyApplication","手机信息："+phoneInfo);
        }


        // getMobile may load the stored user first; the alarm is only started when a logged-in
        // user's mobile number is known.
        if (TextUtils.isEmpty(getMobile())) {
            if (DebugLog.debugEnabled) {
                log("进程手机号信息为空，不重启轮询服务");
            }
        } else {
            AlarmScheduler.startAlarm(this);
        }
        NetPostMgr.INSTANCE.setPostable(new NetWorkManager());
        FilePostLog.INSTANCE.disableDebug();//禁止日志功能

        // The location manager gets its file logger before init; all three assist options are off,
        // and logging is turned on only when the "enable_locatelog" preference is set.
        LocateManager manager = LocateManager.INSTANCE;
        manager.setLoggable(new LocateFileLogger());
        manager.init(this , LocatableTypeManager.initLocatable(null));
        manager.setAssist(false,false,false);
        boolean bLog = prefs.getBoolean("enable_locatelog",false);
        if(bLog){
            manager.enableLog(true);
        }


        // Started on every non-helper process start, after all other setup, so the service finds
        // the state above ready.
        startService(new Intent(this, ForegroundService.class));
        if (DebugLog.debugEnabled) {
            log("Myapplication initialize.");
        }
    }

    public void loadAppExceptionOp() {
        if (DebugLog.debugEnabled) {
            log("开启未知异常调试模块。");
        }
        CrashHandler.getInstance().init(false);
    }


    private void log(String msg) {
        DebugLog.print("MyApplication", msg);
    }

    public String phoneInfo;

    /**
     * Only onLocationChanged does work; the status and provider callbacks only log in debug mode.
     */
    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle arg2) {

            if (DebugLog.debugEnabled) {
                log("GPS定位监听：locationListener onStatusChanged");
            }
        }

        @Override
        public void onProviderEnabled(String provider) {

            if (DebugLog.debugEnabled) {
                log("GPS定位监听：locationListener onProviderEnabled");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

            if (DebugLog.debugEnabled) {
                log("GPS定位监听：locationListener onProviderDisabled");
            }
        }

        @Override
        public void onLocationChanged(Location location) {

            if (location == null) {
                if (DebugLog.debugEnabled) {
                    log("当前GPS信号不好，定位失败！");
                }
            } else {
                // Records the wall-clock time this fix was received, not the fix's own timestamp.
                locateTime = Calendar.getInstance().getTimeInMillis();

                accuracy = location.getAccuracy();

                double x = location.getLongitude();
                double y = location.getLatitude();
                gpsLng = Double.toString(x);
                gpsLat = Double.toString(y);
                speed = location.getSpeed();
                direction = location.getBearing();
                // Converts the GPS coordinate into the map library's coordinate system. If
                // conversion throws, desLatLng keeps the raw point, so amapLat/amapLng then equal
                // the GPS values.
                CoordinateConverter converter = new CoordinateConverter(MyApplication.instance);
                converter.from(CoordinateConverter.CoordType.GPS);

                // DPoint takes latitude first, then longitude.
                DPoint desLatLng = new DPoint(y, x);

                try {
                    converter.coord(desLatLng);
                    desLatLng = converter.convert();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                amapLng = Double.toString(desLatLng.getLongitude());
                amapLat = Double.toString(desLatLng.getLatitude());

                SharedPreferences prefs = MyApplication.this.prefs;
                boolean isRailwayInspecting = prefs.getBoolean("isRailwayInspecting", false);
                if (isRailwayInspecting) {
                    inspectTime = Calendar.getInstance().getTimeInMillis();
                    // Restores the running total on every fix; with no stored value the zero bits
                    // decode to 0.0.
                    sumMileage = Double.longBitsToDouble(prefs.getLong("currentSumMileage", 0));
                    long intervalMillSec = inspectTime - lastInspectTime;
                    if (DebugLog.debugEnabled) {
                        log("巡检执行中...");
                        log("inspectLocateTime:" + inspectTime + "-----intervalMillSec:" + intervalMillSec);
                    }
                    // Every fix during inspection is posted on the event bus, whether or not a
                    // point is submitted.
                    de.greenrobot.event.EventBus.getDefault().post(location);
                    // Submits at most once every three minutes: with the last point at 10:00:00, a
                    // fix at 10:02:59 (179000 ms) sends nothing, and a fix at 10:03:00 (180000 ms)
                    // sends.
                    if (lastInspectTime > 0 && intervalMillSec >= 3 * 60 * 1000) {//默认3分钟上传
                        // inspectLat/inspectLng were set by the previous submission, which also
                        // made lastInspectTime positive, so they are present on this branch.
                        double preLat = Double.parseDouble(inspectLat);
                        double preLon = Double.parseDouble(inspectLng);
                        double curLat = y;
                        double curLon = x;
                        double dis = GpsLocateUtil.getDistance(preLat, preLon, curLat, curLon);
                        sumMileage = sumMileage + dis;

                        SharedPreferences.Editor editor = MyApplication.this.prefs.edit();
                        editor.putLong("currentSumMileage", Double.doubleToRawLongBits(sumMileage));
                        editor.commit();

                        // A bearing of 0 from the provider is treated as missing and replaced by
                        // the direction between the previous and current points.
                        if (direction == 0) {
                            direction = GpsLocateUtil.getDirection(preLon, preLat, curLon, curLat);
                        }
                        // A zero speed is replaced by distance over elapsed seconds, e.g. a
                        // distance of 360 over 180 s gives 2.0 per second.
                        float tempintervalMillSec = intervalMillSec / 1000.0F;
                        if (speed == 0 && tempintervalMillSec != 0)
                            speed = (float) (dis / tempintervalMillSec);
                        if (DebugLog.debugEnabled) {
                            log("修改后速度：speed = " + speed);
                            log("修改后方向：direction  = " + direction);
                            log("最近一次位移：mileage = " + dis);
                            log("累计里程：currentSumMileage = " + sumMileage);
                        }
                        submitInspectLocate();
                    } else if (lastInspectTime <= 0) {//第一次上报
                        submitInspectLocate();
                    }
                }
            }
        }
    };

    /**
     * Takes the current fix as the new baseline for distance and interval before building the
     * report, so the next fix measures from this point.
     */
    private void submitInspectLocate() {
        if (DebugLog.debugEnabled) {
            log("准备进行巡检定位上报");
        }

        inspectLat = gpsLat;
        inspectLng = gpsLng;
        lastInspectTime = inspectTime;
        final LocationInfo info = new LocationInfo();
        info.setAddress("经度:" + gpsLng + ",纬度:" + gpsLat);
        info.setLat(gpsLat);
        info.setLng(gpsLng);
        // A non-positive direction is sent as 10, and the field keeps that value until the next
        // fix overwrites it.
        if (direction <= 0) {
            direction = 10;
        }
        info.setDirection(direction);
        info.setSpeed(speed);
        info.setRadius(accuracy);
        info.setSumMileage(sumMileage);
        info.setCoordinatetype(2);
        // Unless the preference turns it off, submission waits for the address lookup callback,
        // and the inspection id is read only when that callback runs.
        if (prefs.getBoolean("isinspectlocateneedaddr", true)) {
            LocateManager2 locateManager = new LocateManager2(instance);
            locateManager.setmCoordType(2);
            locateManager.getLocateAddress(info, new LocationCallback() {
                @Override
                public void onReceive(LocationInfo locationInfo) {
                    String id = prefs.getString("railwayInspectingId", "");
                    GpsLocateUtil.inspectLocateSubmit(MyApplication.this, info, id, null);
                }
            });
        } else {
            // Without a lookup the point is sent at once, with the longitude/latitude text set
            // above as its address.
            String id = prefs.getString("railwayInspectingId", "");
            GpsLocateUtil.inspectLocateSubmit(MyApplication.this, info, id, null);
        }
    }
}
