/*
 * Opens a web page by URL and registers a script bridge named __mobile__, whose showImage opens a
 * comma-separated list of image URLs in a zoomable viewer.
 */
package com.lorsavio.lib.comment.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lorsavio.html.view.CommonWebView;
import com.lorsavio.lib.activity.SimpleNaviWebViewActivity;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;

import java.util.ArrayList;
import java.util.Collections;

public class CommentDetailActivity extends SimpleNaviWebViewActivity {

    public static void gotoAction(Context context,String url){
        Intent i = new Intent(context, CommentDetailActivity.class);
        i.putExtra("url",url);
        context.startActivity(i);
    }

    @Override
    protected void onWebViewReady(CommonWebView webView) {
        // The bridge is attached once the web view is ready; scripts can call only its
        // @JavascriptInterface methods.
        webView.addJavascriptInterface(new JsBridge(),"__mobile__");
    }



    private class JsBridge{
        @JavascriptInterface
        public void showImage(String urlStr){
            if(TextUtils.isEmpty(urlStr)){
                return;
            }

            // Each comma-separated part becomes one image and the viewer opens at the first, e.g.
            // "a.jpg,b.jpg" shows two images starting at index 0.
            String[] urlList = urlStr.split(",");
            ArrayList<String> showList = new ArrayList<>();
            Collections.addAll(showList,urlList);
            ZoomableImgShowActivity.gotoThisAction2(CommentDetailActivity.this,showList,0,false,null,1);
        }
    }
}
