/*
 * Off the UI thread, saves the newly created group locally with the callback's members and owner,
 * then posts OpenGroupChatTask to the UI thread.
 */
package com.lorsavio.lib.im.ui.activity;

import app.im.db.GroupUtils;

class CreateLocalGroupTask implements Runnable {
	final GroupCreateCallback callback;

	CreateLocalGroupTask(final GroupCreateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		GroupUtils.createLocalGroup(callback.activity, callback.groupId, callback.list, callback.ownerMobile, callback.ownerMobile, null, true, null, true, 0l);
		callback.activity.runOnUiThread(new OpenGroupChatTask(this));	//进入相应的聊天界面中
	}
}
