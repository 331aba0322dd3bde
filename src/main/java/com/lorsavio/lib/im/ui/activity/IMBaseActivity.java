package com.lorsavio.lib.im.ui.activity;

import android.os.Bundle;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUserGroup;

import app.im.ImClientCommandImpl;
import app.im2.IMListener;
import app.im2.ImMessageHandler;

/**
 * Base of the chat screens: sends IM commands through imCommandMgr and, while it lives, hears the
 * IM events of messageMgr. Each event does nothing unless a screen overrides it.
 */
public abstract class IMBaseActivity extends BaseStatusActivity implements IMListener {

    protected ImClientCommandImpl imCommandMgr = ImClientCommandImpl.getInstance();
    protected ImMessageHandler messageMgr = ImMessageHandler.getInstance();

    public ImClientCommandImpl getImCommandMgr() {
        return imCommandMgr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageMgr.addEventListener(this);
    }

    @Override
    protected void onDestroy() {
        messageMgr.removeEventListener(this);
        super.onDestroy();
    }

    @Override
    public void onReceiveMessage(IMMessage message) {
    }

    @Override
    public void onReceiveUnreadMessage(IMConversation conversation) {
    }

    @Override
    public void onReceiveExitGroupMessage(IMUserGroup userGroup) {
    }

    @Override
    public void onReceiveAddGroupMembersMessage(IMUserGroup userGroup) {
    }

    @Override
    public void onReceiveRemoveGroupMemberMessage(IMUserGroup userGroup) {
    }

    @Override
    public void onReceiveRenameGroupMessage(IMUserGroup userGroup) {
    }

    @Override
    public void response_sendMessage(String CID, boolean result) {
    }
}
