/*
 * Keeps local database tables in step with the NI_MOBILE server in three ways. Version-controlled
 * keys compare dataversion_new with dataversion_curr in isNeedUpdateData; then updateData rebuilds
 * a whole table or updateComplexData stores a JSON blob, and the new version goes into
 * dataversion_curr only after the write succeeds. Incremental sync sends the gtime stored in
 * DbEditor, writes each page through a caller-supplied ParseCallback and SQL, and keeps requesting
 * pages while they come back full. The server's gtime is saved after the last page. Config text is
 * compared by version between two tables and fetched with GET_CONFIG_INFO only when the stored
 * version is older.
 */
package app.business;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.ResponseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.click.ResultCallback;
import app.info.CommonTools;
import app.net.RequestFailListener;
import app.net.RequestTimeoutListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DataMgr {

    /**
     * Result of a config version comparison. version holds the target version read from the second
     * table, needUpdate tells whether that version is newer than the cached one, and info holds
     * the cached config text, set only when no update is needed.
     */
    public static class ConfigInfo {
        private String info;
        private int version;
        private boolean needUpdate;

        public String getInfo() {
            return info;
        }

        public int getVersion() {
            return version;
        }

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setNeedUpdate(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Called from onPostExecute of the updateOnUiThread tasks, on the UI thread, after the
     * background updates return; their results are not passed in.
     */
    public interface FinishListener {
        void finishUpdate();
    }

    /**
     * Turns one page of server records into rows for the local database. Maps added to dataList go
     * to Database.multiInsert, and each Object[] added to valueList is bound to the caller's sql,
     * so the array order must match that statement's placeholders.
     */
    public interface ParseCallback {
        void parseRecords(JSONArray jsonArray, List dataList, List valueList);
    }

    /**
     * initData receives the target version, the config text and whether that text was just fetched
     * (true) or read from the cache (false); it runs on the worker thread of
     * refreshConfigVersionAndData. initUI is called afterwards through that method's Handler, but
     * only when the worker finishes without an exception.
     */
    public interface UiCallback {
        boolean initData(int version, String data, boolean needUpdate);

        void initUI();
    }

    /**
     * Background thread that runs updateAction for each key in turn and then posts callback
     * through handler, so the callback runs on the handler's looper thread after the updates.
     */
    public static class UpdateThread extends Thread {

        private Context context;

        private Handler handler;

        private Runnable callback;

        private String[] keys;

        /**
         * Passed as the force flag to updateAction and from there to updateData; it stays true
         * unless the five-argument constructor sets it.
         */
        private boolean forceUpdate = true;

        public UpdateThread(Context context, String[] keys, Handler handler, Runnable callback) {
            this.context = context;
            this.keys = keys;
            this.handler = handler;
            this.callback = callback;
        }

        public UpdateThread(Context context, String[] keys, Handler handler, Runnable callback,
                            boolean forceUpdate) {
            this.context = context;
            this.keys = keys;
            this.handler = handler;
            this.callback = callback;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void run() {
            // With a null context or null keys nothing is updated and callback is never posted.
            if (context != null && keys != null) {
                // The try encloses the whole loop, so an exception on one key skips the remaining
                // keys; the callback below is still posted.
                try {
                    for (String key : keys) {
                        DataMgr.updateAction(context, key, forceUpdate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (handler != null && callback != null) {
                    handler.post(callback);
                }
            }
        }

    }

    /**
     * Runs onCompleted on the activity's UI thread. A null callback is ignored, but activity must
     * be non-null whenever callback is.
     */
    private static void notifySuccess(final BaseStatusActivity activity, final ResultCallback callback) {
        if (callback != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    callback.onCompleted();
                }
            });
        }
    }

    /**
     * Counterpart of notifySuccess: delivers onError on the UI thread under the same null rules.
     */
    private static void notifyFailure(final BaseStatusActivity activity, final ResultCallback callback) {
        if (callback != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    callback.onError();
                }
            });
        }
    }

    /**
     * Builds {code, value:{gtime, page, pagesize}}. gtime is the server time last saved under code
     * in DbEditor ("0" if none), or "0" when resetTime asks for everything again. The paging
     * fields are added only when both page and pageSize are non-null; otherwise the request
     * carries none.
     */
    private static JSONObject buildAdderRequest(String code, Integer page, Integer pageSize, boolean resetTime) {
        JSONObject request = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            request.put("code", code);
            if (!resetTime) {
                value.put("gtime", DbEditor.INSTANCE.getString(code, "0"));
            } else {
                value.put("gtime", "0");
            }
            if (page != null && pageSize != null) {
                value.put("page", page.intValue());
                value.put("pagesize", pageSize.intValue());
            }
            request.put("value", value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return request;
    }

    /**
     * Synchronous full re-fetch: the request sends gtime "0" whatever the stored value is. The
     * response is handled with no listener and noUI true, so every following full page is fetched
     * again through this method on the same thread. A null callback returns at once; a failed
     * request is only logged.
     */
    public static void forceInitAdderDataSync(final BaseStatusActivity activity, final String code,
                                              final String key, final Integer page, final Integer pageSize, final String sql,
                                              final ParseCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject request = buildAdderRequest(code, page, pageSize, true);
        ResponseInfo info = WorkLogic.uploadSyncData(activity, "NI_MOBILE", request);
        // A state of 1 is treated as success, and getMsg then carries the response JSON.
        if (info.getState() == 1) {
            DebugLog.log("DataMgr", "获取增量数据信息成功:" + code);
            handleAdderResponse(activity, code, key, page, pageSize, sql, info.getMsg(), callback,
                    null, true);
        } else {
            DebugLog.log("DataMgr", "获取增量数据信息失败:" + code);
        }
    }

    /**
     * Package-level entry that AdderRunnable, running on its own thread, uses to reach the private
     * handleAdderResponse.
     */
    static void forwardAdderResponse(final BaseStatusActivity activity, final String code,
                                     final String key, final Integer page, final Integer pageSize, final String sql,
                                     final String response, final ParseCallback callback, final ResultCallback listener,
                                     final boolean noUI) {
        handleAdderResponse(activity, code, key, page, pageSize, sql, response, callback, listener, noUI);
    }

    /**
     * Package-level entry that GyManagerRunnable uses to reach the private
     * handleGyManagerResponse.
     */
    static void forwardGyManagerResponse(final BaseStatusActivity activity, final String code,
                                         final String key, final String parentKey, final Integer page, final Integer pageSize,
                                         final String sql, final String response, final ParseCallback callback,
                                         final ResultCallback listener) {
        handleGyManagerResponse(activity, code, key, parentKey, page, pageSize, sql, response, callback, listener);
    }

    /**
     * Used by refreshConfigVersionAndData. Arguments pass through by position, so key arrives as
     * checkAndUpdateConfig's configCode and configCode as its dbtoSearch.
     */
    static boolean checkConfigAndInit(Context context, String key, String configCode, String model, String paramCode, UiCallback iBackInfo) {
        return DataMgr.checkAndUpdateConfig(context, key, configCode, model, paramCode, iBackInfo);
    }

    /**
     * Writes one page of incremental data and decides what comes next. The response must hold a
     * gtime and a JSON array under key; callback turns the array into dataList and valueList,
     * which are inserted with multiInsert and the caller's sql. A full page (count equal to
     * pageSize) triggers the next page and defers saving gtime, so the stored gtime only moves
     * once the final, shorter page is written. Example: pageSize 50 and page 1 returns 50 records,
     * so page 2 is requested; page 2 returns 12, so gtime is saved and the listener gets
     * onCompleted.
     */
    private static void handleAdderResponse(BaseStatusActivity activity, String code,
                                            String key, Integer page, Integer pageSize, String sql, String response,
                                            ParseCallback callback, ResultCallback listener, boolean noUI) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
            String gtime = jsonObject.getString("gtime");
            JSONArray jsonArray = JSON.parseArray(jsonObject.getString(key));
            int count = jsonArray.size();
            // An empty array still advances the stored gtime, so the next request starts from the
            // server's new time.
            if (count == 0) {
                DbEditor.INSTANCE.putPromptly(code, gtime);
                notifySuccess(activity, listener);
                return;
            }
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            List<Object[]> valueList = new ArrayList<Object[]>();
            callback.parseRecords(jsonArray, dataList, valueList);
            Database.multiInsert(activity, dataList, 3);
            Database.execSimpleMultiSqls(activity, sql, valueList);
            // pageSize is unboxed for the comparison with count. When page or pageSize is null,
            // the single response is treated as the last page.
            if (page != null && pageSize != null && pageSize == count) {
                // With a listener, the next page is requested asynchronously, started from the UI
                // thread, and the listener is told only when the last page finishes. Without a
                // listener, the next page is fetched here on the current thread.
                if (listener != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            DataMgr.initAdderDataAsyn(activity, code, key, page + 1, pageSize, sql, callback,
                                    listener);
                        }
                    });
                } else {
                    // noUI marks the forced full re-fetch chain, which must keep sending gtime
                    // "0". The ordinary chain keeps sending the stored gtime, which has not yet
                    // been updated for this run.
                    if (noUI) {
                        forceInitAdderDataSync(activity, code, key, page + 1, pageSize, sql, callback);
                    } else {
                        initAdderDataSync(activity, code, key, page + 1, pageSize, sql, callback);
                    }
                }
                return;
            }
            DbEditor.INSTANCE.putPromptly(code, gtime);
            notifySuccess(activity, listener);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any exception while parsing, converting or inserting ends here. gtime is left unchanged,
        // so the same range is requested again next time, and the listener gets onError.
        notifyFailure(activity, listener);
        return;
    }

    /**
     * Follows the same paging and gtime rules as handleAdderResponse, with two differences: gtime
     * is stored per manager under code + "_manager_" + parentKey, and the synchronous path always
     * goes through initGyManagerSync.
     */
    private static void handleGyManagerResponse(BaseStatusActivity activity, String code,
                                                String key, String parentKey, Integer page, Integer pageSize, String sql, String response,
                                                ParseCallback callback, ResultCallback listener) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
            String gtime = jsonObject.getString("gtime");
            JSONArray jsonArray = JSON.parseArray(jsonObject.getString(key));
            int count = jsonArray.size();
            if (count == 0) {
                DbEditor.INSTANCE.putPromptly(code + "_manager_" + parentKey, gtime);
                notifySuccess(activity, listener);
                return;
            }
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            List<Object[]> valueList = new ArrayList<Object[]>();
            callback.parseRecords(jsonArray, dataList, valueList);
            Database.multiInsert(activity, dataList, 3);
            Database.execSimpleMultiSqls(activity, sql, valueList);
            if (page != null && pageSize != null && pageSize == count) {
                if (listener != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            DataMgr.initGyManagerAsyn(activity, code, key, parentKey, page + 1, pageSize, sql,
                                    callback, listener);
                        }
                    });
                } else {
                    // Reached only when listener is null, so a null listener is what gets passed
                    // on.
                    DataMgr.initGyManagerSync(activity, code, key, parentKey, page + 1, pageSize, sql,
                            callback, listener);
                }
                return;
            }
            DbEditor.INSTANCE.putPromptly(code + "_manager_" + parentKey, gtime);
            notifySuccess(activity, listener);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyFailure(activity, listener);
    }

    /**
     * Builds a parameterised insert from the row's key set. For example, row {id, name} and table
     * t_city give "insert into t_city (id,name) values (?,?);". Callers must bind values in the
     * same order in which the map iterates its keys.
     */
    private static String buildInsertSql(String tabName, Map<String, String> row) {
        StringBuilder sql = new StringBuilder();
        StringBuilder para = new StringBuilder();
        sql.append("insert into ");
        sql.append(tabName);
        sql.append(" (");
        for (String key : row.keySet()) {
            sql.append(key + ",");
            para.append("?,");
        }
        // Drops the trailing comma after the last column name.
        sql.deleteCharAt(sql.length() - 1);
        if (para.length() > 0) {
            para.deleteCharAt(para.length() - 1);
        }
        sql.append(") ");
        sql.append("values (");
        sql.append(para.toString());
        sql.append(");");
        return sql.toString();
    }

    /**
     * Asynchronous incremental fetch with the stored gtime. The request goes through a
     * ResultHandler whose success listener is an AdderCallback, so the response is processed on a
     * new thread. Network failure and timeout call listener.onError directly when listener is set.
     * A null callback returns without notifying anyone.
     */
    public static void initAdderDataAsyn(final BaseStatusActivity activity, final String code,
                                         final String key, final Integer page, final Integer pageSize, final String sql,
                                         final ParseCallback callback, final ResultCallback listener) {
        if (callback == null) {
            return;
        }
        JSONObject request = buildAdderRequest(code, page, pageSize, false);
        ResultHandler handler = new ResultHandler(activity, new AdderCallback(code, activity, key,
                page, pageSize, sql, callback, listener), true);
        handler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String msg) {
                DebugLog.log("DataMgr", "获取增量数据信息失败(" + code + "):" + msg);
                if (listener != null) {
                    listener.onError();
                }
            }
        });
        handler.setTimeoutListener(new RequestTimeoutListener() {
            @Override
            public void doWhenTimeout() {
                DebugLog.log("DataMgr", "获取增量数据信息失败(" + code + "):" + "网络连接超时");
                if (listener != null) {
                    listener.onError();
                }
            }
        });
        WorkLogic.requestJson(activity, "NI_MOBILE", request, handler, 0);
    }

    /**
     * Synchronous incremental fetch with the stored gtime and no listener; follow-up pages stay on
     * this path because noUI is false. Failures are only logged.
     */
    public static void initAdderDataSync(final BaseStatusActivity activity, final String code,
                                         final String key, final Integer page, final Integer pageSize, final String sql,
                                         final ParseCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject request = buildAdderRequest(code, page, pageSize, false);
        ResponseInfo info = WorkLogic.uploadSyncData(activity, "NI_MOBILE", request);
        if (info.getState() == 1) {
            DebugLog.log("DataMgr", "获取增量数据信息成功:" + code);
            handleAdderResponse(activity, code, key, page, pageSize, sql, info.getMsg(), callback, null,
                    false);
        } else {
            DebugLog.log("DataMgr", "获取增量数据信息失败:" + code);
        }
    }

    /**
     * Asynchronous manager-scoped fetch. It works like initAdderDataAsyn, but the request adds
     * manager_id set to parentKey, gtime comes from the per-manager DbEditor key, and success goes
     * through GyManagerCallback. listener must be non-null here, because the failure and timeout
     * handlers call it directly.
     */
    public static void initGyManagerAsyn(final BaseStatusActivity activity, final String code,
                                         final String key, final String parentKey, final Integer page, final Integer pageSize,
                                         final String sql, final ParseCallback callback, final ResultCallback listener) {
        if (callback == null) {
            return;
        }
        JSONObject request = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            request.put("code", code);
            // The gtime key combines code and parentKey, so each manager keeps its own sync point;
            // handleGyManagerResponse writes the same key.
            value.put("gtime", DbEditor.INSTANCE.getString(code + "_manager_" + parentKey, "0"));
            value.put("manager_id", parentKey);
            if (page != null && pageSize != null) {
                value.put("page", page.intValue());
                value.put("pagesize", pageSize.intValue());
            }
            request.put("value", value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ResultHandler handler = new ResultHandler(activity, new GyManagerCallback(code, activity,
                key, parentKey, page, pageSize, sql, callback, listener), true);
        handler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String msg) {
                DebugLog.log("DataMgr", "获取增量数据信息失败(" + code + "):" + msg);
                listener.onError();
            }
        });
        handler.setTimeoutListener(new RequestTimeoutListener() {
            @Override
            public void doWhenTimeout() {
                DebugLog.log("DataMgr", "获取增量数据信息失败(" + code + "):" + "网络连接超时");
                listener.onError();
            }
        });
        WorkLogic.requestJson(activity, "NI_MOBILE", request, handler, 0);
    }

    /**
     * Synchronous counterpart of initGyManagerAsyn: it sends the same request and handles the
     * response on the calling thread. A non-null listener is notified on the UI thread and sends
     * any next page through initGyManagerAsyn. Failed requests are only logged and the listener is
     * not told.
     */
    public static void initGyManagerSync(final BaseStatusActivity activity, final String code,
                                         final String key, final String parentKey, final Integer page, final Integer pageSize,
                                         final String sql, final ParseCallback callback, final ResultCallback listener) {
        if (callback == null) {
            return;
        }
        JSONObject request = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            request.put("code", code);
            value.put("gtime", DbEditor.INSTANCE.getString(code + "_manager_" + parentKey, "0"));
            value.put("manager_id", parentKey);
            if (page != null && pageSize != null) {
                value.put("page", page.intValue());
                value.put("pagesize", pageSize.intValue());
            }
            request.put("value", value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ResponseInfo info = WorkLogic.uploadSyncData(activity, "NI_MOBILE", request);
        if (info.getState() == 1) {
            DebugLog.log("DataMgr", "获取增量数据信息成功:" + code);
            handleGyManagerResponse(activity, code, key, parentKey, page, pageSize, sql, info.getMsg(),
                    callback, listener);
        } else {
            DebugLog.log("DataMgr", "获取增量数据信息失败:" + code);
        }
    }

    /**
     * Decides from the two version tables whether key's data is out of date. The current version
     * defaults to 0 and the new version to 1. When neither table has a row, keys starting with t_,
     * g_ or u_ get a dataversion_new row with version 1; other keys, and keys shorter than two
     * characters, return false. Example: an unseen "t_city" is registered and 0 < 1 gives true;
     * current 3 with no new row gives 3 < 1, so false.
     */
    public static boolean isNeedUpdate(Context context, String key) {
        boolean needInit = false;
        int currentVer = 0;
        int newVer = 1;
        String qrySql = "select version from dataversion_curr where key = ?";
        List<Map<String, String>> infoList = Database.execQuery(context, qrySql, new String[]{key});
        if (!infoList.isEmpty()) {
            currentVer = NumberUtils.parseInt(infoList.get(0).get("version"));
        } else {
            needInit = true;
        }
        qrySql = "select version from dataversion_new where key = ?";
        infoList = Database.execQuery(context, qrySql, new String[]{key});
        if (!infoList.isEmpty()) {
            newVer = NumberUtils.parseInt(infoList.get(0).get("version"));
            // an existing new-version entry means nothing has to be initialised
            needInit = false;
        }
        if (needInit) {
            if (key.length() < 2) {
                logMessage("数据model非版本控制格式:" + key);
                return false;
            }
            String prefix = key.substring(0, 2);
            if (prefix.equals("t_") || prefix.equals("g_") || prefix.equals("u_")) {
                logMessage("本地无对应数据版本:" + key + ",开始新数据版本信息入库");
                String insertSql = "insert or replace into dataversion_new (key,version,tabname) values (?,?,?);";
                boolean execResult = Database.execSql(context, insertSql, new Object[]{key, "1", ""});
                if (execResult) {
                    logMessage("新数据版本信息入库成功:" + key);
                } else {
                    logMessage("新数据版本信息入库失败:" + key);
                    // A failed registration sets newVer to 0, so 0 < 0 reports no update.
                    newVer = 0;
                }
            } else {
                logMessage("数据model非版本控制格式:" + key);
                return false;
            }
        }
        logMessage("isNeedUpdate key:" + key + ",currentVer=" + currentVer + ",newVer=" + newVer);
        return currentVer < newVer;
    }

    /**
     * Reads the version from the first row of each query, or 0 when a query is empty. The result's
     * version is remote's. needUpdate is set when local's version is lower; otherwise configinfo
     * is copied from local's first row if present. Any exception shows an alert and returns
     * whatever was filled in so far.
     */
    public static ConfigInfo isNeedUpdateConfigInfo(Context context, Database.DatabaseInfo local,
                                                    Database.DatabaseInfo remote) {
        logMessage("isNeedUpdateConfigInfo");
        ConfigInfo result = new ConfigInfo();
        try {
            int curVer = 0;
            int newVer = 0;
            if (!local.queryAction(context).isEmpty()) {
                curVer = NumberUtils.parseInt((String) ((Map) local.getResultList().get(0)).get("version"));
            }
            if (!remote.queryAction(context).isEmpty()) {
                newVer = NumberUtils.parseInt((String) ((Map) remote.getResultList().get(0)).get("version"));
            }
            result.setVersion(newVer);
            if (curVer < newVer) {
                result.setNeedUpdate(true);
            } else {
                result.setNeedUpdate(false);
                if (!local.getResultList().isEmpty()
                        && ((Map) local.getResultList().get(0)).containsKey("configinfo")) {
                    String info = (String) ((Map) local.getResultList().get(0)).get("configinfo");
                    result.setInfo(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonTools.alert(context, "程序出错，请联系管理员！", 2);
        }

        return result;
    }

    /**
     * Runs the same checks and registration as isNeedUpdate, but returns the new version when it
     * is higher than the current one and -1 otherwise, including for keys outside the t_, g_, u_
     * scheme. Example: current 2 and new 5 returns 5; current 5 and new 5 returns -1.
     */
    public static int isNeedUpdateData(Context context, String key) {
        boolean needInit = false;
        int currentVer = 0;
        int newVer = 1;
        String qrySql = "select version from dataversion_curr where key = ?";
        List<Map<String, String>> infoList = Database.execQuery(context, qrySql, new String[]{key});
        if (!infoList.isEmpty()) {
            currentVer = NumberUtils.parseInt(infoList.get(0).get("version"));
        } else {
            needInit = true;
        }
        qrySql = "select version from dataversion_new where key = ?";
        infoList = Database.execQuery(context, qrySql, new String[]{key});
        if (!infoList.isEmpty()) {
            newVer = NumberUtils.parseInt(infoList.get(0).get("version"));
            // an existing new-version entry means nothing has to be initialised
            needInit = false;
        }
        if (needInit) {
            if (key.length() < 2) {
                logMessage("数据model非版本控制格式:" + key);
                return -1;
            }
            String prefix = key.substring(0, 2);
            if (prefix.equals("t_") || prefix.equals("g_") || prefix.equals("u_")) {
                logMessage("本地无对应数据版本:" + key + ",开始新数据版本信息入库");
                String insertSql = "insert or replace into dataversion_new (key,version,tabname) values (?,?,?);";
                boolean execResult = Database.execSql(context, insertSql, new Object[]{key, "1", ""});
                if (execResult) {
                    logMessage("新数据版本信息入库成功:" + key);
                } else {
                    newVer = 0;
                    logMessage("新数据版本信息入库失败:" + key);
                }
            } else {
                logMessage("数据model非版本控制格式:" + key);
                return -1;
            }
        }
        logMessage("isNeedUpdate key:" + key + ",currentVer=" + currentVer + ",newVer=" + newVer);
        if (currentVer < newVer) {
            return newVer;
        } else {
            return -1;
        }
    }

    /**
     * Compares the cached config for key with its target version. The first query reads version
     * and configinfo from table dbtoSearch; the second reads version from table configCode; both
     * match on column code. The table names are concatenated into the SQL, so they must be plain
     * table names; key is bound as a parameter.
     */
    private static ConfigInfo compareConfigInfo(Context context, String configCode, String dbtoSearch,
                                                String key) {
        String[] param = new String[1];
        param[0] = key;

        Database.DatabaseInfo fMModelInfo = new Database.DatabaseInfo();
        fMModelInfo.setSql("select version,configinfo from " + dbtoSearch
                + " where code = ?");
        fMModelInfo.setQueryValues(param);

        Database.DatabaseInfo fMLocalModelInfo = new Database.DatabaseInfo();
        fMLocalModelInfo.setSql("select version from " + configCode
                + " where code = ?");
        fMLocalModelInfo.setQueryValues(param);

        ConfigInfo configInfo = isNeedUpdateConfigInfo(context, fMModelInfo,
                fMLocalModelInfo);
        return configInfo;
    }

    private static void logMessage(String message) {
        DebugLog.log("DataMgr", message);
    }

    /**
     * Fetches config text only when compareConfigInfo reports the cached version as older, then
     * hands it to iBackInfo.initData with true; otherwise it passes the cached text with false.
     * This method does not store fetched text itself. It returns initData's result, or false when
     * the fetch fails or any exception occurs.
     */
    private static boolean checkAndUpdateConfig(Context context, String configCode,
                                                String dbtoSearch, String model, String paramCode, UiCallback iBackInfo) {
        try {
            boolean result = false;
            ConfigInfo configInfo = compareConfigInfo(context, configCode, dbtoSearch, paramCode);

            if (configInfo.isNeedUpdate()) {
                ResponseInfo response = updateConfigInfo(context, model, paramCode);
                if (response.getState() == 1) {
                    logMessage("updateConfigInfo update" + paramCode + " succ");
                    result = iBackInfo.initData(configInfo.getVersion(), response.getMsg(), true);
                } else {
                    logMessage("key=" + configCode + ", model=" + model + ". update failed, msg="
                            + response.getMsg());
                }
            } else {
                logMessage("updateConfigInfo don't need to update");
                result = iBackInfo.initData(configInfo.getVersion(), configInfo.getInfo(), false);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the form config for paraselect. It first force-updates the t_formview data, which
     * supplies the target version, then compares that version with the cached row in
     * config_formview. When the target is newer, the text is fetched, saved into config_formview
     * with the target version and returned; a failed fetch returns null. Otherwise the cached
     * configinfo is returned, which can be null.
     */
    public static String refreshConfigFormUIData(Context context, String paraselect) {
        String result = null;
        DataMgr.updateAction(context, "t_formview", true);
        ConfigInfo configInfo = compareConfigInfo(context, "t_formview", "config_formview",
                paraselect);

        if (configInfo.isNeedUpdate()) {
            ResponseInfo response = updateConfigInfo(context, "get_form_config", paraselect);
            if (response.getState() == 1) {
                logMessage("updateConfigInfo update" + paraselect + " succ");
                result = response.getMsg();
                Database.execSql(context,
                        "insert or replace into config_formview (code,version,configinfo) values (?,?,?);",
                        new Object[]{paraselect, configInfo.getVersion(), result});
            } else {
                logMessage("key=t_formview, model=get_form_config. update failed, msg="
                        + response.getMsg());
            }

            return result;
        } else {
            result = configInfo.getInfo();
            logMessage("updateConfigInfo don't need to update");
        }

        return result;
    }

    /**
     * Shows a wait dialog, then on a new thread updates configCode's version-controlled data and
     * runs the config check. The Handler is built on the calling thread's Looper, so this must be
     * called from a thread that has one, normally the UI thread. context must be a
     * BaseStatusActivity because of the casts. Message 1 calls initUI and message 2 shows an
     * alert; both close the dialog.
     */
    public static void refreshConfigVersionAndData(final Context context, final String configCode,
                                                   final String dbtoSearch, final String paramCode, final String model, final UiCallback iBackInfo) {
        logMessage("refreshConfigVersionAndData: key=" + configCode + ",configTable=" + dbtoSearch
                + ",model" + model + ",configCode" + paramCode);
        final Handler handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        iBackInfo.initUI();
                        break;
                    case 2:
                        CommonTools.alert(context, "数据更新失败，请联系管理员！", 2);
                        break;
                }
                ((BaseStatusActivity) context).closeWaitDialog();
                return true;
            }
        });
        ((BaseStatusActivity) context).showWaitDialog("正在加载页面信息，请稍后...", true);

        new Thread(new Runnable() {
            public void run() {
                try {
                    DataMgr.updateAction(context, configCode);
                    DataMgr.checkConfigAndInit(context, configCode, dbtoSearch, model, paramCode,
                            iBackInfo);
                    // checkConfigAndInit catches its own exceptions and its boolean result is not
                    // checked. Message 1 is therefore sent even when initData was not called or
                    // returned false, and message 2 comes from an exception thrown by
                    // updateAction.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }

        }).start();
    }

    /**
     * Complex-data update for key, using paramCode as the server model and leaving the
     * authorization flag off.
     */
    public static boolean updateAction(Context context, String key, String paramCode) {
        return updateAction(context, key, paramCode, false);
    }

    /**
     * Same as the five-argument form with the authorization flag off.
     */
    public static boolean updateComplexData(Context context, String key, String model, int version) {
        return updateComplexData(context, key, model, version, false);
    }

    /**
     * Sends GET_CONFIG_INFO with dbtoSearch as the model value and paramCode as the code, and
     * returns the ResponseInfo from uploadSyncData to the calling thread.
     */
    public static ResponseInfo updateConfigInfo(Context context, String dbtoSearch, String paramCode) {
        JSONObject requestJson = new JSONObject();
        JSONObject jsonValue = new JSONObject();
        try {
            jsonValue.put("model", dbtoSearch);
            jsonValue.put("code", paramCode);
            requestJson.put("code", "GET_CONFIG_INFO");
            requestJson.put("value", jsonValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logMessage("start network request GET_CONFIG_INFO, model=" + dbtoSearch + ",code="
                + paramCode);
        ResponseInfo response = WorkLogic.uploadSyncData(context, "NI_MOBILE", requestJson);
        return response;
    }

    /**
     * Whole-table update with force true.
     */
    public static boolean updateData(Context context, String key) {
        return updateData(context, key, true);
    }

    /**
     * Single-key update task that closes the wait dialog when done.
     */
    public static void updateOnUiThread(final BaseStatusActivity activity, final String key,
                                        final FinishListener listener, final boolean forceUpdate) {
        DataMgr.updateOnUiThread(activity, key, listener, forceUpdate, false);
    }

    /**
     * isNeedUpdateData returns -1 when no update is needed, so the short-circuit reports true
     * without a request. Otherwise the new version is passed on, so dataversion_curr is written
     * with it after the blob is stored.
     */
    public static boolean updateAction(Context context, String key, String model, boolean forceUpdate) {
        logMessage("updateAction: key=" + key + ",model" + model);
        int newVer = isNeedUpdateData(context, key);
        return newVer <= 0 || updateComplexData(context, key, model, newVer, forceUpdate);
    }

    /**
     * Fetches GET_TREE_DATA for model and stores the whole response text as one row of
     * complexdatainfo keyed by model. When version is positive, key's row in dataversion_curr is
     * then set to it with tabname complexdatainfo; with 0 or less that step is skipped and success
     * is still reported. Returns false on a state other than 1 or any failed write.
     */
    public static boolean updateComplexData(Context context, String key, String model, int version,
                                            boolean callIsMoreCompentent) {
        final String getTreeCode = "GET_TREE_DATA";
        JSONObject requestJson = new JSONObject();
        JSONObject jsonValue = new JSONObject();
        try {
            requestJson.put("code", getTreeCode);
            jsonValue.put("model", model);
            // The flag only adds an authorization value to the request; updateAction passes its
            // forceUpdate here.
            if (callIsMoreCompentent) {
                jsonValue.put("authorization", "DEPARTMENT_WITH_LOW_LEVEL");
            }
            requestJson.put("value", jsonValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        ResponseInfo response = WorkLogic.uploadSyncData(context, "NI_MOBILE", requestJson);
        if (response.getState() == 1) {
            // 数据更新入库
            String insertSqlString = "insert or replace into complexdatainfo (code,info) values (?,?);";
            boolean execResult = Database.execSql(context, insertSqlString, new Object[]{model,
                    response.getMsg()});
            if (execResult) {
                DebugLog.log("DataMgr", "复杂数据入库成功：" + model);
                // 更新当前接口版本信息
                if (version > 0) {
                    insertSqlString = "insert or replace into dataversion_curr (key,version,tabname) values (?,?,?);";
                    execResult = Database.execSql(context, insertSqlString, new Object[]{key, version,
                            "complexdatainfo"});
                    if (execResult) {
                        DebugLog.log("DataMgr", "数据版本信息同步成功：" + key);
                    } else {
                        DebugLog.log("DataMgr", "数据版本信息同步失败：" + key);
                        return false;
                    }
                }
                return true;
            } else {
                DebugLog.log("DataMgr", "复杂数据入库失败：" + model);
            }

        }
        return false;
    }

    /**
     * Requests UPDATE_DATA_VERSION for keys and rebuilds a local table for each key in the
     * response, which is parsed as key-to-JSON-array text. Each key must have a dataversion_new
     * row, whose tabname (or the key itself when tabname is empty) names the table. The table is
     * created from the first record's columns, with force passed to createTableWithMap, and every
     * record is inserted; only then is dataversion_curr set to the new version. Any failure
     * returns false at once, and tables already processed stay as written.
     */
    public static boolean updateData(Context context, String keys, boolean force) {
        logMessage("updateData keys:" + keys);
        final String getVerCode = "UPDATE_DATA_VERSION";
        JSONObject requestJson = new JSONObject();
        JSONObject jsonValue = new JSONObject();
        try {
            requestJson.put("code", getVerCode);
            jsonValue.put("model", keys);
            requestJson.put("value", jsonValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        ResponseInfo response = WorkLogic.uploadSyncData(context, "NI_MOBILE", requestJson);
        if (response.getState() == 1) {
            // 请求服务端数据，解析并入库
            Map<String, String> resultMap = JsonUtil.parseJsonObject(response.getMsg());
            for (String key : resultMap.keySet()) {
                // 本地读取此model的版本信息和数据表信息
                String qrySqlString = "select * from dataversion_new where key = ?";
                List<Map<String, String>> versionList = Database.execQuery(context,
                        qrySqlString, new String[]{key});
                if (!versionList.isEmpty()) {
                    String newTabName = versionList.get(0).get("tabname");
                    String newVersion = versionList.get(0).get("version");
                    String tabName;
                    if (StringUtils.isEmpty(newTabName)) {
                        tabName = key;
                    } else {
                        tabName = newTabName;
                    }
                    // 请求服务端数据入库
                    String jsonArrary = resultMap.get(key);
                    // An empty result clears the table and returns true immediately, so later keys
                    // in the response are not processed and dataversion_curr is not updated for
                    // this key.
                    if (StringUtils.isEmpty(jsonArrary)) {
                        DebugLog.log("DataMgr", "无返回结果信息：" + key);
                        Database.clearTable(context, tabName, force);
                        return true;
                    }
                    List<Map<String, String>> dataList = JsonUtil.parseJsonMap(jsonArrary);
                    if (dataList.isEmpty()) {
                        DebugLog.log("DataMgr", "无返回结果信息：" + key);
                        Database.clearTable(context, tabName, force);
                        return true;
                    }
                    Map<String, String> record = dataList.get(0);
                    // 数据库表结构创建
                    boolean execResult = Database.createTableWithMap(context, tabName, record, force);
                    if (!execResult) {
                        DebugLog.log("DataMgr", "创建数据库表失败：" + tabName);
                        return false;
                    }
                    // 更新数据
                    String insertSqlString = buildInsertSql(tabName, record);
                    List<Object[]> values = new ArrayList<Object[]>();
                    int index = 0;
                    for (Map<String, String> map : dataList) {
                        Object[] value = new Object[map.size()];
                        index = 0;
                        for (String cell : map.values()) {
                            value[index++] = cell;
                        }
                        values.add(value);
                    }
                    execResult = Database
                            .execSimpleMultiSqls(context, insertSqlString, values);
                    if (execResult) {
                        DebugLog.log("DataMgr", "数据更新入库成功：" + key);
                        // 更新当前版本信息
                        insertSqlString = "insert or replace into dataversion_curr (key,version,tabname) values (?,?,?);";
                        // Stores the raw tabname, which may be empty, rather than the resolved
                        // table name.
                        execResult = Database.execSql(context, insertSqlString, new Object[]{key,
                                newVersion, newTabName});
                        if (execResult) {
                            DebugLog.log("DataMgr", "数据版本信息同步成功：" + key);
                        } else {
                            DebugLog.log("DataMgr", "数据版本信息同步失败：" + key);
                            return false;
                        }
                    } else {
                        DebugLog.log("DataMgr", "数据更新入库失败：" + key);
                        return false;
                    }
                } else {
                    DebugLog.log("DataMgr", "没有找到数据版本信息：" + key);
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Runs updateAction for key in an AsyncTask. The wait dialog opens before the work, and the
     * update runs in the background with its result ignored. Afterwards the dialog closes unless
     * stillWait is true, which leaves it for the caller, and listener.finishUpdate runs.
     * AsyncTask.execute must be called on the UI thread.
     */
    public static void updateOnUiThread(final BaseStatusActivity activity, final String key,
                                        final FinishListener listener, final boolean forceUpdate, final boolean stillWait) {
        AsyncTask<Void, Integer, Integer> mytask = new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected void onPreExecute() {
                activity.showWaitDialog("更新数据中", true);
            }

            protected Integer doInBackground(Void... arg0) {
                DataMgr.updateAction(activity, key, forceUpdate);
                return null;
            }

            protected void onPostExecute(Integer result) {
                if (!stillWait) {
                    activity.closeWaitDialog();
                }
                if (listener != null) {
                    listener.finishUpdate();
                }
            }
        };
        mytask.execute();
    }

    public static void updateOnUiThread(final BaseStatusActivity activity, final String[] keys,
                                        final FinishListener listener, final boolean forceUpdate) {
        DataMgr.updateOnUiThread(activity, keys, listener, forceUpdate, false);
    }

    public static boolean updateAction(Context context, String key) {
        return updateAction(context, key, true);
    }

    /**
     * Works like the single-key form but updates each key in order inside one background task, so
     * listener runs once after all keys.
     */
    public static void updateOnUiThread(final BaseStatusActivity activity, final String[] keys,
                                        final FinishListener listener, final boolean forceUpdate, final boolean stillWait) {
        AsyncTask<Void, Integer, Integer> mytask = new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected void onPreExecute() {
                activity.showWaitDialog("更新数据中", true);
            }

            protected Integer doInBackground(Void... arg0) {
                for (String key : keys) {
                    DataMgr.updateAction(activity, key, forceUpdate);
                }
                return null;
            }

            protected void onPostExecute(Integer result) {
                if (!stillWait) {
                    activity.closeWaitDialog();
                }
                if (listener != null) {
                    listener.finishUpdate();
                }
            }
        };
        mytask.execute();
    }

    /**
     * Whole-table update for key: returns false for a null key, true when isNeedUpdateData reports
     * no newer version, and otherwise updateData's result. updateData reads the version from
     * dataversion_new itself, so newVer serves only to make the decision.
     */
    public static boolean updateAction(Context context, String key, boolean force) {
        logMessage("updateAction: key=" + key);
        if (key == null) {
            return false;
        }
        int newVer = isNeedUpdateData(context, key);
        return newVer <= 0 || updateData(context, key, force);
    }
}
