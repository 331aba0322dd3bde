/*
 * Displays a web page whose address arrives as the "url" intent extra, in a WebView with
 * JavaScript on and a single-column layout; the back icon closes the screen.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import res.R;

public class ImageNewsActivity extends BaseStatusActivity{
    private View rootView; //视图控件的根控件
    private ImageView backButton;
    private WebView webView;
    private final String tag = "ImageNewsActivity";
    
    private void initListeners(){
    	backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();	
			}
		});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so its root view is kept in rootView before it is set as
        // the content.
        this.rootView = this.getLayoutInflater().inflate(R.layout.sfa_v5_activity_image_news,null);
        setContentView(this.rootView);
        backButton = (ImageView)findViewById(R.id.iv_back);
        
        webView = ((WebView) findViewById(R.id.news_webview));
        
        initListeners();
        
        WebSettings webSettings  = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN asks the WebView to fit content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        
        Intent intent = getIntent();
        // Whatever string the caller supplies is loaded as given.
        String url  = intent.getStringExtra("url");
        webView.loadUrl(url);
    }
}
