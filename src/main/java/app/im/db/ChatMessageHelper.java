/*
 * Stores and reads chat messages in the im_message table, and cleans up the media files kept for
 * each conversation. Writers create alert records, mark messages read or change their status.
 * Readers page through a conversation, fetch one message, or count unread rows. Unread state is
 * kept as the strings 'true' and 'false', so every count and update compares against those
 * literals. Deleting a message removes its row and any image, voice or location file the message
 * points to.
 */
package app.im.db;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PoiInfo;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.im.ImPaths;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;

public class ChatMessageHelper {
    /**
     * Builds a command-type alert that is stored already read, so it never adds to unread counts;
     * a null msgId is replaced by a random UUID so the record still gets a key.
     */
    public static IMMessage createAlertMsg(Context cxt, String msgId, IMMessage.ChatType chatType, String content, String conversation, long netTime) {
        IMMessage msg = new IMMessage();
        if (msgId == null) {
            msgId = StringUtils.getRandomUUID();
        }
        msg.setId(msgId);
        msg.setChatType(chatType);
        msg.setContent(content);
        msg.setConversationId(conversation);
        // Local clock time is what conversations are ordered by, since paging and the last-message
        // lookup sort on this column.
        msg.setTime(System.currentTimeMillis());
        msg.setUnread(false);
        msg.setType(IMMessage.Type.CMD);
        // A network time of zero or less is treated as absent, and the field keeps its default.
        if (netTime > 0) {
            msg.setNetTime(netTime);
        }
        Database.singleInsert(cxt, msg, 3);
        return msg;
    }

    public static void deleteConversationMessage(Context cxt, String from) {
        String sql = "delete from im_message where conversationid = ?";
        Database.execSql(cxt, sql, new Object[]{from});
        // Each media kind keeps a subdirectory named after the conversation id; its files are
        // cleared before the directory itself is deleted.
        File path = new File(ImPaths.imageDir + File.separator + from);
        FileUtils.emptyDirFiles(path);
        FileUtils.deleteFile(path);
        path = new File(ImPaths.audioDir + File.separator + from);
        FileUtils.emptyDirFiles(path);
        FileUtils.deleteFile(path);
        path = new File(ImPaths.locationDir + File.separator + from);
        FileUtils.emptyDirFiles(path);
        FileUtils.deleteFile(path);
    }

    /**
     * Removes the file a message refers to, then its row. Image and voice messages hold the file
     * path as their content, location messages hold JSON whose thumbnail field names the file, and
     * other types have no file to remove.
     */
    public static void deleteMessage(Context cxt, IMMessage msg) {
        String myMessageId = msg.getId();
        String myMessageFilePath = null;
        IMMessage.Type type = msg.getType();
        if (type != IMMessage.Type.IMAGE && type != IMMessage.Type.VOICE) {
            if (type == IMMessage.Type.LOCATION) {
                PoiInfo poiInfoImpl = JsonUtil.getObjFromJsonStr(msg.getContent(), PoiInfo.class);
                myMessageFilePath = poiInfoImpl.getThumbnail();
                // A location without a thumbnail only loses its row.
                if (!TextUtils.isEmpty(myMessageFilePath)) {
                    FileUtils.deleteFile(new File(myMessageFilePath));
                }
            }
        } else {
            myMessageFilePath = msg.getContent();
            FileUtils.deleteFile(new File(myMessageFilePath));
        }
        deleteTextMessage(cxt, myMessageId);
    }

    public static void deleteTextMessage(Context cxt, String id) {
        Database.execSql(cxt, "delete from im_message where id = ?", new Object[]{id});
    }

    public static IMMessage getChatMessageById(Context cxt, String id) {
        String sql = "select * from im_message where id = ?";
        String[] args = new String[]{id};
        return Database.query(cxt, IMMessage.class, sql, args);
    }

