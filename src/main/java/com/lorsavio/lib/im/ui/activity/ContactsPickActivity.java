/*
 * Lets the user tick contacts in a searchable list, then opens a one-to-one chat, creates a group
 * chat, or adds the ticked users to an existing group. onCreate reads the intent extras and loads
 * the group's current members, which show as locked, checked rows. It then loads all users on a
 * worker thread and installs the adapter on the UI thread. Checkbox changes in MemberAdapter fill
 * selectedUsers, keyed by mobile. confirm() merges those users with members and skips any mobile
 * recorded by onReceiveAddGroupMembersMessage. It sends the server request first and writes the
 * local group on a worker thread only after success.
 */
package com.lorsavio.lib.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.entity.IMUserGroup;
import com.lorsavio.lib.im.ui.view.Sidebar;

import app.im.DrawableRes2;
import app.im.LayoutRes;
import app.im.MipmapRes;

import app.im.db.ConversationUtils;
import app.im.db.GroupUtils;
import app.im.db.UserHelper;

import app.info.CommonTools;

import app.net.RequestSuccListener;
import app.net.ResultHandler;

import app.util.StringUtils;

import chat.adapter.ContactListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsPickActivity extends IMBaseActivity {

	private SharedPreferences prefs;

	private ListView listView;

	private MemberAdapter adapter;

	private String groupId, conversationId;
	
	/**
	 * Current members of the group, or the user passed as "userId"; never null after onCreate,
	 * shown locked in the list and counted by confirm().
	 */
	private List members;

	// mobile -> IMUser
	private Map selectedUsers = new HashMap();

	/**
	 * Mobiles that a group-members message reported as added to this conversation while the picker
	 * is open; confirm() treats these as already present.
	 */
	private List addedMobiles = new ArrayList();
	
	/**
	 * Used only to delay the self-selection alert.
	 */
	private Handler handler = new Handler();
	

	/**
	 * The chat kind depends on the total of members plus new selections. For example, no members
	 * and one pick gives a single chat, while no groupId and two picks gives a group of three once
	 * the current user is appended.
	 */
	private void confirm() {
		if (selectedUsers.isEmpty()) {
			CommonTools.alert(this, "请选择用户！", 2);
			return;
		}

		List<IMUser> users = new ArrayList<IMUser>();
		// Copies members so that the adds below leave the members list itself unchanged.
		for (IMUser user : (List<IMUser>) members) {
			users.add(user);
		}

		List<String> existedMobiles = new ArrayList<String>();
		boolean existed = false;

		for (Object userobj : selectedUsers.values()) {
			IMUser user = (IMUser) userobj;
			// Selected users already reported as added are kept out of users and collected so they
			// can be removed later.
			if (addedMobiles.size() > 0 && addedMobiles.contains(user.getMobile())) {
				existed = true;
				existedMobiles.add(user.getMobile());
			} else {
				users.add(user);
			}
		}
		// 只有两个人时，直接进入单聊
		if (users.size() == 1) {
			// Only one other person, so a single chat keyed by that user's mobile; startChat uses
			// the size only for group titles.
			startChat(users.get(0).getMobile(), IMConversation.Type.NORMAL, 2);
		}
		// 创建群聊
		else if (groupId == null) {
			showWaitDialog("正在发起群聊", true);
			// The same random id is sent to the server, used for the local group and passed to
			// startChat, so the new chat opens on the group just created.
			final String tempConversationId = StringUtils.getRandomUUID();
			final String mobile = MyApplication.getMobile();
			// The current user is added so the creator is in the group, and the final count
			// becomes the title size.
			users.add(UserHelper.getUser(ContactsPickActivity.this, mobile));
			final List<IMUser> finalLinkMembers = users;
			imCommandMgr.createGroup(tempConversationId, null, users, new ResultHandler(this, new RequestSuccListener() {

				@Override
				public void doWhenSucc(String result) {
					// The local database write runs off the UI thread; the dialog closes and the
					// chat opens only after it has finished.
					new Thread(new Runnable() {

						@Override
						public void run() {
							GroupUtils.createLocalGroup(ContactsPickActivity.this, tempConversationId, finalLinkMembers, mobile,
									mobile, null, true,null, true, 0L);
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									closeWaitDialog();
									startChat(tempConversationId, IMConversation.Type.GROUP, finalLinkMembers.size());
								}

							});
						}

					}).start();

				}
			}, true));
		}
		// 添加群成员
		else {
			// Leaves only new users in selectedUsers, so the request sends those alone; if none
			// remain, the user is alerted and the picker closes without a request.
			for (String mobile : existedMobiles) {
				selectedUsers.remove(mobile);
			}

			if (existed) {
				if (selectedUsers.isEmpty()) {
					CommonTools.alert(this, "添加的成员已存在！", 2);
					finish();
					return;

				} else {
					CommonTools.alert(this, "添加的成员部分已存在！", 2);
				}
			}

			showWaitDialog("正在添加联系人", true);
			imCommandMgr.addGroupMembers(groupId, selectedUsers, new ResultHandler(this, new RequestSuccListener() {

				@Override
				public void doWhenSucc(String result) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							// Writes to the local database the same selectedUsers map that was
							// sent to the server.
							final IMUserGroup addedGroup = GroupUtils.addGroupMembers(ContactsPickActivity.this, groupId, selectedUsers);
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									closeWaitDialog();
									Intent i = new Intent();
									i.putExtra("addInfo", addedGroup);
									// Inside ContactsPickMainActivity the result goes back through
									// the parent, which finishes the whole screen. Without that
									// parent, the null or the failed cast is caught and the result
									// is set on this activity instead.
									try {
										((ContactsPickMainActivity)getParent()).backToSetResult(i);
									} catch (Exception e) {
										e.printStackTrace();
										setResult(RESULT_OK, i);
										finish();
									}
									
								}
							});
						}
					}).start();
				
				}
			}, true));

		}
	}

	/**
	 * Wires the buttons, search box and list; the adapter used for filtering is created later, by
	 * the background load in onCreate.
	 */
	private void initUI() {
		View backBtn, confirmBtn;
		backBtn = findViewById(MipmapRes.btn_back);
		confirmBtn = findViewById(MipmapRes.btn_confirm);
		listView = (ListView) findViewById(MipmapRes.list);

		Sidebar sidebar = (Sidebar) findViewById(MipmapRes.sidebar);
		sidebar.setListView(listView);
		//搜索框
		final EditText query = (EditText) findViewById(MipmapRes.query);
		//搜索框中的清除按钮
		final ImageButton clearSearch = (ImageButton) findViewById(MipmapRes.search_clear);
		
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				confirm();
			}
		});
		
		clearSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				query.getText().clear();
				hideKeyboard();
			}
		});

		query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit filters the list by the full query text, and the clear button is
				// shown only while the text is not empty.
				adapter.getFilter().filter(s);
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CheckBox cb = (CheckBox) view.findViewById(MipmapRes.checkbox);
				// Toggling the checkbox fires its listener in MemberAdapter, so a row tap updates
				// selectedUsers exactly as a direct checkbox tap does.
				cb.toggle();
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_contacts_pick);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		groupId = getIntent().getStringExtra("groupId");
		conversationId = getIntent().getStringExtra("conversationId");
		// Members are loaded only when adding to an existing group; otherwise the list is empty,
		// and a "userId" extra pre-adds that user as a locked member.
		if(groupId != null) {
			members = GroupUtils.getGroupMembers(this, groupId);
		}
		
		if(members == null) {
			members = new ArrayList();
		}
		String defaultUserId = getIntent().getStringExtra("userId");
		if(defaultUserId != null) {
			IMUser user = UserHelper.getUser(this, defaultUserId);
			members.add(user);
		}
		
		initUI();
		showWaitDialog("加载界面中...");
		// The full user list loads on a worker thread, while the adapter is built and attached on
		// the UI thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				final List users = UserHelper.getAllUsers(ContactsPickActivity.this);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						adapter = new MemberAdapter(ContactsPickActivity.this, LayoutRes.item_contact_pick, users);
						listView.setAdapter(adapter);
						closeWaitDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * Looks up the conversation id for the associated id and chat type, then opens the chat with
	 * CLEAR_TOP and closes the picker. Group titles carry the count, for example "群聊(3)".
	 */
	private void startChat(String associatedId, IMConversation.Type chatType, int groupSize) {
		String conversationId = ConversationUtils.getConversationId(this, associatedId, chatType);
		Intent intent = new Intent(this, ChatActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("associatedId", associatedId);
		intent.putExtra("chatType", chatType.getMessageChatType().name());
		intent.putExtra("conversationId", conversationId);
		if (chatType == IMConversation.Type.GROUP) {
			intent.putExtra("title", "群聊(" + groupSize + ")");
		}
		startActivity(intent);
		finish();
	}
	
	private void hideKeyboard() {
		// Hides the keyboard only if the window's soft input is not set to hidden and some view
		// has focus, because the window token comes from that focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	/**
	 * Adds a checkbox state to each contact row, based on members and selectedUsers.
	 */
	private class MemberAdapter extends ContactListAdapter {
		private Context context;

		public MemberAdapter(final Context context, int resource, List<IMUser> objects) {
			super(context, resource, objects);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);

			final CheckBox checkBox = (CheckBox) view.findViewById(MipmapRes.checkbox);
			final IMUser user = getItem(position);
			final String mobile = user.getMobile();

			if (members != null && members.contains(user)) {
				// Existing members get the locked drawable so they look fixed in place.
				checkBox.setButtonDrawable(DrawableRes2.checkbox_locked);
			} else {
				checkBox.setButtonDrawable(DrawableRes2.checkbox_normal);
			}
			
			// The listener is replaced before setChecked below. Otherwise, on a recycled view,
			// setChecked would fire the previous row's listener with that row's user.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// 群成员之间不能改变状态
					if (members.contains(user)) {
						// Forces member rows back to checked, so they can never be unticked.
						checkBox.setChecked(true);
						return;
					}

					// The current user cannot be picked: the box is unticked at once, and the
					// alert is posted 200 ms later.
					if (mobile.equals(MyApplication.getMobile())) {
						if(isChecked) {
							checkBox.setChecked(false);
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									CommonTools.alert(context, "您不能同自己聊天！", 2);
								}
							}, 200);
						}
						return;
					}

					if (isChecked) {
						selectedUsers.put(mobile, user);
					} else {
						selectedUsers.remove(mobile);
					}

				}
			});

			// Check state is rebuilt from members and selectedUsers each time, since a recycled
			// row still carries the state of the row it last showed.
			if (members.contains(user)) {
				checkBox.setChecked(true);
			} else if (selectedUsers.get(mobile) == null) {
				checkBox.setChecked(false);
			} else {
				checkBox.setChecked(true);
			}

			return view;
		}

	}
	
	/**
	 * Only messages for this picker's conversation count; their mobiles are recorded so that
	 * confirm() skips those users.
	 */
	@Override
	public void onReceiveAddGroupMembersMessage(IMUserGroup group) {
		log("onReceiveAddGroupMembersMessage");
		if(conversationId != null && conversationId.equals(group.getConversationId())) {
			for(IMUser user : group.getLinkMembers()) {
				addedMobiles.add(user.getMobile());
			}
		}
		
		
	}

}
