/*
 * Shows a help page in a WebView under a fixed title: initUI wires the back button, picks a page
 * address from the prop_push_apikey config value, and loads it with zoom and JavaScript enabled
 * and caching off.
 */
package com.lorsavio.lib.core.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.resid.StringResourceIds;
import app.util.ConfigReader;

public class FAQWebActivity extends BaseStatusActivity
{
	private void initUI(){
		TextView titleView = (TextView) findViewById(DrawableIds.titleText);
		titleView.setText("注意事项");
		ImageView backBtn = (ImageView) findViewById(DrawableIds.backButton);
		WebView wv = (WebView) findViewById(DrawableIds.webView);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FAQWebActivity.this.back();
			}
		});
		WebSettings webSettings=wv.getSettings();
		String appName = ConfigReader.getPropValue(this, StringResourceIds.configFile, "prop_push_apikey", "saleManager");
		// Only saleManager and repairManager choose a page; any other value leaves url empty, and
		// that empty string is passed to loadUrl.
		String url="";
		if(appName.equals("saleManager"))
			url="http://www.vendor.example/resources/html/android/FAQ/kx.html";
		else if(appName.equals("repairManager"))
			url="http://www.vendor.example/resources/html/android/FAQ/wxwx.html";
		
		webSettings.setSupportZoom(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// LOAD_NO_CACHE makes each visit fetch the page from the network rather than the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		wv.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout first, since initUI looks up views in it.
		setContentView(AppResourceIds.activityFaqWeb);
		initUI();
	}

}