    /**
     * Example: pageSize 20 and offset 20 select the 21st to 40th newest messages, which are
     * returned in ascending time order.
     */
    public static List<IMMessage> getChatMessages(Context cxt, String conversation, int pageSize, int offset) {
        String sql = "select * from im_message where conversationid = ? order by time desc limit ? offset ?";
        String[] args = new String[]{conversation, Integer.toString(pageSize), Integer.toString(offset)};
        List<IMMessage> result = Database.queryList(cxt, IMMessage.class, sql, args);
        // the page is fetched newest first, then shown oldest first
        Collections.sort(result, new Comparator<IMMessage>() {
            public int compare(IMMessage arg0, IMMessage arg1) {
                long arg0Time = arg0.getTime();
                long arg1Time = arg1.getTime();
                // Equal times compare as 0, and Collections.sort is stable, so ties keep the order
                // the query returned.
                return arg0Time > arg1Time ? 1 : arg0Time < arg1Time ? -1 : 0;
            }
        });
        return result;
    }

    /**
     * Any exception from the query or the parsing is printed and reported as 0, as is a missing
     * result row.
     */
    public static int getConversationUnreadCount(Context cxt, String conversation) {
        try {
            Map<String, String> countMap3 = Database.getUniqueResult(cxt, "select count(*) count from im_message where conversationid = ? and unread = 'true'", new String[]{conversation});
            if (countMap3 != null) {
                int count3 = NumberUtils.parseInt(countMap3.get("count"));
                return count3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the same ordering as the paged query with limit 1 and offset 0, so it returns the
     * newest message in the conversation.
     */
    public static IMMessage getLastChastMessage(Context cxt, String conversationId) {
        String sql = "select * from im_message where conversationid = ? order by time desc limit ? offset ?";
        String[] args = new String[]{conversationId, "1", "0"};
        return Database.query(cxt, IMMessage.class, sql, args);
    }

    /**
     * Runs the same lookup as getChatMessageById.
     */
    public static IMMessage getMessage(Context cxt, String messageId) {
        String sql = "select * from im_message where id = ?";
        String[] args = new String[]{messageId};
        return Database.query(cxt, IMMessage.class, sql, args);
    }

    /**
     * The sender id is matched against the user's mobile column; an unknown sender yields an empty
     * string rather than null.
     */
    public static String getMessageIconUrl(Context cxt, IMMessage msg) {
        IMUser user = UserHelper.getUser(cxt, msg.getFromId());
        if (user == null) {
            return "";
        }
        return user.getIcon();
    }

    public static int getTotalUnreadCount(Context cxt) {
        // drop messages whose conversation no longer exists before counting
        Database.execSql(cxt, "delete from im_message where conversationid not in (select id from im_conversation)", null);
        // Unlike the per-conversation count, failures here are not caught.
        Map<String, String> countMap = Database.getUniqueResult(cxt, "select count(*) count from im_message where unread = 'true'", null);
        if (countMap != null) {
            int count = NumberUtils.parseInt(countMap.get("count"));
            return count;
        }
        return 0;
    }

    public static void readConversationMessage(Context cxt, String conversation) {
        // Filtering on unread = 'true' leaves rows that are already read untouched.
        Database.execSql(cxt, "update im_message set unread = 'false' where unread = 'true' and conversationid = ?", new Object[]{conversation});
    }

    public static void readMessage(Context cxt, String id) {
        Database.execSql(cxt, "update im_message set unread = 'false' where unread = 'true' and id = ?", new Object[]{id});
    }

    /**
     * Each message contributes a one-element argument array, and the same update statement is run
     * with each array in turn.
     */
    public static void readMessages(Context cxt, List<IMMessage> msgList) {
        List entities = new ArrayList();
        for (IMMessage chatMsg : msgList) {
            Object[] entity = new Object[]{chatMsg.getId()};
            entities.add(entity);
        }
        Database.execSimpleMultiSqls(cxt, "update im_message set unread = 'false' where unread = 'true' and id = ?", entities);
    }

    public static void readMessagesById(Context cxt, List<String> msgIdList) {
        List entities = new ArrayList();
        for (String id : msgIdList) {
            Object[] entity = new Object[]{id};
            entities.add(entity);
        }
        Database.execSimpleMultiSqls(cxt, "update im_message set unread = 'false' where unread = 'true' and id = ?", entities);
    }

    /**
     * The status is bound as the enum object itself; an id that matches no row updates nothing.
     */
    public static void turnMessageStatus(Context cxt, String msgId, IMMessage.Status status) {
        Database.execSql(cxt, "update im_message set status = ? where id = ?", new Object[]{status, msgId});
    }
}
