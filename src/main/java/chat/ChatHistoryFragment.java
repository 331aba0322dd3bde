/*
 * Shows the conversation list, with a search filter, tap-to-open and long-press delete.
 * Conversations are read from the local database on a new thread in refreshData, and the Handler
 * puts them into the shared conversations list on its own thread. Loading is gated by three flags:
 * setReady allows loading and loads at once, onResume reloads only when a refresh is pending, and
 * refresh events that arrive while the fragment is not resumed only mark one as pending. The
 * adapter is built over the conversations list itself, so every update changes that list in place.
 */
package chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.ChatMessageHelper;
import app.im.db.ConversationUtils;
import app.im.event.ConversationRefreshEvent;
import app.im.event.UnreadNumChangeEvent;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util2.EventBusUtil;
import chat.adapter.ConversationListAdapter;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.im.ui.activity.IMMainActivity;
import com.lorsavio.lib.view.ContextMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Chat history fragment.
 */
public class ChatHistoryFragment extends Fragment{
	private final String tag = "ChatAllHistoryFragment";
	private IMMainActivity activity;
	private Context context;
	private ListView listView;
	private ConversationListAdapter adapter;
	/**
	 * Stays false until setReady, so onResume does not load before the host allows it.
	 */
	private boolean ready = false;
	/**
	 * True from onResume until onStop, and also cleared when a chat is opened, so refresh events
	 * that arrive meanwhile are deferred.
	 */
	private boolean resumed;
	/**
	 * Starts true, so the first onResume after setReady loads again even though setReady has
	 * already loaded once.
	 */
	private boolean needRefresh = true;
	/**
	 * Backing list shared with the adapter; replacing the field instead of mutating it would
	 * detach the adapter.
	 */
	private List conversations = new ArrayList();
	private Object refreshLock = new Object();
	private Object handleLock = new Object();
	private InputMethodManager inputMethodManager;

	/**
	 * Runs on the thread that created the fragment and receives the list that refreshData's worker
	 * puts in msg.obj.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		@SuppressWarnings("unchecked")
        public boolean handleMessage(Message msg) {
			synchronized (handleLock) {
				List newConversations = (List) msg.obj;
				// Clears and refills rather than assigning, so the adapter keeps seeing the same
				// list object.
				conversations.clear();
				conversations.addAll(newConversations);
				adapter.notifyDataSetChanged();
				activity.closeWaitDialog();
				return true;
			}
		}
	});
	
	/**
	 * Needs getView() to be non-null, so it can only run after onCreateView; the listeners read
	 * the adapter field when an event fires, which is why it can be assigned after this call.
	 */
	private void initUI(){
		listView = (ListView) getView().findViewById(MipmapRes.chat_list);
		final EditText searchEdit = (EditText) getView().findViewById(MipmapRes.activity_contacts_search_filter);
		final ImageButton clearSearch = (ImageButton) getView().findViewById(MipmapRes.activity_contacts_search_clear);
		searchEdit.setHint("搜索");
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
				adapter.getFilter().filter(s);
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}

