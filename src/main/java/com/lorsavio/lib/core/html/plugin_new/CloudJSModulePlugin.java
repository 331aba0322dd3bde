/*
 * Routes network calls from web page script to the cloud request layer, with one handler per HTTP
 * verb name. get and post both read "arg_0" and build the target by joining "cloudUrl" onto "url",
 * or onto the application's cloud base URL when "url" is empty. Each sends "data" as JSON through
 * NetPostMgr and relays the reply to the JsCallback: parsed JSON on success, a numeric code and a
 * message on failure, and timeout on timeout. post also adds a file category, image attachments
 * from the camera directory, a follow-up action run through AfterActionMgr before the page is
 * answered, and an offline path. put, delete and patch only report an error.
 */
package com.lorsavio.lib.core.html.plugin_new;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.net.util.NetPostMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import request.SuccListener;

import app.util.DebugLog;
import app.util.NumberUtils;
import app.util.StringUtils;

import app.afteraction.AfterActionMgr;

import webbridge.WebViewHost;
import webbridge.JsCallback;
import webbridge.BridgeHandler;

import request.CloudRequest;
import request.FailListener;
import request.TimeoutListener;

public class CloudJSModulePlugin implements BridgeHandler {

    private static final String TAG = "CloudJSModulePlugin";

    @Override
    public Object execute(WebViewHost host, String realMethod, JSONObject array, JsCallback callback) {
        if (DebugLog.debugEnabled){
            DebugLog.print(TAG,"param-->"+ JSON.toJSONString(array));
        }
        // Unknown method names return false and leave the callback untouched, while recognised
        // verbs return true whether or not the request later succeeds.
        switch (realMethod){
            case "get":
                this.get(host,array,callback);
                return true;
            case "post":
                this.post(host,array,callback);
                return true;
            case "put":
                this.put(host,array,callback);
                return true;
            case "delete":
                this.delete(host,array,callback);
                return true;
            case "patch":
                this.patch(host,array,callback);
                return true;
        }
        return false;
    }

