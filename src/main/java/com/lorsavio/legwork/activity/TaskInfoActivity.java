package com.lorsavio.legwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;

import java.util.ArrayList;
import java.util.List;

import app.info.CommonTools;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.ui.MsgNotificationAdapter;
import resid.ViewIds;

/**
 * 任务信息：lists the pushed tasks (the FGLDC pushes that SalePushMessageReceiver stores), newest
 * first; a task opens in TaskInfoShowActivity.
 */
public class TaskInfoActivity extends BaseStatusActivity {
	private List<PushInfo> mItems = new ArrayList<PushInfo>();
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.msgNotificationListLayout);
		((TextView) findViewById(ViewIds.titleText)).setText(getIntent().getStringExtra("title"));
		findViewById(ViewIds.backImage).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		mListView = (ListView) findViewById(ViewIds.msgListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DataInfo data = new DataInfo();
				data.setObjectInfo(mItems.get(position));
				Intent intent = new Intent(TaskInfoActivity.this, TaskInfoShowActivity.class);
				intent.putExtra("data", data);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every return, so a task read in the detail screen shows as read.
		mItems = Database.queryList(this, PushInfo.class,
				"select * from " + PushInfo.tabname + " where type = ? order by optime desc",
				new String[]{WorkLogic.FGLDC});
		if (mItems.isEmpty()) {
			CommonTools.alert(this, "暂无任务信息！", 2);
		}
		mListView.setAdapter(new MsgNotificationAdapter(this, mItems));
	}
}
