/*
 * Edits a single reminder through a RemindView and returns it to the caller as an activity result.
 * onCreate takes the reminder from the "remind_info" extra, or starts a fresh RemindInfo when the
 * extra is absent, and only then calls initUI, which hands it to the view. Saving wraps the view's
 * current reminder in a new DataInfo under the same extra key with RESULT_OK. The back button
 * leaves without calling setResult.
 */
package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.RemindInfo;
import com.lorsavio.lib.view.RemindView;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.util.Locale;

import app.util2.AppUtils;

public class RemindModifyActivity extends BaseStatusActivity {
	private TextView titleText;
	private ImageView backButton;
	private Button saveButton;
	private RemindView remindView;
	
	private RemindInfo remindInfo;
	
	private void initUI(){
		backButton = (ImageView)findViewById(DrawableIds.backButton);
		titleText = (TextView)findViewById(DrawableIds.titleText);
		remindView = (RemindView)findViewById(DrawableIds.remindView);
		saveButton = (Button)findViewById(DrawableIds.confirmButton);
		
		titleText.setText("提醒");
		// remindInfo must already be set here, which is why onCreate resolves the extra before
		// calling initUI.
		remindView.setRemindInfo(remindInfo);
		
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				back();
			}
			
		});
		saveButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				DataInfo dataInfo = new DataInfo();
				// The reminder is read back from the view, so the edits made in RemindView are
				// what the caller receives.
				dataInfo.setObjectInfo(remindView.getRemindInfo());
				Intent intent = new Intent();
				intent.putExtra("remind_info", dataInfo);
				setResult(Activity.RESULT_OK, intent);
				back();
			}
			
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(AppResourceIds.remindModifyLayout, null);
		setContentView(view);
		DataInfo dataInfo = getIntent().getParcelableExtra("remind_info");
		if(dataInfo!=null){
			remindInfo = (RemindInfo)dataInfo.getObjectInfo();
		}else{
			remindInfo = new RemindInfo();
		}
		initUI();
	    AppUtils.config(this, view, "RemindModifyActivity".toLowerCase(Locale.getDefault()));
	}
}
