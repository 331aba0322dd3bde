/*
 * Shows an HTML page in a WebView and gives the page's scripts a native bridge. onCreate reads
 * where the screen was opened from (a home menu entry or a push message), and parseIntentParams
 * turns that parameter string into the final url and the title flag. Only then do initUI and
 * initWebView bind the views and load the page. Scripts reach JsBridge under the name "mobile".
 * Bridge methods that touch views or the activity post their work to the main-thread handler, and
 * results go back by loading a javascript: url that calls the named callback. The back key and the
 * title back button both hand control to the page's own goback() function.
 */
package com.lorsavio.lib.core.html;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import resid.LayoutIds;
import resid.ViewIds;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlPageShowNewActivity extends BaseStatusActivity{

    private WebView webView;

    /**
     * Kept so that the anonymous listeners and the JsBridge inner class can reach the activity; it
     * is set first thing in onCreate.
     */
    private HtmlPageShowNewActivity activity;
    private TextView titleView;
    private ImageView backButton;

    private String title;
    /**
     * Holds the fully prefixed address after parseIntentParams runs. isOwnPage later uses it as
     * the base for deciding which links stay inside this WebView.
     */
    private String url;
    /**
     * A string flag, not a boolean: only the exact text "true" makes initUI show the intent title.
     */
    private String selfTitle;
    /**
     * Default shared preferences, read by parseUrl to fill {key} placeholders in the url.
     */
    private SharedPreferences preferences;

    private final String TAG = "HtmlPageShowActivity";
    /**
     * Created along with the activity on the main thread, so posted runnables run on the UI
     * thread; JavascriptInterface methods are called on a WebView background thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.CONTENT_LAYOUT_RESID);
        activity = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String pathInfo = null;
        try {
          // When both extras are present, the "menu" extra wins and "dataInfo" is ignored.
          DataInfo menuInfo = getIntent().getParcelableExtra("menu");
          DataInfo dataInfo = getIntent().getParcelableExtra("dataInfo");
          //从主页菜单进入
          if (menuInfo != null) {
              title = getIntent().getStringExtra("title");
              // The cast throws if the menu object is not MyMenuPacelData; the catch below turns
              // that into the alert.
              pathInfo = ((MyMenuPacelData) menuInfo.getObjectInfo()).param2;
              parseIntentParams(pathInfo);
          }
          //从消息接收机制进入
          else if (dataInfo != null) {
              PushInfo pushInfo = (PushInfo) dataInfo.getObjectInfo();
              pathInfo = pushInfo.getValue();
              parseIntentParams(pathInfo);
              // The push title is read after parsing, which does not matter because
              // parseIntentParams never touches title.
              title = pushInfo.getTitle();
          }
          //既不是从主页菜单进入也不是从消息接收机制进入
          else {
              // With neither extra, the activity shows an alert and returns before initUI, so no
              // view is bound and no page loads.
              DebugLog.log(TAG,"解析菜单传递参数异常");
              CommonTools.alert(activity, "系统异常，请联系管理员！",2);
              return;
          }
        } catch (Exception e) {
          e.printStackTrace();
          DebugLog.log(TAG,"解析菜单传递参数异常");
          CommonTools.alert(activity, "系统异常，请联系管理员！",2);
          return;
        }
        initUI();
    }

    private void parseIntentParams(String pathInfo) {
        String paths;
        // This prefix is built on every call, even when pathtype picks another branch. If
        // getExternalFilesDir returns null, the exception reaches onCreate's catch.
        paths = "file://" + getExternalFilesDir("html").getAbsolutePath() + File.separator;
        Map<String,String> params = StringUtils.parseParams(pathInfo);
        String pathType = params.get("pathtype");
        url = params.get("pathinfo");
        String needparse = params.get("needparse");
        selfTitle = params.get("selftitle");
        // A missing or empty selftitle means the native title bar shows the intent title.
        if (StringUtils.isEmpty(selfTitle)) {
            selfTitle = "true";
        }
        if ("inner".equals(pathType)) {
           url = "file:///android_asset/" + url;
       } else if ("outer".equals(pathType)) {
           url = "https://" + url;
       } else {
           url = paths + url;
       }
        // Placeholder substitution runs on the whole prefixed url, and only when needparse is
        // exactly "true".
        if ("true".equals(needparse)) {
           url = parseUrl(url);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initUI() {
        backButton = (ImageView) findViewById(ViewIds.MAIN_TITLE_BACK);
        titleView = (TextView) findViewById(ViewIds.TITLE);
        webView = (WebView) findViewById(ViewIds.CONTENT_WEBVIEW);
        initWebView();
        // When selfTitle is anything else, the title view keeps its layout text until the page
        // calls the bridge's setTitle.
        if ("true".equals(selfTitle)) {
            titleView.setText(title);
        }
        // The title back button does not close the activity; it asks the page to handle back
        // through goBackInPage.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlPageShowNewActivity.this.goBackInPage();
            }
        });
    }

    @SuppressLint({ "SetJavaScriptEnabled", "ShowToast", "NewApi" })
    private void initWebView() {

        WebSettings settings = webView.getSettings();

        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Always returns true, so the WebView never follows a link by itself. tel: links open
            // the dialer, same-site links are loaded into this view by hand, and anything else
            // goes to an outside app through ACTION_VIEW. If that start fails, for example because
            // no app handles the link, the exception is only printed and the tap does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("tel:")) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    } else if (isOwnPage(url)) {
                        view.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // 支持alert()
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                // dialog弹窗不可通过back按键进行消除
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // FEATURE_PROGRESS takes values from 0 to 10000 while WebView reports 0 to 100,
                // hence the factor; for example 45 becomes 4500.
                activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // Page scripts call the bridge as window.mobile.methodName(...).
        webView.addJavascriptInterface(new JsBridge(), "mobile");
        DebugLog.log(TAG, "url to show:" + url);
        // The page is loaded only when url has text; this happens after the clients and the bridge
        // are installed, so the first page already has them.
        if (!StringUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    private boolean isOwnPage(String target) {
        Uri base = Uri.parse(url);
        Uri dest = Uri.parse(target);
        if ("file".equals(base.getScheme())) {
            return "file".equals(dest.getScheme());
        }
        return dest.getHost() != null && dest.getHost().equalsIgnoreCase(base.getHost());
    }

    /**
     * Navigation is left to the page script. The activity only closes when the page later calls
     * back, backToMain or backToLast.
     */
    private void goBackInPage(){
        webView.loadUrl("javascript:goback()");
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }


    /**
     * Bridge methods run on a WebView thread. Database and network work starts right on that
     * thread, and view updates and callbacks are posted to handler. A callback's argument is
     * inserted as raw text, so it must be a valid JavaScript expression.
     */
    private class JsBridge {

        @JavascriptInterface
        public void back() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.back();
                }
            });
        }

        @JavascriptInterface
        public void getUniqueResult(final String sql, String[] sqlParams, final String callback) {
            DebugLog.log(TAG, "getUniqueResult");
            Map<String,String> result = Database.getUniqueResult(activity, sql,sqlParams);
            final String json = JsonUtil.getJsonStrFromMap(result);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:" + callback + "(" + json + ")";
                    if (DebugLog.debugEnabled)
                        DebugLog.log(TAG, "getUniqueResult:" + json);
                    webView.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void updateDataByVersion(final String tabName, final String callback) {
            try {
                DataMgr.updateAction(activity, tabName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // tabName is inserted into the statement exactly as the page sends it.
            String sql = "select * from " + tabName;
            List<Map<String, String>> result = Database.execQuery(activity, sql,null);
            String json;
            if (result == null || result.size() == 0) {
                json = null;
            } else {
                json = JsonUtil.getJsonStrFromMapList(result);
            }
            final String f_json = json;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:" + callback + "(" + f_json + ")";
                    if (DebugLog.debugEnabled)
                        DebugLog.log(TAG, "updateDataByVersion result:" + f_json);
                    webView.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void execQuery(final String sql, String[] sqlParams, final String callback) {
            DebugLog.log(TAG, "execQuery");

            List<Map<String,String>> result = Database.execQuery(activity, sql,sqlParams);
            final String json = JsonUtil.getJsonStrFromMapList(result);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:" + callback + "(" + json + ")";
                    if (DebugLog.debugEnabled)
                        DebugLog.log(TAG, "execQuery result:" + json);
                    webView.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void execSql(String sql, String[] sqlParams) {
            DebugLog.log(TAG, "execSql");
            Database.execSql(activity,sql,sqlParams);
        }

        @JavascriptInterface
        public void execSimpleMultiSqls(String sqlJson) {
            DebugLog.log(TAG, "execMultiSqls");
            List<Object[]> valueList = new ArrayList<Object[]>();
            String sql = null;
            try {
                JSONObject jsonObject = new JSONObject(sqlJson);
                // 只有一条sql语句
                sql = jsonObject.getString("sql");
                JSONArray values = jsonObject.getJSONArray("values");
                int len = values.length();
                for (int i = 0; i < len; i++) {
                    JSONArray value = (JSONArray) values.opt(i);
                    int len1 = value.length();
                    Object[] oarr = new Object[len1];
                    for (int j = 0; j < len1; j++) {
                        oarr[j] = value.get(j);
                    }
                    valueList.add(oarr);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Database.execSimpleMultiSqls(activity, sql, valueList);
        }

        @JavascriptInterface
        public void execMultiSqls(String sqlJson) {
            DebugLog.log(TAG, "execMultiSqls");
            List<String> sqls = new ArrayList<String>();
            List<Object[]> valueList = new ArrayList<Object[]>();
            try {
                JSONArray jsonArray = new JSONArray(sqlJson);
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject oj = (JSONObject) jsonArray.opt(i);
                    sqls.add(oj.getString("sql"));
                    JSONArray value = oj.getJSONArray("value");
                    int len1 = value.length();
                    Object[] oarr = new Object[len1];
                    for (int j = 0; j < len1; j++) {
                        oarr[j] = value.get(j);
                    }
                    valueList.add(oarr);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Database.execMultiSqls(activity, sqls, valueList);
        }

        @JavascriptInterface
        public void gotoAction(String action, String title, String param) {
            Intent intent = new Intent(action);
            if (title != null) {
                intent.putExtra("title", title);
            }
            if (param != null) {
                intent.putExtra("param", param);
            }
            activity.startActivity(intent);
        }

        @JavascriptInterface
        public void backToMain() {
            log("backToMain");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.back();
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            log("setTitle:" + title);
            if (!TextUtils.isEmpty(title)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        titleView.setText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void backToLast(final String title) {
            log("backToLast");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        if (!TextUtils.isEmpty(title)) {
                            // 假如成功进行返回操作，设置标题为传来的标题
                            titleView.setText(title);
                        }
                    } else {
                        activity.back();
                    }
                }
            });
        }

        @JavascriptInterface
        public void requestJson(final String httpUrl, String params, final String callback) {
            RequestSuccListener request = new RequestSuccListener() {
                @Override
                public void doWhenSucc(String result) {
                    final String f_result = result;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String url = "javascript:" + callback + "(" + f_result + ")";
                            if (DebugLog.debugEnabled)
                                DebugLog.log(TAG, "requestJson result:" + f_result);
                            webView.loadUrl(url);
                        }
                    });
                }
            };
            ResultHandler resultHandler = new ResultHandler(activity, request, false,true);
            JSONObject jsonData = null;
            try {
                jsonData = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (DebugLog.debugEnabled)
                DebugLog.log(TAG, "requestJson request:" + jsonData);
            WorkLogic.requestJson(activity, httpUrl, jsonData, resultHandler, 0);
        }

        @JavascriptInterface
        public void closeWaitDialog() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.closeWaitDialog();
                }
            });
        }

        @JavascriptInterface
        public void showWaitDialog(final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.showWaitDialog(msg,true);
                }
            });
        }

        @JavascriptInterface
        public void zoomImg(final String imgPath) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<String> paths = new ArrayList<String>();
                    paths.add(imgPath);
                    Intent intent = new Intent(activity, ZoomableImgShowActivity.class);
                    DataInfo dspi = new DataInfo();
                    dspi.setList(paths);
                    intent.putExtra("imgpaths", dspi);
                    intent.putExtra("pathType", 1);
                    activity.startActivity(intent);
                }
            });
        }
    }

    private String parseUrl(String url) {
        Pattern P = Pattern.compile("\\{([^\\}]+)\\}");
        Matcher M = P.matcher(url);
        // 根据大括号去替换
        boolean bf = M.find();
        String urlParsed = url;
        while (bf) {
            String m1 = M.group(0);
            String m2 = M.group(1);
            urlParsed = urlParsed.replace(m1, preferences.getString(m2, ""));
            bf = M.find();
        }
        return urlParsed;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackInPage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
