/*
 * A WebView that lets page scripts call native plugins and receive their results. After a page
 * finishes loading, regNativie injects the core bridge script, registers every plugin in
 * pluginManager and every locally added plugin with the page, and then posts an H5Ready event.
 * Page scripts call back through PluginBridge under the name __Native__: invoke runs a plugin's
 * handler with a callback bound to the request's id, event records event subscriptions, and close
 * ends the hosting activity on the UI thread. initPluginOnce limits registration to the first
 * finished page.
 */
package com.lorsavio.html.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;

import com.lorsavio.base.BaseActivity;

import callback.PluginCallback;

import bridge.BridgeRequest;
import bridge.EventInfo;
import bridge.PluginInfo;

import app.plugin.JSPluginManager;

import app.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import webbridge.BridgeHandler;
import webbridge.WebViewHost;

/**
 * 原生html5页面
 */
public class NativeWebView extends CommonWebView implements WebViewHost {
    /**
     * No initializer on purpose: initWebView assigns it from the superclass constructor, before
     * field initializers run, so adding one would replace that instance.
     */
    private JSPluginManager pluginManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds quoted JavaScript argument pairs such as 'camera','open'; entries are only ever added,
     * so each registration pass sends all of them again.
     */
    private final List pendingPlugins = new ArrayList();
    private boolean usePlugin = true;

    private boolean initPluginOnce = false;

    /**
     * Set on the first registration and read only when initPluginOnce is on.
     */
    private boolean pluginRegistered = false;

    /**
     * The lookup key is the name joined to the method with no separator: "camera" with "open"
     * gives "cameraopen", while a null or empty method gives just "camera".
     */
    public void addLocalPlugin(String pluginName, String method, BridgeHandler plugin) {
        String key = pluginName;
        if (!TextUtils.isEmpty(method)) {
            key = pluginName + method;
        }

        this.pluginManager.addLocalPlugin(key, plugin);
        pendingPlugins.add("'" + pluginName + "','" + method + "'");
    }

    @Override
    public NativeWebView obtainNvWebView() {
        return this;
    }

    public void setUsePlugin(boolean usePlugin) {
        this.usePlugin = usePlugin;
    }

    public void setInitPluginOnce(boolean initPluginOnce) {
        this.initPluginOnce = initPluginOnce;
    }

    /**
     * Takes the place of the parent's close-only bridge under the same __Native__ name, so the
     * page gets invoke, event and close.
     */
    @Override
    protected void addJsBridge() {
        PluginBridge bridge = new PluginBridge(this);
        addJavascriptInterface(bridge, "__Native__");
    }

