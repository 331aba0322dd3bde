/*
 * Sends requests to a cloud backend through NetHttpClient, in both callback and blocking forms,
 * and turns each reply into a ResponseResult and a CloudCallback event. Most calls build a
 * PostRequest and hand it to post or postSync. post decides whether attached files go to the
 * delegate before or after the text request, and sendRequest builds the URL with getUrl and sends
 * it. Replies pass through handleWhenReceiveResult, which chains parseResult and
 * handleResponseInfo. All configuration and side effects go through the shared postable delegate;
 * until setPostable is called, its getters return fixed fallbacks and the side-effect methods do
 * nothing.
 */
package com.lorsavio.net.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.BaseApplication;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import request.CloudCallback;

import netconfig.NetConfig;
import okhttp3.Request;

import okhttp3.FormBody;

import app.click.ResultCallback;

import app.util.DateUtils;
import app.util.DebugLog;
import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.StringUtils;

/**
 * 云请求管理者
 */
public enum NetPostMgr {
    /**
     * The single enum constant gives one process-wide manager; its only mutable state is postable,
     * so every caller shares the same delegate.
     */
    INSTANCE;
    /**
     * Read on every call: the config getters, URL building (parseCommonUrl), special error
     * parsing, file upload, offline storage, error reporting and submit records. While it is null,
     * getters return "unknown", null or the literal tag, and the delegating methods return without
     * effect.
     */
    private NetConfig postable;
    /**
     * Default feature code: getUrl substitutes it for an empty featureCode, and
     * PostRequest.getFeatureCode returns it for null. postSync compares against it to decide
     * whether a POST's JSON is also passed to getUrl.
     */
    public static final String FEATURECODE_SFA = "mobi2";
    /**
     * Holds the same string as FEATURECODE_SFA, so an equals check against either constant gives
     * the same answer.
     */
    public static final String FEATURECODE_IM = "mobi2";

    /**
     * Replaces the delegate for every later call. Requests started earlier have already read their
     * values, and calls made before this use the fallback values.
     */
    public void setPostable(NetConfig postable) {
        this.postable = postable;
    }

