/*
 * Gives web pages navigation and dialog controls. execute compares the action name and calls a
 * handler that reads positional arguments "arg_0" to "arg_3" from param. The handlers start
 * activities by intent action, open an html page in NaviWebViewActivity, close the current page,
 * or show alert, confirm and toast. Only dialogs and failures answer through JsCallback;
 * navigation, close and toast complete without calling it. gotoSelectUser and registLogin only
 * reply with an unsupported error.
 */
package com.lorsavio.lib.core.html.plugin_new;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.core.html.NaviWebViewActivity;

import java.io.File;

import app.info.CommonTools;

import app.result.ResultCodeHolder;

import app.util.DebugLog;
import app.util.StringUtils;

import app.util2.EventBusUtil;

import webbridge.WebViewHost;
import webbridge.JsCallback;
import webbridge.BridgeHandler;

public class UIJSModulePlugin implements BridgeHandler {

    /**
     * Extra key under which gotoAction forwards arg_1 as a JSON string to the started activity.
     */
    public static final String EXTRA_HTMLPARAM="EXTRA_HTMLPARAM";


    /**
     * 跳转到action页面
     */
    private void gotoAction(WebViewHost host, JSONObject param, final JsCallback callback) {
        // arg_0 is used as an implicit intent action, so an activity must be registered for it or
        // startActivity throws ActivityNotFoundException.
        String action = param.getString("arg_0");
        JSONObject params = param.getJSONObject("arg_1");
        Intent intent = new Intent(action);
        if (null != params) {
            intent.putExtra(EXTRA_HTMLPARAM, params.toJSONString());
        }
        host.obtainActivity().startActivity(intent);
    }


