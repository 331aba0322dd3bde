/*
 * Shows a web page in a WebView under a title bar. onCreate takes the title and URL from the
 * "title" and "param" extras, fills each {key} placeholder in the URL from the default shared
 * preferences, and loads the result. Links followed inside the page load in the same WebView
 * rather than being handed to another app. An empty URL gives an alert and a blank page, and the
 * back button calls back().
 */
package com.lorsavio.lib.config.activity;

import res.LayoutIds;
import res.ViewIds;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.StringUtils;

import app.info.CommonTools;

import app.webview.AppWebChromeClient;

public class HtmlInfoShowActivity extends BaseStatusActivity {

    private final String TAG = "HtmlInfoShowActivity";

    private View mView;
    private ImageView mBtnBack;
    private WebView mWv;
    private SharedPreferences mSp;
    private TextView mTitleView;

    private void initWebView() {
        WebSettings webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The setter is static, so debugging is switched on for every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(true);
        mWv.setWebChromeClient(new AppWebChromeClient(this));
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                view.loadUrl(request);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String completeUrl) {
                super.onPageFinished(view, completeUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    // 将url中的{key}替换为本地配置中对应的值
    private String parseUrl(String url)
    {
        // A preference that is not set gives an empty string, and values go in as they are,
        // without URL encoding. For example, with uid stored as "42", "a?u={uid}&t={x}" becomes
        // "a?u=42&t=".
        Pattern pattern = Pattern.compile("\\{([^\\}]+)\\}");
        // The matcher keeps scanning the original string, so reassigning url below does not shift
        // its positions.
        Matcher matcher = pattern.matcher(url);
        boolean result = matcher.find();
        while(result)
        {
            String str = matcher.group(0);
            String key = matcher.group(1);
            String value = mSp.getString(key,"");
            // replace fills every copy of this placeholder at once, so a repeated {key} is already
            // done when the matcher reaches its later copies.
            url = url.replace(str,value);
            result = matcher.find();
        }
        return url;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = getLayoutInflater().inflate(LayoutIds.html_info_show, null);
        setContentView(mView);
        // This has to exist before parseUrl runs at the end of onCreate.
        mSp = PreferenceManager.getDefaultSharedPreferences(this);


        mBtnBack = (ImageView) findViewById(ViewIds.btn_back);
        mTitleView = (TextView) findViewById(ViewIds.title_text);
        mWv = (WebView) findViewById(ViewIds.web_view);
        initWebView();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back();
            }
        });

        String title = getIntent().getStringExtra("title");
        mTitleView.setText(title);

        String url = getIntent().getStringExtra("param");
        log("url:"+url);
        // A null or empty "param" stops here, leaving the title shown over a blank WebView.
        if(StringUtils.isEmpty(url))
        {
            CommonTools.alert(this, "无网页信息，请联系管理员！",  2);
            return;
        }
        mWv.loadUrl(parseUrl(url));
    }

}
