/*
 * An activity that hosts a NativeWebView, loads a URL passed in its intent, and can add plugins
 * from subclasses. gotoAction packs the url, the Sonic choice, the once-only registration flag and
 * an optional resource loader into extras, and onCreate reads them back. When the loader says its
 * resources are not ready, a loading view is shown instead of the page; tapping it fetches the
 * resources, checks again and shows either the page or that view. Closing needs a confirmation and
 * clears the JavaScript plugin state.
 */
package com.lorsavio.html.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorsavio.base.BaseActivity;

import com.lorsavio.html.interfaces.IHtmlResLoadable;

import app.click.DebouncedClickListener;
import app.click.ResultCallback;

import app.info.CommonTools;

import app.plugin.DrawableResIds;
import app.plugin.JSPluginManager;
import app.plugin.LayoutResIds;

import app.util.DebugLog;

import java.util.Iterator;
import java.util.List;

import webbridge.BridgeHandler;

/**
 * 支持原生插件的webview activity
 */
public class NvWebViewActivity extends BaseActivity {

    public static void gotoAction(Context context,String url, boolean sonic) {
        gotoAction(context, url, sonic, false, null);
    }


    public static void gotoAction(Context context,String url, boolean sonic, boolean initPluginOnce) {
        gotoAction(context, url, sonic,initPluginOnce, null);
    }

    /**
     * EXTRA_TYPE is set only for Sonic, so a missing extra reads as 0 and means a plain load; the
     * loader may be null and must be Serializable to fit in the intent.
     */
    public static void gotoAction(Context context,String url, boolean sonic, boolean initPluginOnce, IHtmlResLoadable htmlLoadable) {
        Intent intent = new Intent(context, NvWebViewActivity.class);
        intent.putExtra("url", url);
        if(sonic) {
            intent.putExtra("EXTRA_TYPE", 1);
        }
        intent.putExtra("param",initPluginOnce);
        intent.putExtra("EXTRA_DATA", htmlLoadable);
        context.startActivity(intent);
    }

    protected NativeWebView webView;
    /**
     * 0 means a plain load; any other value means a Sonic load.
     */
    protected int type;
    /**
     * Holds the "param" extra, which is the once-only plugin registration flag, not a switch for
     * plugins in general.
     */
    protected boolean usePlugin;
    protected View loadingView;
    protected IHtmlResLoadable htmlResLoader;


    /**
     * Hook for subclasses; null or an empty list adds no plugins, and every element must be this
     * class's PluginInfo or the cast in onCreate fails.
     */
    protected List getPlugins() {
        return null;
    }

    /**
     * A replacement layout must still contain nv_web_view as a NativeWebView and nv_loading_view,
     * because initUI looks both up.
     */
    protected void setContentLayout() {
        setContentView(LayoutResIds.pluginLayout);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initUI, since initUI passes usePlugin on to the view.
        type = getIntent().getIntExtra("EXTRA_TYPE", 0);
        usePlugin = getIntent().getBooleanExtra("param",false);
        htmlResLoader = (IHtmlResLoadable)getIntent().getSerializableExtra("EXTRA_DATA");

        setContentLayout();
        initUI();
        // Plugins are added before the first load, so they are queued before the first page
        // finishes and registration runs.
        List plugins = getPlugins();
        if (null != plugins && !plugins.isEmpty()) {
            for (Iterator iterator = plugins.iterator();iterator.hasNext();) {
                PluginInfo pluginInfo = (PluginInfo) iterator.next();
                String pluginName = pluginInfo.getPluginName();
                String methodName = pluginInfo.getMethodName();
                BridgeHandler plugin = pluginInfo.getPlugin();
                webView.addLocalPlugin(pluginName,methodName, plugin);
            }
        }
        // No loader means load at once; a ready loader also loads; otherwise the loading view is
        // shown and nothing is loaded.
        if(null == htmlResLoader){
            loadUrl(webView);
        }else if(htmlResLoader.checkLoadReady(this)) {
            loadUrl(webView);
        } else {
            showError();
        }
    }


    /**
     * The loading view doubles as the retry button set up in initUI.
     */
    protected void showError() {
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the intent's url again from the start.
     */
    protected void showWebView(){
        webView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadUrl(webView);
    }

    protected void loadUrl(NativeWebView webView) {
        String url = getIntent().getStringExtra("url");
        if(type == 0) {
            webView.loadUrl(url);
        } else {
            webView.loadUrlBySonic(url);
        }
        DebugLog.log("NvWebViewActivity", "loadUrl-->" + url);
    }



    protected void initUI() {
        webView = (NativeWebView) findViewById(DrawableResIds.nv_web_view);
        loadingView = findViewById(DrawableResIds.nv_loading_view);
        webView.setInitPluginOnce(usePlugin);
        // The debounced click listener guards against repeated taps starting several resource
        // loads. With no loader, the user is told to log in again.
        loadingView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(null == htmlResLoader) {
                    alertError("请重新登录后再次尝试");
                    return;
                }
                // Both callbacks switch to the UI thread before changing views, since loadRes may
                // report from any thread.
                htmlResLoader.loadRes(NvWebViewActivity.this, new ResultCallback() {
                    @Override
                    public void onCompleted() {
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               //检测是否可以显示了
                               if(htmlResLoader.checkLoadReady(NvWebViewActivity.this)) {
                                   showWebView();
                               }  else {
                                   showError();
                               }
                           }
                       });
                    }

                    @Override
                    public void onError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alertError("加载失败");
                            }
                        });

                    }
                });
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view's listener sees the result before the base class handles it.
        if(webView.getOnActivityResultListener() != null){
            webView.getOnActivityResultListener().onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Also reached after onBackPressed has already released the session; the view's null check
        // makes the second call do nothing.
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers applies to all WebViews in the process, not only this one.
        webView.resumeTimers();
    }
    @Override
    public void onBackPressed() {

        // Nothing happens unless the user confirms; then the session is released, the plugin state
        // is cleared and the activity goes back.
        CommonTools.showMultiAlertDialog(this, "确认关闭当前界面?", null, new Runnable() {
            @Override
            public void run() {
                webView.onDestroy();
                //清理js插件栈
                JSPluginManager.clearJSPlugin();
                back();
            }
        });

    }



    /**
     * An inner, non-static class, so it can only be created with an activity instance, for example
     * inside a subclass's getPlugins.
     */
    public class PluginInfo {
        private String pluginName;
        private BridgeHandler plugin;
        private String methodName;

        public String getMethodName() {
            return methodName;
        }

        public BridgeHandler getPlugin() {
            return plugin;
        }

        public String getPluginName() {
            return pluginName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public void setPlugin(BridgeHandler plugin) {
            this.plugin = plugin;
        }

        public void setPluginName(String pluginName) {
            this.pluginName = pluginName;
        }
    }
}
