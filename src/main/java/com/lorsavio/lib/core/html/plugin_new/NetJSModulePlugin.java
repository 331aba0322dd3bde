/*
 * Forwards HTTP-style calls from web pages into the app's WorkLogic upload pipeline. execute
 * dispatches on the verb; get and post read the request description from the "arg_0" object of
 * param and build a WorkLogic.UploadParams. They also wire a ResultHandler whose success, failure
 * and timeout listeners relay outcomes to the page's JsCallback. put, patch and delete only answer
 * with an unsupported error. post also supports offline caching, attaches jpg files from the app's
 * external "camera_html" directory, and runs an AfterActionMgr step before the page hears the
 * result.
 */
package com.lorsavio.lib.core.html.plugin_new;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.domain.FileDetailInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.afteraction.AfterActionMgr;

import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.RequestTimeoutListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import app.util.DebugLog;
import app.util.StringUtils;

import app.util2.NetworkHelper;

import webbridge.WebViewHost;
import webbridge.JsCallback;
import webbridge.BridgeHandler;

public class NetJSModulePlugin implements BridgeHandler {

    private static final String TAG = "NetJSModulePlugin";

    /**
     * Compares canonical paths, which resolve "." and ".." segments, so a name like "../x.jpg"
     * under /data/cam becomes /data/x.jpg and fails the prefix test. Appending the separator means
     * /data/camera/a.jpg is not counted as inside /data/cam, and the directory itself is not
     * inside itself. An IOException counts as outside.
     */
    public static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void delete(WebViewHost host, JSONObject param, JsCallback callback) {
        callback.err("暂不支持");
    }

