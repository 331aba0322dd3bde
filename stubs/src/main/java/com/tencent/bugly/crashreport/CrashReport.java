// Stand-in for Tencent Bugly's CrashReport (a crash-report service: its SDK would send reports
// to the maker's servers, which are not reached from here). It keeps the settings it is given
// and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private static String userId;

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        if (isDebug) {
            Log.d(TAG, "crash reporting stand-in: " + appId + ", nothing is uploaded");
        }
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
