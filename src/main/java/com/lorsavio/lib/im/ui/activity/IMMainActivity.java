package com.lorsavio.lib.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.receiver.UnreadNumReceiver;

import app.im.db.ChatMessageHelper;
import app.im.db.UserHelper;
import app.im.event.UnreadNumChangeEvent;
import chat.ChatHistoryFragment;
import chat.UserSelfInfoFragment;

/**
 * The chat's main page that the menu opens: the conversation list, and a tab with the user's own
 * portrait and details.
 */
public class IMMainActivity extends IMBaseActivity {

    private static int currentUnreadNum;

    private ChatHistoryFragment chatHistoryFragment;
    private UserSelfInfoFragment userSelfInfoFragment;
    private boolean fragmentsReady;

    public static int getCurrentUnreadNum() {
        return currentUnreadNum;
    }

    /**
     * Recounts the unread messages and hands the number on to the home menu's badge.
     */
    public static void onUnreadNumChange(UnreadNumChangeEvent event) {
        Context context = MyApplication.instance;
        currentUnreadNum = ChatMessageHelper.getTotalUnreadCount(context);
        Intent intent = new Intent("com.lorsavio.lib.base.receiver.UnreadNumReceiver");
        intent.setClass(context, UnreadNumReceiver.class);
        intent.putExtra("unreadNum", currentUnreadNum);
        context.sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_main_activity);
        // The current user is known to the IM, which takes pushed messages (as from sign-in on).
        if (UserHelper.getUser(this, MyApplication.getMobile()) == null) {
            UserHelper.singleInsert(this);
        }
        SharedPreferences sp = getSharedPreferences("SP_IM", Context.MODE_MULTI_PROCESS);
        sp.edit().putBoolean("SP_IM_ISREADY", true).commit();

        // A recreated screen keeps the pages it restored rather than adding new ones on top.
        chatHistoryFragment = (ChatHistoryFragment) getSupportFragmentManager().findFragmentByTag("chats");
        userSelfInfoFragment = (UserSelfInfoFragment) getSupportFragmentManager().findFragmentByTag("self");
        if (chatHistoryFragment == null || userSelfInfoFragment == null) {
            chatHistoryFragment = new ChatHistoryFragment();
            userSelfInfoFragment = new UserSelfInfoFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_main_content, chatHistoryFragment, "chats")
                    .add(R.id.im_main_content, userSelfInfoFragment, "self")
                    .hide(userSelfInfoFragment)
                    .commit();
        }
        // A new chat starts from the contact picker: one pick opens a single chat, more a group.
        findViewById(R.id.im_main_new_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IMMainActivity.this, ContactsPickMainActivity.class));
            }
        });
        RadioGroup tabs = (RadioGroup) findViewById(R.id.im_main_tab);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean chats = checkedId == R.id.im_main_tab_chat;
                getSupportFragmentManager().beginTransaction()
                        .show(chats ? chatHistoryFragment : userSelfInfoFragment)
                        .hide(chats ? userSelfInfoFragment : chatHistoryFragment)
                        .commit();
                if (chats) {
                    chatHistoryFragment.reMoveToHead();
                } else {
                    userSelfInfoFragment.setReady();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragments have their views from here on.
        if (!fragmentsReady) {
            fragmentsReady = true;
            chatHistoryFragment.setReady();
            userSelfInfoFragment.setReady();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userSelfInfoFragment.onActivityResultAction(requestCode, resultCode, data);
    }
}
