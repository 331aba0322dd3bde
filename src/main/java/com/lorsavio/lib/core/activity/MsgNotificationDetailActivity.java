/*
 * Shows one push message handed over in the intent as a DataInfo wrapping a PushInfo. Both
 * onCreate and onNewIntent unwrap the extra and rerun initUI. A reused instance therefore replaces
 * its fields and shows the newly delivered message.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.PushInfo;

import app.resid.AppResourceIds;
import resid.ViewIds;

public class MsgNotificationDetailActivity extends BaseStatusActivity {

	private final String tag = "MsgNotificationDetailActivity";
	private TextView titleView, titleText;
	private TextView timeView, bodyView;
	private ImageView backButton;
	private ImageView rightIcon;
	private ScrollView scrollView;
	private PushInfo pushInfo;
	
	private void initUI() {
		titleView = (TextView) findViewById(ViewIds.titleText);
		titleText = (TextView) findViewById(ViewIds.msgTitleText);
		backButton = (ImageView) findViewById(ViewIds.backImage);
		rightIcon = (ImageView) findViewById(ViewIds.rightImage);

		scrollView = (ScrollView) findViewById(ViewIds.scrollView);
		timeView = (TextView) findViewById(ViewIds.msgTimeText);
		bodyView = (TextView) findViewById(ViewIds.msgContentText);
		
		scrollView.setVisibility(View.VISIBLE);

		String title = getIntent().getStringExtra("title");
		titleView.setText(title);
		rightIcon.setVisibility(View.INVISIBLE);

		titleText.setText(pushInfo.getTitle());
		timeView.setText(pushInfo.getTime());
		bodyView.setText(pushInfo.getContent());

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(AppResourceIds.msgNotificationDetailLayout);
		// The "dataInfo" extra must be present and must wrap a PushInfo; the cast and the
		// dereference assume both.
		pushInfo = (PushInfo) ((DataInfo) getIntent().getParcelableExtra("dataInfo")).getObjectInfo();
		
		initUI();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Only the shown message changes here; the intent returned by getIntent stays the original
		// one, so the header title is read from it again.
		pushInfo = (PushInfo) ((DataInfo) intent.getParcelableExtra("dataInfo")).getObjectInfo();
		
		initUI();
	}
}