    /**
     * 跳转到html页面
     */
    private void gotoHtml(WebViewHost host, JSONObject param, JsCallback callback) {
        Activity activity = host.obtainActivity();
        String url = param.getString("arg_0");
        String title = param.getString("arg_1");
        JSONObject properties = param.getJSONObject("arg_2");

        // Optional arg_2 properties are appended to the url in the form built by
        // StringUtils.parseUrlParams.
        if (properties != null) {
            url += StringUtils.parseUrlParams(properties);
        }
        // getIntValue yields 0 when arg_3 is absent, so the default is the external html_res_zip
        // directory. Value 1 uses the bundled assets copy, and any other value leaves url
        // untouched, for example a full http address.
        int pathType = param.getIntValue("arg_3");
        if (pathType == 0) {
            File dir = activity.getExternalFilesDir("html_res_zip");
            // Without external storage the page gets an error and no activity is started.
            if (dir == null) {
                callback.err("请检查SD卡！");
                return;
            }
            String basePath = "file://" + dir.getPath();
            url = StringUtils.joinUrl(basePath, url);

        } else if (pathType == 1) {
            String basePath = "file:///android_asset/html_res_zip";
            url = StringUtils.joinUrl(basePath, url);

        }

        // The title and the resolved url travel as the "EXTRA_TITLE" and "url" extras.
        Intent intent = new Intent(activity, NaviWebViewActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("url", url);
       activity.startActivity(intent);
    }

    /**
     * 前往注册登录
     */
    private void registLogin(WebViewHost host, JSONObject param, JsCallback callback) {

        // registLogin and gotoSelectUser both reply only with an unsupported error.
        callback.err("暂不支持");
    }

    /**
     * 唯一用户选择界面
     */
    private void gotoSelectUser(WebViewHost host, JSONObject param, JsCallback callback) {
        callback.err("暂不支持");
    }

    /**
     * Takes no callback, so the page is never answered; the work is posted to the UI thread
     * because it destroys the web view and finishes the activity.
     */
    private void close(final WebViewHost host, JSONObject param) {
        final JSONObject json = param.getJSONObject("arg_0");
        Activity activity = host.obtainActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The web view is destroyed before the activity finishes.
                host.obtainNvWebView().onDestroy();
                if(json != null){
                    int resultCode = json.getIntValue("resultCode");
                    // Only resultCode 1 posts a ResultCodeHolder on the event bus; a missing arg_0
                    // or any other code just closes the page.
                    if(resultCode == 1){
                        ResultCodeHolder holder = new ResultCodeHolder(resultCode);
                        EventBusUtil.post(holder);
                    }
                }
                Activity activity = host.obtainActivity();
                activity.finish();
                // The soft keyboard is hidden after finish so it does not linger over the next
                // screen.
                CommonTools.hideSoftInputKeybord(activity);
            }
        });

    }




    private void alert(WebViewHost host, JSONObject param, final JsCallback callback) {
        JSONObject json = param.getJSONObject("arg_0");
        String content = json.getString("content");
        String tilte = json.getString("title");
        String confirmBtn = json.getString("confirmBtn");
        // A missing title or button label falls back to a default text; content is passed as
        // given.
        if(TextUtils.isEmpty(tilte)){
            tilte = "提示";
        }
        if(TextUtils.isEmpty(confirmBtn)){
            confirmBtn = "确认";
        }
        CommonTools.showSimpleAlertDialog(host.obtainActivity(), tilte, content, confirmBtn,false, new Runnable() {
            @Override
            public void run() {
                // success("") fires when the dialog's confirm action runs its Runnable.
                callback.success("");
            }
        });

    }

    private void confirm(WebViewHost host, JSONObject param, final JsCallback callback) {
        JSONObject json = param.getJSONObject("arg_0");
        String content = json.getString("content");
        String tilte = json.getString("title");
        String confirmBtn = json.getString("confirmBtn");
        String cancelBtn = json.getString("cancelBtn");
        if(TextUtils.isEmpty(tilte)){
            tilte = "提示";
        }
        if(TextUtils.isEmpty(confirmBtn)){
            confirmBtn = "确认";
        }
        if(TextUtils.isEmpty(cancelBtn)){
            cancelBtn = "取消";
        }
        Activity activity = host.obtainActivity();
        // Confirm answers with success and cancel with err, both with an empty payload, so the
        // page tells the choices apart by which callback fires.
        CommonTools.showMultiAlertDialog(activity, tilte, content, confirmBtn, cancelBtn, false, new Runnable() {
            @Override
            public void run() {
                // 点击确定后回调
                callback.success("");
                return;
            }
        },
        new Runnable() {
            @Override
            public void run() {
                // 点击取消后回调
                callback.err("");
                return;
            }
        });

    }


    private void toast(WebViewHost host, JSONObject param, final JsCallback callback) {
        String msg = param.getString("arg_0");
        // A missing arg_1 gives duration 0 through getIntValue; the callback is never called.
        int duration= param.getIntValue("arg_1");
        CommonTools.alert(host.obtainActivity(), msg, duration);

    }

    @Override
    public Object execute(WebViewHost host, String action, JSONObject param, JsCallback callback) {
        if(DebugLog.debugEnabled) {
            DebugLog.print("UIJSModulePlugin", "param-->" + JSON.toJSONString(param));
        }
        // equals on the literal keeps a null action from throwing: it matches nothing and returns
        // false.
        if("gotoAction".equals(action)){
            gotoAction(host, param, callback);
            return true;
        }else if("gotoHtml".equals(action)){
            gotoHtml(host, param, callback);
            return true;
        }else if("close".equals(action)){
            close(host, param);
            return true;
        }
        else if("gotoSelectUser".equals(action)){
            gotoSelectUser(host, param, callback);
            return true;
        }
        else if("alert".equals(action)){
            alert(host, param, callback);
            return true;
        }
        else if("confirm".equals(action)){
            confirm(host, param, callback);
            return true;
        }
        else if("toast".equals(action)){
            toast(host, param, callback);
            return true;
        }
        else if("registLogin".equals(action)){
            registLogin(host, param, callback);
            return true;
        }
        return false;
    }
}
