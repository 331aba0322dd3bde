/*
 * Carries network requests and table refreshes from page script back to JavaScript callbacks.
 * requestJson parses the request body, sends it through WorkLogic with a ResultHandler, and on
 * success posts the raw response into the named callback on the main thread. updateDataByVersion
 * runs DataMgr's update for a table, reads every row of that table, and posts them as JSON to the
 * callback. Both deliver results by loading a javascript: URL, so the callback receives the text
 * as a JavaScript expression, not as a string.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.business.DataMgr;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetBridge {

    private BaseStatusActivity activity;

    private WebView webView;

    public NetBridge(BaseStatusActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void requestJson(String requestUrl, String requestMapJsonStr, final String callbackName) {

        // The handler is built before parsing; if parsing fails it is dropped unused and the
        // callback never fires.
        ResultHandler resultHandler = new ResultHandler(activity, new RequestSuccListener() {
            @Override
            public void doWhenSucc(final String result) {
                MyApplication.instance.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // result is inserted unquoted, so a JSON body {"code":0} becomes
                        // cb({"code":0}).
                        String url = "javascript:" + callbackName + "(" + result + ")";
                        if (DebugLog.debugEnabled) DebugLog.log("MobileMethod_Net", "requestJson result:" + result);
                        webView.loadUrl(url);
                    }
                });
            }
        }, false, true);
        JSONObject requestJson = null;
        try {
            // A body that is not a JSON object ends the call here, with no callback and no error
            // sent to the page.
            requestJson = new JSONObject(requestMapJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (DebugLog.debugEnabled) DebugLog.log("MobileMethod_Net", "requestJson request:" + requestJson);
        // Tag passed to WorkLogic with this request; here it is always 0.
        int WORK_TAG = 0;
        WorkLogic.requestJson(activity, requestUrl, requestJson, resultHandler, WORK_TAG);
    }

    @JavascriptInterface
    public void updateDataByVersion(String tableName, final String callbackName) {
        // A failed update is only logged; the table is still read, so the page gets the rows
        // stored locally.
        try {
            DataMgr.updateAction(activity, tableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name is quoted as an SQL identifier, e.g. users becomes "users".
        String sql = "select * from " + quoteIdentifier(tableName);
        // The query and JSON building run on the calling bridge thread; only loadUrl is posted to
        // the main thread.
        List<Map<String, String>> list = Database.execQuery(activity, sql, null);
        final String resultStr = JsonUtil.getJsonStrFromMapList(list);

        MyApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:" + callbackName + "(" + resultStr + ")";
                if (DebugLog.debugEnabled) DebugLog.log("MobileMethod_Net", "updateDataByVersion result:" + resultStr);
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Wraps a name in double quotes and doubles each embedded quote, so my"tab becomes "my""tab";
     * null is quoted as an empty name.
     */
    private static String quoteIdentifier(String name) {
        if (name == null) {
            name = "";
        }
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
