/*
 * Exposes database calls to page script: each method takes SQL and parameters from JavaScript,
 * passes them with the activity to Database, and returns a boolean or a JSON string directly to
 * the caller. The two batch methods first parse a JSON string into SQL strings and parameter
 * arrays; any parse error makes them return false before Database is called. Query results reach
 * the page as JSON text built by JsonUtil from the returned maps.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.util.DebugLog;
import app.util.JsonUtil;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseBridge {

    private BaseStatusActivity activity;

    private WebView webView;

    public DatabaseBridge(BaseStatusActivity activity,WebView webView){
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean execMultiSqls(String sqlsStr) {
        DebugLog.log("MobileMethod_Database","execMultiSqls");
        List<String> sqlList = new ArrayList<>();
        List<Object[]> paramList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(sqlsStr);
            int len = jsonArray.length();
            for(int i=0;i<len;i++){
                JSONObject obj = (JSONObject) jsonArray.opt(i);
                String sql = obj.getString("sql");
                sqlList.add(sql);
                JSONArray values = obj.getJSONArray("value");
                int valueLen = values.length();
                Object[] params = new Object[valueLen];
                for(int j=0;j<valueLen;j++){
                    // Values keep their parsed JSON types, such as numbers, strings, booleans or
                    // JSONObject.NULL, instead of being turned into strings.
                    Object value = values.get(j);
                    params[j] = value;
                }
                paramList.add(params);
            }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return Database.execMultiSqls(activity,sqlList,paramList);
    }

    @JavascriptInterface
    public String execQuery(String sql, String[] params) {
        DebugLog.log("MobileMethod_Database","execQuery");
        List<Map<String, String>> list = Database.execQuery(activity,sql,params);
        String resultStr = JsonUtil.getJsonStrFromMapList(list);
        return resultStr;
    }

    @JavascriptInterface
    public boolean execSimpleMultiSqls(String sqlsStr) {
        DebugLog.log("MobileMethod_Database", "execMultiSqls");
        List<Object[]> paramList = new ArrayList<>();
        String sql = null;
        try {
            JSONObject jsonObj = new JSONObject(sqlsStr);
            sql = jsonObj.getString("sql");
            JSONArray jsonValues = jsonObj.getJSONArray("values");
            int len = jsonValues.length();
            for (int i = 0; i < len; i++) {
                JSONArray values = (JSONArray) jsonValues.opt(i);
                int valueLen = values.length();
                Object[] params = new Object[valueLen];
                for (int j = 0; j < valueLen; j++) {
                    Object value = values.get(j);
                    params[j] = value;
                }
                paramList.add(params);
            }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return Database.execSimpleMultiSqls(activity,sql, paramList);
    }

    @JavascriptInterface
    public boolean execSql(String sql, String[] params) {
        DebugLog.log("MobileMethod_Database","execSql");
        return Database.execSql(activity,sql,params);
    }

    @JavascriptInterface
    public String getUniqueResult(String sql, String[] params) {
        DebugLog.log("MobileMethod_Database","getUniqueResult");
        // The single result map is turned into a JSON string by JsonUtil.
        Map<String, String> result = Database.getUniqueResult(activity,sql,params);
        String resultStr = JsonUtil.getJsonStrFromMap(result);
        return resultStr;
    }
}
