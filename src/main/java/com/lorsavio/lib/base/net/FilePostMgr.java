/*
 * Queues files for upload, then uploads every queued entry. Each file is copied into its own
 * UUID-named folder under a cache directory, and a FilePostInfo row is recorded with its post
 * type, target URL, business id and either a flag or a category. The three public submitFilesBy*
 * methods run on AsyncTask's thread pool, save their files with the matching save* method and then
 * call submitCacheFilesSync. That method reads all stored rows and sends each one to one of three
 * submit* methods according to its post type. A submit deletes the cached file and its row only
 * when the parsed response has state 1, so failed uploads stay queued for a later sweep. Callbacks
 * are posted to the main looper.
 */
package com.lorsavio.lib.base.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.click.ResultCallback;

import app.net.WorkLogic;

import app.util.ConfigReader;
import app.util.FileUtils;
import app.util.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.BaseApplication;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.domain.FilePostInfo;
import com.lorsavio.net.util.NetHttpClient;
import com.lorsavio.net.util.NetPostMgr;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

/**
 * 文件提交工具类，先将文件缓存到本地，再提交并回调结果
 */
public enum FilePostMgr {

    INSTANCE;

    private final String cacheDirName = "_FilePostMgr_";

    /**
     * Prefers the app-specific external directory and falls back to the internal one only when the
     * external one is null.
     */
    private File getCacheDir() {
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getInternalCacheDir();
        }
        return dir;
    }

    /**
     * Returns null when the application instance or its files directory is missing; the result of
     * mkdirs is not checked.
     */
    private File getInternalCacheDir() {
        Context c = BaseApplication.appInstance;
        if (c == null) {
            return null;
        }
        File f = c.getFilesDir();
        if (f == null) {
            return null;
        }
        File dir = new File(f, cacheDirName);
        // 判断文件夹是否存在
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File getExternalCacheDir() {
        Context c = BaseApplication.appInstance;
        if (c == null) {
            return null;
        }
        return c.getExternalFilesDir(cacheDirName);
    }

    private String newCachePath(File temp) {
        // A fresh UUID folder for each file keeps two sources with the same name from overwriting
        // each other in the cache; for example, a.jpg is stored as <cache dir>/<uuid>/a.jpg.
        File dir = new File(getCacheDir(), UUID.randomUUID().toString());
        dir.mkdirs();
        return dir.getPath() + File.separator + temp.getName();
    }


    /**
     * Posts to the main looper, so onCompleted runs on the UI thread even though the upload ran on
     * a pool thread; a null callback is ignored.
     */
    private void notifyCompleted(final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted();
            }

        });
    }

    private void notifyError(final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }

        });
    }

    /**
     * Queues a file as normal_image with its flag. The row is inserted even when the copy fails; a
     * later submit then finds no file at outPath and drops the row.
     */
    private void saveWithFlag(File temp, String url, String bizId, String flag) {
        if (temp == null) {
            return;
        }
        // 1.存储文件
        String outPath = newCachePath(temp);
        boolean b = FileUtils.copyFile(temp, new File(outPath));
        if (!b) {
            FilePostLog.INSTANCE.log("saveFile1存储文件失败:" + outPath);
        }
        // 2.将信息存储本地
        FilePostInfo info = new FilePostInfo();
        info.setPath(outPath);
        // This post type string must match the one submitCacheFilesSync compares when it chooses
        // submitNormalImage.
        info.setPosttype("normal_image");
        info.setBaseurl(url);
        info.setBizid(bizId);
        info.setFlag(flag);
        // 时间
        info.setTime(System.currentTimeMillis());
        Database.insert(MyApplication.instance, info, 2);
    }

    /**
     * Works like saveWithFlag, but tags the row fileservice_category and stores a category instead
     * of a flag.
     */
    private void saveWithCategory(File temp, String url, String bizId, String category) {
        if (temp == null) {
            return;
        }
        // 1.存储文件
        String outPath = newCachePath(temp);
        boolean b = FileUtils.copyFile(temp, new File(outPath));
        if (!b) {
            FilePostLog.INSTANCE.log("saveFile2存储文件失败:" + outPath);
        }
        // 2.将信息存储本地
        FilePostInfo info = new FilePostInfo();
        info.setPath(outPath);
        info.setPosttype("fileservice_category");
        info.setBaseurl(url);
        info.setBizid(bizId);
        info.setCategory(category);
        // 时间
        info.setTime(System.currentTimeMillis());
        Database.insert(MyApplication.instance, info, 2);
    }

    private void saveOldImage(File temp, String url, String bizId) {
        if (temp == null) {
            return;
        }
        // 1.存储文件
        String outPath = newCachePath(temp);
        boolean b = FileUtils.copyFile(temp, new File(outPath));
        if (!b) {
            FilePostLog.INSTANCE.log("saveFile3存储文件失败:" + outPath);
        }
        // 2.将信息存储本地
        FilePostInfo info = new FilePostInfo();
        info.setPath(outPath);
        // submitCacheFilesSync sends every type other than the two named ones to submitLegacyFile,
        // so rows tagged old_image are uploaded there.
        info.setPosttype("old_image");
        info.setBaseurl(url);
        info.setBizid(bizId);
        // 时间
        info.setTime(System.currentTimeMillis());
        Database.insert(MyApplication.instance, info, 2);
    }

    /**
     * Uploads one cached file as a stream to the URL built by NetPostMgr.getUrl and blocks until
     * the response arrives; it is called only from the sweep in submitCacheFilesSync.
     */
    private boolean submitNormalImage(File temp, String url, String bizId, String flag) {
        if (temp == null) {
            FilePostLog.INSTANCE.log("submitFile1文件为空");
            return false;
        }
        // 获取文件唯一标识
        String fileId;
        // Here a non-null bizId itself becomes the file id; otherwise the id is derived from the
        // file name by FileUtils.getSimpleName.
        if (bizId == null) {
            fileId = FileUtils.getSimpleName(temp.getName());
        } else {
            fileId = bizId;
        }
        String path = temp.getPath();
        // A row whose file is gone can never succeed, so the row is removed instead of being
        // retried.
        if (!temp.exists()) {
            FilePostLog.INSTANCE.log("submitFile1丢失文件路径:" + path);
            FilePostLog.INSTANCE.log("submitFile1丢失文件bizId:" + fileId);
            // 删除数据库记录
            FilePostInfo.deleteFile(path);
            return false;
        }
        // 提交文件
        NetPostMgr netPostMgr = NetPostMgr.INSTANCE;
        String serviceUrl = netPostMgr.getUrl(url, fileId, null, "image", temp.getName(), true, null, flag);
        String result1;
        FilePostLog.INSTANCE.log("submitFile1准备提交文件:" + path);
        result1 = NetHttpClient.getFileUploadInstance().postStreamSync(serviceUrl, null, temp, null, true);
        NetPostMgr.ResponseResult result = netPostMgr.parseResult(fileId, result1);
        // 操作结果处理，删除文件，数据库记录
        if (result != null && result.getState() == 1) {
            // 删除文件
            FileUtils.deleteFile(temp);
            // 删除数据库记录
            FilePostInfo.deleteFile(temp.getPath());
            FilePostLog.INSTANCE.log("submitFile1提交文件成功:" + path);
            return true;
        } else {
            FilePostLog.INSTANCE.log("submitFile1提交文件失败:" + path);
            return false;
        }
    }

    /**
     * Posts the file as multipart form data to the file-service upload path. Unlike
     * submitNormalImage, the file id always comes from the file name, and bizId only falls back to
     * that id; bizId is what is passed to parseResult.
     */
    private boolean submitFileService(File temp, String url, String bizId, String category) {
        if (temp == null) {
            FilePostLog.INSTANCE.log("submitFile2文件为空");
            return false;
        }
        // 获取文件标识
        String fileId = FileUtils.getSimpleName(temp.getName());
        // 发送请求ID
        if (bizId == null) {
            bizId = fileId;
        }
        String path = temp.getPath();
        if (!temp.exists()) {
            FilePostLog.INSTANCE.log("submitFile2丢失文件路径:" + path);
            FilePostLog.INSTANCE.log("submitFile2丢失文件bizId:" + bizId);
            // 删除数据库记录
            FilePostInfo.deleteFile(path);
            return false;
        }
        // 提交文件
        String result;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
        String orgId = sp.getString("orgid_2", "");
        String urlPath = "file-service/v1/upload?category=" + (TextUtils.isEmpty(category) ? "IMG_STORE" : category)
                + "&tenant_id=" + orgId
                + "&name=" + fileId;
        // A null url falls back to prop_fileservice_url from the app config; joinUrl then combines
        // it with the path above.
        if (url == null) {
            url = ConfigReader.getConfigPropValue(BaseApplication.appInstance, "prop_fileservice_url", "");
        }
        String serviceUrl = StringUtils.joinUrl(url, urlPath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        NetHttpClient.initFileMultiPart(builder, "file", null, temp);
        FilePostLog.INSTANCE.log("submitFile2准备提交文件:" + path);
        result = NetHttpClient.getFileUploadInstance().httpRequestPostSync(serviceUrl, builder, null);
        NetPostMgr.ResponseResult response = NetPostMgr.INSTANCE.parseResult(bizId, result);
        // 操作结果处理，删除文件，数据库记录
        if (response != null && response.getState() == 1) {
            // 删除文件
            FileUtils.deleteFile(temp);
            // 删除数据库记录
            FilePostInfo.deleteFile(temp.getPath());
            FilePostLog.INSTANCE.log("submitFile2提交文件成功:" + path);
            return true;
        } else {
            FilePostLog.INSTANCE.log("submitFile2提交文件失败:" + path);
            return false;
        }
    }

    /**
     * Posts to the service2.mobi endpoint with a multipart body built by WorkLogic. The body holds
     * a JSON command SUBMIT_EMPTY_HANDLER with an empty value, plus one FileDetailInfo with submit
     * type 3.
     */
    private boolean submitLegacyFile(File temp, String url, String bizId) {
        if (temp == null) {
            FilePostLog.INSTANCE.log("submitFile3文件为空");
            return false;
        }
        String fileId = FileUtils.getSimpleName(temp.getName());
        if (bizId == null) {
            bizId = fileId;
        }
        String path = temp.getPath();
        if (!temp.exists()) {
            FilePostLog.INSTANCE.log("submitFile3丢失文件路径:" + path);
            FilePostLog.INSTANCE.log("submitFile3丢失文件bizId:" + bizId);
            // 删除数据库记录
            FilePostInfo.deleteFile(path);
            return false;
        }
        String result;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        JSONObject json = new JSONObject();
        json.put("code", "SUBMIT_EMPTY_HANDLER");
        json.put("value", new JSONObject());
        List<FileDetailInfo> list = new ArrayList<>();
        FileDetailInfo file = new FileDetailInfo();
        file.initFile(temp);
        file.setSubmitType(3);
        list.add(file);
        // An encoding exception here is only printed, and the request below is still sent with
        // whatever the builder holds.
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
            WorkLogic.initMultipartBuilder(MyApplication.instance, builder, sp, "NI_MOBILE", json.toJSONString(), "0", true, null);
            WorkLogic.initFileData(sp, builder, list);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        FilePostLog.INSTANCE.log("submitFile3准备提交文件:" + path);
        String serviceUrl = url;
        // A null url falls back to MyApplication.getBaseUrl, and /service2.mobi is appended in
        // both cases.
        if (serviceUrl == null) {
            serviceUrl = MyApplication.getBaseUrl();
        }
        serviceUrl = serviceUrl + "/service2.mobi";
        result = NetHttpClient.getFileUploadInstance().httpRequestPostSync(serviceUrl, builder, null);
        FilePostLog.INSTANCE.log("submitFile3 result:" + result);
        NetPostMgr.ResponseResult response = NetPostMgr.INSTANCE.parseResult(bizId, result);
        // 操作结果处理，删除文件，数据库记录
        if (response != null && response.getState() == 1) {
            // 删除文件
            FileUtils.deleteFile(temp);
            // 删除数据库记录
            FilePostInfo.deleteFile(temp.getPath());
            FilePostLog.INSTANCE.log("submitFile3提交文件成功:" + path);
            return true;
        } else {
            FilePostLog.INSTANCE.log("submitFile3提交文件失败:" + path);
            return false;
        }
    }

    /**
     * 异步提交本地缓存图片
     *
     * @param driverByBg true,后台自动触发;false,前台主动触发
     */
    public void submitCacheFiles(final boolean driverByBg) {
        // Returns at once; the sweep runs on AsyncTask's shared pool.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                submitCacheFilesSync(driverByBg);
            }
        });
    }

    /**
     * 同步提交本地缓存图片
     *
     * @param driverByBg true,后台自动触发;false,前台主动触发
     * @return 是否全部提交成功
     */
    public synchronized boolean submitCacheFilesSync(boolean driverByBg) {
        if (driverByBg) {
            FilePostLog.INSTANCE.log("开始提交缓存图片:" + "后台自动触发");
        } else {
            FilePostLog.INSTANCE.log("开始提交缓存图片:" + "前台主动触发");
        }
        boolean result = true;
        // Reads every queued row, including rows left over from earlier calls, so each
        // submitFilesBy* call also retries older failures and its callback reflects their outcome
        // too.
        List<FilePostInfo> data = FilePostInfo.fetchAll();
        // With no rows the loop does nothing and 0 equals 0, so an empty queue counts as full
        // success.
        if (data.isEmpty()) {
            FilePostLog.INSTANCE.log("缓存图片集合为空");
        }
        int successSize = 0;
        for (FilePostInfo info : data) {
            String type = info.getPosttype();
            String path = info.getPath();
            String url = info.getBaseurl();
            String bizId = info.getBizid();
            boolean b;
            if ("normal_image".equals(type)) {
                b = submitNormalImage(new File(path), url, bizId, info.getFlag());
            } else if ("fileservice_category".equals(type)) {
                b = submitFileService(new File(path), url, bizId, info.getCategory());
            } else {
                b = submitLegacyFile(new File(path), url, bizId);
            }
            if (b) {
                successSize++;
            }
        }
        FilePostLog.INSTANCE.log("结束提交缓存图片");
        // For example, with 3 rows of which 2 upload, successSize is 2 and the method returns
        // false; every row is tried once per sweep, whatever earlier rows returned.
        if (successSize != data.size()) {
            result = false;
        }
        return result;
    }

    /**
     * 提交图片，面向微服务
     *
     * @param files    递交的文件
     * @param fileUrl  文件服务地址
     * @param bizId    发送请求ID
     * @param category 发送请求类别
     * @param callback 回调结果
     */
    public void submitFilesByMicroService(final Collection<File> files,
                                          final String fileUrl,
                                          final String bizId,
                                          final String category,
                                          final ResultCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty collection is reported as completed, not as an error.
                if (files == null || files.isEmpty()) {
                    FilePostLog.INSTANCE.log("submitFilesByMicroService文件集合为空");
                    notifyCompleted(callback);
                    return;
                }
                FilePostLog.INSTANCE.log("submitFilesByMicroService开始转移文件");
                for (File temp : files) {
                    saveWithCategory(temp, fileUrl, bizId, category);
                }
                FilePostLog.INSTANCE.log("submitFilesByMicroService结束转移文件");
                // 提交图片
                if (submitCacheFilesSync(false)) {
                    notifyCompleted(callback);
                } else {
                    notifyError(callback);
                }
            }
        });
    }

    /**
     * 提交图片，普通类型的
     *
     * @param files 递交的文件
     */
    public void submitFilesByNormal(Collection<File> files) {
        // Delegates with no url, business id, flag or callback, so the caller is never told the
        // result.
        submitFilesByNormal(files, null, null, null, null);
    }

    /**
     * 提交图片，旧接口
     *
     * @param files     递交的文件
     * @param schoolUrl 提交地址
     * @param bizId     请求接口ID
     * @param callback  回调结果
     */
    public void submitFilesByOld(final Collection<File> files,
                                 final String schoolUrl,
                                 final String bizId,
                                 final ResultCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (files == null || files.isEmpty()) {
                    FilePostLog.INSTANCE.log("submitFilesByOld文件集合为空");
                    notifyCompleted(callback);
                    return;
                }
                FilePostLog.INSTANCE.log("submitFilesByOld开始转移文件");
                for (File temp : files) {
                    // schoolUrl and bizId are stored with each row and are read back by
                    // submitLegacyFile during the sweep.
                    saveOldImage(temp, schoolUrl, bizId);
                }
                FilePostLog.INSTANCE.log("submitFilesByOld结束转移文件");
                // 提交图片
                if (submitCacheFilesSync(false)) {
                    notifyCompleted(callback);
                } else {
                    notifyError(callback);
                }
            }
        });
    }

    /**
     * 提交图片，普通类型的
     *
     * @param files    递交的文件
     * @param fileUrl  提交地址
     * @param recDId   业务ID
     * @param flag     标识
     * @param callback 回调
     */
    public void submitFilesByNormal(final Collection<File> files,
                                    final String fileUrl,
                                    final String recDId,
                                    final String flag,
                                    final ResultCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (files == null || files.isEmpty()) {
                    FilePostLog.INSTANCE.log("submitFilesByNormal文件集合为空");
                    notifyCompleted(callback);
                    return;
                }
                FilePostLog.INSTANCE.log("submitFilesByNormal开始转移文件");
                for (File temp : files) {
                    // recDId is stored as the row's bizId, and submitNormalImage uses it as the
                    // file id whenever it is not null.
                    saveWithFlag(temp, fileUrl, recDId, flag);
                }
                FilePostLog.INSTANCE.log("submitFilesByNormal结束转移文件");
                // 提交图片
                if (submitCacheFilesSync(false)) {
                    notifyCompleted(callback);
                } else {
                    notifyError(callback);
                }
            }
        });
    }

}
