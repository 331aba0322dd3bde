/*
 * A WebView that configures its settings, error logging and link handling when it is built, and
 * can load pages through a Sonic session. initWebView runs from every constructor: it applies the
 * settings, installs a client that routes resource requests and page-finish events to the current
 * session, and then calls addJsBridge, which subclasses may override. loadUrlBySonic replaces any
 * earlier session and falls back to a plain load when Sonic cannot be used. onDestroy releases the
 * session, and loadListener is run after every finished page.
 */
package com.lorsavio.html.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsavio.base.BaseActivity;

import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

import sonic.SonicSessionClientImpl;

import app.util.DebugLog;

import webbridge.ErrorListener;
import webbridge.ParamListener;

import app.webview2.CommonWebChromeClient;

/**
 * 支持 Sonic 加载的webview
 */

public class CommonWebView extends WebView {
    /**
     * Kept for launching outside links and for the bridge's close(), which acts only when this is
     * an Activity.
     */
    protected Context context;
    /**
     * Starts true and changes only through onPageChange.
     */
    protected boolean firstPage = true;
    protected String title;
    /**
     * Run on the UI thread after each finished page, for every page and not just the first.
     */
    protected Runnable loadListener;
    /**
     * The current session, or null when none was created or it has been destroyed;
     * shouldInterceptRequest and onPageFinished consult it.
     */
    protected SonicSession sonicSession;

