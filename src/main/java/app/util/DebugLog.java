/*
 * Routes debug and error text to logcat, to a per-day text file in a log folder under the
 * directory passed to init, and, for exceptions, to ErrorLog. init must run first, because
 * writeToFile and deleteUselessDugFile do nothing while logDir is null. log passes text on only
 * when debugEnabled is set; print then writes it to the file when fileLogEnabled is set and splits
 * it into logcat chunks through printLong. logWhenException ignores both flags. debugLocked blocks
 * enableDebug and every file write; the class also checks for marker files on external storage,
 * reads the debuggable flag and reports memory and running processes.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import com.lorsavio.utils.ErrorLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志打印帮助类
 *
 */
public class DebugLog {
    /**
     * Used as the tag only by printAllRunningAppInfo.
     */
    private static String TAG = "Debug";
    /**
     * Starts true, but init overwrites it with isRelease. It only decides whether logWhenException
     * also forwards to ErrorLog.
     */
    private static boolean errorLogEnabled = true;
    /**
     * Checked only by log; print and logWhenException ignore it.
     */
    public static boolean debugEnabled;
    /**
     * Checked only by print, so logWhenException writes to the file whatever its value.
     */
    public static boolean fileLogEnabled;
    /**
     * Null until init runs. While null, every file write and cleanup is skipped.
     */
    private static String logDir;//日志文件路径
    /**
     * When true, writeToFile returns at once and enableDebug has no effect, but disableDebug still
     * clears both flags.
     */
    public static boolean debugLocked;

