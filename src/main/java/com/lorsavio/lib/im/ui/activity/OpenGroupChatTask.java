/*
 * The UI-thread end of group creation: closes the wait dialog and opens the group chat, titled
 * with the member list's size.
 */
package com.lorsavio.lib.im.ui.activity;

import com.lorsavio.lib.im.entity.IMConversation;

class OpenGroupChatTask implements Runnable {
	final CreateLocalGroupTask task;

	OpenGroupChatTask(final CreateLocalGroupTask createLocalGroupTask) {
		task = createLocalGroupTask;
	}

	@Override
	public void run() {
		task.callback.activity.closeWaitDialog();
		task.callback.activity.openChat(task.callback.groupId, IMConversation.Type.GROUP, task.callback.list.size());
	}
}