    public CommonWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }


    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();

    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initWebView();

    }


    /**
     * Reads the app's FLAG_DEBUGGABLE bit; any exception while reading it counts as not
     * debuggable.
     */
    private boolean isDebuggable(Context context) {
        try{
            if((context.getApplicationInfo().flags&ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            }
        }catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Called from the constructors, so an override runs before the subclass's own field
     * initializers.
     */
    protected void initWebView() {
        // Passing true also deletes cached files on disk, so every new view starts with an empty
        // cache.
        clearCache(true);

        WebSettings settings = getSettings();

        //4.设置是否可使用它的Javascript接口
        settings.setJavaScriptEnabled(true);

        // Older system WebViews register this object on their own; removing it keeps page scripts
        // from reaching it.
        removeJavascriptInterface("searchBoxJavaBridge_");
        //5.设置javascript是是否可以自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //6.启用或禁止WebView访问文件数据
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        //9.WebView禁止缩放
        settings.setSupportZoom(false);

        // Together with the next setting, the view stores neither passwords nor form entries.
        settings.setSavePassword(false);

        //12.启用或禁止WebView保存表单数据
        settings.setSaveFormData(false);
        //13.使用WebViewhtml中的viewport标签为优先布局
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);

        //15.应用的缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //16.启用或禁止DOM Storage 与 Web SQL Database Api
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        int sdk_int = Build.VERSION.SDK_INT;
        // Pages loaded from file URLs may not read other files or content from other origins, even
        // though file access itself is on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setGeolocationEnabled(true);

        //19.设备可以重置它的布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAppCacheEnabled(true);
        // Mixed-content modes exist only from API 21; from then on, http resources are refused on
        // https pages.
        if(sdk_int >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // This switch is process-wide, so it affects every WebView in the app, not only this one.
        if(isDebuggable(context)) {
            WebView.setWebContentsDebuggingEnabled(true);
        } else {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        setWebChromeClient(new CommonWebChromeClient(context));
        // Both resource overloads, the page-finish event and the error events go through this one
        // client, which reads sonicSession and loadListener when each event fires.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Tells the session that this url finished loading before the load listener runs.
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
                if(null != loadListener) {
                    loadListener.run();
                }
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 判断 android 系统版本是否低于 android 6.0，因为 onReceivedError() 方法只能对 android 6.0 以上的版本的 android 进行判断
                if (android.os.Build.VERSION.SDK_INT < 23) {
                    // Logging is handed to a pool thread so the callback returns at once.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            String msg = "onReceivedError old:" + errorCode + " -- " + description;
                            DebugLog.logWhenException("CommonWebView", "onReceivedError:" + msg);
                        }
                    });
                }
            }

            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Passes the API 21+ request form to the String form, so both paths consult the
                // same Sonic session.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the shown page's own site opens here, with the bridge; any other address opens outside the app.
                Uri page = Uri.parse(String.valueOf(view.getUrl()));
                Uri dest = Uri.parse(url);
                if (TextUtils.equals(dest.getScheme(), page.getScheme()) && TextUtils.equals(dest.getHost(), page.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can open the address, or the start fails for another reason,
                        // the exception is printed and the link does nothing.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, dest));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // True in both branches, so the WebView never navigates by itself; every link goes
                // through the choice above.
                return true;
            }

            // Returns null when there is no session or the session gives nothing, and the WebView
            // then fetches the resource as usual.
            @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                if (null != sonicSession) {
                    response = (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return response;
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Combined with the version check in the older overload, each error is logged by
                // only one of the two handlers on any given system version.
                if (Build.VERSION.SDK_INT >= 23) {
                    // The description is read here, on the callback thread, before the logging
                    // task runs on the pool.
                    final String description = error.getDescription().toString();
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            String msg = "onReceivedError:" + error.getErrorCode() + " -- " + description;
                            DebugLog.logWhenException("CommonWebView", "onReceivedError:" + msg);
                        }
                    });
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logWhenException("CommonWebView", "onReceivedHttpError");
                    }
                });

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Only logs after the default handling; nothing else here reacts to the
                // certificate error.
                super.onReceivedSslError(view, handler, error);
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logWhenException("CommonWebView", "onReceivedSslError");
                    }
                });
            }
        };
        setWebViewClient(webViewClient);

        // Runs last, so the bridge is added after the clients and settings are in place.
        addJsBridge();
    }

    protected void addJsBridge() {
        // Exposes close() to page scripts under the name __Native__.
        addJavascriptInterface(new BackBridge(), "__Native__");
    }


    /**
     * Releases only the Sonic session and leaves the view itself intact; the null check makes a
     * second call do nothing.
     */
    public void onDestroy() {
        if(null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
    }

    public void setParamListener(ParamListener paramListener) {

    }

    public void setErrorListener(ErrorListener errorListener) {

    }

    /**
     * Stores the values that fetchTitle and isFirstPage later return.
     */
    public void onPageChange(String title, boolean isFirstPage) {
        this.title = title;
        this.firstPage = isFirstPage;
    }

    public String fetchTitle() {
        return title;
    }

    public boolean isFirstPage() {
        return firstPage;
    }



    /**
     * Needs SonicMgr.init to have created the engine first; without it the url is loaded directly.
     */
    public void loadUrlBySonic(String url) {
        if(!SonicEngine.isGetInstanceAllowed()) {
            DebugLog.log("CommonWebView", "sonic is not inited,use loadUrl instead");
            loadUrl(url);
            return;
        }

        SonicSessionClientImpl sonicSessionClient = new SonicSessionClientImpl();
        //创建SonicSession
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);
        // Any earlier session is destroyed first, so at most one session stays bound to this view.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
        // When no session is created, the code logs and falls back to a plain load, leaving
        // sonicSession null.
        if (null != sonicSession) {
            sonicSession.bindClient(sonicSessionClient);
        }else {
            DebugLog.log("CommonWebView", "create sonic session fail!");
            loadUrl(url);
            return;
        }
        // The session binds the client first, then the client binds this view, and clientReady
        // comes last.
        sonicSessionClient.bindWebView(this);
        sonicSessionClient.clientReady();
    }

    /**
     * Replaces any listener set earlier; only one is kept.
     */
    public void setLoadListener(Runnable loadListener) {
        this.loadListener = loadListener;
    }


    /**
     * Page scripts call close() on a WebView-owned thread, not the UI thread.
     */
    private class BackBridge {

        @JavascriptInterface
        public void close() {
            // BaseActivity is tested first, so its back() wins over a plain finish(); any other
            // kind of context leaves close() doing nothing.
            if(context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                activity.back();
            }
            else if(context instanceof Activity) {
                Activity activity = (Activity)context;
                activity.finish();
            }

        }
    }
}