			@Override
            public void afterTextChanged(Editable s) {
			}
		});
		clearSearch.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which resets the
				// filter and hides this button.
				searchEdit.getText().clear();
				hideSoftInput();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				IMConversation temp = (IMConversation) adapter.getItem(position);
				Intent i = new Intent(context, ChatActivity.class);
				i.putExtra("conversationId", temp.getId());
				i.putExtra("associatedId", temp.getAssociatedId());
				// A NORMAL conversation opens as a Chat; any other type opens as a GroupChat.
				String chatType = null;
				if (temp.getType() == IMConversation.Type.NORMAL) {
					chatType = IMMessage.ChatType.Chat.name();
				} else
					chatType = IMMessage.ChatType.GroupChat.name();
				i.putExtra("chatType", chatType);
				startActivity(i);
				// Marks the fragment as not resumed right away, so refresh events sent while the
				// chat screen is on top set needRefresh instead of querying.
				resumed = false;
			}

		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
				ContextMenuView contextMenuView = new ContextMenuView(activity);
				// Uses position as an index into conversations, the adapter's backing list.
				final IMConversation conversation = (IMConversation) conversations.get(position);
				String title = ConversationUtils.getContextMenuTitle(context, conversation);
				contextMenuView.setTitle(title);
				contextMenuView.addMenuItem("删除");
				contextMenuView.setListener(new ContextMenuView.MenuActionListener() {
					@Override
					public void action(int index, String code) {
						switch (index) {
							case 0: // 删除会话操作
								activity.showWaitDialog("删除数据中...", true);
								// After the database delete, the row is removed from the list
								// locally, with no new query.
								ConversationUtils.deleteConversation(context,conversation,false);
								conversations.remove(position);
								adapter.notifyDataSetChanged();
								// 通知主页刷新消息数目
								IMMainActivity.onUnreadNumChange(new UnreadNumChangeEvent());
								activity.closeWaitDialog();
							default:
								break;
						}
					}
				});
				// The menu is anchored to the host activity's tab view.
				contextMenuView.show(activity.findViewById(MipmapRes.im_main_tab));
				return true;
			}

		});
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftInput();
				// Returning false lets the list still scroll and handle clicks after the keyboard
				// is hidden.
				return false;
			}
		});
	}
	
	private void hideSoftInput(){
		// Skips hiding when the window's soft input mode is already the hidden state, and needs a
		// focused view to supply the window token.
		if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(getActivity().getCurrentFocus() != null){
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.im_chat_all_history_fragment,container,false);
		return view;
	}

	@Override
    public void onDestroyView() {
		// Balances the registration made in onActivityCreated.
		EventBusUtil.unRegister(this);
		super.onDestroyView();
	}

	@Override
    protected void finalize() throws Throwable {
		EventBusUtil.unRegister(this);
		super.finalize();
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBusUtil.register(this);
		context = getActivity();
		// The UI and adapter are set up only for a matching host; otherwise the user sees an alert
		// and an error is logged, and listView and adapter stay null.
		if(context instanceof IMBaseActivity){
			activity = (IMMainActivity) context;
			inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			initUI();
			adapter = new ConversationListAdapter(getActivity(),1,conversations);
			listView.setAdapter(adapter);
		}else{
			CommonTools.alert(context, "系统异常，请联系管理员！", 2);
			DebugLog.logWhenException(tag,"聊天视图view没有加载到ChatActivity中", null);
		}
	}
	
	/**
	 * If resumed it reloads at once; otherwise it only records that a reload is pending for the
	 * next onResume.
	 */
	public void onEventMainThread(ConversationRefreshEvent event) {
		DebugLog.log(tag, "onEventMainThread");
		if (resumed) {
			refreshData();
		} else {
			needRefresh = true;
		}
	}

	@Override
    public void onResume() {
		super.onResume();
		resumed = true;
		DebugLog.log(tag, "onResume");
		if (ready && needRefresh) {
			// Clears the flag before starting the load, so a refresh event during the load sets it
			// again rather than being lost.
			needRefresh = false;
			refreshData();
		}
	}

	@Override
    public void onStop() {
		resumed = false;
		DebugLog.log(tag, "onStop");
		super.onStop();
	}
	
	/**
	 * 刷新数据和界面
	 */
	private void refreshData() {
		// Each call starts a new thread, and refreshLock makes the queries and their message posts
		// run one at a time.
		new Thread(new Runnable() {
			@Override
            public void run() {
				synchronized (refreshLock) {
					List newConversations = queryConversations();
					Message msg = handler.obtainMessage();
					msg.obj = newConversations;
					msg.sendToTarget();
				}
			}

		}).start();
	}

	/**
	 * Loads every conversation, newest first, then fills each one with its unread count, display
	 * name, icon URL and last message, which means several helper lookups per row.
	 */
	private List queryConversations() {
		String sql = "select * from im_conversation order by time desc";
		List<IMConversation> cs = Database.queryList(context,IMConversation.class, sql, null);
		for (IMConversation c : cs) {
			String cid = c.getId();
			c.setUnreadMsgCount(ChatMessageHelper.getConversationUnreadCount(context,cid));
			c.setName(ConversationUtils.getConversationName(context,c));
			c.setIcon(ConversationUtils.getConversationIconUrl(context,c));
			IMMessage chatMessage = ChatMessageHelper.getLastChastMessage(context,cid);
			c.addMessage(chatMessage);
		}
		return cs;
	}

	/**
	 * 重定位到会话列表的首部
	 */
	public void reMoveToHead() {
		// Scrolls the list back to the first row.
		listView.setSelection(0);
	}

	/**
	 * Sets ready.
	 */
	public void setReady(){
		// Loads immediately whether or not the fragment is resumed, and leaves needRefresh
		// unchanged.
		ready = true;
		refreshData();
	}

	/**
	 * Sets need refresh.
	 *
	 * @param flag the flag
	 */
	public void setRefresh(boolean flag){
		// Only sets the flag; the load happens on the next onResume after setReady.
		needRefresh = flag;
	}
}
