/*
 * Runs the startup refresh as a chain of server requests on a dedicated looper thread: each reply
 * arrives as a handler message, and its handler stores the data and starts the next request. The
 * order is system parameters (1020), basic info (16), shared parameters (1019), locate time
 * (1151), an optional check-config step (1804), module config (17), table data (4), data versions
 * (0), custom init data, and then optional voice files (12). Version numbers from the server are
 * kept in SharedPreferences under "_new" keys and compared with "_curr" keys, which this class
 * writes after the matching data has been parsed, so data that has not changed is skipped. Message
 * 1 or 2 ends the chain: the looper quits and the UI thread finishes the screen, opening the menu
 * activity after a login.
 */
package com.lorsavio.lib.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.factory.InitDataFactory;
import com.lorsavio.lib.base.factory.initdata.IInitData;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.menu.MenuControlFactory;
import com.lorsavio.lib.core.service.PushManager;

import app.resid.AppResourceIds;
import resid.StringResourceIds;

import app.business.BusinessDataParser;
import app.business.DataMgr;
import app.click.ResultCallback;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util2.FileDownloader;
import app.util2.StringMapHelper;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 启动时更新系统参数、基础信息、模块配置及业务数据的界面，更新完成后进入主界面。
 */
public class UpdataInfoActivity extends BaseStatusActivity {
    /**
     * configVersion and dataVersion are filled from the "_new_2" prefs in updateMultiData and
     * saved as the "_curr_2" values by handleOldDataInfo once the table data parses.
     */
    private int configVersion;//基础配置数据版本
    private int dataVersion;//基础业务模版版本
    /**
     * Filled by updateModuleInfo. It is saved as current only in handleOldDataInfo, not when the
     * module config itself arrives.
     */
    private int moduleVersion;//动态表单版本
    /**
     * Filled from the "_new" prefs by updateDataInfo and committed as the "_curr" prefs by
     * handleDataVersionInfo when the parser accepts the reply.
     */
    private int globalVersion, tenantVersion, userVersion;//数据版本
    private SharedPreferences prefs;//提取系统配置数据
    private String type;
    /**
     * Created inside updateThread on that thread's looper, so every handle* method and every step
     * of the chain run on the update thread, not the UI thread. It stays null until that thread
     * has started.
     */
    private Handler handler;
    /**
     * Rows of the moduletabname query, each a Map with a "name" entry. It is written by the update
     * thread and by the worker thread in handleModuleInfo, and read by handleOldDataInfo.
     */
    private List moduleTables = null;
    /**
     * Set when any voice download or the voice listing fails. It is never cleared, so a single
     * failure makes updateVoiceInfo send message 2.
     */
    private boolean voiceDownloadFailed = false;
    /**
     * Built together with the activity on the main thread, so the runnables posted to it (the
     * alert and finishing the screen) run on the UI thread.
     */
    private Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResourceIds.updateInfoLayout);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        // Read before the thread starts; finishAndLaunch compares it with "login" to decide
        // whether to open the menu.
        type = intent.getStringExtra("type");
        // Starting the thread begins the whole request chain; onCreate does not wait for it.
        updateThread.start();
    }

    // 将集合中的每一项以","结尾拼接
    private String joinKeys(Collection<String> keys) {
        // Every key gets a trailing comma, e.g. {"t1","t2"} gives "t1,t2,". updateMultiData trims
        // the last comma after all parts are joined.
        if(keys == null) return "";
        StringBuilder builder = new StringBuilder();
        for(String key : keys) {
            builder.append(key).append(",");
        }
        return builder.toString();
    }

    /**
     * @param tables 动态原始配置表
     * @param objectMap 初始化待配置表
     * @return 当前APP启动后需要从服务端下载的数据
     */
    private String collectMissingModules(List tables, Map objectMap) {
        // A row's "name" is appended unless objectMap already has that key, so a table already
        // listed by the data-version step is not requested twice. A null map lets every name
        // through. Example: rows m1 and m2 with a map holding m2 give "m1,".
        if(tables == null) return "";
        StringBuilder buffer = new StringBuilder();
        for(Object table : tables) {
            String name = (String) ((Map)table).get("name");
            if(objectMap == null) {
                buffer.append(name).append(",");
                continue;
            }
            Object dataObj = objectMap.get(name);
            if(dataObj == null) {
                buffer.append(name).append(",");
            }
        }
        return buffer.toString();
    }

    private void downloadVoices() {
        // Reads every g_cfg_voice row (filename, fileurl) and fetches the files missing from the
        // app's external "voice" directory. Both branches run the same loop; the else branch first
        // creates the directory. Any exception, including a failed query, sets
        // voiceDownloadFailed.
        try {
            System.out.println("downLoadVoice");
            String sql = "select * from g_cfg_voice";
            List<Map<String, String>> list = Database.execQuery(this, sql, null);
            File dir = getExternalFilesDir("voice");
            String dirpath = dir.getPath();
            File d = new File(dirpath);
            if (d.exists()) {
                for (Map<String,String> map : list) {
                    // A row whose filename would resolve outside the voice directory is skipped
                    // without being counted as a failure.
                    if (!isInsideDir(d, map.get("filename")))
                        continue;
                    String filepath = dirpath + "/" + map.get("filename");
                    File f = new File(filepath);
                    // Files already present are not downloaded again. download reports a failure
                    // by returning null.
                    if (!f.exists() && FileDownloader.download(Uri.parse(map.get("fileurl")),dirpath,map.get("filename")) == null)
                        voiceDownloadFailed = true;
                }
            } else {
                // Only the directory creation differs from the branch above; the per-file loop is
                // identical.
                d.mkdir();
                for (Map<String,String> map : list) {
                    if (!isInsideDir(d, map.get("filename")))
                        continue;
                    String filepath = dirpath + "/" + map.get("filename");
                    File f = new File(filepath);
                    if (!f.exists() && FileDownloader.download(Uri.parse(map.get("fileurl")),dirpath,map.get("filename")) == null)
                        voiceDownloadFailed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            voiceDownloadFailed = true;
        }
    }

    // 判断文件名解析后的路径是否位于目录内
    private boolean isInsideDir(File dir, String name) {
        if (name == null) return false;
        // Canonical paths resolve "..", "." and links before comparing. Example: dir /x/voice with
        // name "../a.mp3" gives /x/a.mp3, which lacks the "/x/voice/" prefix and is rejected.
        // Requiring the separator also rejects "." (the directory itself) and a sibling such as
        // /x/voice2. Null names and I/O errors count as outside.
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private Thread updateThread = new Thread() {
        @Override
        public void run() {
            // Looper.prepare must run before the Handler below is bound to this thread's looper.
            Looper.prepare();
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Each code matches the id passed with a WorkLogic request or sent directly,
                    // so a reply is routed to the step that continues the chain.
                    switch (msg.what) {
                        case 0: //更新版本号
                            handleDataVersionInfo(msg);
                            break;
                        case 16: //基础配置（通用数据版本，动态配置数据版本，业务数据版本）
                            handleBasicInfo(msg);
                            break;
                        case 17: //动态配置信息(动态表单）
                            handleModuleInfo(msg);
                            break;
                        case 18: //多表信息更新
                            updateMultiData();
                            break;
                        // Sent by dispatchAfterData when the "sp_isupdate_voice" pref is true.
                        case 12:
                            updateVoiceInfo();
                            break;
                        case 1: //更新完成，结束界面
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    log("更新数据成功");
                                    finishAndLaunch();
                                }
                            });
                            // Quitting after the post lets the UI thread finish the screen while
                            // this loop ends. Messages still queued here are dropped, and loop()
                            // returns, which ends the thread.
                            Looper.myLooper().quit();
                            break;
                        // Sent by saveBasicInfo and updateVoiceInfo on failure. The screen still
                        // closes, but only after an alert.
                        case 2:
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    log("部分数据更新失败，请重试！");
                                    CommonTools.alert(UpdataInfoActivity.this, "部分数据更新失败，请重试！", 2);
                                    finishAndLaunch();
                                }
                            });
                            Looper.myLooper().quit();

                            break;
                        case 4: //旧版本数据处理
                            handleOldDataInfo(msg);
                            break;

                        case 1019:
                            handleSharedParams(msg);
                            break;

                        case 1020:
                            handleSysParams(msg);
                            break;
                        case 1151:
                            handleLocateTimeInfo(msg);
                            break;
                        case 1804:
                            handleGyCheckInfo(msg);
                            break;
                    }
                }
            };
            // The first request is sent only after handler exists, because its reply is routed to
            // it. loop() then blocks, processing replies until case 1 or 2 quits it.
            updateSysParams();
            Looper.loop();
        }
    };

    private void finishAndLaunch() {//结束，启动主界面
        // Runs on the UI thread through uiHandler. Only a "login" start sets up push, sends the
        // video-call broadcast and opens the menu activity with type "main"; any other start just
        // finishes.
        if (type.equals("login")) {
            PushManager.INSTANCE.initPushConnection(this.getApplicationContext());
            sendCallVideoBroadcast();

            Class menuCls = MenuControlFactory.getMenuActivity(this);

            Intent mainIntent = new Intent(this, menuCls);
            mainIntent.putExtra("type", "main");
            startActivity(mainIntent);
        }
        finish();
        log("finishUpdate");
    }

    private void handleBasicInfo(Message msg) {
        // On success, saveBasicInfo stores the "_new" version numbers that later steps compare
        // against. The shared-parameter request (reply 1019) is sent whether or not this
        // succeeded.
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        if (responseInfo.getState() == 1) {
            Map receivedMap = BusinessDataParser.parseSimpleInfo(this, responseInfo);
            boolean success = saveBasicInfo(this, receivedMap);
            if (!success) {
                DebugLog.logWhenException(SIMPLENAME, "handleBasicInfo saveBinfo failed");
            }
        } else {
            DebugLog.logWhenException(SIMPLENAME, "handleBasicInfo update failed");
        }
        log("开始更新全局参数");
        WorkLogic.request(this, "MSG_SHARED_PARAM", null, handler, 1019);
    }

    private void handleDataVersionInfo(Message msg) {
        // Reached through the request that updateDataInfo sends with id 0. The versions held in
        // the fields become "_curr" only when parseGetDataVer accepts the reply; otherwise the
        // next start asks for them again. Custom data follows in either case.
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        if (responseInfo.getState() == 1) {

            boolean ispass = BusinessDataParser.parseGetDataVer(this, responseInfo.getMsg());

            if (ispass) {
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putInt("globalVer_curr", globalVersion);
                prefsEditor.putInt("tenantVer_curr", tenantVersion);
                prefsEditor.putInt("userVer_curr", userVersion);
                prefsEditor.commit();
                log("新版本数据更新成功。");
            } else {
                DebugLog.logWhenException(SIMPLENAME, "dataVersionInfo update failed");
            }
        } else {
            DebugLog.logWhenException(SIMPLENAME, "dataVersionInfo update failed");
        }
        updateCustomData();

    }

    private void handleGyCheckInfo(Message msg) {
        // Runs only for the gdyanjing project code (see handleLocateTimeInfo). Each key present in
        // the reply is copied into DbEditor under its own name, and module info is requested next.
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        if (responseInfo.getState() == 1) {
            log("handleGYCheckInfo");
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseInfo.getMsg());
                // An empty object means the check is disabled: the flag is stored as false and
                // committed, and the chain moves on at once.
                if(jsonObject.isEmpty()) {
                    DbEditor dbEditor = DbEditor.INSTANCE;
                    dbEditor.put("gdyanjing_cancheck",Boolean.FALSE);
                    dbEditor.commit();
                    updateModuleInfo();
                    return;
                }
                DbEditor dbEditor = DbEditor.INSTANCE;
                dbEditor.put("gdyanjing_cancheck",Boolean.TRUE);
                if (jsonObject.containsKey("reloc_store")) {
                    dbEditor.put("gy_store_detail_type", jsonObject.getString("reloc_store"));
                }
                if (jsonObject.containsKey("check_in_time")) {
                    dbEditor.put("gdyanjing_check_in_time", jsonObject.getString("check_in_time"));
                }
                if (jsonObject.containsKey("check_out_time")) {
                    dbEditor.put("gdyanjing_check_out_time", jsonObject.getString("check_out_time"));
                }
                if (jsonObject.containsKey("time_span_late")) {
                    dbEditor.put("gdyanjing_time_span_late", jsonObject.getIntValue("time_span_late"));
                }
                if (jsonObject.containsKey("time_span_absence")) {
                    dbEditor.put("gdyanjing_time_span_absence", jsonObject.getIntValue("time_span_absence"));
                }
                if (jsonObject.containsKey("check_radius")) {
                    dbEditor.put("gdyanjing_check_radius", jsonObject.getIntValue("check_radius"));
                }
                if (jsonObject.containsKey("action_count")) {
                    dbEditor.put("gdyanjing_actioncount_min", jsonObject.getIntValue("action_count"));
                }
                if (jsonObject.containsKey("visit_check_radius")) {
                    dbEditor.put("gdyanjing_visit_check_radius", jsonObject.getIntValue("visit_check_radius"));
                }
                if (jsonObject.containsKey("check_type")) {
                    dbEditor.put("gdyanjing_check_type", jsonObject.getIntValue("check_type"));
                }
                if (jsonObject.containsKey("isrequired")) {
                    // Any value other than 1 stores false; a missing key leaves the previous entry
                    // untouched.
                    if (jsonObject.getIntValue("isrequired") == 1){//1必须立即签到
                        dbEditor.put("gdyanjing_needcheck_startwork",Boolean.TRUE);
                    } else {//其他不需要
                        dbEditor.put("gdyanjing_needcheck_startwork",Boolean.FALSE);
                    }
                }
                if (jsonObject.containsKey("visiting_store_limit")) {
                    String s = jsonObject.getString("visiting_store_limit");
                    if (!TextUtils.isEmpty(s)) {
                        dbEditor.put("gdyanjing_visit_count_max", NumberUtils.parseInt(s));
                    }
                }
                if (jsonObject.containsKey("min_visiting_duration")) {
                    String s = jsonObject.getString("min_visiting_duration");
                    if (!TextUtils.isEmpty(s)) {
                        dbEditor.put("gdyanjing_visit_time_min", NumberUtils.parseInt(s));
                    }
                }

                // This local variable shadows the type field. The meeting type pref, "1" by
                // default, selects which pair of reply keys fills the shared gdyanjing_meeting_*
                // entries.
                String type = prefs.getString("gy_meeting_type","1");
                if (type.equals("1")){//默认1=>正常晨会，2＝＝零售晨会
                    if (jsonObject.containsKey("morning_meeting_start_time")) {
                        dbEditor.put("gdyanjing_meeting_start_time", jsonObject.getString("morning_meeting_start_time"));
                    }
                    if (jsonObject.containsKey("morning_meeting_end_time")) {
                        dbEditor.put("gdyanjing_meeting_end_time", jsonObject.getString("morning_meeting_end_time"));
                    }
                } else if (type.equals("2")){
                    if (jsonObject.containsKey("morning_meeting_start_time_ls")) {
                        dbEditor.put("gdyanjing_meeting_start_time", jsonObject.getString("morning_meeting_start_time_ls"));
                    }
                    if (jsonObject.containsKey("morning_meeting_end_time_ls")) {
                        dbEditor.put("gdyanjing_meeting_end_time", jsonObject.getString("morning_meeting_end_time_ls"));
                    }
                } else {
                    DebugLog.logWhenException(SIMPLENAME, "updateGYCheckInfo 未知类型:"+type);
                }


                // fastjson's getIntValue gives 0 when "lineIsUpdate" is absent, so this key is
                // always written.
                dbEditor.put("gdyanjing_line_is_update",jsonObject.getIntValue("lineIsUpdate"));
            } catch (Exception e) {
                // Values put before the exception are still committed by the commit below.
                e.printStackTrace();
            }
            DbEditor.INSTANCE.commit();
        } else {
            DebugLog.logWhenException(SIMPLENAME, "updateGYCheckInfo failed");
        }
        updateModuleInfo();
    }

    private void handleLocateTimeInfo(Message msg) {
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
		// Parsing is delegated to BusinessDataParser; a failure is only logged, and the chain
		// continues.
		if(responseInfo.getState()==1)
		{
			BusinessDataParser.parseLocateTimeInfo(this,responseInfo.getMsg());
            log("handleLocateTimeInfo done");
		}
		else
		{
            log("handleLocateTimeInfo fail");
			DebugLog.logWhenException(SIMPLENAME,"handleLocateTimeInfo fail");
		}

        String id = "undefined";
        try {
            // If the projectCode string is missing, id stays "undefined" and the check-config step
            // is skipped.
            id = getResources().getString(StringResourceIds.projectCode);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        if("gdyanjing".equals(id)) {//更新规则
            // For this project, locate_logictype is forced to "ALWAYS" before the check config is
            // fetched.
            SharedPreferences.Editor prefsEditor = prefs.edit();

            prefsEditor.putString("locate_logictype", "ALWAYS");
            prefsEditor.commit();
            updateGyCheckInfo();
        } else {
            updateModuleInfo();
        }

    }

    private void handleModuleInfo(final Message msg) {
        // Success hands the work to a new thread and calls no next step. The chain continues only
        // when a message reaches handler; case 18 runs updateMultiData. On failure, this method
        // moves straight to updateMultiData.
        final ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        if (responseInfo.getState() == 1) {
            log("开始解析模块信息");
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    moduleTables = Database.execQuery(UpdataInfoActivity.this, "select name from moduletabname", null);
                    MenuControl.handleMenuData(UpdataInfoActivity.this, moduleTables, responseInfo, handler);
                }
            }.start();
        } else {
            DebugLog.logWhenException(SIMPLENAME, "moduleInfo update failed");
            updateMultiData();
        }
    }

    private void handleOldDataInfo(Message msg) {
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        log("开始处理旧版本数据");
        // moduleTables was read in updateMultiData just before request 4 was sent, so the parser
        // sees that list. An empty list is passed as null.
        if (moduleTables != null && !moduleTables.isEmpty()) {
            responseInfo.setTables(moduleTables);
        } else {
            responseInfo.setTables(null); //表格初始化默认表格
        }
        // On success, the versions gathered by updateModuleInfo and updateMultiData are saved as
        // current, so the next start will not fetch the same tables. Data versions are checked
        // next either way.
        if (BusinessDataParser.parseInfo(this, responseInfo).getState() == 1) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putInt("dataversion_curr_2", dataVersion);
            prefsEditor.putInt("configversion_curr_2", configVersion);
            prefsEditor.putInt("moduleversion_curr_2", moduleVersion);
            prefsEditor.commit();
            log("旧版本数据更新成功。");
        } else {
            DebugLog.logWhenException(SIMPLENAME, "multiData update failed");
        }
        updateDataInfo();
    }

    //全局参数更新
    private void handleSharedParams(Message msg) {
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        // Each array element holds "type" plus one value key. Example:
        // {"type":"int","sp_limit":"5"} stores putInt("sp_limit", 5). Unknown types are stored as
        // strings. A parse error, such as a non-numeric int, jumps to the catch before commit, so
        // none of the batch is saved.
        if (responseInfo.getState() == 1) {
            try {
                SharedPreferences.Editor prefsEditor = prefs.edit();
                List<org.json.JSONObject> list = JsonUtil.parseJsonArray(responseInfo.getMsg());
                for (int i = 0; i < list.size(); i++) {
                    Map<String, String> map = JsonUtil.parseJsonObject(list.get(i));
                    StringMapHelper helper = new StringMapHelper(map);
                    if (helper.get("type", "").equals("string")) {
                        map.remove("type");
                        // After "type" is removed, the first remaining key is used and any other
                        // keys are ignored. An element holding only "type" makes next() throw,
                        // which the catch handles.
                        String key = map.keySet().iterator().next();
                        prefsEditor.putString(key, map.get(key));
                    } else if (helper.get("type", "").equals("boolean")) {
                        map.remove("type");
                        String key = map.keySet().iterator().next();
                        prefsEditor.putBoolean(key, Boolean.parseBoolean(map.get(key)));
                    } else if (helper.get("type", "").equals("int")) {
                        map.remove("type");
                        String key = map.keySet().iterator().next();
                        prefsEditor.putInt(key, Integer.parseInt(map.get(key)));
                    } else if (helper.get("type", "").equals("float")) {
                        map.remove("type");
                        String key = map.keySet().iterator().next();
                        prefsEditor.putFloat(key, Float.parseFloat(map.get(key)));
                    } else {
                        log("不支持的存储类型,暂存为String类型：" + helper.get("type", ""));
                        map.remove("type");
                        String key = map.keySet().iterator().next();
                        prefsEditor.putString(key, map.get(key));
                    }
                }
                prefsEditor.commit();

                //localData写入
                boolean b = prefs.getBoolean("sp_isautoplayvoice",false);
                DbEditor.INSTANCE.putPromptly("sp_isautoplayvoice",b);
            } catch (Exception e) {
                e.printStackTrace();
                log("全局参数配置信息解析异常:" + e.toString());
            }

        } else {
            DebugLog.logWhenException(SIMPLENAME, "sharedParam update failed");
        }
        // The locate-time request follows whether or not the parameters were saved.
        updateLocateTimeInfo();
    }

    //系统参数更新
    private void handleSysParams(Message msg) {
        try {
            // These empty defaults are what gets stored when a successful reply lacks either key,
            // replacing the earlier values.
            String imgUrl = "";
            String attachmentUrl = "";
            ResponseInfo responseInfo = (ResponseInfo) msg.obj;
            if (responseInfo.getState() == 1) {
                org.json.JSONObject obj = new org.json.JSONObject(responseInfo.getMsg());

                if (obj.has("imgUrl")) {
                    org.json.JSONObject imgUrl_json = obj.getJSONObject("imgUrl");
                    if (imgUrl_json.has("value")) {
                        imgUrl = imgUrl_json.getString("value");
                    }
                }

                if (obj.has("attachmentUrl")) {
                    org.json.JSONObject attachmentUrl_json = obj.getJSONObject("attachmentUrl");
                    if (attachmentUrl_json.has("value")) {
                        attachmentUrl = attachmentUrl_json.getString("value");
                    }
                }

                SharedPreferences.Editor prefsEditor = prefs.edit();
                //把图片路径值动态存储到SharedPreferences
                prefsEditor.putString("sp_base_image_url", imgUrl);
                prefsEditor.putString("httpurl_downloadattach", attachmentUrl);
                prefsEditor.commit();
            } else {
                DebugLog.logWhenException(SIMPLENAME, "handleSysParams update failed");
            }
        } catch (Exception e) {
            // A JSON error skips the whole write, and the chain still continues with basic info.
            e.printStackTrace();
        }
        updateBasicInfo();
    }


    private void sendCallVideoBroadcast() {
        String action = "action_start_listener_call_video_waitting";
        Intent intent = new Intent(action);
        // The tenant id falls back to "0" and the server to an empty string when those prefs are
        // missing.
        intent.putExtra("tenantid", prefs.getString("orgid_2", "0"));
        intent.putExtra("userid", MyApplication.getMobile());
        intent.putExtra("server", prefs.getString("sp_mqtt_web_url_action", ""));
        sendBroadcast(intent);
    }

    private boolean saveBasicInfo(Context context, Map map) {
        // Writes the server's version numbers under "_new" keys; updateModuleInfo, updateMultiData
        // and updateDataInfo compare them with the "_curr" keys. Missing versions default to 0.
        try {
            if (!map.isEmpty()) {
                SharedPreferences.Editor prefsEditor = prefs.edit();
                StringMapHelper helper = new StringMapHelper(map);
                prefsEditor.putString("customservice", helper.get("customservice"));
                // A non-numeric version throws NumberFormatException, which the catch below turns
                // into message 2.
                prefsEditor.putInt("dataversion_new_2", Integer.valueOf(helper.get("dataversion", "0")));
                prefsEditor.putInt("appversion_new_2", Integer.valueOf(helper.get("appversion", "0")));
                prefsEditor.putInt("configversion_new_2", Integer.valueOf(helper.get("configversion", "0")));
                prefsEditor.putInt("moduleversion_new_2", Integer.parseInt(helper.get("moduleversion", "0")));
                prefsEditor.putInt("comcontactsversion_new_2", Integer.parseInt(helper.get("addrbkversion", "0")));
                // A missing or empty imgarea falls back to 480000.
                if (helper.get("imgarea", "").equals(""))
                    prefsEditor.putInt("imgarea_2", 480000);
                else
                    prefsEditor.putInt("imgarea_2", Integer.parseInt(helper.get("imgarea").toString()));

                prefsEditor.putInt("globalVer_new", Integer.parseInt(helper.get("global_version", "0")));
                prefsEditor.putInt("tenantVer_new", Integer.parseInt(helper.get("tenant_version", "0")));
                prefsEditor.putInt("userVer_new", Integer.parseInt(helper.get("user_version", "0")));

                prefsEditor.commit();
                log("基础信息 -- 入库成功");
                return true;
            } else {
                log("基础信息为空!");
                // An empty map also sends message 2 and returns false. The caller logs this and
                // still requests the shared parameters.
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("基础信息 -- 入库异常!");
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.sendToTarget();
        }
        return false;
    }

    private void updateBasicInfo() {
        log("updateBasicInfo start");
        WorkLogic.request(this, "GET_BINFO", null, handler, 16);
    }

    private void updateCustomData() {
        // A null initData skips straight to dispatchAfterData. Otherwise the sub-thread part runs
        // to completion on the update thread before the UI part is queued. Both callbacks lead to
        // dispatchAfterData, so an error here does not stop the chain.
        final IInitData initData = InitDataFactory.getObject(this);
        if(initData == null) {
            dispatchAfterData();
            return;
        }
        log("updateCustomData start");
        initData.initCustomDataOnSubThread(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData.initCustomDataOnUIThread(UpdataInfoActivity.this, new ResultCallback() {
                    @Override
                    public void onCompleted() {
                        log("updateCustomData complete");
                        dispatchAfterData();
                    }

                    @Override
                    public void onError() {
                        log("updateCustomData error");
                        dispatchAfterData();
                    }
                });
            }
        });
    }

    private void updateDataInfo() {
        // Each scope whose stored "_curr" is lower than "_new" adds its code. Example: global 3
        // against 5, tenant 2 against 2, user unset (-1) against 0 give "vg,vu". Because "_curr"
        // defaults to -1 and "_new" to 0, a first run requests all three.
        log("updateDataInfo start");
        StringBuilder versionCodes = new StringBuilder();
        boolean isAllVersionEffective = true;

        int globalVersionCurr = prefs.getInt("globalVer_curr", -1);
        globalVersion = prefs.getInt("globalVer_new", 0);

        int tenantVersionCurr = prefs.getInt("tenantVer_curr", -1);
        tenantVersion = prefs.getInt("tenantVer_new", 0);

        int userVersionCurr = prefs.getInt("userVer_curr", -1);
        userVersion = prefs.getInt("userVer_new", 0);

        if (globalVersionCurr < globalVersion) {
            isAllVersionEffective = false;
            versionCodes.append("vg,");
        }
        if (tenantVersionCurr < tenantVersion) {
            isAllVersionEffective = false;
            versionCodes.append("vt,");
        }
        if (userVersionCurr < userVersion) {
            isAllVersionEffective = false;
            versionCodes.append("vu,");
        }
        if (isAllVersionEffective) {
            log("新数据版本信息无变化，不需更新。");
            updateCustomData();
            return;
        } else {//更新
            log("准备更新新数据版本信息。");

        }

        // The early return leaves this point only when at least one code was appended, so there is
        // always a trailing comma to drop.
        versionCodes.deleteCharAt(versionCodes.length() - 1);
        org.json.JSONObject value = new org.json.JSONObject();
        org.json.JSONObject reqJson = new org.json.JSONObject();
        try {
            reqJson.put("code", "GET_DATA_VERSION");
            value.put("model", versionCodes.toString());
            reqJson.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", reqJson, handler, 0);//获取新版本号
    }

    private void dispatchAfterData() {
        // May run on the UI thread from the callbacks. Sending through handler brings the next
        // step back onto the update thread.
        boolean needupdateVoice = prefs.getBoolean("sp_isupdate_voice",false);
        if(needupdateVoice){
            handler.sendEmptyMessage(12);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    private void updateGyCheckInfo() {
        // Reply 1804 goes to handleGyCheckInfo, which moves on to module info.
        log("updateGYCheckInfo");
        org.json.JSONObject reqJson = new org.json.JSONObject();
        try {
            reqJson.put("code", "GY_GET_CHECK_CONFIG");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", reqJson, handler, 1804);
    }

    private void updateLocateTimeInfo(){
        // Reply 1151 goes to handleLocateTimeInfo.
        log("updateLocateTimeInfo start");
        org.json.JSONObject reqJson = new org.json.JSONObject();
        try {
            reqJson.put("code", "GET_LOC_TIME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", reqJson, handler, 1151);

    }

    private void updateModuleInfo() {
        log("updateModuleInfo start");
        // Both versions default to 0, so nothing is fetched unless basic info stored a higher
        // module version. The new value stays in moduleVersion for handleOldDataInfo to save.
        int moduleVersionCurr = prefs.getInt("moduleversion_curr_2", 0);
        moduleVersion = prefs.getInt("moduleversion_new_2", 0);
        if (moduleVersion > moduleVersionCurr) {
            log("动态配置数据有变化，准备更新");
            WorkLogic.request(this, "GET_MODULECONFIG", null, handler, 17);
        } else {
            log("动态配置数据无变化，不需更新");
            updateMultiData();
        }
    }
//先提取所有需要更新的数据表
    private void updateMultiData() {
        // Gathers the table codes to fetch: the version-tied tables when the data version rose,
        // "xsb_config_res" when the config version rose, and module tables not in that version
        // map. Example: keys {a,b}, config newer, module rows m1 and a give
        // "a,b,xsb_config_res,m1".
        log("updateMultiData start");

        int dataVersionCurr = prefs.getInt("dataversion_curr_2", 0);
        dataVersion = prefs.getInt("dataversion_new_2", 0);

        int configVersionCurr = prefs.getInt("configversion_curr_2", 0);
        configVersion = prefs.getInt("configversion_new_2", 0);

        // Read again here and kept in the field; handleOldDataInfo attaches it to the reply it
        // parses.
        moduleTables = Database.execQuery(this, "select name from moduletabname", null);

        StringBuilder codes = new StringBuilder();

        Map updateTable = null;
        if (dataVersion > dataVersionCurr) {
            updateTable = InitDataFactory.getObjectMapWithVersion(this);
            if(updateTable != null) {
                String joinTables = joinKeys(updateTable.keySet());
                codes.append(joinTables);
            }
        }
        if (configVersion > configVersionCurr)
            codes.append("xsb_config_res,");
        if (moduleTables != null && !moduleTables.isEmpty()) {
            String key = collectMissingModules(moduleTables,updateTable);
            codes.append(key);
        }
        // Drops the last trailing comma. An empty builder is left alone, and the check below then
        // skips the request.
        if (codes.length() > 0)
            codes = codes.deleteCharAt(codes.length() - 1);
        if (codes.length() > 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("codes", codes.toString());
            log(map.get("codes"));
            WorkLogic.request(this, "GET_INFO2", map, handler, 4);
        } else {
            // With nothing to fetch, the chain goes straight to the data-version check.
            updateDataInfo();
        }
    }

    private void updateSysParams() {
        // First request of the chain. Only imgUrl and attachmentUrl are asked for, and
        // handleSysParams reads just those two.
        log("updateSysParams start");
        org.json.JSONObject reqJson = new org.json.JSONObject();
        org.json.JSONObject value = new org.json.JSONObject();
        try {
            reqJson.put("code", "GET_SYS_PARAMETERS");
            String sortParams = "imgUrl,attachmentUrl";//需要获取的系统参数，用,分开
            value.put("model", sortParams);
            reqJson.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", reqJson, handler, 1020);
    }

    private void updateVoiceInfo() {
        // DataMgr.updateAction refreshes the g_cfg_voice rows. Only a true result leads to
        // downloads, and their outcome picks message 1 or 2; a false result or an exception sends
        // 2.
        try {
            log("updateVoiceInfo start");
            boolean vo = DataMgr.updateAction(this, "g_cfg_voice");
            if (vo) {
                //下载数据
                downloadVoices();
                // Downloads finish on this thread before message 1 or 2 closes the screen.
                handler.sendEmptyMessage(voiceDownloadFailed ? 2 : 1);
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }

    }

}
