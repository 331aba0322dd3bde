/*
 * Server success listener for group creation: keeps the activity, group id, member list and owner
 * mobile, and starts CreateLocalGroupTask on a new thread.
 */
package com.lorsavio.lib.im.ui.activity;

import app.net.RequestSuccListener;

import java.util.List;

class GroupCreateCallback implements RequestSuccListener {
	final ContactsPickWithDeptActivity activity;
	final String groupId;
	final List list;
	final String ownerMobile;

	GroupCreateCallback(final ContactsPickWithDeptActivity activity, final String groupID, final List newList, final String ownerMobile) {
		this.activity = activity;
		this.groupId = groupID;
		this.list = newList;
		this.ownerMobile = ownerMobile;
	}

	@Override
	public void doWhenSucc(String response) {
		new Thread(new CreateLocalGroupTask(this)).start();
	}
}
