/*
 * Shows one help-manual page. It takes the SaftDataInfo that HelpBookListActivity put under
 * "saftDataItem" and loads its html_url into a WebView with JavaScript enabled, and the back icon
 * closes the screen.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.core.domain.SaftDataInfo;

import res.R;

public class HelpHtmlActivity extends BaseStatusActivity {

	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_v5_activity_help_html);
        init();
    
    }
    
    private void init(){
    	Intent intent = this.getIntent();
    	// The cast requires the caller to have stored a SaftDataInfo under this key, which
    	// HelpBookListActivity does.
    	SaftDataInfo saftItem = (SaftDataInfo) intent.getSerializableExtra("saftDataItem");
    	ImageView backButton = (ImageView) findViewById(R.id.iv_back);
    	TextView tv_title =  (TextView)findViewById(R.id.tv_title);
    	tv_title.setText("帮助手册指导");
    	
    	backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
        WebView webView = (WebView) findViewById(R.id.webview);
        
        webView.getSettings().setJavaScriptEnabled(true);
        
        webView.loadUrl(saftItem.getHtml_url());	
        
    }

}