    /**
     * get goes through the same WorkLogic.upload path as post, but without caching, image files or
     * an after-action.
     */
    private void get(WebViewHost host, JSONObject param, final JsCallback callback) {
        if (param == null) {
            callback.err("param参数为空！");
            return;
        }
        final Activity activity = host.obtainActivity();
        // With no network the page receives timeout rather than an error, the same signal as a
        // request that took too long.
        boolean isNetAvailable = NetworkHelper.isNetworkAvailable(activity);
        if (!isNetAvailable) {
            callback.timeout();
            return;
        }
        // arg_0 must be an object holding url, code, data and serviceCode; data is passed on as a
        // string.
        JSONObject netParamJson = param.getJSONObject("arg_0");
        String httpUrl = netParamJson.getString("url");
        String code = netParamJson.getString("code");
        WorkLogic.UploadParams netParam = new WorkLogic.UploadParams();
        netParam.setHttpUrl(httpUrl);
        netParam.setCode(code);
        netParam.setJson(netParamJson.getString("data"));
        netParam.setFeatureCode(netParamJson.getString("serviceCode"));
        ResultHandler resultHandler = new ResultHandler(activity);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                try{
                    // A body that parses reaches the page as a parsed JSON value; if parsing
                    // throws, the raw string is sent instead, so success always fires once per
                    // reply.
                    Object object = JSON.parse(result);
                    callback.success(object);
                }catch (Exception e){
                    DebugLog.log(TAG, "返回值不是json格式");
                    callback.success(result);
                }
            }
        });
        resultHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String result) {
                // A null or empty failure text is replaced with a generic message, so the page
                // never receives an empty error.
                if(TextUtils.isEmpty(result)){
                    result = "系统异常，请重新登录后再尝试操作！";
                }
                callback.err(0, result);
            }
        });
        resultHandler.setTimeoutListener(new RequestTimeoutListener() {
            @Override
            public void doWhenTimeout() {
                callback.timeout();
            }
        });
        // Every listener is registered before this call, because the upload is what later invokes
        // them.
        WorkLogic.upload(activity, netParam, resultHandler, 0);
    }

    private void patch(WebViewHost host, JSONObject param, JsCallback callback) {
        callback.err("暂不支持");
    }

    private void post(WebViewHost host, JSONObject param, final JsCallback callback) {
        if (param == null) {
            callback.err("param参数为空！");
            return;
        }
        final Activity activity = host.obtainActivity();
        JSONObject netParamJson = param.getJSONObject("arg_0");
        // Without network the request still goes ahead when caching is requested, leaving
        // WorkLogic to divert it to the caching listener below; otherwise the page gets timeout at
        // once.
        boolean isCache = StringUtils.transBooleanStr(netParamJson.getString("cache"));
        boolean isNetAvailable = NetworkHelper.isNetworkAvailable(activity);
        if (!isNetAvailable && !isCache) {
            callback.timeout();
            return;
        }
        // Held final because both the success and the caching listeners read it later.
        final String after = netParamJson.getString("after");
        // The same UploadParams instance is handed to AfterActionMgr from both listeners, so it
        // must stay reachable after upload starts.
        final WorkLogic.UploadParams netParam = new WorkLogic.UploadParams();
        netParam.setHttpUrl(netParamJson.getString("url"));
        netParam.setCode(netParamJson.getString("code"));
        netParam.setJson(netParamJson.getString("data"));
        netParam.setFeatureCode(netParamJson.getString("serviceCode"));
        netParam.setCaching(isCache);
        netParam.setVisible(true);
        netParam.setShowName("离线数据");
        netParam.setComments("");

        // Each entry of "images" is a comma-separated list of names, each mapped to name.jpg in
        // camera_html; for example ["a,b","c"] yields a.jpg, b.jpg and c.jpg.
        JSONArray fileArr = netParamJson.getJSONArray("images");
        if(fileArr != null && !fileArr.isEmpty()){
            File fileDir = activity.getExternalFilesDir("camera_html");
            // getExternalFilesDir returns null when external storage is unavailable; this error is
            // an object with a "result" key, unlike the plain-string errors elsewhere.
            if(fileDir == null){
                JSONObject json = new JSONObject();
                json.put("result", "图片数据解析失败，请检查SD卡！");
                callback.err(json);
                return;
            }

            List<Object> fileDetailInfos = new ArrayList<Object>();

            for(int i = 0; i< fileArr.size(); i++) {
                String fileStrs = fileArr.getString(i);
                if(fileStrs != null) {
                    String[] fileStrArr = fileStrs.split(",");
                    for (String fileStr : fileStrArr) {
                        File file = new File(fileDir.getPath() + File.separator + fileStr+".jpg");
                        // Names that resolve outside camera_html or point to missing files are
                        // skipped silently rather than failing the request.
                        if (isInsideDir(fileDir, file) && file.exists()) {
                            FileDetailInfo fileDetailInfo = new FileDetailInfo();
                            fileDetailInfo.initFile(file);
                            fileDetailInfo.setSubmitType(3);
                            fileDetailInfos.add(fileDetailInfo);
                        }
                    }
                }
            }
            // The file list is set only when the images array is present and non-empty.
            netParam.setFileDetailInfos(fileDetailInfos);
        }

        ResultHandler resultHandler = new ResultHandler(activity);
        resultHandler.setAlert(false);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(final String result) {
                // The page's callback fires only when AfterActionMgr runs the Runnable, so the
                // after-action always completes before success is reported.
                AfterActionMgr.handleAfterAction(activity, after, result, netParam, new Runnable() {
                    @Override
                    public void run() {
                        try{
                            Object object = JSON.parse(result);
                            callback.success(object);
                        }catch (Exception e){
                            DebugLog.log(TAG, "返回值不是json格式");
                            callback.success(result);
                        }
                    }
                });
            }
        });
        resultHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String result) {
                if(TextUtils.isEmpty(result)){
                    result = "系统异常，请重新登录后再尝试操作！";
                }
                callback.err(0, result);
            }
        });
        resultHandler.setTimeoutListener(new RequestTimeoutListener() {
            @Override
            public void doWhenTimeout() {
                callback.timeout();
            }
        });
        // Runs when the request is stored instead of sent: the after-action gets a null result,
        // then the page is told through offline that the data is queued for automatic submission.
        resultHandler.setOnDataCachingListener(new Runnable() {
            @Override
            public void run() {
                AfterActionMgr.handleAfterAction(activity, after, null, netParam, new Runnable() {
                    @Override
                    public void run() {
                        callback.offline("数据已进入离线库,有网时会自动提交,可在系统设置->离线缓存中查看数据");
                    }
                });
            }
        });
        WorkLogic.upload(activity, netParam, resultHandler, 0);
    }

    private void put(WebViewHost host, JSONObject param, JsCallback callback) {
        callback.err("暂不支持");
    }

    @Override
    public Object execute(WebViewHost host, String action, JSONObject param, JsCallback callback) {
        if(DebugLog.debugEnabled) {
            DebugLog.print("NetJSModulePlugin", "param-->"+ JSON.toJSONString(param));
        }
        // A switch on a String throws NullPointerException if action is null, unlike the equals
        // checks in the sibling plugins.
        switch (action){
            case "post":{
                post(host, param, callback);
                return true;
            }
            case "get":{
                get(host, param, callback);
                return true;
            }
            case "put":{
                put(host, param, callback);
                return true;
            }
            case "delete":{
                delete(host, param, callback);
                return true;
            }
            case "patch":{
                patch(host, param, callback);
                return true;
            }
        }

        // Verbs outside the five cases return false as not handled.
        return false;
    }
}