    /**
     * header参数是补充字段，可以为下面的形式
     * JSONObject jsonObject = new JSONObject();
     * jsonObject.put("session-id", "abc");
     */
    public void execCloudInterface(String baseUrl, String code, boolean isPost, boolean isUseCommonHead, JSONObject header, CloudCallback callback) {
        // An empty or null baseUrl falls back to the delegate's cloud base URL, or to "unknown"
        // when no delegate is set.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = getCloudBaseUrl();
        }
        // The code is joined straight onto the base URL. Unlike getUrl, no tenant, user, timestamp
        // or data parameters are added here.
        String url = StringUtils.joinUrl(baseUrl, code);
        // The id is used only to tag log lines and to pass into parseResult's logging.
        final String requestId = StringUtils.getRandomUUID();
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post url: " + url);
        }

        // Success is parsed with null json and a null request. As a result, handleResponseInfo
        // never saves a submit record and never reports a failure through postError for this path.
        NetHttpClient.ResultCallback resultCallback = new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                handleWhenReceiveResult(requestId, null, result, null, callback);
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                // Every transport-level failure, whatever the HTTP code, reaches the caller as
                // onTimeout with the client's code and message.
                if (callback != null) {
                    callback.onTimeout(responseCode, errorMsg);
                }
            }
        };

        // The common-header client and the plain client are static instances of NetHttpClient;
        // only the choice between them depends on the flag.
        NetHttpClient netHttpClient = isUseCommonHead ? NetHttpClient.getCommonHeaderInstance() : NetHttpClient.getInstance();
        if (isPost) {
            // The POST carries no body and no form: only the optional extra header is sent along
            // with the URL.
            netHttpClient.httpRequestPost(url, null, null, header, resultCallback);
        } else {
            netHttpClient.httpRequestGet(url, resultCallback, null, header);
        }
    }

    /**
     * 往云上提交请求
     *
     * @param postTag 请求的tag
     * @param isPost  true 为POST请求，false 为GET请求
     */
    public void postJson(String featureCode, String code, String json, CloudCallback callback, String postTag, boolean isPost, boolean isUseCommonHeader) {
        // Defaults matter here: caching is false and submitType is 0. With no files, post sends
        // the text straight away through sendRequest without automatic file upload.
        PostRequest request = new PostRequest();
        request.setFeatureCode(featureCode);
        request.setCode(code);
        request.setJson(json);
        request.setPostTag(postTag);
        request.setUseCommonHeader(isUseCommonHeader);
        post(request, callback, isPost);
    }

    /**
     * 往云上提交请求
     *
     * @param postTag 请求的tag
     * @param isPost  true 为POST请求，false 为GET请求
     */
    public void postJson(String url, String featureCode, String code, String json, CloudCallback callback, String postTag, boolean isPost, boolean isUseCommonHeader) {
        // The url set here becomes the base passed to getUrl, so the generated featureCode/code
        // path is joined onto it instead of the delegate's base URL.
        PostRequest request = new PostRequest();
        request.setUrl(url);
        request.setFeatureCode(featureCode);
        request.setCode(code);
        request.setJson(json);
        request.setPostTag(postTag);
        request.setUseCommonHeader(isUseCommonHeader);
        post(request, callback, isPost);
    }

    public void postJson(String featureCode, String code, String json, List<File> file, CloudCallback callback, String postTag, boolean isPost, boolean isUseCommonHeader) {
        PostRequest request = new PostRequest();
        request.setFeatureCode(featureCode);
        request.setCode(code);
        request.setJson(json);
        // A null list leaves files unset, so post skips the upload step. A non-null list is copied
        // shallowly, so later changes to the caller's list do not affect this request.
        if (file != null) {
            request.setFiles(new ArrayList<File>(file));
        }
        request.setPostTag(postTag);
        request.setUseCommonHeader(isUseCommonHeader);
        post(request, callback, isPost);
    }

    /**
     * Same as the header overload, with no extra header.
     */
    public void execCloudInterface(String code, JSON json, boolean isUseCommonHead, CloudCallback callback) {
        execCloudInterface(code, json, isUseCommonHead, null, callback);
    }

    /**
     * header是补充头，可以采用以下语法
     * JSONObject header = new JSONObject();
     * header.put("session-id", "abc");
     */
    public void execCloudInterface(String code, JSON json, boolean isUseCommonHead, JSONObject header, CloudCallback callback) {
        // The full URL goes into cloudUrl. When cloudUrl is non-empty, getUrl keeps it and only
        // appends tenant_id and emp_guid if neither is present.
        String url = StringUtils.joinUrl(getCloudBaseUrl(), code);
        PostRequest request = new PostRequest();
        request.setCloudUrl(url);
        if (json != null) {
            // A null json leaves the body empty. post then still sends, because cloudUrl is set.
            request.setJson(json.toJSONString());
        }

        // Visible requests are written through saveSubmitRecord once the reply parses as a
        // success.
        request.setVisible(true);
        request.setUseCommonHeader(isUseCommonHead);
        request.setHeader(header);

        // This overload always sends a POST, through the async post path.
        execCloudInterface(request, callback, true);
    }

    public void execCloudInterface(String baseUrl, String code, JSON json, boolean isUseCommonHead, CloudCallback callback) {
        // Identical to the overload above except for the caller-chosen base and the lack of an
        // extra header.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = getCloudBaseUrl();
        }
        String url = StringUtils.joinUrl(baseUrl, code);
        PostRequest request = new PostRequest();
        request.setCloudUrl(url);
        if (json != null) {
            request.setJson(json.toJSONString());
        }

        request.setVisible(true);
        request.setUseCommonHeader(isUseCommonHead);

        execCloudInterface(request, callback, true);
    }

    public void postH5(final PostRequest request, final NetHttpClient.ResultCallback callback) {
        // A null request or an empty code ends the call silently; the callback is never invoked in
        // those cases.
        if (request == null) {
            return;
        }
        final String featureCode = request.getFeatureCode();

        if (TextUtils.isEmpty(request.getCode())) {
            return;
        }

        final String requestId = StringUtils.getRandomUUID();
        final String json = request.getJson();

        // Caching is passed as true, so a locally built URL carries guid. json is passed as null,
        // so the body travels only in the stream and not in the query.
        String url = getUrl(request.getUrl(), requestId, featureCode, request.getCode(), null, true, null, null);
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post:" + json);
        }
        // The request's useCommonHeader flag is not consulted; this path always uses the plain
        // client, and it uses getTag rather than getPostTag as the request tag.
        NetHttpClient netHttpClient = NetHttpClient.getInstance();
        netHttpClient.postStream(url, json, null, new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The raw reply string is passed through unparsed; no ResponseResult is built on
                // this path.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print(getTag(), "requestId:" + requestId + ", return--> responseCode = " + responseCode);
                }
                if (callback != null) {
                    callback.onFailure(responseCode, errorMsg);
                }
            }
        }, request.getTag(), true);
    }

    /**
     * 云端请求
     *
     * @param isPost true 为POST请求，false 为GET请求
     */
    public void execCloudInterface(PostRequest request, CloudCallback callback, boolean isPost) {
        // Only a named alias for post.
        post(request, callback, isPost);
    }

    public boolean keepAliveConnection() {
        // Returns false when no delegate is set and also when the delegate answers null, so
        // callers only see true on an explicit delegate yes.
        if (postable == null) {
            return false;
        }
        Boolean result = postable.keepAliveConnection();
        if (result == null) {
            return false;
        }
        return result.booleanValue();
    }

    /**
     * Sends the text part of a request. isAutoSubmit is true only when post takes the
     * caching/direct branch, meaning files follow the text instead of preceding it.
     */
    private void sendRequest(final String requestId, final PostRequest request, final CloudCallback callback, final boolean isPost, final boolean isAutoSubmit) {
        if (request == null) {
            return;
        }
        final String featureCode = request.getFeatureCode();
        final String cloudUrl = request.getCloudUrl();
        final String json = request.getJson();
        final JSONObject header = request.getHeader();


        // Header values are logged one by one, and only when debug logging is on.
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post:" + json);
            if (header != null) {
                for (String key : header.keySet()) {
                    DebugLog.print(getTag(), "requestId:" + requestId + ", header-" + key + ":" + header.getString(key));
                }
            }
        }

        //请求回调
        NetHttpClient.ResultCallback resultCallback = new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The parsed result is needed here to decide on the file upload. Empty replies
                // give null info, so nothing is uploaded for them.
                ResponseResult info = handleWhenReceiveResult(requestId, json, result, request, callback);
                // Files go to the delegate only after a parsed success. A FAIL or BREAK reply
                // keeps them back on this path.
                if (isAutoSubmit && info != null && info.getState() == ResponseResult.STATE_SUCC) {
                    submitFile(requestId, request);
                }
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print(getTag(), "requestId:" + requestId + ", return--> responseCode = " + responseCode);
                }
                // For caching requests, a transport failure is not reported as a timeout. The text
                // is saved offline, the callback gets onOffline with the visible flag, and files
                // are still submitted when auto-submit is on.
                if (request.isCaching()) {//需要离线请求的，保存离线数据
                    saveOfflineTextData(requestId, request);
                    if (callback != null)
                        callback.onOffline(request.isVisible());
                    if (isAutoSubmit) {
                        submitFile(requestId, request);
                    }
                } else {
                    if (callback != null)
                        callback.onTimeout(responseCode, errorMsg);
                }
            }
        };

        //请求发送
        NetHttpClient netHttpClient = request.isUseCommonHeader() ? NetHttpClient.getCommonHeaderInstance() : NetHttpClient.getInstance();
        // The user check uses the global user id from getUserId, even when the request carries a
        // custom user id.
        boolean checkUserId = request.isCheckUser();
        String userId = getUserId();
        String url = null;
        // Sends only when no user check is needed or a user id exists, and when the callback does
        // not report itself cancelled.
        if ((!checkUserId || !TextUtils.isEmpty(userId))
                && (callback == null || !callback.checkCancelState())) {
            if (isPost) {
                // For POST, json is kept out of getUrl (null) and travels only as the stream body.
                url = getUrl(request.getUrl(), request.getCustomUserId(), requestId, featureCode, request.getCode(), null, true, cloudUrl, null, checkUserId);
                // getUrl returns null only when checkUser is set and the resolved user id is
                // empty.
                if (url != null) {
                    netHttpClient.postStream(url, json, null, resultCallback, request.getPostTag(), header, true);
                }
            } else {
                // For GET, json is handed to getUrl. It appears as the data parameter only when
                // getUrl builds the URL itself, that is, with no cloudUrl and a null
                // parseCommonUrl.
                url = getUrl(request.getUrl(), request.getCustomUserId(), requestId, featureCode, request.getCode(), json, false, cloudUrl, null, checkUserId);
                if (url != null) {
                    netHttpClient.httpRequestGet(url, resultCallback, request.getPostTag(), header);
                }
            }
        }
        // url stays null when the gate blocked the request, whether for a missing user or a
        // cancelled callback, and also when getUrl refused. All of these cases reach the caller as
        // onBreak with the same fixed code and message.
        if (url == null && callback != null) {
            callback.onBreak("10086", "用户id为空");
        }
    }

    /**
     * @param postTag 请求的tag
     * @param isPost  true 为POST请求，false 为GET请求
     */
    public ResponseResult postJsonSync(String featureCode, String code, String json, String postTag, boolean isPost, boolean isUseCommonHeader) {
        // Blocking variant with checkUser defaulted to false.
        return postJsonSync(featureCode, code, json, postTag, isPost, isUseCommonHeader, false);
    }

    /**
     * @param postTag   请求的tag
     * @param isPost    true 为POST请求，false 为GET请求
     * @param checkUser 是否需要检查用户ID
     */
    public ResponseResult postJsonSync(String featureCode, String code, String json, String postTag, boolean isPost, boolean isUseCommonHeader, boolean checkUser) {
        PostRequest request = new PostRequest();
        request.setFeatureCode(featureCode);
        request.setCode(code);
        request.setJson(json);
        request.setPostTag(postTag);
        request.setUseCommonHeader(isUseCommonHeader);
        request.setCheckUser(checkUser);
        // No callback is given and nothing is posted to the main thread, so the returned
        // ResponseResult is the only outcome. It is null when nothing was sent or the reply was
        // empty.
        return postSync(request, null, false, isPost);
    }

    /**
     * @param postTag 请求的tag
     * @param isPost  true 为POST请求，false 为GET请求
     */
    public ResponseResult postJsonSync(String featureCode, String code, String json, String postTag, boolean isPost, Request.Builder builder) {
        // Delegates with checkUser false; the common-header flag is never set on this path, so the
        // plain client is used.
        return postJsonSync(featureCode, code, json, postTag, isPost, false, builder);
    }

    /**
     * @param postTag   请求的tag
     * @param isPost    true 为POST请求，false 为GET请求
     * @param checkUser 是否需要检查用户ID
     */
    public ResponseResult postJsonSync(String featureCode, String code, String json, String postTag, boolean isPost, boolean checkUser, Request.Builder builder) {
        PostRequest request = new PostRequest();
        request.setFeatureCode(featureCode);
        request.setCode(code);
        request.setJson(json);
        request.setPostTag(postTag);
        request.setCheckUser(checkUser);
        request.setBuilder(builder);
        return postSync(request, null, false, isPost);
    }

    /**
     * 往云上提交post请求
     *
     * @param postTag 请求的tag
     */
    public void post(final String featureCode, final String code, final String json, final File file, final CloudCallback callback, String postTag, final boolean isCheckBreak) {
        // Posts a single file as the stream body. The JSON goes only into the query string that
        // getUrl builds.
        final String requestId = StringUtils.getRandomUUID();

        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post:" + json);
        }

        // isCheckBreak serves both as getUrl's caching flag, adding guid to a locally built URL,
        // and as the last argument to postStream.
        String url = getUrl(null, requestId, featureCode, code, json, isCheckBreak, null, null);
        NetHttpClient netHttpClient = NetHttpClient.getInstance();
        netHttpClient.postStream(url, null, file, new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                handleWhenReceiveResult(requestId, null, result, null, callback);
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print(getTag(), "requestId:" + requestId + ", return--> responseCode = " + responseCode);
                }

                if (callback != null) {
                    callback.onTimeout(responseCode, errorMsg);
                }
            }
        }, postTag, isCheckBreak);
    }

    public void postIM(final String featureCode, final String code, final String json, final File file, final CloudCallback callback, String postTag) {
        // Same as post with isCheckBreak true.
        post(featureCode, code, json, file, callback, postTag, true);
    }

    /**
     * 上传文件到云上
     */
    public void submitFile(String requestId, PostRequest request, @NonNull ResultCallback callback) {
        // With no delegate set, nothing happens and the callback is never called. post's
        // onCompleted and onError then never run for that request.
        if (postable != null) {
            postable.submitFile(requestId, request, callback);
        }
    }

    /**
     * 上传文件到云上
     */
    public void submitFile(String requestId, PostRequest request) {
        // Fire-and-forget upload; any result is left entirely to the delegate.
        if (postable != null) {
            postable.submitFile(requestId, request);
        }
    }

    /**
     * @param postTag 请求的tag
     */
    public void execGet(String featureCode, final String code, JSON json, final CloudCallback callback, String postTag) {
        final String requestId = StringUtils.getRandomUUID();

        // The JSON is serialized once and used both for the URL data parameter and as the json
        // passed to result handling.
        final String content = json == null ? null : JSON.toJSONString(json);
        // Caching is false, so a locally built URL has no guid parameter.
        String url = getUrl(null, requestId, featureCode, code, content, false, null, null);

        NetHttpClient netHttpClient = NetHttpClient.getInstance();
        netHttpClient.httpRequestGet(url, new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                handleWhenReceiveResult(requestId, content, result, null, callback);
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print(getTag(), "requestId:" + requestId + ", return--> responseCode = " + responseCode);
                }
                if (callback != null) {
                    callback.onTimeout(responseCode, errorMsg);
                }
            }
        }, postTag);
    }


    public void execGet(String featureCode, final String code, JSON json, final CloudCallback callback, int timeout) {
        final String requestId = StringUtils.getRandomUUID();

        final String content = json == null ? null : JSON.toJSONString(json);
        String url = getUrl(null, requestId, featureCode, code, content, false, null, null);

        // A new client is built for this call with the same timeout value passed for both
        // settings, and no request tag is set.
        NetHttpClient netHttpClient = NetHttpClient.getNewInstance(timeout, timeout);
        netHttpClient.httpRequestGet(url, new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                handleWhenReceiveResult(requestId, content, result, null, callback);
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print(getTag(), "requestId:" + requestId + ", return--> responseCode = " + responseCode);
                }
                if (callback != null) {
                    callback.onTimeout(responseCode, errorMsg);
                }
            }
        }, null);
    }


    /**
     * No json is set, so post reaches the file-first branch. After onCompleted, cloudUrl is
     * non-empty, so sendRequest still POSTs with an empty body.
     */
    public void execCloudInterface(String code, List<File> files, boolean isUseCommonHead, CloudCallback callback) {
        String url = StringUtils.joinUrl(getCloudBaseUrl(), code);

        PostRequest request = new PostRequest();
        request.setCloudUrl(url);

        request.setVisible(true);
        // The category string is only stored on the request; its meaning is up to the delegate's
        // submitFile.
        request.setFileCategory("IMG_STORE");

        if (files != null) {
            request.setFiles(new ArrayList<>(files));
        }
        request.setUseCommonHeader(isUseCommonHead);

        execCloudInterface(request, callback, true);
    }

    public void execCloudInterfaceWithFile(String url, List<File> file, final CloudCallback callback) {
        // The argument named url is used as the code and joined onto the cloud base URL, without
        // the common header.
        execCloudInterfaceWithFile(null, url, file, false, callback);
    }

    public void execCloudInterfaceWithFile(String baseUrl, String code, List<File> file, boolean isUseCommonHead, final CloudCallback callback) {
        // With no files, the call becomes a body-less POST through the header overload of
        // execCloudInterface.
        if (file == null || file.isEmpty()) {
            execCloudInterface(baseUrl, code, true, isUseCommonHead, callback);
            return;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = getCloudBaseUrl();
        }
        String url = StringUtils.joinUrl(baseUrl, code);
        final String requestId = StringUtils.getRandomUUID();
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post url: " + url);
        }
        okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder();
        multipartBuilder.setType(okhttp3.MultipartBody.FORM);
        // Null entries and files that do not exist are skipped, and no error is raised for them.
        for (File tempFile : file) {
            if (tempFile != null && tempFile.exists()) {
                // The same simple name is used both as the multipart field name and as the file
                // name.
                String fileName = FileUtils.getSimpleName(tempFile.getName());
                NetHttpClient.initFileMultiPart(multipartBuilder, fileName, fileName, tempFile);
            }
        }

        // isUseCommonHead affects only the empty-list fallback above; the multipart upload always
        // uses the plain client.
        NetHttpClient netHttpClient = NetHttpClient.getInstance();
        netHttpClient.httpRequestPostWithBuilder(url, multipartBuilder, null, new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                handleWhenReceiveResult(requestId, null, result, null, callback);
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                if (callback != null) {
                    callback.onTimeout(responseCode, errorMsg);
                }
            }
        });
    }


    public void execCloudInterface(String code, boolean isPost, boolean isUseCommonHead, final CloudCallback callback) {
        // A null base URL means getCloudBaseUrl is used.
        execCloudInterface(null, code, isPost, isUseCommonHead, callback);
    }

    /**
     * A null result, whether from the delegate or because none is set, tells getUrl to build the
     * URL itself.
     */
    public String parseCommonUrl(String featureCode, String code, String json, boolean isCachingRequest, String url) {
        if (postable == null) {
            return null;
        }
        return postable.parseCommonUrl(featureCode, code, json, isCachingRequest, url);
    }

    public void execCloudInterface(String baseUrl, String code, boolean isPost, boolean isUseCommonHead, final CloudCallback callback) {
        // No extra header is sent.
        execCloudInterface(baseUrl, code, isPost, isUseCommonHead, null, callback);
    }

    public void saveOfflineTextData(String requestId, PostRequest request) {
        if (postable != null) {
            postable.saveOfflineTextData(requestId, request);
        }
    }

    /**
     * 提交请求后的回调处理
     */
    public ResponseResult handleWhenReceiveResult(final String requestId, final String json, String result, final PostRequest request, final CloudCallback callback) {
        // Parses the reply, then dispatches the callback. The ResponseResult is returned so
        // callers can act on it; sendRequest uses it to decide the file upload. It is null for an
        // empty reply.
        ResponseResult info = parseResult(requestId, result);
        handleResponseInfo(requestId, json, info, request, callback);
        return info;
    }

    public ResponseResult postSync(PostRequest request, boolean isPost) {
        // No callback and no requestId, so a fresh id is generated downstream.
        return postSync(request, null, false, isPost);
    }

    /**
     * 往云上提交请求，有附件且不是直接提交时先上传附件
     *
     * @param isPost true 为POST请求，false 为GET请求
     */
    public void post(final PostRequest request, final CloudCallback callback, final boolean isPost) {
        if (request == null) {
            return;
        }
        final String featureCode = request.getFeatureCode();
        final String cloudUrl = request.getCloudUrl();

        final String requestId = StringUtils.getRandomUUID();
        final String json = request.getJson();
        int type = request.getSubmitType();
        // Caching requests and SUBMIT_TYPE_DIRECT requests send text first and upload files
        // afterwards. For example, caching true with json "{}" reaches sendRequest with
        // isAutoSubmit true.
        if (request.isCaching() || type == PostRequest.SUBMIT_TYPE_DIRECT) {
            // With no text and no cloud URL, the callback hears success before any upload runs,
            // and only the files are handed to the delegate.
            if (TextUtils.isEmpty(json) && TextUtils.isEmpty(cloudUrl)) {
                if (callback != null) {
                    callback.onSucc("auto upload file");
                }
                submitFile(requestId, request);
                return;
            }
            sendRequest(requestId, request, callback, isPost, true);
            return;
        }

        // In every other case, attached files are uploaded first, and the text request waits for
        // the delegate's onCompleted.
        List<File> files = request.getFiles();
        if (files != null && !files.isEmpty()) {
            submitFile(requestId, request, new ResultCallback() {
                @Override
                public void onCompleted() {
                    // A files-only request reports success here without any HTTP call of its own.
                    if (TextUtils.isEmpty(json) && TextUtils.isEmpty(cloudUrl)) {
                        if (callback != null) {
                            callback.onSucc("upload file succ");
                        }
                        return;
                    }
                    sendRequest(requestId, request, callback, isPost, false);
                }

                @Override
                public void onError() {
                    if (callback != null) {
                        // Upload failure is reported as onTimeout with code 0, and the text
                        // request is never sent.
                        callback.onTimeout(0, "submitFile fail");
                    }
                }
            });
            return;
        }
        // No files attached: send the text straight away, without auto-submit.
        sendRequest(requestId, request, callback, isPost, false);
    }

    public ResponseResult postSync(PostRequest request, CloudCallback callback, boolean postToMainThread, boolean isPost) {
        // A null requestId makes postSync generate one.
        return postSync(null, request, callback, postToMainThread, isPost);
    }

    public ResponseResult postSync(String requestId, final PostRequest request, final CloudCallback callback, boolean postToMainThread, boolean isPost) {
        if (request == null) {
            return null;
        }
        String featureCode = request.getFeatureCode();

        String code = request.getCode();
        // A request needs either a code or a cloud URL; otherwise null is returned and the
        // callback is not invoked.
        if (TextUtils.isEmpty(code) && TextUtils.isEmpty(request.getCloudUrl())) {
            return null;
        }
        // The generated id is used for logging and the URL. submitFile below still receives the
        // caller's possibly null requestId.
        String realRequestId = requestId;
        if (TextUtils.isEmpty(realRequestId)) {
            realRequestId = StringUtils.getRandomUUID();
        }

        String json = request.getJson();
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + realRequestId + ", post:" + json);
        }
        //文件提交使用调用方传入的requestId
        submitFile(requestId, request);
        // Files have already been handed to the delegate above, before any network call, whether
        // or not the request has files.
        List<File> files = request.getFiles();

        // With files but no JSON, a synthetic success (state SUCC, code 0) is returned and no text
        // request is made.
        if (TextUtils.isEmpty(json) && files != null && !files.isEmpty()) {
            ResponseResult info = new ResponseResult();
            info.setState(ResponseResult.STATE_SUCC);
            info.setCode(0);
            info.setMsg("auto upload file");
            return info;
        }

        String result = null;
        String url;

        NetHttpClient netHttpClient = request.isUseCommonHeader() ? NetHttpClient.getCommonHeaderInstance() : NetHttpClient.getInstance();

        boolean checkUserId = request.isCheckUser();
        String userId = getUserId();
        // Same gate as sendRequest. If blocked, result stays null, so dispatchResult returns null
        // and any callback gets onTimeout(0, ...).
        if ((!checkUserId || !TextUtils.isEmpty(userId))
                && (callback == null || !callback.checkCancelState())) {
            if (isPost) {
                // Only requests whose feature code equals FEATURECODE_SFA pass json to getUrl on
                // POST. When getUrl builds the URL itself, the JSON then appears both in the query
                // and in the body.
                if (featureCode.equals(FEATURECODE_SFA)) {
                    url = getUrl(request.getUrl(), request.getCustomUserId(), realRequestId, featureCode, code, json, true, request.getCloudUrl(), null, checkUserId);
                } else {
                    url = getUrl(request.getUrl(), request.getCustomUserId(), realRequestId, featureCode, code, null, true, request.getCloudUrl(), null, checkUserId);
                }
                if (url != null) {
                    // A null url, meaning checkUser with no user id, leaves result null rather
                    // than sending.
                    result = netHttpClient.postStreamSync(url, json, null, request.getPostTag(), true);
                }
            } else {
                url = getUrl(request.getUrl(), request.getCustomUserId(), realRequestId, featureCode, code, json, false, request.getCloudUrl(), null, checkUserId);
                if (url != null) {
                    result = netHttpClient.httpRequestGetSync(url, request.getPostTag());
                }
            }
        }
        // A main-looper Handler is built on every call, but it is used only when postToMainThread
        // is true.
        return dispatchResult(null, new Handler(Looper.getMainLooper()), realRequestId, json, result, request, callback, postToMainThread);
    }

    private ResponseResult dispatchResult(ResponseResult info, Handler handler, final String requestId, final String json, String result, final PostRequest request, final CloudCallback callback, boolean postToMainThread) {
        // Callers can pass an already parsed result; postSync always passes null, so the raw reply
        // is parsed here.
        if (info == null) {
            info = parseResult(requestId, result);
        }
        final ResponseResult finalInfo = info;
        if (callback != null) {
            // When posting to the main thread, the callback runs later on the main looper, after
            // this method has returned the result.
            if (postToMainThread) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResponseInfo(requestId, json, finalInfo, request, callback);
                    }
                });
            } else {
                handleResponseInfo(requestId, json, finalInfo, request, callback);
            }
        }
        return finalInfo;
    }

    /**
     * Called from handleResponseInfo for failed requests that carried JSON; a no-op without a
     * delegate.
     */
    public void postError(String requestId, String featureCode, String code, String content, String postTag) {
        if (postable != null) {
            postable.postError(requestId, featureCode, code, content, postTag);
        }
    }

    /**
     * Called from handleResponseInfo on success for visible requests only.
     */
    public void saveSubmitRecord(final PostRequest request) {
        if (postable != null) {
            postable.saveSubmitRecord(request);
        }
    }

    public ResponseResult parseResult(String requestId, String result) {
        // An empty or null reply gives null rather than a FAIL result; handleResponseInfo turns
        // that into onTimeout(0, ...).
        if (TextUtils.isEmpty(result)) {
            if (DebugLog.debugEnabled) {
                DebugLog.print(getTag(), "requestId:" + requestId + ", return--> null");
            }
            return null;
        }
        if (DebugLog.debugEnabled) {
            // Replies of 10000 characters or more are logged only as their first 10000 characters.
            if (result.length() < 10000) {
                DebugLog.print(getTag(), "requestId:" + requestId + ", return--> " + result);
            } else {
                DebugLog.print(getTag(), "requestId:" + requestId + ", return str is too large");
                DebugLog.print(getTag(), "requestId:" + requestId + ", return--> " + result.substring(0, 10000));
            }
        }
        JSONObject object = null;
        try {
            // A parse exception is printed and swallowed, leaving object null, so the result
            // becomes FAIL with the format-error message.
            object = JSON.parseObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResponseResult info = new ResponseResult();
        if (object == null) {
            info.setState(ResponseResult.STATE_FAIL);
            info.setMsg("返回数据格式异常！");
            return info;
        }
        // fastjson's getIntValue gives 0 for a missing "code" key. A reply like {"message":"ok"}
        // therefore parses as SUCC with code 0.
        int code = object.getIntValue("code");
        info.setCode(code);
        info.setErrorCode(object.getString("errorCode"));
        info.setMsg(object.getString("message"));
        if (code == 0) {
            info.setState(ResponseResult.STATE_SUCC);
        } else {
            // The delegate may claim a non-zero code, for example by setting STATE_BREAK. If it
            // returns true without setting a state, state stays 0, and handleResponseInfo reports
            // it as an unknown value through onFail.
            if (!parseSpecialErrorInfo(info)) {
                info.setState(ResponseResult.STATE_FAIL);
            }
        }
        return info;
    }

    public boolean parseSpecialErrorInfo(ResponseResult info) {
        // Without a delegate, every non-zero code becomes FAIL.
        if (postable != null) {
            return postable.parseSpecialErrorInfo(info);
        }
        return false;
    }

    public void handleResponseInfo(final String requestId, final String json, ResponseResult info, final PostRequest request, final CloudCallback callback) {
        // A null result, meaning an empty reply, is reported as a timeout with code 0.
        if (info == null) {
            if (callback != null) {
                callback.onTimeout(0, "handleResponseInfo:info == null");
            }
        } else {
            switch (info.getState()) {
                case ResponseResult.STATE_SUCC:
                    // Convenience paths pass a null request, so only PostRequest-based calls with
                    // visible set are recorded.
                    if (request != null && request.isVisible()) {
                        saveSubmitRecord(request);
                    }
                    if (callback != null) {
                        callback.onSucc(info.getMsg());
                    }
                    break;
                case ResponseResult.STATE_FAIL:
                    if (callback != null) {
                        callback.onFail(info.getErrorCode(), info.getMsg());
                    }
                    // Failures are reported through postError only when both the JSON and the
                    // request are known. The cloud URL is used as the identifier, falling back to
                    // the code.
                    if (json != null && request != null) {
                        String url = request.getCloudUrl();
                        if (TextUtils.isEmpty(url)) {
                            url = request.getCode();
                        }
                        postError(requestId, request.getFeatureCode(), url, json, request.getPostTag());
                    }

                    break;
                case ResponseResult.STATE_BREAK:
                    if (callback != null) {
                        callback.onBreak(info.getErrorCode(), info.getMsg());
                    }
                    break;
                // Any state other than the three constants, including the default 0, reaches the
                // caller as onFail with a null error code.
                default:
                    if (callback != null) {
                        callback.onFail(null, "未知的返回值:" + info.getState());
                    }
                    break;
            }

        }
    }

    public String getUrl(String baseUrl, String requestId, String featureCode, String code, String json, boolean isCachingRequest, String url, String token) {
        // No custom user id and no user check, so this overload never returns null.
        return getUrl(baseUrl, null, requestId, featureCode, code, json, isCachingRequest, url, token, false);
    }

    /**
     * @param checkUser 是否需要检查用户ID
     */
    public String getUrl(String baseUrl, String customUserId, String requestId, String featureCode, String code, String json, boolean isCachingRequest, String url, String token, boolean checkUser) {
        // An empty requestId is replaced by a fresh one, so the guid and the log line always have
        // a value.
        if (TextUtils.isEmpty(requestId)) {
            requestId = StringUtils.getRandomUUID();
        }
        String tenantId = getTenantId();
        // A custom user id takes precedence over the delegate's user id for both the check and the
        // URL.
        String userId = customUserId;
        if (TextUtils.isEmpty(userId)) {
            userId = getUserId();
        }
        // This is the only case where getUrl returns null.
        if (checkUser && TextUtils.isEmpty(userId)) {
            return null;
        }
        //如果是传入的url为空，需要手动拼接
        if (TextUtils.isEmpty(url)) {
            // The base is resolved only when the URL is built here; a caller-given url ignores
            // baseUrl entirely.
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = getBaseUrl();
            }
            // Empty as well as null feature codes fall back to FEATURECODE_SFA before the delegate
            // is asked.
            if (StringUtils.isEmpty(featureCode)) {
                featureCode = FEATURECODE_SFA;
            }
            // The delegate gets first say; note that the token is passed in the delegate's last
            // parameter.
            String cloudUrl = parseCommonUrl(featureCode, code, json, isCachingRequest, token);
            if (cloudUrl == null) {
                // Example: base "B", featureCode "mobi2", code "getList", caching on gives
                // "B/mobi2/getList.m?guid=<id>&timestamp=<ms>&sign=&tenant_id=<t>&dc=<device>&emp_guid=<user>&data=<encoded
                // json>". The flag parameter is added only when a token is given.
                url = StringUtils.joinUrl(baseUrl, featureCode + "/" + code + ".m?");
                // guid is added only for caching requests, so the server sees the same request id
                // when the text is sent again.
                if (isCachingRequest) {
                    url = url + "guid=" + requestId + "&";
                }

                // Device id and timestamp are read fresh for each URL, so two calls with identical
                // inputs give different URLs.
                String deviceId = DeviceInfo.getDeviceId(BaseApplication.appInstance);
                long t = new Date().getTime();
                url = url + "timestamp=" + t + "&sign=&tenant_id=" + tenantId + "&dc=" + deviceId + "&emp_guid=" + userId;
                if (!TextUtils.isEmpty(json)) {
                    String s = json;
                    // If encoding throws, the raw JSON is appended unencoded.
                    try {
                        s = URLEncoder.encode(json, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    url = url + "&" + "data=" + s;
                }
                if (!TextUtils.isEmpty(token)) {
                    url = url + "&" + "flag=" + token;
                }
            } else {
                // A URL returned by the delegate is treated as relative and joined onto the base.
                url = StringUtils.joinUrl(baseUrl, cloudUrl);
            }
        } else {
            // Tenant and user are added only when neither parameter is present. For example, "h/x"
            // becomes "h/x?tenant_id=T&emp_guid=U", and "h/x?a=1" becomes
            // "h/x?a=1&tenant_id=T&emp_guid=U".
            if (!(url.contains("emp_guid") || url.contains("tenant_id"))) {
                if (url.contains("?")) {
                    url = url + "&tenant_id=" + tenantId + "&emp_guid=" + userId;
                } else {
                    url = url + "?tenant_id=" + tenantId + "&emp_guid=" + userId;
                }
            }
        }
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post url: " + url);
        }
        return url;
    }

    public ResponseResult postOfflineDataSync(String requestId, PostRequest request, boolean isPost) {
        // Keeps the caller's requestId, so an offline resend reuses the id given at submit time
        // for both the URL guid and submitFile.
        return postSync(requestId, request, null, false, isPost);
    }

    public ResponseResult execGetSync(String featureCode, String code, JSON json, String postTag) {
        String requestId = StringUtils.getRandomUUID();
        String content = json == null ? null : JSON.toJSONString(json);
        // Caching is false, so no guid; the serialized JSON becomes the data parameter of a
        // locally built URL.
        String url = getUrl(null, requestId, featureCode, code, content, false, null, null);
        // Blocking GET with the plain client; an empty reply yields null from parseResult.
        String result = NetHttpClient.getInstance().httpRequestGetSync(url, postTag);
        return parseResult(requestId, result);
    }

    public ResponseResult execCloudInterfaceSync(PostRequest request, boolean isPost) {
        // Delegates to postSync with no callback.
        return postSync(request, isPost);
    }

    public ResponseResult execCloudInterfaceSync(String url, boolean isUseCommonHead) {
        // A null base means the cloud base URL is used.
        return execCloudInterfaceSync(null, url, isUseCommonHead);
    }

    public ResponseResult execCloudInterfaceSync(String baseUrl, String url, boolean isUseCommonHead) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = getCloudBaseUrl();
        }
        String realUrl = StringUtils.joinUrl(baseUrl, url);
        final String requestId = StringUtils.getRandomUUID();
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post url: " + realUrl);
        }

        NetHttpClient netHttpClient = isUseCommonHead ? NetHttpClient.getCommonHeaderInstance() : NetHttpClient.getInstance();
        // Despite the name, this sends a blocking GET with no tag; no tenant or user parameters
        // are added.
        String repData = netHttpClient.httpRequestGetSync(realUrl, null);
        return parseResult(requestId, repData);
    }

    /**
     * 上传文件到云上
     */
    public ResponseResult uploadFileToCloudSync(@NonNull String url, @Nullable String fileName, @NonNull File file, String date) {
        // The id only tags log lines; the URL is used exactly as given.
        final String requestId = StringUtils.getRandomUUID();
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post url: " + url);
        }
        okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder();
        multipartBuilder.setType(okhttp3.MultipartBody.FORM);
        String tenantId = getTenantId();
        String userId = getUserId();
        // An empty date is replaced by DateUtils' current date string.
        if (TextUtils.isEmpty(date)) {
            date = DateUtils.getSimpDateStr();
        }
        // The tenant, user and date form fields come before the file part, which always uses the
        // field name "file".
        multipartBuilder.addFormDataPart("tenantId", tenantId);
        multipartBuilder.addFormDataPart("empGuid", userId);
        multipartBuilder.addFormDataPart("date", date);
        NetHttpClient.initFileMultiPart(multipartBuilder, "file", fileName, file);
        String repData = NetHttpClient.getInstance().httpRequestPostSync(url, multipartBuilder, null);
        return parseResult(requestId, repData);
    }

    public void submitByFormBody(String baseUrl, String url, JSONObject params, List<File> files, CloudCallback callback) {
        final String requestId = StringUtils.getRandomUUID();

        if (params != null && DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post:" + params.toJSONString());
        }
        // Only a null base triggers the fallback; an empty string is kept and joined as is.
        if (baseUrl == null) {
            baseUrl = getCloudBaseUrl();
        }
        final String realBaseUrl = baseUrl;
        String realUrl = StringUtils.joinUrl(baseUrl, url);
        if (DebugLog.debugEnabled) {
            DebugLog.print(getTag(), "requestId:" + requestId + ", post url: " + realUrl);
        }
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (String key : params.keySet()) {
                String valueStr = params.getString(key);
                // Entries with a null key or a null string value are skipped instead of failing
                // the form build.
                if (!(key == null || valueStr == null)) {
                    formBodyBuilder.add(key, valueStr);
                }
            }
        }
        FormBody formBody = formBodyBuilder.build();

        NetHttpClient.getInstance().httpRequestPost(realUrl, formBody, null, new NetHttpClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply goes through the normal parse-and-dispatch chain with a null request,
                // so no submit record or error report is made.
                ResponseResult info = NetPostMgr.INSTANCE.handleWhenReceiveResult(requestId, null, result, null, callback);
                // Files follow only a parsed success. They are sent as FILE_TYPE_FORM with the
                // base URL as the request url, and the list is passed as is, not copied.
                if (info != null && info.getState()==ResponseResult.STATE_SUCC && files!=null) {
                    PostRequest request = new PostRequest();
                    request.setFileType(PostRequest.FILE_TYPE_FORM);
                    request.setUrl(realBaseUrl);
                    request.setFiles(files);
                    submitFile(requestId, request);
                }
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print(getTag(), "requestId:" + requestId + ", return--> responseCode = " + responseCode);
                }
                
                if (callback != null) {
                    callback.onTimeout(responseCode, errorMsg);
                }
            }
        });
    }

    /**
     * Returns the delegate's value, or "unknown" when no delegate is set.
     */
    public String getAppKey() {
        if (postable != null) {
            return postable.getAppKey();
        } else {
            return "unknown";
        }
    }

    /**
     * Same fallback rule as getAppKey.
     */
    public String getAppSecret() {
        if (postable != null) {
            return postable.getAppSecret();
        } else {
            return "unknown";
        }
    }

    /**
     * The tenant id ends up in getUrl's tenant_id parameter and in the upload form field;
     * "unknown" is used without a delegate.
     */
    public String getTenantId() {
        if (postable != null) {
            return postable.getTenantId();
        } else {
            return "unknown";
        }
    }

    /**
     * getUrl uses this as the base for locally built URLs when the request has no url.
     */
    public String getBaseUrl() {
        if (postable != null) {
            return postable.getBaseUrl();
        } else {
            return "unknown";
        }
    }

    /**
     * Base for the execCloudInterface family and submitByFormBody; "unknown" without a delegate.
     */
    public String getCloudBaseUrl() {
        if (postable != null) {
            return postable.getCloudBaseUrl();
        } else {
            return "unknown";
        }
    }

    public String getTag() {
        // Log tag for every DebugLog line here.
        return postable != null ? postable.getTag() : "NetPostMgr";
    }

    public String getDeptId() {
        if (postable != null) {
            return postable.getDeptId();
        } else {
            return "unknown";
        }
    }

    /**
     * A "unknown" fallback is not empty, so user checks pass when no delegate is set.
     */
    public String getUserId() {
        if (postable != null) {
            return postable.getUserId();
        } else {
            return "unknown";
        }
    }

    public String getAcceptLanguage() {
        // Unlike most getters, this one returns null rather than "unknown" without a delegate.
        if (postable != null) {
            return postable.getAcceptLanguage();
        } else {
            return null;
        }
    }

    public String getToken() {
        // Returns null without a delegate.
        if (postable != null) {
            return postable.getToken();
        } else {
            return null;
        }
    }

    public JSONObject getCommonHeader() {
        // Returns null without a delegate.
        if (postable != null) {
            return postable.getCommonHeader();
        } else {
            return null;
        }
    }

    public String getHeaderContent() {
        // Falls back to the same literal as getTag.
        return postable != null ? postable.getHeaderContent() : "NetPostMgr";
    }

    /**
     * Mutable description of one request, shared between post, sendRequest, postSync and the
     * delegate's upload and offline methods. Defaults: not caching, not visible, submitType 0,
     * FILE_TYPE_DEFAULT, no user check.
     */
    public static class PostRequest {
        /**
         * post compares getSubmitType against this value to choose text-first sending; the default
         * submitType of 0 does not match.
         */
        public static int SUBMIT_TYPE_DIRECT = 2;

        /**
         * File type codes for the delegate; in this file, only submitByFormBody sets one,
         * FILE_TYPE_FORM.
         */
        public static int FILE_TYPE_DEFAULT = 1;
        public static int FILE_TYPE_MULTIPART = 2;
        public static int FILE_TYPE_JSON = 3;
        public static int FILE_TYPE_TEXT = 4;
        public static int FILE_TYPE_FORM = 5;
        public int getHttp_type() {
            return httpType;
        }

        public void setHttp_type(int httpType) {
            this.httpType = httpType;
        }

        public Request.Builder getBuilder() {
            return null;
        }

        public void setBuilder(Request.Builder builder) {
        }
        /**
         * Stored for callers and the delegate; nothing here reads it.
         */
        public String getShowClass() {
            return showClass;
        }

        public void setShowClass(String showClass) {
            this.showClass = showClass;
        }
        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }
        /**
         * Set to "IMG_STORE" by the file-list execCloudInterface overload; otherwise left null.
         */
        public String getFileCategory() {
            return fileCategory;
        }

        public void setFileCategory(String fileCategory) {
            this.fileCategory = fileCategory;
        }

        /**
         * Used only by getUrl for the emp_guid value and its null check; sendRequest's own gate
         * still checks getUserId.
         */
        public String getCustomUserId() {
            return customUserId;
        }

        public void setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
        }

        private String featureCode;
        /**
         * Passed to getUrl as its base URL, onto which the generated feature/code path is joined;
         * when empty, getBaseUrl is used.
         */
        private String url;//如果是自定义url，则传入该参数

        private String code;
        private String tag;
        private String json;
        private List<File> files;
        private int fileType = FILE_TYPE_DEFAULT;
        private int httpType = 0;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileFlag() {
            return fileFlag;
        }

        public void setFileFlag(String fileFlag) {
            this.fileFlag = fileFlag;
        }

        private String fileFlag;

        private String comments;
        /**
         * Controls whether a success is recorded through saveSubmitRecord and is passed to
         * onOffline.
         */
        private boolean visible;
        /**
         * When true, post sends text first, and a transport failure stores the request offline
         * instead of reporting a timeout.
         */
        private boolean caching;
        private String fileCategory;

        private String showClass;
        private String showName;
        private int submitType;
        private String postTag;
        private JSONObject header;
        /**
         * A complete URL that getUrl uses instead of building one. Either it or code must be
         * non-empty for postSync.
         */
        private String cloudUrl;
        private boolean useCommonHeader;
        private boolean checkUser;
        private String customUserId;

        /**
         * 设置请求失败时是否缓存为离线数据
         *
         * @param caching
         */
        public void setCaching(boolean caching) {
            this.caching = caching;
        }

        public boolean isCaching() {
            return caching;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public List<File> getFiles() {
            return files;
        }

        public void setFiles(List<File> files) {
            this.files = files;
        }

        public String getFeatureCode() {
            // Only null is mapped to FEATURECODE_SFA here; an empty string passes through, and
            // getUrl maps it later.
            return featureCode == null ? FEATURECODE_SFA : featureCode;
        }

        public void setFeatureCode(String featureCode) {
            this.featureCode = featureCode;
        }

        public String getComments() {
            return comments;
        }

        public String getUrl() {
            return url;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getSubmitType() {
            return submitType;
        }

        public void setSubmitType(int submitType) {
            this.submitType = submitType;
        }

        public String getPostTag() {
            return postTag;
        }

        public void setPostTag(String postTag) {
            this.postTag = postTag;
        }

        public JSONObject getHeader() {
            return header;
        }

        /**
         * 补充header字段
         *
         * @param header
         */
        public void setHeader(JSONObject header) {
            this.header = header;
        }

        public String getCloudUrl() {
            return cloudUrl;
        }

        /**
         * 设置云上的url
         *
         * @param cloudUrl
         */
        public void setCloudUrl(String cloudUrl) {
            this.cloudUrl = cloudUrl;
        }

        public boolean isUseCommonHeader() {
            return useCommonHeader;
        }

        public void setUseCommonHeader(boolean useCommonHeader) {
            this.useCommonHeader = useCommonHeader;
        }

        public boolean isCheckUser() {
            return checkUser;
        }

        public void setCheckUser(boolean checkUser) {
            this.checkUser = checkUser;
        }
    }


    /**
     * Outcome of parsing one reply. state starts at 0, which matches none of the constants until
     * parseResult or the delegate sets it.
     */
    public static class ResponseResult {
        public static final int STATE_SUCC = 1;
        public static final int STATE_FAIL = 2;
        public static final int STATE_BREAK = 3;
        private String errorCode;
        private String msg;
        /**
         * Raw server code: 0 is taken as success, and other values are FAIL unless the delegate
         * claims them.
         */
        private int code;
        private int state;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }


}
