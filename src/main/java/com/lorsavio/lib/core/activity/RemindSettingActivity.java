/*
 * Lists upcoming reminders and lets the user add one or edit one through RemindModifyActivity.
 * Rows come from the remind_info table where mills is later than the current time, and the list is
 * rebuilt after each return from the editor. The adding flag is set by whichever control opened
 * the editor and tells onActivityResult whether to insert or update the returned RemindInfo. Both
 * launches use request code 0, so that flag is what tells them apart.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.RemindInfo;

import app.ui.RemindSettingListAdapter;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RemindSettingActivity extends BaseStatusActivity {
	private RemindSettingActivity self = this;
	/**
	 * Records which action opened the editor and is read once in onActivityResult.
	 */
	private boolean adding=false;
	
	private ListView listView;
	
	private TextView titleText;
	private ImageView backButton;
	private ImageView addButton;
	
	private List remindList = new ArrayList();
	private RemindSettingListAdapter adapter;
	
	private void initUI(){
		backButton = (ImageView)findViewById(DrawableIds.backButton);
		addButton = (ImageView)findViewById(DrawableIds.rightButton);
		listView = (ListView)findViewById(DrawableIds.remindList);
		titleText = (TextView)findViewById(DrawableIds.titleText);
		
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				back();
			}});
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adding = true;
				Intent intent = new Intent(self,RemindModifyActivity.class);
				self.startActivityForResult(intent, 0);
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				log("onItemClick pos="+pos);
				adding = false;
				Intent intent = new Intent(self,RemindModifyActivity.class);
				DataInfo dataInfo = new DataInfo();
				// pos indexes remindList directly, which lines up because loadRemindList builds
				// the adapter from that same list.
				dataInfo.setObjectInfo(remindList.get(pos));
				intent.putExtra("remind_info", dataInfo);
				self.startActivityForResult(intent, 0);
			}
		});
	}
	
	private void loadRemindList(){
		String sql = "select * from remind_info where mills > ?";
		// The cutoff is the current time in epoch milliseconds, passed as a string. Reminders
		// whose mills value is at or before now are left out, so at a time of 1000 ms a row with
		// mills 1000 is excluded.
		String[] args = new String[]{String.valueOf((new Date()).getTime())};
		remindList = Database.queryList(self, RemindInfo.class, sql, args);
		adapter = new RemindSettingListAdapter(this,remindList);
		listView.setAdapter(adapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult");
		// A null intent, as when the editor's back button leaves without setResult, means nothing
		// was saved, and the list is not reloaded.
		if(data==null)return;
		RemindInfo modifyInfo = (RemindInfo)((DataInfo)data.getParcelableExtra("remind_info")).getObjectInfo();
		if(adding){
			modifyInfo.addToDB(this);
		}else{
			modifyInfo.updateToDB(this);
		}
		loadRemindList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		log("onCreate");
		setContentView(AppResourceIds.remindSettingLayout);

		initUI();
		loadRemindList();
		// The launching intent must carry extras with a "title" entry, because getExtras() is used
		// without a null check.
		Bundle bundle = getIntent().getExtras();
		String title = bundle.getString("title");
		titleText.setText(title);
	}
}
