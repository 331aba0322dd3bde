/*
 * Shows a stored reminder's remark in a dialog-style screen and, when the user confirms, deletes
 * that reminder from the database and closes. The reminder arrives as a DataInfo parcelable under
 * the "remind_info" extra and is unwrapped in onCreate after initUI, which must run first because
 * it looks up the remark view.
 */
package com.lorsavio.lib.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.RemindInfo;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.util.Locale;

import app.util2.AppUtils;

public class RemindDialogActivity extends BaseStatusActivity {
	private RemindDialogActivity self = this;
	private RemindInfo remindInfo;
	
	private TextView remarkText;
	private Button confirmButton;
	
	private void initUI(){
		remarkText = (TextView)findViewById(DrawableIds.remindRemark);
		confirmButton = (Button)findViewById(DrawableIds.confirmButton);
		confirmButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Deletion goes through RemindInfo's own database call and runs before back(),
				// while this activity is still a valid context.
				remindInfo.deleteToDB(self);
				back();
			}
			
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(AppResourceIds.remindDialogLayout, null);
		setContentView(view);
		initUI();
		// The caller must supply the "remind_info" extra holding a RemindInfo, since onCreate
		// dereferences it without a check.
		DataInfo dataInfo = getIntent().getParcelableExtra("remind_info");
		remindInfo = (RemindInfo)dataInfo.getObjectInfo();
		remarkText.setText(remindInfo.getRemark());
	    AppUtils.config(this, view, "RemindDialogActivity".toLowerCase(Locale.getDefault()));
	}
}
