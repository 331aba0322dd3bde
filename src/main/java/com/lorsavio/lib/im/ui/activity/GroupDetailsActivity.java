/*
 * Shows the details screen of a one-to-one or group conversation: a grid of members, the
 * conversation name, and rows to rename, clear history or leave. The member list always ends with
 * two null entries, which the adapter draws as the add and remove tiles. Code that inserts members
 * therefore puts them before those two entries, and the title count subtracts them. The group
 * creator can switch the grid into an editing mode, in which tapping a member sends a removal
 * command and then updates the local database and the list. Rename and add-member results come
 * back through onActivityResult, and membership events arrive through the onReceive callbacks,
 * while back() hands the system messages produced here, plus the cleared and exited flags, to the
 * caller.
 */
package com.lorsavio.lib.im.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.im.entity.IMGroup;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.entity.IMUserGroup;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.ExpandGridView;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;

import app.im.db.ChatMessageHelper;
import app.im.db.UserHelper;

import app.im.event.ConversationRefreshEvent;
import app.im.event.UnreadNumChangeEvent;

import app.info.CommonTools;

import app.net.RequestSuccListener;
import app.net.ResultHandler;

import java.util.ArrayList;
import java.util.List;

import app.im.db.ConversationUtils;
import app.im.db.GroupUtils;

import de.greenrobot.event.EventBus;

public class GroupDetailsActivity extends IMBaseActivity
{
    /**
     * Binds the members list to the grid; getCount includes the two trailing null entries, so the
     * last two positions are drawn as control tiles rather than users.
     */
    private class GroupMembersAdapter extends BaseAdapter
    {
        /**
         * Holds the three child views of a grid cell so a recycled cell reuses them from its tag
         * instead of looking them up again.
         */
        private class MemberViewHolder
        {
            public CommonImageView avatarView;
            public TextView nameView;
            public ImageView checkView;
        }

        private LayoutInflater inflater = null;

        public GroupMembersAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return members.size();
        }

