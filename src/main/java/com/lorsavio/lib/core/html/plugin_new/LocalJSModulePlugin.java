/*
 * Answers "getData" calls from web page script with data held on the device, chosen by the "key"
 * field of "arg_0". "deviceinfo" returns the device id and screen width. "userinfo" assembles
 * tenant, user, department, icon and server URLs from shared preferences, application state, the
 * IM user table and configuration. "visitstep" returns stored JSON keyed by a condition value, and
 * any other key is used as a table name queried through Database with optional conditions. Each
 * branch reports through the callback, and the return value tells the bridge whether the call was
 * handled.
 */
package com.lorsavio.lib.core.html.plugin_new;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.im.entity.IMUser;

import app.im.db.UserHelper;

import app.util.ConfigReader;
import app.util.DebugLog;
import app.util.DeviceInfo;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import webbridge.WebViewHost;
import webbridge.JsCallback;
import webbridge.BridgeHandler;

public class LocalJSModulePlugin implements BridgeHandler {

    /**
     * Prefix of the DbEditor keys under which visit-step info is stored, with one entry per
     * condition value.
     */
    public static final String VISITSTEP_BASE_PRE = "VISITSTEP_BASE_PRE";

    @Override
    public Object execute(WebViewHost host, String realMethod,JSONObject array,JsCallback callback) {
        if (DebugLog.debugEnabled){
            DebugLog.print("LocalJSModulePlugin","realMethod-->"+realMethod+",param-->"+ JSON.toJSONString(array));
        }
        Activity activity = host.obtainActivity();
        if ("getData".equals(realMethod)){
                JSONObject arg = array.getJSONObject("arg_0");
                // A null argument both sends an error and returns false, the same value returned
                // for an unknown method.
                if (arg == null){
                    callback.err("参数不可为空");
                    return false;
                }
                String code = arg.getString("key");
                if ("deviceinfo".equals(code)){ //获取设备信息
                    JSONObject devinfo = new JSONObject();
                    devinfo.put("deviceId",DeviceInfo.getDeviceId(activity));
                    devinfo.put("screenWidth",MyApplication.screenWidth);
                    callback.success(devinfo);
                }else if ("userinfo".equals(code)){  //获取用户信息
                    JSONObject userrDevinfo = new JSONObject();
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                    userrDevinfo.put("tenantId",sp.getString("orgid_2",""));
                    userrDevinfo.put("userId",sp.getString("userid_2",""));
                    userrDevinfo.put("tenantName",sp.getString("orgcode",""));
                    userrDevinfo.put("userName",MyApplication.getUserName());
                    userrDevinfo.put("deptId", sp.getString("sp_deptid", ""));
                    userrDevinfo.put("deptName",sp.getString("deptname_2",""));

                    // The icon comes from the IM user stored for the current mobile number; a
                    // missing user or an empty icon yields "", so the field is always present.
                    IMUser imUser = UserHelper.getUser(activity, MyApplication.getMobile());
                    if(imUser == null){
                        userrDevinfo.put("icon", "");
                    }else{
                        String icon = imUser.getIcon();
                        if(StringUtils.isEmpty(icon)){
                            userrDevinfo.put("icon", "");
                        }else{
                            userrDevinfo.put("icon", icon);
                        }
                    }
                    String cloudBaseUri = MyApplication.getBaseUrl();
                    if (cloudBaseUri.endsWith("/") && cloudBaseUri.length()>1){   //去掉结尾的/
                        cloudBaseUri = cloudBaseUri.substring(0,cloudBaseUri.length()-1);
                    }
                    userrDevinfo.put("url", cloudBaseUri);
                    // The file service URL is read from configuration with "" as the default and
                    // is trimmed the same way.
                    cloudBaseUri = ConfigReader.getConfigPropValue(activity, "prop_fileservice_url","");
                    if (cloudBaseUri.endsWith("/") && cloudBaseUri.length()>1){   //去掉结尾的/
                        cloudBaseUri = cloudBaseUri.substring(0,cloudBaseUri.length()-1);
                    }
                    userrDevinfo.put("fileServiceUrl", cloudBaseUri);
                    callback.success(userrDevinfo);
                }else if ("visitstep".equals(code)){
                    // Returns the helper's result, so a missing condition or stored entry gives
                    // false after the error callback.
                    return this.getVisitStepBaseInfo(arg,callback);
                }else {  //从本地库获取数据
                    this.getCommonData(activity, code, arg, callback);
                }
                return true;
        }
        return false;
    }

    /**
     * Builds "select * from" with the key as the table name, then one "and code op ?" clause per
     * condition; for [{"code":"age","op":">","value":"3"}] the SQL is "select * from T where 1=1
     * and age>?" with arguments ["3"].
     */
    private void getCommonData(Context context, String dbName, JSONObject arg, JsCallback callback){
        JSONArray condition = arg.getJSONArray("condition");
        StringBuilder builder = new StringBuilder();
        builder.append("select * from ").append(dbName);
        List<String> whereArgs = new ArrayList<String>();
        // With no conditions there is no where clause, so every row of the table is returned.
        if (condition == null || condition.isEmpty()){
        }else {
            // "1=1" lets every condition be appended the same way with " and ".
            builder.append(" where 1=1");
            for (int i=0;i<condition.size();i++){
                JSONObject cond = condition.getJSONObject(i);
                // Null entries are skipped without adding an argument, which keeps the
                // placeholders and the arguments aligned.
                if (cond == null){
                    continue;
                }
                String code = cond.getString("code");
                String op = cond.getString("op");
                String value = cond.getString("value");
                builder.append(" and ").append(code).append(op).append("?");
                whereArgs.add(value);
            }
        }
        Object items = Database.execQuery(context, builder.toString(), whereArgs.toArray(new String[0]));
        // Rows are converted with JSON.toJSON before they reach the page.
        Object json = JSON.toJSON(items);
        callback.success(json);
    }

    private boolean getVisitStepBaseInfo(JSONObject arg, JsCallback callback){
        JSONArray condition = arg.getJSONArray("condition");
        if (condition == null || condition.isEmpty()){
            callback.err("条件参数不可为空");
            return false;
        }
        // Only the first condition's value is used; its code and op, and any further entries, are
        // ignored.
        JSONObject cond = condition.getJSONObject(0);
        if (cond == null){
            callback.err("条件参数不可为空");
            return false;
        }
        String value = cond.getString("value");
        String strStepInfo = DbEditor.INSTANCE.getString(LocalJSModulePlugin.VISITSTEP_BASE_PRE+value,"");
        if (TextUtils.isEmpty(strStepInfo)){
            callback.err("未找到拜访步骤基础信息:"+value);
            return false;
        }
        // The stored text is parsed as a JSON object; text that fails to parse throws out of this
        // method.
        JSONObject jso = JSON.parseObject(strStepInfo);
        callback.success(jso);
        return true;
    }
}
