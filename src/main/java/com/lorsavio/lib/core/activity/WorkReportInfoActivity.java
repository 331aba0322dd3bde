/*
 * Shows the time and content of one report or summary, carried as a WorkReportInfo inside the
 * "dataInfo" parcelable extra. initUI binds views, reads the extras and, when the record has no
 * optime, treats it as not yet submitted: it alerts, opens WorkReportActivity in summary mode for
 * visitItemId and finishes before any listener is attached. Otherwise "isBtnShow" decides whether
 * the submit and history buttons appear. Each of those buttons replaces this screen with
 * WorkReportActivity or VisitPlanSummaryActivity, passing on the same title and visitItemId.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.WorkReportInfo;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;

public class WorkReportInfoActivity extends BaseStatusActivity
{
	private WorkReportInfoActivity selfActivity;
	private TextView titleView;
	private TextView infoTitleView;
	private ImageView backButton;
	private ImageView reportButton;
	private Button summaryButton;
	private TextView optimeView;
	private TextView contentView;
	private WebView webView;
	private android.widget.ScrollView scrollView;
	
	private String reportTitle = "";
	/**
	 * Taken from the "isBtnShow" extra, which is false when absent.
	 */
	private boolean buttonsShown = false;
	private WorkReportInfo reportInfo;
	private String visitItemId;
	
	private void initUI()
	{
		titleView = (TextView)findViewById(DrawableIds.titleText);
		infoTitleView = (TextView)findViewById(DrawableIds.infoTitleText);
		backButton = (ImageView)findViewById(DrawableIds.backButton);
		reportButton = (ImageView)findViewById(DrawableIds.rightButton);
		summaryButton = (Button)findViewById(DrawableIds.actionButton);
		optimeView = (TextView)findViewById(DrawableIds.optimeText);
		contentView = (TextView)findViewById(DrawableIds.contentText);
		webView = (WebView)findViewById(DrawableIds.webView);
		scrollView = (android.widget.ScrollView)findViewById(DrawableIds.scrollView);
		
		WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
		
		Intent intent = getIntent();
		reportTitle = intent.getStringExtra("title");
		titleView.setText(reportTitle);
		infoTitleView.setText(intent.getStringExtra("infotitle"));
		// Requires a "dataInfo" extra that wraps a WorkReportInfo; the chained casts and the call
		// assume it is present.
		reportInfo = (WorkReportInfo)((DataInfo)intent.getParcelableExtra("dataInfo")).getObjectInfo();
		buttonsShown = intent.getBooleanExtra("isBtnShow", false);
		visitItemId = intent.getStringExtra("visitItemId");
		optimeView.setText(reportInfo.getOptime());
		contentView.setText(reportInfo.getContent());
		scrollView.setVisibility(View.VISIBLE);
		
		// An empty or null optime marks a record that was never submitted, so the screen redirects
		// to the summary form.
		if(TextUtils.isEmpty(reportInfo.getOptime()))
		{
			CommonTools.alert(selfActivity, "您还没有上报过拜访总结信息，请提交！", 2);
			Intent summaryIntent = new Intent(selfActivity, WorkReportActivity.class);
			summaryIntent.putExtra("title", reportTitle);
			summaryIntent.putExtra("type", WorkReportActivity.MODE_SUMMARY);
			summaryIntent.putExtra("visitItemId", visitItemId);
			startActivity(summaryIntent);
			// finish and return skip the listener setup, because this screen is about to close.
			finish();
			return;
		}else
		{
			if(buttonsShown)
			{
				reportButton.setVisibility(View.VISIBLE);
				summaryButton.setVisibility(View.VISIBLE);
			}else
			{
				// INVISIBLE keeps the right-hand slot's space in the title bar, while GONE removes
				// the action button from the layout entirely.
				reportButton.setVisibility(View.INVISIBLE);
				summaryButton.setVisibility(View.GONE);
			}
		}
		
		backButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		
		reportButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(selfActivity,WorkReportActivity.class);
				intent.putExtra("title", reportTitle);
				intent.putExtra("type", WorkReportActivity.MODE_SUMMARY);
				intent.putExtra("visitItemId", visitItemId);
				startActivity(intent);
				// This screen is finished so that going back from the form skips it and returns to
				// the screen before it.
				finish();
				overridePendingTransition(AttrIds.forwardIn, AttrIds.forwardOut);
			}
		});
		
		summaryButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(selfActivity,VisitPlanSummaryActivity.class);
				intent.putExtra("title", reportTitle);
				intent.putExtra("visitItemId", visitItemId);
				startActivity(intent);
				// Replaces this screen with the full summary list for the same visit item, which
				// reloads from the database on resume.
				finish();
				overridePendingTransition(AttrIds.forwardIn, AttrIds.forwardOut);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(AppResourceIds.workReportInfoLayout);
		this.selfActivity = this;
		initUI();
	}
}