        @Override
        public Object getItem(int position)
        {
            return members.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent)
        {
            MemberViewHolder viewHolder;
            // Stays true only for a real member whose delete badge should show; it is cleared when
            // editing is off or when the member is the group creator.
            boolean flag = true;
            if (convertView == null)
            {
                convertView = inflater.inflate(LayoutRes.itemGroupMember, null);
                viewHolder = new MemberViewHolder();
                viewHolder.avatarView = ((CommonImageView) convertView.findViewById(MipmapRes.memberAvatar));
                viewHolder.nameView = ((TextView) convertView.findViewById(MipmapRes.memberName));
                viewHolder.checkView = ((ImageView) convertView.findViewById(MipmapRes.memberDeleteBadge));
                //\u6b64\u5b9a\u4e49\u5f53headicon\u4e3anull\u4e14\u6ca1\u6709\u5730\u5740\u7684\u65f6\u5019\u663e\u793a\u7684\u56fe\u7247
                viewHolder.avatarView.setDefaultImageResId(DrawableRes2.defaultAvatar);
                //\u8bbe\u7f6e\u5934\u50cf\u4fdd\u5b58\u76ee\u5f55
                viewHolder.avatarView.setLocalSave(true, ImPaths.headDir);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (MemberViewHolder) convertView.getTag();
            }
            PreferenceManager.getDefaultSharedPreferences(GroupDetailsActivity.this);
            // In a one-to-one chat there is no group, so the user counts as creator; the remove
            // tile still stays hidden there because its branch also requires a non-null group.
            boolean isCurrUserCreator = false;
            if (group == null)
            {
                isCurrUserCreator = true;
            }
            else
            {
                isCurrUserCreator = MyApplication.getMobile().equals(group.getCreator());
            }
            // Null for the two trailing tile positions; those branches never dereference it.
            final IMUser member = members.get(position);
            // The last position is the remove-member tile. It is shown only to the group creator
            // and only outside editing mode; tapping it turns editing on and redraws the grid so
            // the delete badges appear.
            if (position == getCount() - 1)
            {
                viewHolder.nameView.setText("");
                viewHolder.avatarView.setImageResource(DrawableRes2.removeMember);
                //\u53ea\u6709\u4f1a\u8bdd\u7684\u521b\u5efa\u8005\u80fd\u79fb\u9664\u6210\u5458
                if (group != null && isCurrUserCreator)
                {
                    if (editing)
                    {
                        convertView.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        convertView.setVisibility(View.VISIBLE);
                        viewHolder.checkView.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.avatarView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            editing = true;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                else
                {
                    convertView.setVisibility(View.INVISIBLE);
                }

            }
            else if (position == getCount() - 2)
            {
                // The second-to-last position is the add-member tile, hidden while editing and
                // shown with its badge hidden otherwise.
                viewHolder.nameView.setText("");
                viewHolder.avatarView.setImageResource(DrawableRes2.addMember);
                if (editing)
                {
                    convertView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    convertView.setVisibility(View.VISIBLE);
                    convertView.findViewById(MipmapRes.memberDeleteBadge).setVisibility(View.INVISIBLE);
                }
                viewHolder.avatarView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Once the user has been removed from the group, available is false and
                        // the picker is not opened. The picker receives a groupId for group chats
                        // and the other user's id for one-to-one chats, and its result is handled
                        // under REQUEST_ADD_MEMBERS in onActivityResult.
                        if (available)
                        {
                            Intent intent = new Intent(GroupDetailsActivity.this, ContactsPickMainActivity.class);
                            intent.putExtra("conversationId", conversationId);
                            if (chatType == IMMessage.ChatType.GroupChat)
                            {
                                intent.putExtra("groupId", associatedId);
                            }
                            else
                            {
                                intent.putExtra("userId", associatedId);
                            }
                            startActivityForResult(intent, REQUEST_ADD_MEMBERS);
                        }
                        else
                        {
                            CommonTools.alert(GroupDetailsActivity.this, "你已被移出群聊！", 2);
                        }
                    }
                });
            }
            else
            {
                // Defaults to true so that, with no group, no member can be deleted: the badge
                // stays hidden and a tap does nothing.
                boolean isCurrMemberCreator = true;
                if (group != null)
                {
                    isCurrMemberCreator = group.getCreator().equals(member.getMobile());
                }
                String str = member.getName();
                convertView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setText(str);
                viewHolder.avatarView.showImage(member.getIcon());
                // Example: with editing on and a member who is not the creator, the badge is
                // visible; with editing off, or on the creator's own cell, it is hidden.
                if ((!editing) || (isCurrMemberCreator))
                {
                    flag = false;
                }
                if (flag)
                {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.checkView.setVisibility(View.INVISIBLE);
                }
                // A final copy is needed because the click listener below captures it.
                final boolean isCurrMemberCreatorFinal = isCurrMemberCreator;
                viewHolder.avatarView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Editing is checked again at click time because it can change after the
                        // cell was bound.
                        if ((!editing) || (isCurrMemberCreatorFinal))
                        {
                            return;
                        }
                        showWaitDialog("正在移除联系人", true);
                        // The server must confirm the removal before the local database is
                        // touched. The database call runs on a new thread, and the list change,
                        // redraw, title update and conversation refresh are posted back to the UI
                        // thread, where the adapter's data is read.
                        ResultHandler resultHandler = new ResultHandler(GroupDetailsActivity.this, new RequestSuccListener()
                        {
                            @Override
                            public void doWhenSucc(String result)
                            {
                                new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // The member itself is dropped from the list on the UI
                                        // thread below.
                                        IMMessage removeMessage = GroupUtils.removeGroupMembers(GroupDetailsActivity.this, associatedId, member.getMobile(), true);
                                        // The returned system message is kept so back() can hand
                                        // it to the caller.
                                        messages.add(removeMessage);
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                closeWaitDialog();
                                                members.remove(member);
                                                adapter.notifyDataSetChanged();
                                                updateTitle();
                                                EventBus.getDefault().post(new ConversationRefreshEvent());
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }, true);
                        imCommandMgr.removeGroupMember(associatedId, member.getMobile(), resultHandler);
                    }
                });
                // The creator can also enter editing with a long press on any real member; a long
                // press while already editing is consumed without change.
                if ((group != null) && (isCurrUserCreator))
                {
                    viewHolder.avatarView.setOnLongClickListener(new View.OnLongClickListener()
                    {
                        @Override
                        public boolean onLongClick(View v)
                        {
                            if (editing)
                            {
                                return true;
                            }
                            editing = true;
                            adapter.notifyDataSetChanged();
                            return true;
                        }
                    });
                }
            }
            return convertView;
        }
    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private final int REQUEST_ADD_MEMBERS = 1;
    private final int REQUEST_RENAME = 5;
    private final String defaultTitle = "聊天信息";
    private IMMessage.ChatType chatType;
    private String conversationId;
    /**
     * True while the creator is deleting members. The adapter reads it on every bind, and a
     * touch-down on the grid clears it.
     */
    private boolean editing;
    private IMGroup group;
    /**
     * Real members followed by the two null tile entries appended in initUI; the adapter,
     * updateTitle and the exit dialog all rely on that tail.
     */
    private List<IMUser> members = new ArrayList<IMUser>();
    /**
     * System messages created on this screen (rename, add, remove) that back() returns to the
     * caller.
     */
    private List<IMMessage> messages = new ArrayList<IMMessage>();
    private ExpandGridView membersGrid;
    private String associatedId;
    private Button exitButton;
    private RelativeLayout renameRow;
    private RelativeLayout clearRow;
    private TextView titleView;
    private TextView nameView;
    private GroupMembersAdapter adapter;
    private boolean chatCleared = false;
    private boolean exited = false;
    private String mobile;
    /**
     * False once the current user has been removed from the group, which blocks adding members and
     * renaming. It comes from the intent and is updated by the membership events.
     */
    private boolean available = true;


    /**
     * Shows the member count without the two tiles. With exactly one real member (size 3) the
     * count is left out; for example, size 5 shows "(3)".
     */
    private void updateTitle()
    {
        int membersNum = members.size();
        if (membersNum == 3)
        {
            titleView.setText(defaultTitle);
        }
        else
        {
            membersNum--;
            membersNum--;
            titleView.setText(defaultTitle + "(" + membersNum + ")");
        }
    }

    private void initUI()
    {
        clearRow = ((RelativeLayout) findViewById(MipmapRes.clearHistoryLayout));
        membersGrid = ((ExpandGridView) findViewById(MipmapRes.membersGrid));
        exitButton = ((Button) findViewById(MipmapRes.exitGroupButton));
        renameRow = ((RelativeLayout) findViewById(MipmapRes.renameLayout));
        titleView = ((TextView) findViewById(MipmapRes.titleText));
        nameView = ((TextView) findViewById(MipmapRes.groupNameText));
        ((ImageView) findViewById(MipmapRes.backImage)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back();
            }
        });
        clearRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(GroupDetailsActivity.this);
                builder.setIcon(DrawableRes2.dialogIcon);
                builder.setTitle("确定删除本会话的聊天记录吗？");
                builder.setPositiveButton("清空", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        clearChatHistory();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                builder.show();
            }
        });
        renameRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (available)
                {
                    Intent intent = new Intent(GroupDetailsActivity.this, GroupRenameActivity.class);
                    intent.putExtra("conversationId", conversationId);
                    intent.putExtra("EXTRA_GROUPID", associatedId);
                    if(GroupUtils.hasRealName(GroupDetailsActivity.this,associatedId)){
                        intent.putExtra("EXTRA_GROUPNAME", nameView.getText().toString());
                    }
                    startActivityForResult(intent, REQUEST_RENAME);
                }
                else
                {
                    CommonTools.alert(GroupDetailsActivity.this, "你已被移出群聊！", 2);
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showExitGroupDialog();
            }
        });
        // A touch-down on the grid while editing leaves editing mode and redraws the grid to hide
        // the badges.
        membersGrid.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && (editing))
                {
                    editing = false;
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        // A one-to-one chat lists only the other user and hides the rename and exit rows. A group
        // chat loads its creator, members and display name from local group storage.
        if (chatType == IMMessage.ChatType.Chat)
        {
            members.add(UserHelper.getUser(this, associatedId));
            renameRow.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        }
        else
        {
            renameRow.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            group = GroupUtils.getGroup(this, associatedId);
            members = GroupUtils.getGroupMembers(this, associatedId);
            nameView.setText(GroupUtils.getGroupShowName(this, associatedId));
        }
        // The two tile placeholders are appended only after members is filled, since the group
        // branch replaces the whole list.
        members.add(null);
        members.add(null);
        updateTitle();
        adapter = new GroupMembersAdapter(this);
        membersGrid.setAdapter(adapter);
    }

    /**
     * Deletes the conversation's stored messages and also drops the messages collected on this
     * screen; chatCleared tells the caller to clear its own view.
     */
    private void clearChatHistory()
    {
        showWaitDialog("正在清空聊天记录...", true);
        ChatMessageHelper.deleteConversationMessage(this, conversationId);
        chatCleared = true;
        messages.clear();
        closeWaitDialog();
        CommonTools.alert(this, "已清空聊天记录", 1);
    }

    /**
     * Removes the local conversation and refreshes the conversation list and unread count. It then
     * marks exited and closes the screen so the caller receives that flag.
     */
    private void deleteConversation()
    {
        ConversationUtils.deleteConversation(this, ConversationUtils.getConversation(this, conversationId), true);
        EventBus.getDefault().post(new ConversationRefreshEvent());
        exited = true;
        IMMainActivity.onUnreadNumChange(new UnreadNumChangeEvent());
        back();
    }

    private void showExitGroupDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(DrawableRes2.dialogIcon);
        builder.setTitle("删除并退出后，将不再接收此群聊消息");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // A user no longer in the group only loses the local conversation. For a member, a
                // size over 3 means at least two real members besides the tiles, and deletion then
                // waits for the server's success callback. Otherwise the exit command is sent with
                // no handler and the conversation is deleted at once.
                if ((GroupUtils.isInGroup(GroupDetailsActivity.this, mobile, associatedId)))
                {
                    //如果群组的人员大于1，则发送命令，否则直接删除本地会话
                    //membersnum包括群主和自己
                    if (members.size() > 3)
                    {
                        showWaitDialog("正在退出群组...", true);
                        ResultHandler resultHandler = new ResultHandler(GroupDetailsActivity.this, new RequestSuccListener()
                        {
                            @Override
                            public void doWhenSucc(String result)
                            {
                                deleteConversation();
                            }
                        });
                        imCommandMgr.exitGroup(associatedId, resultHandler);
                    }
                    else
                    {
                        imCommandMgr.exitGroup(associatedId, null);
                        deleteConversation();
                    }
                }
                else
                {
                    deleteConversation();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        builder.show();
    }


    @Override
    public void back()
    {
        // Always returns RESULT_OK, carrying the collected messages and the cleared and exited
        // flags, then closes through the base class.
        DataInfo dataInfo = new DataInfo();
        dataInfo.setList(messages);
        Intent intent = new Intent();
        intent.putExtra("clear", chatCleared);
        intent.putExtra("detail", dataInfo);
        intent.putExtra("exit", exited);
        setResult(Activity.RESULT_OK, intent);
        super.back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        String addGroupName;
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are results with no data intent.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_RENAME:
                    if (data != null)
                    {
                        //返回的时候带着新的群名字
                        addGroupName = data.getStringExtra("RESULT_GROUPNAME");
                        // An empty name is ignored. Otherwise the rename is applied to local
                        // storage, which yields a system message kept for the caller.
                        if (!TextUtils.isEmpty(addGroupName))
                        {
                            IMMessage message = GroupUtils.renameGroup(this, associatedId, addGroupName, conversationId, true);
                            messages.add(message);
                            nameView.setText(addGroupName);
                        }
                    }

                    break;
                case REQUEST_ADD_MEMBERS:
                    if (data != null)
                    {
                        IMUserGroup info = (IMUserGroup) data.getSerializableExtra("addInfo");
                        //解析信息，添加成员至members
                        messages.add(info.getMessage());
                        for (IMUser user : info.getLinkMembers())
                        {
                            // Each new user is inserted just before the two tiles, for example C
                            // into [A, B, null, null] at index 2 gives [A, B, C, null, null]; the
                            // grid, conversation list and title are refreshed for every user
                            // added.
                            members.add(members.size() - 2, user);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new ConversationRefreshEvent());
                            updateTitle();
                        }
                    }
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGroupDetails);
        // valueOf throws if chatType is missing or is not a ChatType name, so callers must always
        // pass it. available defaults to true when it is absent.
        chatType = IMMessage.ChatType.valueOf(getIntent().getStringExtra("chatType"));
        associatedId = getIntent().getStringExtra("associatedId");
        conversationId = getIntent().getStringExtra("conversationId");
        available = getIntent().getBooleanExtra("available", true);
        PreferenceManager.getDefaultSharedPreferences(this);
        this.mobile = MyApplication.getMobile();
        initUI();
    }

    @Override
    public void onReceiveAddGroupMembersMessage(IMUserGroup msg)
    {
        log("onReceiveAddGroupMembersMessage");
        // Events for other conversations are ignored. The new users go in before the tiles, and if
        // the current user had been removed and is among them, the screen becomes usable again;
        // contains relies on IMUser equality.
        if (conversationId.equals(msg.getConversationId()))
        {
            for (IMUser user : msg.getLinkMembers())
            {
                members.add(members.size() - 2, user);
            }
            adapter.notifyDataSetChanged();
            updateTitle();
            if (!available)
            {
                IMUser current = UserHelper.getUser(this, mobile);
                if (msg.getLinkMembers().contains(current))
                {
                    available = true;
                }
            }
        }
    }

    @Override
    public void onReceiveExitGroupMessage(IMUserGroup msg)
    {
        log("onReceiveExitGroupMessage");
        // The departing user is removed by equality with the event's user, and nothing changes if
        // that user is not listed.
        if (conversationId.equals(msg.getConversationId()))
        {
            members.remove(msg.getLinkUser());
            adapter.notifyDataSetChanged();
            updateTitle();
        }
    }

    @Override
    public void onReceiveRemoveGroupMemberMessage(IMUserGroup msg)
    {
        log("onReceiveRemoveGroupMemberMessage");
        if (conversationId.equals(msg.getConversationId()))
        {
            members.remove(msg.getLinkUser());
            adapter.notifyDataSetChanged();
            updateTitle();
            // If the removed user is the current one, adding members and renaming stay blocked
            // until a later add event lists that user again.
            if (available)
            {
                if (msg.getLinkUser().getMobile().equals(mobile))
                {
                    available = false;
                }
            }

        }
    }

    @Override
    public void onReceiveRenameGroupMessage(IMUserGroup msg)
    {
        log("onReceiveRenameGroupMessage");
        if (conversationId.equals(msg.getConversationId()))
        {
            // Only the displayed name changes here; no system message is recorded for the caller.
            String groupName = msg.getGroupName();
            nameView.setText(groupName);
        }
    }
}
