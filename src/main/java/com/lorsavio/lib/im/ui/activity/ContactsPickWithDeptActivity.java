/*
 * Lets the user pick people from a department tree and then either opens a one-to-one chat,
 * creates a new group, or adds people to an existing group. onCreate fills members from the intent
 * extras. initUI wires the buttons and the search box. initData builds the tree on a background
 * thread and creates the TreeNodeAdapter, and confirm only proceeds once that adapter exists.
 * Existing members are passed to the adapter as default-checked items. linkedMobiles is filled by
 * onReceiveAddGroupMembersMessage and marks picks that are already in the conversation.
 */
package com.lorsavio.lib.im.ui.activity;

import adapter.TreeNodeAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import app.im.DrawableRes2;
import app.im.IdRes2;
import app.im.ImPaths;
import app.im.LayoutRes2;
import app.im.db.ConversationUtils;
import app.im.db.GroupUtils;
import app.im.db.UserHelper;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.util.StringUtils;

import com.lorsavio.base.bean.IdName;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.DepartmentInfo;
import com.lorsavio.lib.base.domain.tree.Node;
import com.lorsavio.lib.base.domain.tree.TreeMgr;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.entity.IMUserGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsPickWithDeptActivity extends IMBaseActivity  {

	private ListView listView;
	private TreeNodeAdapter selector;
	private String groupId;
	/**
	 * Raw list of IMUser: the group's current members plus any user from the userId extra.
	 * initData pre-checks them, and confirm starts the final member list from them.
	 */
	private List members;
	private SharedPreferences preferences;
	private String conversationId;
	/**
	 * Mobiles of linked members reported for this conversation; confirm skips selected users whose
	 * mobile is in here.
	 */
	private List linkedMobiles=new ArrayList();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_contact_pick);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        groupId = getIntent().getStringExtra("groupId");
        conversationId=getIntent().getStringExtra("conversationId");
        // With no groupId, members stays null until the next check replaces it with an empty list,
        // so the later add and the loops never see null.
        if (groupId != null) {
        	members = GroupUtils.getGroupMembers(this, groupId);
		}
        if ( members == null ) {
        	members = new ArrayList();
		}
        // The userId extra is looked up as a user and joined to members, so that person starts
        // checked and counts toward the final member total.
        String otherMobile=getIntent().getStringExtra("userId");
        if (otherMobile != null) {
			IMUser user = UserHelper.getUser(this, otherMobile);
			members.add(user);
		}
        // initUI must run first, because initData binds the adapter to the listView that initUI
        // looks up.
        initUI();
        initData();
    }
	
	private void initUI() {
        View btnBack = findViewById(IdRes2.lib_im_m_img_okcancel_btnBack);
        View btnConfirm = findViewById(IdRes2.lib_im_m_img_okcancel_btnOk);
        
        listView = (ListView) findViewById(IdRes2.lib_im_a_contact_pick_lvContact);
        final EditText etSearch = (EditText) findViewById(IdRes2.lib_im_a_contact_pick_etSearch);
        final ImageButton clearSearch = (ImageButton) findViewById(IdRes2.lib_im_a_contact_pick_ibClearsearch);
        
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	back();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	confirm();
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.getText().clear();
                hideSoftInput();
            }
        });
        
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            	// The adapter filters the tree by this key; while initData is still building,
            	// selector is null and the text is not applied.
            	String key = s == null ? "" : s.toString();
            	if (selector != null) {
            		selector.refreshData(key);
            	}
            	if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                }else{
                	clearSearch.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            	
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	
            }
        });
	}
	
	/**
	 * Example: members holds A and the user ticks B, so finalmemberList is [A, B]. With no
	 * groupId, a group is created for A, B and the current user. If members is empty and only B is
	 * ticked, the list size is 1 and a normal chat with B opens instead.
	 */
	private void confirm() {
		if ( selector == null ) {
			CommonTools.alert(this, "请选择用户！", 2);
			return;
		}
		// The current user's mobile is used to detect and strip a self-selection.
		final String itemId = MyApplication.getMobile();
		final Map<String, IdName> selectedItems = selector.getNewSelectedItems();
		if ( selectedItems.isEmpty() ) {
			CommonTools.alert(this, "请选择用户！", 2);
			return;
		}
		boolean selectCur = selectedItems.containsKey(itemId);
		// Picking only yourself is refused; if you are among others, you are dropped below so you
		// don't count toward the member total.
		if ( selectedItems.size() == 1 && selectCur ) {
			CommonTools.alert(this, "您不能同自己聊天！", 2);
			return;
		}
		if (selectCur) {
			selectedItems.remove(itemId);
		}
		// memberMap is keyed by mobile. getDataInfo carries the IMUser when the item already has
		// one; otherwise the user is loaded by id.
		final Map<String, IMUser> memberMap = new HashMap<String, IMUser>();
		Collection<IdName> users = selectedItems.values();
		for ( IdName item : users ) {
			Object obj = item.getDataInfo();
			IMUser user = obj == null ? UserHelper.getUser(this,item.getId()) : (IMUser)obj ;
			memberMap.put(item.getId(), user);
		}
		
		List<IMUser> finalmemberList = new ArrayList<IMUser>();
		for (IMUser user : (List<IMUser>)members) {
			finalmemberList.add(user);
		}
		boolean hasOldMember=false;
		List<String> oldMobileList=new ArrayList<String>();
		// Selections already linked to the conversation go to oldMobileList rather than into the
		// final list.
		for (IMUser user : memberMap.values()) {
			if (linkedMobiles.size()>0&&linkedMobiles.contains(user.getMobile())) {
				oldMobileList.add(user.getMobile());
				hasOldMember=true;
			}else{
				finalmemberList.add(user);
			}
		}
		// Exactly one person means a one-to-one chat. openChat ignores count for NORMAL chats.
		if (finalmemberList.size()==1) {
			openChat(finalmemberList.get(0).getMobile(), IMConversation.Type.NORMAL,2);
		}else {
			
			if (groupId == null) {// 外面没有群组信息则创建群组
				showWaitDialog("正在发起群聊", true);
				// A new group gets a random UUID, and the current user is appended so the creator
				// is a member. GroupCreateCallback then saves the group locally and opens the
				// chat.
				final String groupID = StringUtils.getRandomUUID();
				finalmemberList.add(UserHelper.getUser(this, itemId));
				//创建群组
				ResultHandler handler = new ResultHandler(this, new GroupCreateCallback(this,groupID,finalmemberList,itemId), true);
				this.imCommandMgr.createGroup(groupID, null, finalmemberList, handler);
			
			}else{//外面有群组信息则放入群组现有人员
				// Dropping the already-linked mobiles leaves only new users in memberMap, for both
				// the server request and the local update.
				for (String oldMobile : oldMobileList) {
					memberMap.remove(oldMobile);
				}
				if (hasOldMember) {
					// If every pick already exists, the activity alerts and finishes without any
					// request. If only some exist, it warns and continues with the rest.
					if (memberMap.isEmpty()) {
						CommonTools.alert(this, "添加的成员已存在！", 2);
						this.finish();
						return;
					}else{
						CommonTools.alert(this, "添加的成员部分已存在！", 2);
					}
				}
				showWaitDialog("正在添加联系人", true);
				// 添加群组成员，并更新本地表的值
				ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
					@Override
					public void doWhenSucc(String response) {
						// The local group update runs off the UI thread; dialog handling and the
						// result are posted back with runOnUiThread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								final IMUserGroup group = GroupUtils.addGroupMembers(ContactsPickWithDeptActivity.this, ContactsPickWithDeptActivity.this.groupId, memberMap);
								runOnUiThread(new Runnable() {
									@Override public void run() {
										ContactsPickWithDeptActivity.this.closeWaitDialog();
										Intent intent=new Intent();
										intent.putExtra("addInfo", group);
										// When getParent is a ContactsPickMainActivity, the result
										// goes through its backToSetResult. Otherwise the cast or
										// null parent throws, and this activity sets the result
										// itself and finishes.
										try {
											((ContactsPickMainActivity)getParent()).backToSetResult(intent);
										}catch (Exception e) {
											e.printStackTrace();
											ContactsPickWithDeptActivity.this.setResult(RESULT_OK,intent);
											ContactsPickWithDeptActivity.this.finish();
										}
									}
								});
							}
						}).start();
					}
				}, true);
				this.imCommandMgr.addGroupMembers(this.groupId, memberMap, handler);
			}
		}
	}
	
	/**
	 * Each department becomes a node, and the users of that department become its children. The
	 * flat node list and the adapter are prepared off the UI thread.
	 */
	private void initData() {
    	showWaitDialog("加载界面中...");
    	new Thread(new Runnable() {
			@Override
			public void run() {
				List<DepartmentInfo> deptInfos = DepartmentInfo.getDeptInfo(ContactsPickWithDeptActivity.this);
				List<Node> userNodes = new ArrayList<Node>();
				List<Node> deptNodes = new ArrayList<Node>();
				for ( DepartmentInfo departmentInfo : deptInfos ) {
					Node deptNode = buildDeptNode(departmentInfo, deptNodes);
					List<IMUser> users = UserHelper.getUsersByDept(ContactsPickWithDeptActivity.this, departmentInfo.getId());
					for ( IMUser imUser : users ) {
						Node userNode = buildUserNode(imUser, userNodes);
						deptNode.addChild(userNode);
					}
				}
				// initTreeData sees only department nodes; user nodes are appended afterwards to
				// the same list that is bound to the list view.
				TreeMgr.initTreeData(deptNodes);
				deptNodes.addAll(userNodes);
				
				//初始选了默认的人
				Map<String, IdName> defaultCheckedMap = new HashMap<String, IdName>();
				for ( Object obj : members ) {
					IMUser imUser = (IMUser)obj;
					IdName item = new IdName();
					final String mobile = imUser.getMobile();
					item.setId(mobile);
					item.setName(imUser.getName());
					item.setDataInfo(imUser);
					defaultCheckedMap.put(mobile, item);
				}
				
				selector = new TreeNodeAdapter(ContactsPickWithDeptActivity.this);
				selector.setLocalSave(true, ImPaths.headDir);
				selector.setSelectType(2);
				selector.setLinkableSelect(true);
				selector.setDefaultDataAlwaysChecked(true);//只能添加新人
				selector.setDefaultSelectedItems(defaultCheckedMap);
				selector.setOnTreeNodeClickListener(new TreeNodeAdapter.OnTreeNodeClickListener() {
					@Override public void onSingleSelect(Node node, int position) {}
					@Override
					public boolean onMultiSelect(Node node, int position, boolean checked) {
						// Checking the current user's own node is refused with an alert by
						// returning false; every other toggle returns true.
						if ( MyApplication.getMobile().equals(node.id) && checked ) {
							CommonTools.alert(ContactsPickWithDeptActivity.this, "您不能同自己聊天！", 2);
							return false;
						}
						return true;
					}
				});
				selector.bindListView(ContactsPickWithDeptActivity.this,listView,deptNodes,0,false,false,null);
			}
		}).start();
	}

	/**
	 * Resolves the conversation id for the target and type, then starts ChatActivity with
	 * CLEAR_TOP and finishes this picker. A group chat's title carries count; for example, 3 gives
	 * "群聊(3)".
	 */
	void openChat(String targetID, IMConversation.Type type, int count) {
		String conversationID=ConversationUtils.getConversationId(this,  targetID, type);
		Intent intent = new Intent(this, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("associatedId", targetID);
        intent.putExtra("chatType", type.getMessageChatType().name());
        intent.putExtra("conversationId",conversationID);
        if (type == IMConversation.Type.GROUP) {
			intent.putExtra("title", "群聊"+"("+count+")");
		}
        startActivity(intent);
        finish();
	}

	private void hideSoftInput() {
        if (getWindow().getAttributes().softInputMode != 2) {
            if (getCurrentFocus() != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
	
    /**
     * Department nodes have useSelectStatus off and typeLevel 1. Each node is added to datas and
     * returned so users can be attached as children.
     */
    private Node buildDeptNode(DepartmentInfo departmentInfo,List<Node> datas) {
        final String parentId = departmentInfo.getParentid();
        final String id = departmentInfo.getId();
        final String name = departmentInfo.getName();
        Node node = new Node(id,name,parentId);
        node.useSelectStatus = false;
        node.typeLevel = 1;
        node.parentTypeLevel = 1;
        datas.add(node);
        return node;
    }

	/**
	 * A user node's id is the mobile and its parent is the user's department id. The icon path is
	 * set only when the user has a non-empty icon; otherwise the default icon resource applies.
	 */
	private Node buildUserNode(IMUser imUser,List<Node> datas) {
    	final String id = imUser.getMobile();
    	final String name = imUser.getName();
    	final String parentId = imUser.getDeptId();
    	final String icon = imUser.getIcon();
    	Node node = new Node(id,name,parentId);
    	node.typeLevel = 2;
    	node.parentTypeLevel = 1;
    	node.defaultTypeIconRes = DrawableRes2.default_user_icon;
    	node.obj = imUser;
    	if ( !TextUtils.isEmpty(icon) ) {
			node.typeIconPath = icon;
		}
    	datas.add(node);
    	return node;
	}
    
    @Override
    public void onReceiveAddGroupMembersMessage(IMUserGroup group) {
        log("onReceiveAddGroupMembersMessage");
        // Only messages for this activity's conversation are recorded. The same mobile can be
        // added more than once, which does not affect the contains checks in confirm.
        if (this.conversationId!=null&&this.conversationId.equals(group.getConversationId())) {
        	for (IMUser user : group.getLinkMembers()) {
				linkedMobiles.add(user.getMobile());
        	}
        }
    }
}
