/*
 * Lets the user edit a group's name and, once the server accepts it, returns the new name to the
 * caller as RESULT_GROUPNAME with RESULT_OK. The caller supplies the current name only when the
 * group has a real one, so the field may start empty. Membership events for the same conversation
 * keep the member flag current, and a user marked as removed cannot save.
 */
package com.lorsavio.lib.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.entity.IMUserGroup;

import app.im.LayoutRes;
import app.im.MipmapRes;

import app.im.db.UserHelper;

import app.info.CommonTools;

import app.net.RequestSuccListener;
import app.net.ResultHandler;

public class GroupRenameActivity extends IMBaseActivity
{
    private String groupId;
    private String groupName;
    private String mobile;
    private String conversationId;
    /**
     * Starts true and is switched only by the remove and add membership events below.
     */
    private boolean member = true;

    private void initUI()
    {
        TextView labelView = ((TextView) findViewById(MipmapRes.titleLabel));
        final EditText nameText = ((EditText) findViewById(MipmapRes.groupNameEdit));
        Button backButton = ((Button) findViewById(MipmapRes.backButton));
        Button saveButton = ((Button) findViewById(MipmapRes.saveButton));
        labelView.setText("群聊名称");
        if (groupName != null)
        {
            nameText.setText(groupName);
            int textLength = nameText.getText().length();
            // Moves the cursor to the end of the prefilled name.
            if (textLength > 0)
            {
                nameText.setSelection(textLength);
            }
        }
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Save rules: a removed user is alerted and sent back. An empty or unchanged name,
                // after trimming, just closes with no result, and more than 20 characters shows an
                // alert and keeps the screen open. Anything else is sent to the server; for
                // example, "  Team  " is trimmed to "Team" (length 4) and sent if it differs from
                // the current name.
                if (!member)
                {
                    CommonTools.alert(GroupRenameActivity.this, "你已被移出群聊！", 2);
                    back();
                    return;
                }
                final String name = nameText.getText().toString().trim();
                if (TextUtils.isEmpty(name))
                {
                    back();
                    return;
                }
                else if (name.equals(groupName))
                {
                    back();
                }
                else if (name.length() > 20)
                {
                    CommonTools.alert(GroupRenameActivity.this, "群聊名称过长！", 2);
                }
                else
                {
                    showWaitDialog("正在保存...");
                    ResultHandler handler = new ResultHandler(GroupRenameActivity.this, new RequestSuccListener()
                    {

                        @Override
                        public void doWhenSucc(String resultStr)
                        {
                            Intent intent = new Intent();
                            intent.putExtra("RESULT_GROUPNAME", name);
                            //setResult带着新的群名称给前一个activity
                            setResult(Activity.RESULT_OK, intent);
                            back();
                        }
                    });
                    // The result is set only in the success callback, so a failed request returns
                    // no new name.
                    imCommandMgr.renameGroup(groupId, name, handler);
                }
            }
        });
    }

    @Override
    public void back()
    {
        // Closes without calling the base back(): it detaches this screen from message events,
        // removes it from the activity stack and finishes, keeping any result already set.
        if (messageMgr != null)
            messageMgr.removeEventListener(this);
        activityMgr.popOneActivity(this);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGroupRename);
        PreferenceManager.getDefaultSharedPreferences(this);
        this.mobile = MyApplication.getMobile();
        groupId = getIntent().getStringExtra("EXTRA_GROUPID");
        groupName = getIntent().getStringExtra("EXTRA_GROUPNAME");
        conversationId = getIntent().getStringExtra("conversationId");
        initUI();
    }

    @Override
    public void onReceiveAddGroupMembersMessage(IMUserGroup msg)
    {
        log("onReceiveAddGroupMembersMessage");
        if (conversationId.equals(msg.getConversationId()))
        {
            // Saving is allowed again when the current user is among the members re-added to this
            // conversation.
            if (!member)
            {
                IMUser current = UserHelper.getUser(this, mobile);
                if (msg.getLinkMembers().contains(current))
                {
                    member = true;
                }
            }
        }
    }

    @Override
    public void onReceiveRemoveGroupMemberMessage(IMUserGroup msg)
    {
        log("onReceiveRemoveGroupMemberMessage");
        if (conversationId.equals(msg.getConversationId()))
        {
            // Saving is blocked once the current user is the one removed from this conversation.
            if (member)
            {
                if (msg.getLinkUser().getMobile().equals(mobile))
                {
                    member = false;
                }
            }
        }
    }
}
