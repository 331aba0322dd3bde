/*
 * Hosts a CommonWebView page under an optional native title bar, started through the gotoAction
 * overloads that put the URL and up to three boolean flags into the intent. onCreate reads the
 * flags before initUI runs. initUI ties the title to each page load, registers a JavaScript bridge
 * and passes the view to onWebViewReady before loading the URL. The back icon and the system back
 * key both go through handleBack, which asks for confirmation, walks the web history or calls the
 * page's own goBack() script, depending on the flags.
 */
package com.lorsavio.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.html.view.CommonWebView;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleNaviWebViewActivity extends BaseStatusActivity {

    private CommonWebView webView;

    /**
     * Sets only the url extra, so nativeBack stays true, backToMenu stays false and the title bar
     * stays visible.
     */
    public static void gotoAction(Context context, String path) {
        Intent intent = new Intent(context, SimpleNaviWebViewActivity.class);
        intent.putExtra("url", path);
        context.startActivity(intent);
    }


    /**
     * True means back is handled natively, through web history or by closing the screen; false
     * forwards back to the page's goBack() script. It is true when the extra is absent.
     */
    private boolean nativeBack;
    


    /**
     * Subclass hook, called once from initUI after the load listener and the JavaScript bridge are
     * set but before the first loadUrl, so settings made here apply to the first page.
     */
    protected void onWebViewReady(CommonWebView webView) {

    }

    /**
     * When true, and nativeBack is also true, back skips web history and asks the user to confirm
     * closing the screen.
     */
    private boolean backToMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_simple_navi_webview);

        // The flags are read before initUI, because it uses showNavigationBar and installs the
        // back handlers that read the other two.
        nativeBack = getIntent().getBooleanExtra("EXTRA_NATIVEBACK",true);
        backToMenu = getIntent().getBooleanExtra("EXTRA_BACKTOMENU",false);
        showNavigationBar = getIntent().getBooleanExtra("EXTRA_SHOWNAVIGATIONBAR",true);


        initUI();
    }

    private boolean showNavigationBar;

    private void initUI()
    {
        View navigationBar = findViewById(DrawableRes2.navigation_bar);
        TextView titleView = (TextView)findViewById(DrawableRes2.title_text);
        ImageView ivBack = (ImageView)findViewById(DrawableRes2.back_image);
        webView = (CommonWebView)findViewById(DrawableRes2.web_view);

        // Cleared so the bar shows nothing until the first page reports its title.
        titleView.setText("");
        if(!showNavigationBar)
            navigationBar.setVisibility(View.GONE);
        ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                handleBack();
            }
        });
        // Runs after each page load and copies the page title into the native bar, using an empty
        // string when the page has no title.
        webView.setLoadListener(new Runnable() {
            @Override
            public void run() {
                CharSequence tmp = webView.getTitle();
                if(tmp == null)
                {
                    tmp = "";
                }
                titleView.setText(tmp.toString());
            }
        });

        // Page scripts reach this bridge as window.__NativeImg__. It is added before loadUrl so
        // the first page can already use it.
        webView.addJavascriptInterface(new NativeImageBridge(this),"__NativeImg__");

        onWebViewReady(webView);

        String tmp = getIntent().getStringExtra("url");
        webView.loadUrl(tmp);
        log("loadUrl-->"+tmp);
    }
    
    static class NativeImageBridge{
        private Activity activity;

        NativeImageBridge(Activity activity){
            this.activity = activity;
        }

        @JavascriptInterface
        public void showImage(String info){
            gotoShowImage(activity, info);
        }

        /**
         * Returns the application base URL with its last five characters removed, so a
         * 14-character value keeps its first 9. Null, or a value of five characters or fewer, is
         * returned unchanged.
         */
        @JavascriptInterface
        public String getBaseUrl(){
            String baseUrl = MyApplication.getBaseUrl();
            if(baseUrl!=null && baseUrl.length()>5){
                baseUrl = baseUrl.substring(0,baseUrl.length()-5);
            }
            return baseUrl;
        }
    }
    
    /**
     * Parses info as JSON with an integer defaultNum, the starting index (0 when absent), and a
     * urls array, then opens the image viewer. Entries that start with "http" are used as they
     * are; the others are joined to the base URL, which is fetched once, at the first relative
     * entry. A parse error or a missing urls array ends in the catch, and no viewer opens.
     */
    public static void gotoShowImage(Activity activity, String info){
        try{
            JSONObject data = JSON.parseObject(info);
            if(data==null){
                return;
            }
            int index = data.getIntValue("defaultNum");
            JSONArray urls = data.getJSONArray("urls");
            List<String> imgPath = new ArrayList<>();
            String baseUrl = null;
            for(int i=0;i<urls.size();i++){
                String tmp = urls.getString(i);
                if(tmp.startsWith("http")){
                    imgPath.add(tmp);
                }else{
                    if(baseUrl==null){
                        baseUrl = MyApplication.getBaseUrl();
                    }
                    imgPath.add(StringUtils.joinUrl(baseUrl,tmp));
                }
            }
            ZoomableImgShowActivity.gotoThisAction2(activity,imgPath,index,false,1,1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * For example, with nativeBack true, backToMenu false and two pages in the history, the first
     * back goes to the previous page and the second closes the activity through back().
     */
    private void handleBack() {
        if (nativeBack) {
            if (backToMenu) {
                CommonTools.showMultiAlertDialog(this, "确认关闭当前界面?", null, new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                });
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    back();
                }
            }
        }
        else
        {
            // The page must define a global goBack() function; without one, back does nothing
            // here.
            webView.loadUrl("javascript:goBack()");
        }
    }

    @Override
    public void back() {
        // The destroy is posted to the view's queue, so it runs after the current callback, while
        // super.back() goes ahead at once.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.onDestroy();
            }
        });
        super.back();
    }

    /**
     * Sends the system back key through the same flag logic as the title bar icon.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Sets only nativeBack; the other two flags keep their defaults.
     */
    public static void gotoAction(Context context, String path,boolean nativeBack) {
        Intent intent = new Intent(context, SimpleNaviWebViewActivity.class);
        intent.putExtra("url", path);
        intent.putExtra("EXTRA_NATIVEBACK",nativeBack);
        context.startActivity(intent);
    }

    public static void gotoAction(Context context, String path,boolean nativeBack,boolean showNavigationBar,boolean backToMenu) {
        Intent intent = new Intent(context, SimpleNaviWebViewActivity.class);
        intent.putExtra("url", path);
        intent.putExtra("EXTRA_NATIVEBACK",nativeBack);
        intent.putExtra("EXTRA_SHOWNAVIGATIONBAR",showNavigationBar);
        intent.putExtra("EXTRA_BACKTOMENU",backToMenu);
        context.startActivity(intent);
    }
    /**
     * Also queues the web view's destroy when the activity ends by some path other than back().
     */
    @Override
    protected void onDestroy() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.onDestroy();
            }
        });
        super.onDestroy();
    }

}