    /**
     * Drops the line silently when locked, before init, for null text or when external storage is
     * not mounted; IO errors are printed, not thrown.
     */
    static void writeToFile(String tag, String message) {
        if (debugLocked) return;
        if (logDir == null)
            return;
        if (message == null) return;
        Calendar cal = Calendar.getInstance();
        // One is added to the month because Calendar.MONTH counts from 0. Fields are not
        // zero-padded, so a time of 9:05:03 comes out as 9:5:3.
        String time = cal.get(Calendar.YEAR) + "-" + Integer.toString((cal.get(Calendar.MONTH) + 1)) + "-"
                + cal.get(Calendar.DAY_OF_MONTH) + "   "
                + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":"
                + cal.get(Calendar.SECOND);
        String logContent = time + "  " + tag + ":" + message + "\r\n";
        //保存到文件
        String sdStatus = Environment.getExternalStorageState();// 检测sd是否可用
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {// 判断SDCard状态
            return;// 不可用则返回
        }
        // The file name begins with DateUtils.getSimpDateStr(), so each distinct value of that
        // string gets its own file. deleteUselessDugFile later reads a date back from the first
        // ten characters of these names.
        String fName = new File(logDir, "log/" + DateUtils.getSimpDateStr() + "调试信息.txt").getPath();
        File file = new File(fName);
        try {
            // Relies on init having created the log folder; if it is missing, the IOException goes
            // to the catch and the line is lost.
            if (!file.exists())
                file.createNewFile();
            // Append mode adds each line to the current file, and the finally block closes the
            // writer even if append throws.
            OutputStreamWriter os = new OutputStreamWriter(
                    new FileOutputStream(file, true));
            try {
                os.append(logContent);
                os.flush();
            } finally {
                os.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 分段输出长文本，每段最多3000个字符
     *
     * @param TAG  标签
     * @param text 文字
     */
    static void printLong(String TAG, String text) {
        // For example, 7000 characters are logged as 3000, then 3000, then the last 1000; text of
        // exactly 3000 characters gives a single call.
        int max_str_length = 3000;
        while (text.length() > max_str_length) {
            Log.d(TAG, text.substring(0, max_str_length));
            text = text.substring(max_str_length, text.length());
        }
        Log.d(TAG, text);
    }

    /**
     * 删除无用的调试文件
     *
     * @param days 保留天数
     */
    public static void deleteUselessDugFile(int days) {
        if (logDir == null)
            return;
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        // The 1000L forces long arithmetic. With days = 7 the cutoff is 604,800,000 ms before now.
        long beginTime = date.getTime() - days * (1000L * 60 * 60 * 24);
        date.setTime(beginTime);
        String pName = new File(logDir, "log").getPath();
        File parentFolder = new File(pName);
        File[] files = parentFolder.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File f : files) {
            // Each entry in the log folder is read as a date from its first ten characters through
            // DateUtils.stringToDate. It is deleted when the cutoff is later than that date.
            String date_str = f.getName().substring(0, 10);
            if (date.after(DateUtils.stringToDate(date_str)))
                f.delete();
        }
    }

    /**
     * 关闭调试
     */
    public static void disableDebug() {
        // Not blocked by debugLocked, so debugging can always be turned off.
        debugEnabled = false;
        fileLogEnabled = false;
    }

    /**
     * 开启调试
     */
    public static void enableDebug() {
        if (debugLocked) return;
        debugEnabled = true;
        fileLogEnabled = true;
    }

    /**
     * 初始化
     */
    public static void init(String saveDir, boolean isRelease) {
        // errorLogEnabled takes isRelease, so only release setups forward exceptions to ErrorLog.
        // mkdirs also creates saveDir itself if it is missing.
        logDir = saveDir;
        errorLogEnabled = isRelease;
        String pName = new File(logDir, "log").getPath();
        File parentFolder = new File(pName);
        if (!parentFolder.exists())
            parentFolder.mkdirs();
    }

    /**
     * 判断apk是不是debug版本
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception counts as not
            // debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否有SD卡的debug 文件
     *
     * @return boolean
     */
    public static boolean isDebugFileExist() {
        // Looks for a marker file at the root of external storage and returns false when storage
        // is not mounted or the check throws.
        boolean result = false;
        String sdStatus = Environment.getExternalStorageState();// 检测sd是否可用
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {// 判断SDCard状态
            return false;// 不可用则返回
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/JccaLegWorkDebugFile.txt");
        try {
            result = file.exists();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否有SD卡的debug no save 文件
     *
     * @return boolean
     */
    public static boolean isDebugNoSaveFileExist() {
        // Same check as isDebugFileExist, but for a different marker file name.
        boolean result = false;
        String sdStatus = Environment.getExternalStorageState();// 检测sd是否可用
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {// 判断SDCard状态
            return false;// 不可用则返回
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/JccaLegWorkDebugNoSaveFile.txt");
        try {
            result = file.exists();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否存在SD卡debugsave 文件
     *
     * @return boolean
     */
    public static boolean isDebugSaveFileExist() {
        // Same check again, for a third marker file name.
        boolean result = false;
        String sdStatus = Environment.getExternalStorageState();// 检测sd是否可用
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {// 判断SDCard状态
            return false;// 不可用则返回
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/JccaLegWorkDebugSaveFile.txt");
        try {
            result = file.exists();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Passes a null throwable, so only the message and a CRLF are logged.
     */
    public static void logWhenException(String TAG, String msg) {
        logWhenException(TAG, msg, null);
    }

    public static void log(String TAG, String msg) {
        if (!debugEnabled) return;
        print(TAG, msg);
    }

    /**
     * Unlike log, this ignores debugEnabled and always reaches logcat for non-null text.
     */
    public static void print(String TAG, String msg) {
        if (msg == null) return;
        if (fileLogEnabled) writeToFile(TAG, msg);
        printLong(TAG, msg);
    }

    /**
     * 打印出所有正在运行的应用
     *
     * @param context 上下文
     * @return 内存及运行进程信息
     */
    public static String printAllRunningAppInfo(Context context) {

        StringBuffer stringBuffer = new StringBuffer();

        PackageManager packageManager = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists apps that were uninstalled with their data kept. The
        // list is sorted by display label, and that order sets the order of the running-app lines
        // below.
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(applicationInfoList, new ApplicationInfo.DisplayNameComparator(packageManager));

        Map<String, ActivityManager.RunningAppProcessInfo> activityProcessInfoMap = new HashMap<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem and threshold are in bytes. The logcat line divides them by 1,000,000
        // (2,500,000,000 becomes 2500M), while the returned text keeps raw bytes. log prints only
        // when debugEnabled is set, but the buffer is always filled.
        log(TAG, "系统可用内存：" + memoryInfo.availMem / 1000000 + "M， 警告阀值内存:" + memoryInfo.threshold / 1000000 + "M, 是否内存不足:" + memoryInfo.lowMemory + "\n");
        stringBuffer.append("系统可用内存：" + memoryInfo.availMem + "，警告阀值内存:" + memoryInfo.threshold + ",是否内存不足:" + memoryInfo.lowMemory + "\n");
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            int pid = appProcessInfo.pid;
            // A single pid is queried, so the result holds one entry, read as mi[0];
            // dalvikPrivateDirty is in KB.
            Debug.MemoryInfo mi[] = am.getProcessMemoryInfo(new int[]{pid});
            String processName = appProcessInfo.processName;

            log(TAG, "正在运行的进程: pid: " + pid + ",占用内存:" + mi[0].dalvikPrivateDirty + "kb,   " + processName);
            stringBuffer.append("正在运行的进程: pid: " + pid + ",占用内存:" + mi[0].dalvikPrivateDirty + "kb,   " + processName + "\n");
            // Maps each package to its process. A package seen in several processes keeps the last
            // one listed.
            for (String pkgName : appProcessInfo.pkgList) {
                activityProcessInfoMap.put(pkgName, appProcessInfo);
            }
        }

        List<String> processInfoList = new ArrayList<>();
        // Keeps only the installed apps that have a running process.
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            if (activityProcessInfoMap.containsKey(applicationInfo.packageName)) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = activityProcessInfoMap.get(applicationInfo.packageName);
                String processName = appProcessInfo.processName;
                processInfoList.add(applicationInfo.packageName + "," + processName);
                stringBuffer.append("正在运行的应用:" + applicationInfo.packageName + ",   " + processName + "\n");
                log(TAG, "正在运行的应用:" + applicationInfo.packageName + ",   " + processName);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * The message is always built and sent to logcat and writeToFile, whatever debugEnabled and
     * fileLogEnabled hold; writeToFile still applies its own lock, logDir and storage checks.
     */
    public static void logWhenException(String TAG, String msg, Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append("\r\n");
        if (ex != null) {// 如果存在异常
            sb.append(CrashHandler.stackTraceToString(ex));
        }
        String message = sb.toString();
        printLong(TAG, message);
        writeToFile(TAG, message);
        if (errorLogEnabled)
            ErrorLog.INSTANCE.logToFile("EXCEPTION", TAG, message);
    }
}
