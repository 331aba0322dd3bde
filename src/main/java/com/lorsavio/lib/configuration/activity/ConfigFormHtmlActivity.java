/*
 * Shows a web page under a title bar: the address comes from the "url" entry of the "dataInfo"
 * extra's map, the title from the "title" extra, and the back image calls back().
 */
package com.lorsavio.lib.configuration.activity;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.Map;

public class ConfigFormHtmlActivity extends BaseStatusActivity {
    private Context mContext = this;
    private String mTitleName = "";

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_config_form_html);
        initData();
        initUI();
    }

    /**
     * Expects a "dataInfo" extra whose map holds the page address under "url"; the address is
     * loaded as given.
     */
    private void initData() {

        Intent intent = getIntent();
        DataInfo dataInfo = intent.getParcelableExtra("dataInfo");
        mTitleName = intent.getStringExtra("title");
        Map<String,String> map = dataInfo.getMap();
        url = map.get("url");
    }

    private void initUI() {
        ImageView backImg = (ImageView) findViewById(ViewIds.back_img);
        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        TextView headTitle = (TextView) findViewById(ViewIds.head_title);
        headTitle.setText(mTitleName);
        WebView webView = (WebView) findViewById(ViewIds.web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and zoom with built-in controls are turned on, and the normal layout
        // algorithm keeps the page's own layout.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.loadUrl(url);
    }

}
