package com.lorsavio.lib.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsavio.lib.base.eventbus.UnreadEvent;

import app.util.DebugLog;

import app.util2.EventBusUtil;

public class UnreadNumReceiver extends BroadcastReceiver {

	private final String tag = "UnreadNumReceiver";

	public UnreadNumReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		DebugLog.log(tag, "onReceive action:" + action);
		// Only the broadcast whose action equals this class name is handled. A missing unreadNum
		// extra reads as 0 and is posted as "0".
		if ("com.lorsavio.lib.base.receiver.UnreadNumReceiver".equals(action)) {
			int unreadNum = intent.getIntExtra("unreadNum", 0);
			UnreadEvent event = new UnreadEvent("im_main", String.valueOf(unreadNum));
			EventBusUtil.post(event);
		}
	}
}
