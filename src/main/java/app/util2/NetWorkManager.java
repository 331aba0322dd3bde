/*
 * Supplies what the NetConfig interface asks of the network layer. Base URLs and header content
 * come from MyApplication, and user, tenant and department IDs come from the default
 * SharedPreferences. Many other hooks return null or false, or do nothing. The submitFile
 * overloads forward a request's attached files to FilePostMgr, choosing an upload route by the
 * request's file type. Static helpers build a cloud file-service download URL for FileDownloader2
 * and forward cloud interface calls to NetPostMgr.INSTANCE.
 */
package app.util2;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.click.ResultCallback;
import app.util.StringUtils;
import request.CloudCallback;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.net.FilePostMgr;
import com.lorsavio.net.util.NetPostMgr;
import com.lorsavio.net.util.NetPostMgr.PostRequest;
import netconfig.NetConfig;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

/**
 * 网络操作管理类
 */

public class NetWorkManager implements NetConfig {
    public static String TAG = "NetWorkMgr";
    @Override
    public void recordErrorNetTimes(okhttp3.Call call) {
    }



    @Override
    public void recordSuccNetTimes(okhttp3.Response response,okhttp3.Call call,String body) {
    }

    @Override
    public String getHeaderContent() {
        return MyApplication.instance.phoneInfo;
    }

    @Override
    public JSONObject getCommonHeader() {
        return null;
    }

    @Override
    public void saveOfflineTextData(String content, PostRequest request) {

    }

    @Override
    public String getAcceptLanguage() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return MyApplication.getBaseUrl();
    }

    @Override
    public String getCloudBaseUrl() {
        return MyApplication.getCloudBaseUrl();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public String getAppSecret() {
        return null;
    }

    @Override
    public String getUserId() {
        // Returns an empty string when the key is absent; the tenant and department getters below
        // behave the same way.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getString("userid_2","");
    }

    /***
     * 获取组织ID
     */
    @Override
    public String getTenantId(){
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getString("orgid_2","");
    }

    @Override
    public String getDeptId() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getString("sp_deptid","");
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String parseCommonUrl(String regionId, String url, String appCode, boolean isCloudUsed, String userId) {
        return null;
    }

    @Override
    public Boolean keepAliveConnection() {
        return null;
    }

    @Override
    public boolean parseSpecialErrorInfo(NetPostMgr.ResponseResult responseResult) {
        return false;
    }

    @Override
    public void saveSubmitRecord(PostRequest request) {

    }
    /**
     * 提交附件，无附件时直接回调完成
     * @param request
     * @param callback
     */
    @Override
    public void submitFile(String fromType, final PostRequest request,@NonNull final ResultCallback callback){
        // With a callback, a null request or a request without files still calls onCompleted at
        // once, so the caller's flow continues without any upload.
        if(request==null){
            callback.onCompleted();
            return;
        }else{
            List<File> files = request.getFiles();
            if (files == null || files.isEmpty()) {
                callback.onCompleted();
            } else {
                submitFiles(fromType, request, callback);
            }

        }
    }

    @Override
    public void submitFile(final String fromType,final PostRequest request){
        // Without a callback, the same empty cases simply return.
        if(request==null) return;
        List<File> files = request.getFiles();
        if(files==null||files.isEmpty()){
            return;
        }
        // This path hands a null callback on through submitFiles to FilePostMgr.
        submitFiles(fromType,request,null);
    }

    private void submitFiles(String fromType, PostRequest request, ResultCallback callback) {
        List<File> files = request.getFiles();
        int fileType = request.getFileType();
        // Text-type files go to submitFilesByOld with a null URL. Every other type chooses between
        // the normal and the micro-service upload.
        if(fileType==PostRequest.FILE_TYPE_TEXT){
            FilePostMgr.INSTANCE.submitFilesByOld(files,null,fromType,callback);

        }else{
            boolean isNormal = false;
            if(fileType==PostRequest.FILE_TYPE_MULTIPART){
                isNormal = true;
            }else if(fileType==PostRequest.FILE_TYPE_JSON){
                isNormal = false;
            }else{
                // A type that is neither multipart nor JSON is routed by its cloud URL. An empty
                // cloud URL selects the normal upload and a non-empty one the micro-service
                // upload; for example, an unknown type with cloudUrl "" gives isNormal true.
                if(TextUtils.isEmpty(request.getCloudUrl())){
                    isNormal = true;
                }else{
                    isNormal = false;
                }
            }
            // Both routes send getUrl(), not the cloud URL. They differ in passing the file flag
            // or the file category.
            String url = request.getUrl();
            if(isNormal){
                FilePostMgr.INSTANCE.submitFilesByNormal(files,url,fromType,request.getFileFlag(),callback);
            }else{
                FilePostMgr.INSTANCE.submitFilesByMicroService(files,url,fromType,request.getFileCategory(),callback);
            }
        }
    }

    @Override
    public void postError(String url, String fn, String fnId, String errorFnId, String params) {

    }

    /**
     * 从云端文件服务下载单个文件
     * @param activity 当前界面
     * @param category 文件类别
     * @param srcFileId 文件ID编号
     * @param tenantId 租户ID
     * @param userId 用户编号
     * @param appFilePath 包含文件名称在内的文件本地路径
     */
    public static void downloadFileByCloud(BaseStatusActivity activity, String category, String srcFileId, String tenantId, String userId, File appFilePath, FileDownloader2.DownloadListener dlistener) {
        try {
            // If encoding throws, the exception is printed and the raw values are kept. A failure
            // on srcFileId also leaves userId unencoded. category and tenantId always go into the
            // query unencoded.
            srcFileId = URLEncoder.encode(srcFileId, "utf-8");
            userId = URLEncoder.encode(userId, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        String serviceUrl = StringUtils.joinUrl(MyApplication.getCloudBaseUrl(),"file-service/ui/client_download?category="+category+
                "&tenant_id="+tenantId+
                "&file_id="+srcFileId+"&user="+userId);

        // The target File is split into its parent directory and its name because download takes
        // them separately; the name also fills the progress text.
        String filePath = appFilePath.getParent();
        String fileName = appFilePath.getName();
        String infoStringWithNull = "正在下载"+ fileName ;
        FileDownloader2 fileDownloader2 = new FileDownloader2(activity,infoStringWithNull);
        fileDownloader2.setListener(dlistener);
        fileDownloader2.download(serviceUrl,filePath,fileName);
    }

    public static void execCloudInterface(String fnId, String functionId, boolean isCloudFirst, CloudCallback cloudCallback) {
        NetPostMgr.INSTANCE.execCloudInterface(fnId,functionId,isCloudFirst,false,cloudCallback);
    }

    public static void execCloudInterface(String functionId, boolean isCloudFirst, CloudCallback cloudCallback) {
        // Both overloads pass false as the fourth argument, and this one passes a null fnId.
        NetPostMgr.INSTANCE.execCloudInterface(null,functionId,isCloudFirst,false,cloudCallback);
    }
}
