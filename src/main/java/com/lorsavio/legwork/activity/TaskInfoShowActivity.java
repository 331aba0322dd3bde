package com.lorsavio.legwork.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.core.activity.MsgNotificationDetailActivity;

/**
 * 任务信息详情：shows a pushed task, handed in as the DataInfo extra "data" (the task list, the
 * sale push receiver) or "dataInfo" (the MQTT push receiver, as to the message detail screen),
 * the way the message detail screen shows a message, and marks it read.
 */
public class TaskInfoShowActivity extends MsgNotificationDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DataInfo data = task(getIntent());
		getIntent().putExtra("title", "任务信息");
		super.onCreate(savedInstanceState);
		markRead(data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		DataInfo data = task(intent);
		super.onNewIntent(intent);
		markRead(data);
	}

	private static DataInfo task(Intent intent) {
		if (intent.hasExtra("data")) {
			intent.putExtra("dataInfo", intent.<DataInfo>getParcelableExtra("data"));
		}
		return intent.getParcelableExtra("dataInfo");
	}

	private void markRead(DataInfo data) {
		PushInfo push = (PushInfo) data.getObjectInfo();
		push.setIsread("true");
		Database.execSql(this, "update " + PushInfo.tabname + " set isread = ? where id = ?",
				new Object[]{"true", push.getId()});
	}
}
