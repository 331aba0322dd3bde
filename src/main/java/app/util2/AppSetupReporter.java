/*
 * Posts app lifecycle records to two cloud log endpoints: a run-status "start" record sent on a
 * background thread by notifyAppStart, and a setup-info record for install, upgrade or logout sent
 * by submitSetupInfo. Both payloads carry the display app name, a version string joined with phone
 * and system type, tenant and employee ids from the default SharedPreferences, and the mobile
 * number. DbEditor holds the last reported version together with the upgrade time and
 * offline-draft count that initUpgradeTime and initOfflineDataCount store. submitSetupInfo reads
 * those values, falling back to an empty string and zero when they were never stored.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.net.util.NetPostMgr;

import java.util.List;

import request.CloudRequest;
import app.res.AppRes;
import app.util.DateUtils;
import app.util.StringUtils;

public class AppSetupReporter {

    /**
     * Called from notifyAppStart's background task.
     */
    static void reportRunStatus(Context context) {
        postRunStatus(context);
    }

    private static void postRunStatus(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String appName = getAppName(context);
        String dataTime = DateUtils.getSysTime();
        JSONObject params = new JSONObject();
        params.put("appName", appName);
        params.put("appType", "Android");
        // The format is "versionName|phoneType|systemType", the same shape submitSetupInfo sends.
        params.put("appVersion", MyApplication.getVersionName() + "|" + MyApplication.getPhoneType() + "|" + MyApplication.getSystemType());
        params.put("dataTime", dataTime);
        params.put("tenantId", sp.getString("orgid_2", ""));
        params.put("empGuid", sp.getString("userid_2", ""));
        params.put("mobile", MyApplication.getMobile());
        params.put("status", "start");

        String url = StringUtils.joinUrl(MyApplication.getCloudBaseUrl(), "app-service/log/v1/run-status");
        NetPostMgr.PostRequest request = new NetPostMgr.PostRequest();
        request.setCloudUrl(url);
        request.setJson(params.toJSONString());
        request.setVisible(false);
        // Sent hidden with no listener, so the caller gets no result.
        NetPostMgr.INSTANCE.execCloudInterface(request, null, true);
    }

    /**
     * The custom name resource wins unless it is empty or the literal "undefined", in which case
     * the standard app name is used.
     */
    public static String getAppName(Context context) {
        String appName = context.getString(AppRes.customAppName);
        if (TextUtils.isEmpty(appName) || "undefined".equals(appName)) {
            appName = context.getString(AppRes.appName);
        }
        return appName;
    }

    /**
     * Counts drafts whose flag is "cached" or "submiting" and stores the count immediately for the
     * next setup-info report. The ordering does not affect the count.
     */
    public static int initOfflineDataCount() {
        MyApplication application = MyApplication.instance;
        List<DraftsInfo> offlineDataList = Database.queryList(application, DraftsInfo.class, "select * from draftsdatainfo where flag = ? or flag = ? order by offlinetime",
                new String[]{"cached", "submiting"});
        int offlineCount = offlineDataList.size();
        DbEditor.INSTANCE.putPromptly("app_setup_offlineDataCount", offlineCount);
        return offlineCount;
    }

    /**
     * Stores the current system time, which submitSetupInfo sends as dataTime for an upgrade.
     */
    public static void initUpgradeTime() {
        String upgradeTime = DateUtils.getSysTime();
        DbEditor.INSTANCE.putPromptly("app_setup_upgradeTime", upgradeTime);
    }

    /**
     * Skips without a context or a logged-in user id. Otherwise the post runs on AsyncTask's
     * serial executor, and any exception is printed and dropped.
     */
    public static void notifyAppStart(final Context context) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(MyApplication.getUserId_2())) {
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    reportRunStatus(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every early return runs the callback directly. When a request is sent, the callback becomes
     * the CloudRequest's done listener instead.
     */
    public static void submitSetupInfo(Context context, boolean isLogout, Runnable callback) {
        if (context == null) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        if (TextUtils.isEmpty(MyApplication.getUserId_2())) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        String currVersion = MyApplication.getVersionName();
        String oldVersion = DbEditor.INSTANCE.getString("app_setup_currversion", "");
        // Sends only on logout or when the stored version is empty or different. Example: stored
        // "2.1" and current "2.1" without logout returns here; stored "" reports an install;
        // stored "2.0" reports an upgrade.
        if (!isLogout && (!TextUtils.isEmpty(oldVersion) && oldVersion.equals(currVersion))) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        // The new version is stored before the request is sent, so a later call with the same
        // version returns early even if this post fails.
        DbEditor.INSTANCE.putPromptly("app_setup_currversion", currVersion);
        // Stays 0 unless initOfflineDataCount has run.
        int offlineDataCount = DbEditor.INSTANCE.getInt("app_setup_offlineDataCount", 0);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String appName = getAppName(context);
        JSONObject params = new JSONObject();
        params.put("appName", appName);
        params.put("appType", "Android");
        params.put("appVersion", currVersion + "|" + MyApplication.getPhoneType() + "|" + MyApplication.getSystemType());
        params.put("tenantId", sp.getString("orgid_2", ""));
        params.put("empGuid", sp.getString("userid_2", ""));
        params.put("mobile", MyApplication.getMobile());
        // Logout and install stamp the current time. An upgrade sends the time stored by
        // initUpgradeTime, or an empty string if it never ran.
        if (isLogout) {
            params.put("status", "注销注册");
            String dataTime = DateUtils.getSysTime();
            params.put("dataTime", dataTime);
        } else {
            if (TextUtils.isEmpty(oldVersion)) {
                params.put("status", "安装");
                String dataTime = DateUtils.getSysTime();
                params.put("dataTime", dataTime);
            } else {
                params.put("status", "升级");
                String upgradeTime =
                        DbEditor.INSTANCE.getString("app_setup_upgradeTime", "");
                params.put("dataTime", upgradeTime);
            }
        }
        params.put("newVersion", currVersion);
        // An empty string on a first install.
        params.put("oldVersion", oldVersion);
        params.put("offlineDataCount", offlineDataCount);

        CloudRequest cloudRequest = new CloudRequest(context);
        cloudRequest.setAlert(false);
        cloudRequest.setDoneListener(callback);
        String url = StringUtils.joinUrl(MyApplication.getCloudBaseUrl(), "app-service/log/v1/setup-info");
        NetPostMgr.PostRequest request = new NetPostMgr.PostRequest();
        request.setCloudUrl(url);
        request.setJson(params.toJSONString());
        request.setVisible(false);
        NetPostMgr.INSTANCE.execCloudInterface(request, cloudRequest, true);
    }

}
