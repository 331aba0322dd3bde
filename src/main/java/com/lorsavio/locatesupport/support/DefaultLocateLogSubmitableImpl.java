/*
 * Uploads a log file as a multipart form to a log-gather endpoint and reports whether the server
 * accepted it. submitFile picks a base URL, appends a fixed path and posts the file synchronously.
 * It then parses the reply under a freshly generated request id. The configured custom base URL is
 * used only when the flag is set; otherwise the base URL comes from NetPostMgr.
 */
package com.lorsavio.locatesupport.support;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.DebugLog;
import app.util.StringUtils;

import com.lorsavio.net.util.NetHttpClient;
import com.lorsavio.net.util.NetPostMgr;

import java.io.File;

import okhttp3.MultipartBody;

public class DefaultLocateLogSubmitableImpl implements ILocateLogSubmitable {

    private static final long serialVersionUID = -2837324129408461384L;

    private final boolean useCustomUrl;
    private final String customBaseUrl;

    public DefaultLocateLogSubmitableImpl(boolean customUrl, String customBaseUrl) {
        this.useCustomUrl = customUrl;
        this.customBaseUrl = customBaseUrl;
    }

    @Override
    public boolean submitFile(@NonNull File logFile, String imei) {
        NetPostMgr netPostMgr = NetPostMgr.INSTANCE;
        final String LOG = netPostMgr.getTag();

        String baseUrl;
        // When the flag is on, the cloud base URL is never consulted, even if customBaseUrl is
        // empty; an empty value switches to the built-in default instead.
        if (useCustomUrl) {
            baseUrl = customBaseUrl;
            // Fall back to the default support server when no custom url is set
            if (TextUtils.isEmpty(baseUrl))
                baseUrl = "http://support.example";
        } else {
            baseUrl = netPostMgr.getCloudBaseUrl();
        }
        String reqUrl = StringUtils.joinUrl(baseUrl, "log-gather-service/v2/log-loc");

        // The same id tags the debug lines and is passed to parseResult, so log output and parsed
        // responses can be matched up.
        String requestId = StringUtils.getRandomUUID();
        if (DebugLog.debugEnabled) {
            DebugLog.print(LOG, "requestId:" + requestId + ", post url: " + reqUrl);
            DebugLog.print(LOG, "requestId:" + requestId + ", post file: " + logFile.getPath());
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        NetHttpClient.initFileMultiPart(builder, "file", imei, logFile);
        // This call blocks the calling thread until the server replies, so submitFile should not
        // run on the main thread.
        String result = NetHttpClient.getCommonHeaderFileUploadInstance().httpRequestPostSync(reqUrl, builder, null);
        NetPostMgr.ResponseResult rlt = netPostMgr.parseResult(requestId, result);

        // A null parse result counts as failure, as does any state other than 1.
        boolean succ = rlt != null
                && rlt.getState() == 1;
        return succ;
    }
}
