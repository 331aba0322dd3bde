package netconfig;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.net.util.NetPostMgr;
import com.lorsavio.net.util.NetPostMgr.PostRequest;

import app.click.ResultCallback;

/**
 * What NetPostMgr asks of the app it serves (set with NetPostMgr.setPostable): the server
 * addresses, who is signed in, the request headers, and the handling of files, offline texts,
 * submit records and errors.
 */
public interface NetConfig {

    void recordErrorNetTimes(okhttp3.Call call);

    void recordSuccNetTimes(okhttp3.Response response, okhttp3.Call call, String body);

    String getHeaderContent();

    JSONObject getCommonHeader();

    void saveOfflineTextData(String content, PostRequest request);

    String getAcceptLanguage();

    String getBaseUrl();

    String getCloudBaseUrl();

    String getTag();

    String getAppKey();

    String getAppSecret();

    String getUserId();

    String getTenantId();

    String getDeptId();

    String getToken();

    String parseCommonUrl(String featureCode, String code, String json, boolean isCachingRequest, String url);

    /**
     * null counts as false.
     */
    Boolean keepAliveConnection();

    /**
     * True when the error was handled and the result's state set here.
     */
    boolean parseSpecialErrorInfo(NetPostMgr.ResponseResult responseResult);

    void saveSubmitRecord(PostRequest request);

    void submitFile(String requestId, PostRequest request, ResultCallback callback);

    void submitFile(String requestId, PostRequest request);

    void postError(String requestId, String featureCode, String code, String content, String postTag);
}
