/*
 * WebView subclass that applies the same setup from each of its three constructors. It turns
 * JavaScript on and supports zoom without built-in controls. It also sets a 70 percent initial
 * scale and hides the horizontal scrollbar. Page alerts are written to the log instead of shown,
 * and links open inside this view.
 */
package com.lorsavio.legwork.project.kwjy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class NvWebView extends WebView {


    public NvWebView(Context context) {
        super(context);
        confing();
    }

    public NvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        confing();
    }

    public NvWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        confing();
    }

    private void confing() {
        WebSettings setting = getSettings();
        setting.setJavaScriptEnabled(true);

        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        // 支持缩放，默认为true。
        setting.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        setting.setBuiltInZoomControls(false);
        // 设置初始化的缩放比例
        setInitialScale(70);

        // Logs the alert text with the page URL as the log tag and confirms it at once. Returning
        // true marks the alert handled, so no dialog appears and the page script continues.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                Log.i(url, message);
                result.confirm();
                return true;
            }
        });

        setHorizontalScrollbarOverlay(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在WebView中跳转,避免调用系统浏览器等
                view.loadUrl(url);
                // Returning true after loadUrl cancels the default navigation, since the view has
                // already started loading the URL itself.
                return true;
            }
        });

    }


}
