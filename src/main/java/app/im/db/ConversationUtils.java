/*
 * Keeps the im_conversation table in step with messages, users and groups. getConversationId finds
 * a conversation by type and associated id, creating the row if there is none. The other methods
 * update its time, its text "true"/"false" availability and its unread count. Names and icons come
 * from user data for NORMAL conversations and from group data for any other type.
 * readConversationMsg also marks the messages read and notifies the main activity.
 */
package app.im.db;

import android.content.Context;

import app.util.DebugLog;
import app.util.StringUtils;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.ui.activity.IMMainActivity;

import app.im.event.UnreadNumChangeEvent;

import java.util.Map;

public class ConversationUtils {

	private static String logTag = "IMConversationUtils";

	/**
	 * The row is removed before its messages. The group itself is deleted only for GROUP
	 * conversations when deleteRemoteGroup is true. A null conversation does nothing.
	 */
	public static void deleteConversation(Context context, IMConversation conversation, boolean deleteRemoteGroup) {
		if (conversation != null) {
			String id = conversation.getId();
			// 删除会话
			Database.execSql(context, "delete from im_conversation where id = ?", new Object[]{id});
			// 删除聊天信息
			ChatMessageHelper.deleteConversationMessage(context, id);
			if (conversation.getType() == IMConversation.Type.GROUP && deleteRemoteGroup) {
				GroupUtils.deleteGroup(context, conversation.getAssociatedId());
			}
		}
	}

	/**
	 * Unlike getConversationName, every non-NORMAL type gets the fixed group label, not a
	 * looked-up group name. There is no try here, so a null conversation throws.
	 */
	public static String getContextMenuTitle(Context context, IMConversation conversation) {
		String associatedId = conversation.getAssociatedId();
		String name;
		if (conversation.getType() == IMConversation.Type.NORMAL) {
			name = UserHelper.getUserName(context, associatedId);
		} else {
			name = "群聊";
		}
		if (StringUtils.isEmpty(name)) {
			name = "无名称会话";
		}
		return name;
	}

	public static IMConversation getConversation(Context context, String conversationId) {
		String sql = "select * from im_conversation where id = ?";
		String[] args = new String[]{conversationId};
		return Database.query(context, IMConversation.class, sql, args);
	}

	/**
	 * 获取会话头像图片链接
	 */
	public static String getConversationIconUrl(Context context, IMConversation conversation) {
		// Any exception from the user or group lookup, or from reading its icon, is printed and
		// null is returned.
		try {
			String associatedId = conversation.getAssociatedId();
			if (conversation.getType() == IMConversation.Type.NORMAL) {
				return UserHelper.getUser(context, associatedId).getIcon();
			} else {
				return GroupUtils.getGroup(context, associatedId).getIcon();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取会话id
	 *
	 * 如果不存在，则自动创建会话
	 * @param associatedId
	 *            关联的id，如群聊的groupid，单聊的userid
	 */
	public static String getConversationId(Context context, String associatedId, IMConversation.Type type) {
		DebugLog.log(logTag, "getConversationId");
		Map<String, String> map = Database.getUniqueResult(context, "select id from im_conversation where type = ? and associatedid = ?",
				new String[]{type.name(), associatedId});
		String id;
		// A null map means no row matches this type and associated id. The new row gets a random
		// UUID, the current time, level 10 and available "true", so getConversationStatus reports
		// true for it.
		if (map == null) {
			// 会话不存在，则创建
			id = StringUtils.getRandomUUID();
			// 增加会话
			String sql_add_conversation = "insert into im_conversation (id,type,associatedid,time,level,available) values (?,?,?,?,?,?)";
			Object[] args = new Object[]{id, type.name(), associatedId, Long.valueOf(System.currentTimeMillis()), Integer.valueOf(10), "true"};
			Database.execSql(context, sql_add_conversation, args);
		} else {
			id = map.get("id");
		}
		return id;
	}

	/**
	 * 获取会话的名称
	 */
	public static String getConversationName(Context context, IMConversation conversation) {
		// A failed lookup returns "", while an empty name returns the placeholder label, so
		// callers see two different fallbacks.
		try {
			String associatedId = conversation.getAssociatedId();
			String name;
			if (conversation.getType() == IMConversation.Type.NORMAL) {
				name = UserHelper.getUserName(context, associatedId);
			} else {
				name = GroupUtils.getGroupConversationName(context, associatedId);
			}
			if (StringUtils.isEmpty(name)) {
				name = "无名称会话";
			}
			return name;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取会话状态
	 */
	public static boolean getConversationStatus(Context context, String conversationid) {
		Map<String, String> result = Database.getUniqueResult(context, "select available from im_conversation where id = ?", new String[]{conversationid});
		if (result == null) {
			// 找不到关联会话时返回false
			return false;
		} else {
			String available = result.get("available");
			try {
				// Boolean.parseBoolean gives true only for "true" in any letter case; null or any
				// other text gives false.
				boolean b = Boolean.parseBoolean(available);
				return b;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * 读取会话消息
	 */
	public static void readConversationMsg(Context context, String conversationId) {
		// 读取会话消息
		ChatMessageHelper.readConversationMessage(context, conversationId);
		// 置为0
		String sql_set_read = "update im_conversation set unreadmsgcount = '0' where id = ?";
		// This runs after ChatMessageHelper marks the messages read, and the count is stored as
		// the text '0'. The event that follows lets the main activity recompute its unread total.
		Database.execSql(context, sql_set_read, new Object[]{conversationId});
		// 更新主界面未读消息数目
		IMMainActivity.onUnreadNumChange(new UnreadNumChangeEvent());
	}

	/**
	 * 更新会话时间
	 *
	 * @return true表明修改成功
	 */
	public static boolean refreshConversationOptime(Context context, String conversationid) {
		String sql_update_time = "update im_conversation set time = ? where id = ?";
		// The result is whatever Database.execSql reports; the time is the current epoch
		// milliseconds.
		boolean result = Database.execSql(context, sql_update_time, new Object[]{Long.valueOf(System.currentTimeMillis()), conversationid});
		return result;
	}

	/**
	 * 设置会话状态
	 */
	public static void turnConversationStatus(Context context, String conversationid, boolean status) {
		String sql_set_status = "update im_conversation set available = ? where id = ?";
		// Boolean.toString stores "true" or "false", the form that getConversationStatus parses
		// back.
		Database.execSql(context, sql_set_status, new Object[]{Boolean.toString(status), conversationid});
	}

	/**
	 * 将会话的未读消息状态置为未读
	 */
	public static int unReadConversationMsg(Context context, String conversationid) {
		// 置为1
		String sql_set_read = "update im_conversation set unreadmsgcount = '1' where id = ?";
		// The column is set to '1' only as a flag. The returned number comes from
		// ChatMessageHelper's count for the conversation, not from this column.
		Database.execSql(context, sql_set_read, new Object[]{conversationid});
		return ChatMessageHelper.getConversationUnreadCount(context, conversationid);
	}


}
