/*
 * Estimates the current server time from a time value and an elapsedRealtime reading stored
 * together in DbEditor, adding the time elapsed since then. The string helpers format that
 * estimate.
 */
package app.util2;

import android.os.SystemClock;

import app.util.DateUtils;
import com.lorsavio.lib.base.database.DbEditor;

public class NetTimeUtil {
    public static long getNetTimeWithLogin()
    {
        DbEditor dbEditor = DbEditor.INSTANCE;
        long elapseTimeLong = dbEditor.getLong("nettime_mills_elapsed_login", 0);
        long timeLong = dbEditor.getLong("nettime_mills_login", 0);

        // Zero means a value was never stored, so the device clock is used.
        if (elapseTimeLong == 0 || timeLong == 0)
        {
            return System.currentTimeMillis();
        }

        long nowElapsed = SystemClock.elapsedRealtime();
        // elapsedRealtime restarts at boot, so a reading below the saved one makes the stored pair
        // unusable, and the device clock is used instead.
        if (nowElapsed < elapseTimeLong)
        {
            return System.currentTimeMillis();
        }
        long tempTime = nowElapsed - elapseTimeLong;
        // For example, a saved time of 1,000,000 and a saved elapsed reading of 5,000, with a
        // current elapsed reading of 65,000, give 1,000,000 + 60,000 = 1,060,000.
        long currentTime = timeLong + tempTime;
        return currentTime;
    }

    public static String getNetTimeStrWithLogin() {
        return DateUtils.getNormalTimeStr(getNetTimeWithLogin());
    }

    public static String getNetDateStrWithLogin() {
        return DateUtils.getDateStrWithPattern(getNetTimeWithLogin(), "yyyy-MM-dd");
    }

    public static String getNetDateStrWithLogin(String pattern)
    {
        return DateUtils.getDateStrWithPattern(getNetTimeWithLogin(), pattern);
    }
}