    private void get(WebViewHost host, JSONObject vals, final JsCallback callback){
        if (vals == null){
            callback.err("param参数为空！");
            return;
        }
        // With no network the page is told timeout before any request is built.
        if(!MyApplication.isNetConnect()){
            callback.timeout();
            return;
        }
        JSONObject params = vals.getJSONObject("arg_0");
        String baseUrl = params.getString("url");
        String url = params.getString("cloudUrl");
        // A blank "url" falls back to the application cloud base URL, so only "cloudUrl" is needed
        // for the default server.
        url = StringUtils.joinUrl(TextUtils.isEmpty(baseUrl) ? MyApplication.getCloudBaseUrl() : baseUrl, url);
        String data=params.getString("data");
        NetPostMgr.PostRequest param = new NetPostMgr.PostRequest();
        param.setCloudUrl(url);
        param.setJson(data);
        param.setVisible(true);
        CloudRequest request = new CloudRequest(host.obtainActivity());
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // A reply that JSON.parse rejects is passed back as the raw string, so the page
                // may receive either parsed JSON or plain text.
                try {
                    Object resultobj = JSON.parse(result);
                    callback.success(resultobj);
                }catch (Exception e){
                    DebugLog.log(TAG, "返回值不是json格式");
                    callback.success(result);
                }
            }
        });
        request.setFailListener(new FailListener() {
            @Override
            public void doWhenFail(String code, String msg) {
                // An empty failure message is replaced by the default notice, and the code string
                // is converted with NumberUtils.parseInt before it reaches the page.
                msg = TextUtils.isEmpty(msg) ? "系统异常，请重新登录后再尝试操作！" : msg;
                callback.err(NumberUtils.parseInt(code),msg);
            }
        });
        request.setTimeoutListener(new TimeoutListener() {
            @Override
            public void doWhenTimeout() {
                callback.timeout();
            }
        });
        // Unlike post, get sets no offline listener, and the final argument here is false.
        NetPostMgr.INSTANCE.execCloudInterface(param, request, false);
    }

    private void post(final WebViewHost host, JSONObject vals, final JsCallback callback){
        if (vals == null){
            callback.err("param参数为空！");
            return;
        }
        if(!MyApplication.isNetConnect()){
            callback.timeout();
            return;
        }
        final JSONObject params = vals.getJSONObject("arg_0");
        final Activity activity = host.obtainActivity();
        final String baseUrl = params.getString("url");
        String cloudUrl = params.getString("cloudUrl");
        cloudUrl = StringUtils.joinUrl(TextUtils.isEmpty(baseUrl) ? MyApplication.getCloudBaseUrl() : baseUrl, cloudUrl);
        String fileCategory = params.getString("fileCategory");
        // The category defaults to "IMG_STORE" when it is absent or empty.
        fileCategory = TextUtils.isEmpty(fileCategory) ? "IMG_STORE" : fileCategory;
        final String data = params.getString("data");
        final String after = params.getString("after");
        final NetPostMgr.PostRequest param = new NetPostMgr.PostRequest();
        param.setCloudUrl(cloudUrl);
        param.setJson(data);
        param.setVisible(true);
        param.setFileCategory(fileCategory);
        JSONArray images = params.getJSONArray("images");
        // Images are looked up only when the list is non-empty, and only then can the storage
        // check below fail the whole call.
        if(images != null && !images.isEmpty()){
            List<File> imageFiles = new ArrayList<>();
            File outDir = activity.getExternalFilesDir("camera_html");  //获取外部存放路径，可不请求多媒体权限
            if (null == outDir) {
                //sd卡不可用
                JSONObject err = new JSONObject();
                // This error is sent as an object with a "result" field, not as the plain string
                // that the other errors use.
                err.put("result","图片数据解析失败，请检查SD卡！");
                callback.err(err);
                return;
            }
            for(int i=0;i<images.size();i++){
                String imgNameStr = images.getString(i);
                if(imgNameStr != null){
                    // Each entry may hold several comma-separated names, so ["a,b","c"] looks for
                    // a.jpg, b.jpg and c.jpg in outDir; null entries are skipped.
                    String[] imgNames = imgNameStr.split(",");
                    for(String iName:imgNames){
                        File imf = new File(outDir.getPath() + File.separator + iName+".jpg");
                        // Names that don't exist, or that resolve outside the camera directory
                        // such as ones containing "../", are dropped without failing the request.
                        if (imf.exists() && NetJSModulePlugin.isInsideDir(outDir, imf)){
                            imageFiles.add(imf);
                        }
                    }
                }
            }
            param.setFiles(imageFiles);
        }
        CloudRequest request = new CloudRequest(activity);
        request.setAlert(false);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(final String result) {
                // The page is answered only from inside the Runnable passed to
                // handleAfterCloudAction, so the callback fires only when that manager runs it.
                AfterActionMgr.handleAfterCloudAction(activity, after, result, param,
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Object resultobj = JSON.parse(result);
                                    callback.success(resultobj);
                                }catch (Exception e){
                                    DebugLog.log(TAG, "返回值不是json格式");
                                    callback.success(result);
                                }
                            }
                        });
            }
        });
        request.setFailListener(new FailListener() {
            @Override
            public void doWhenFail(String code, String msg) {
                msg = TextUtils.isEmpty(msg) ? "系统异常，请重新登录后再尝试操作！" : msg;
                callback.err(NumberUtils.parseInt(code),msg);
            }
        });
        request.setTimeoutListener(new TimeoutListener() {
            @Override
            public void doWhenTimeout() {
                callback.timeout();
            }
        });
        request.setOfflineListener(new Runnable() {
            @Override
            public void run() {
                // The follow-up action also runs when the request goes offline, with a null
                // result, before the page is told the data was queued.
                AfterActionMgr.handleAfterCloudAction(activity, after, null, param,
                        new Runnable() {
                            @Override
                            public void run() {
                                callback.offline("数据已进入离线库,有网时会自动提交,可在系统设置->离线缓存中查看数据");
                            }
                        });
            }
        });
        NetPostMgr.INSTANCE.execCloudInterface(param, request, true);
    }

    /**
     * Each of these verbs answers with a not-supported error and sends no request.
     */
    private void put(WebViewHost host, JSONObject vals, JsCallback callback){
        callback.err("暂不支持");
    }

    private void delete(WebViewHost host, JSONObject vals, JsCallback callback){
        callback.err("暂不支持");
    }

    private void patch(WebViewHost host, JSONObject vals, JsCallback callback){
        callback.err("暂不支持");
    }
}
