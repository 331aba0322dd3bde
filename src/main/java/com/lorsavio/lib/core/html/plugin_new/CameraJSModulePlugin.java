/*
 * Bridges a "captureImage" call from web page script to a native image-taking activity and answers
 * with the images as Base64 data URLs. execute stores the callback, and captureImage reads options
 * from "arg_1" into fields, registers a result listener on the web view and starts the activity.
 * The listener hands the returned path list to a background thread, which reads each file, turns
 * it into a JSON entry and reports the whole array while a loading dialog shows. The fields hold
 * the state of the latest call, so a new call replaces the callback and options of one still in
 * progress.
 */
package com.lorsavio.lib.core.html.plugin_new;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.activity.CommonTakeImgActivity;

import java.io.File;
import java.util.ArrayList;

import app.dialog.LoadingDialog;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.StringUtils;

import app.util2.ImageHelper;

import app.info.CommonTools;
import webbridge.JsCallback;
import webbridge.BridgeHandler;
import webbridge.WebViewHost;

public class CameraJSModulePlugin implements BridgeHandler {

    private static final String TAG = "CameraJSModulePlugin";

    /**
     * Callback of the latest execute call; the result listener and the worker thread report
     * through it, not through the callback parameter.
     */
    private JsCallback mCallback;
    private Activity activity;
    private final int REQUESTCODE_TAKEIMAGE = 1936;
    private final int REQUESTCODE_SELECTIMAGE = 1937;

    private File outDir;
    private Integer captureType = 1;
    private Boolean useFront = false;
    private Integer maxCount = 0;
    private String waterPrint;

    private LoadingDialog progressDialog;

    @Override
    public Object execute(WebViewHost host, String method,JSONObject arg,JsCallback callback) {
        if (DebugLog.debugEnabled){
            DebugLog.print(TAG,"param-->"+ JSON.toJSONString(arg));
        }
        mCallback = callback;
        if ("captureImage".equals(method)){
            this.captureImage(host, arg,callback);
            return true;
        }
        return false;
    }

    private void captureImage(WebViewHost host,JSONObject array,JsCallback callback){
        this.activity = host.obtainActivity();
        // With no external files directory the call ends with an error before any listener is
        // registered or any activity is started.
        outDir = activity.getExternalFilesDir("camera_html");  //获取外部存放路径，可不请求多媒体权限
        if (null == outDir) {
            //sd卡不可用
            mCallback.err("shared storage is not currently available.");
            return;
        }
        JSONObject arg = array.getJSONObject("arg_1");
        if (arg != null){
            this.captureType = arg.getInteger("captureType");
            // A missing or non-positive captureType becomes 1 and a missing useFront becomes
            // false; when "arg_1" is absent the fields keep the values of the previous call.
            if (captureType == null || captureType <= 0){
                captureType = 1;
            }
            this.useFront = arg.getBoolean("useFront");
            if (useFront == null){
                useFront = false;
            }
            this.maxCount = arg.getInteger("maxCount");
            // A maxCount of 0, whether none or a non-positive value was given, later selects
            // camera type 2 in takeImage, like any count other than 1.
            if (maxCount == null || maxCount <= 0){
                maxCount = 0;
            }
            this.waterPrint = arg.getString("waterPrint");
        }
        host.obtainNvWebView().setOnActivityResultListener(new BaseActivity.ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Cancelled results, and results with no data intent, are dropped without a
                // callback, so the page gets no answer in that case.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    onActivityResultAction(requestCode,data);
                }
            }
        });
        takeImage();
    }

    private void onActivityResultAction(int requestCode,Intent data){
        showWaitDialog("");
        final Intent finaldata = data;
        // Decoding and Base64 encoding run off the UI thread; dialog changes and error alerts are
        // posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> imgpathList = finaldata.getStringArrayListExtra("RESULT_DATA");
                // An empty or missing "RESULT_DATA" list closes the dialog and reports an error
                // instead of an empty array.
                if (imgpathList == null || imgpathList.isEmpty()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeWaitDialog();
                        }
                    });
                    mCallback.err("无待解析图片！");
                    return;
                }
                JSONArray imgArray = new JSONArray();
                for (String imgPath:imgpathList){
                    DebugLog.log(TAG, "图片解析路径:"+imgPath);
                    // For request code 1937 each image is decoded through ImageHelper with 720 and
                    // 720 as size arguments and re-saved at quality 100 under a random UUID name
                    // in outDir; for other codes the returned file is used as is.
                    if (requestCode== 1937) {
                        Bitmap bitmap = ImageHelper.getBitmapFromFile2(imgPath,720,720);
                        if (bitmap == null){
                            DebugLog.log(TAG, "解析图片异常");
                            // A failed image is alerted and skipped, so the success array can hold
                            // fewer entries than the paths returned.
                            alertError("解析图片异常1:"+imgPath);
                            continue;
                        }
                        String filename = StringUtils.getRandomUUID();
                        File toFile = new File(outDir.getPath()+File.separator+filename+".jpg");
                        ImageHelper.saveBitmap2File(bitmap, toFile, 100);
                        if (!toFile.exists()){
                            DebugLog.log(TAG, "解析图片异常");
                            alertError("解析图片异常2:"+imgPath);
                            continue;
                        }
                        initResultFile(toFile, imgArray);
                    }else {
                        File file = new File(imgPath);
                        if (!file.exists()){
                            DebugLog.log(TAG, "解析图片异常");
                            alertError("解析图片异常3:"+imgPath);
                            continue;
                        }
                        initResultFile(file, imgArray);
                    }
                }
                // Success is reported even when every image failed, and then the array is empty.
                mCallback.success(imgArray);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeWaitDialog();
                    }
                });
            }
        }).start();
    }

    /**
     * Appends an object with imgName, taken from FileUtils.getSimpleName of the file name, and
     * imgBase64Data, the file bytes prefixed as a JPEG data URL.
     */
    private void initResultFile(File file, JSONArray imgArray){
        String imgBase64 = Base64.encodeToString(FileUtils.getFileByteArray(file), Base64.DEFAULT);
        JSONObject img = new JSONObject();
        img.put("imgName", FileUtils.getSimpleName(file.getName()));
        img.put("imgBase64Data","data:image/jpg;base64,"+imgBase64);
        imgArray.add(img);
    }

    /**
     * Passes the output directory, the front-camera flag and the count; maxCount 1 sends camera
     * type 1, and any other value, such as 0 or 5, sends 2. The request code is 1936, so results
     * take the branch that uses the returned files directly.
     */
    private void takeImage(){
        Intent it = new Intent(activity, CommonTakeImgActivity.class);
        it.putExtra("output", outDir.getPath());
        it.putExtra("EXTRA_ISOPENFRONT", useFront);
        it.putExtra("EXTRA_MAXCOUNT", maxCount);
        if (this.maxCount == 1){
            it.putExtra("EXTRA_CAMERATYPE", 1);
        }else {
            it.putExtra("EXTRA_CAMERATYPE", 2);
        }
        activity.startActivityForResult(it, REQUESTCODE_TAKEIMAGE);
    }

    /**
     * Reuses one dialog per plugin instance, created on first use; exceptions while showing it are
     * printed and otherwise ignored.
     */
    private void showWaitDialog(String msg) {
        try {
            if (progressDialog == null) {
                progressDialog =LoadingDialog.createDialog(activity);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setCancelable(true);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeWaitDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void alertError(final String msg){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonTools.alertError(activity,msg);
            }
        });
    }
}