    public NativeWebView(Context context) {
        super(context);
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Runs inside the superclass constructor: loadListener set here survives, and usePlugin is
     * already true by the time any page finishes.
     */
    @Override
    protected void initWebView() {
        super.initWebView();
        pluginManager = new JSPluginManager();
        loadListener = new Runnable() {
            @Override
            public void run() {
                if(usePlugin) {
                    regNativie();
                }
            }
        };

    }

    /**
     * The caller's listener is wrapped so plugin registration still happens first; passing null
     * keeps only the registration.
     */
    @Override
    public void setLoadListener(final Runnable loadListener) {
        this.loadListener = new Runnable() {
            @Override
            public void run() {
                //检测到页面结束,执行插件注册
                if(usePlugin) {
                    regNativie();
                }

                if(null != loadListener) {
                    loadListener.run();
                }
            }
        };
    }

    /**
     * Runs after every finished page unless initPluginOnce is on and a registration has already
     * been done; then it returns at once.
     */
    public void regNativie() {
        if (initPluginOnce && pluginRegistered) {
           return;
        }
        // The flag is set before any script is sent, so a failure below does not allow a retry in
        // once-only mode.
        pluginRegistered = true;

        // The core bridge script is loaded before the registration calls below.
        JSPluginManager.localCoreBridgeJSCode(this, "html_res/html5_sdk/html5_sdk_m.js");
        Set<Map.Entry<String, PluginInfo>> entrySet = pluginManager.getPluginMap().entrySet();
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");

        for (Iterator<Map.Entry<String, PluginInfo>> iterator = entrySet.iterator(); iterator.hasNext();) {
            Map.Entry<String, PluginInfo> pluginInfoEntry = iterator.next();
            String pluginName = pluginInfoEntry.getKey();
            PluginInfo pluginInfo = pluginInfoEntry.getValue();
            Set<String> exports = pluginInfo.getExports().keySet();
            StringBuilder sb2 = new StringBuilder();
            // The export names are joined with a trailing comma: a plugin "map" exporting show and
            // hide adds iTek.__html5_reg('map','show,hide,'); one with no exports adds ''.
            for (Iterator<String> pluginIterator = exports.iterator(); pluginIterator.hasNext();) {
                sb2.append(pluginIterator.next());
                sb2.append(",");
            }

            sb.append("iTek.__html5_reg(" + "'" + pluginName + "'" + "," + "'" + sb2.toString() + "'" + ");");
        }
        final String jsCode = sb.toString();
        // All registrations go into a single javascript: URL, which runs in the current page.
        loadUrl(jsCode);
        //迟一点发个消息给H5
        handler.post( new Runnable() {
            @Override
            public void run() {
                // Posted to the main looper, so when regNativie runs on the UI thread from
                // onPageFinished, this event runs after the pending-plugin loop below has been
                // sent.
                String cmd = "javascript:iTek.__html5_evt('H5Ready');";
                DebugLog.log("jscallback", cmd);
                loadUrl(cmd);
            }
        });

        for (Iterator iterator = pendingPlugins.iterator(); iterator.hasNext();){
            loadUrl("javascript:iTek.__html5_reg(" + (String) iterator.next() + ");");
        }
    }


    /**
     * NvWebViewActivity sends its onActivityResult calls to this listener when one is set.
     */
    public BaseActivity.ActivityResultListener getOnActivityResultListener() {
        return onActivityResultListener;
    }

    public void setOnActivityResultListener(BaseActivity.ActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    private BaseActivity.ActivityResultListener onActivityResultListener;

     private class PluginBridge{
        private WebViewHost host;

        PluginBridge(WebViewHost host) {
            this.host = host;
        }


        /**
         * params is JSON read as a BridgeRequest; the handler is found by plugin and method, and
         * its return value goes straight back to the script. When no handler exists or the request
         * is null, null is returned and nothing runs.
         */
        @JavascriptInterface
        public Object invoke(String pluginName, String methodName, String params) {
            BridgeRequest request = JSON.parseObject(params, BridgeRequest.class);
            BridgeHandler bridgeHandler = pluginManager.getPluginInstance(pluginName, methodName);
            if (bridgeHandler != null && request != null) {
                // The callback keeps this view, the main-thread handler and the request's callback
                // id, so a reply can arrive after invoke has returned.
                PluginCallback pluginCallback = new PluginCallback(NativeWebView.this,handler);
                pluginCallback.setCallbackId(request.getCallbackId());
                Object ret = bridgeHandler.execute(this.host,methodName, request.getParams(), pluginCallback);
                return ret;
            }
            return null;
        }

        /**
         * Events are keyed by name, so subscribing to the same event again replaces the earlier
         * fnid.
         */
        @JavascriptInterface
        public void event(String method,String fnid) {
            HashMap<String, EventInfo> eventMap = pluginManager.getEventMap();
            EventInfo eventInfo = new EventInfo();
            eventInfo.setEventName(method);
            eventInfo.setFnid(fnid);
            eventMap.put(method, eventInfo);
        }

        /**
         * Page-script calls come in on a background thread, so back() or finish() is posted to the
         * UI thread.
         */
        @JavascriptInterface
        public void close() {
            if(context instanceof BaseActivity) {
                final BaseActivity activity = (BaseActivity)context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.back();
                    }
                });
            }
            else if(context instanceof Activity) {
                final Activity activity = (Activity)context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        }
    }

    /**
     * Assumes the view was built with an Activity context; any other context makes this cast
     * throw.
     */
    @Override
    public Activity obtainActivity() {
        return (Activity)context;
    }
}
