/*
 * Models one chat message persisted in table im_message: ids of sender, receiver and conversation,
 * direction, content, delivery and read flags, two timestamps and a status. getShowTime picks the
 * server time over the local one. The nested ChatType enum converts to and from the 0/1 number and
 * to IMConversation.Type. autoPlay is the only field without a @Column annotation.
 */
package com.lorsavio.lib.im.entity;

import android.content.Context;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import app.im.db.UserHelper;

@Table(name = "im_message")
public class IMMessage extends BaseObject {

    public final static String TABNAME = "im_message";
    private static final long serialVersionUID = -6376197936748463012L;
    @Column(name = "id")
    private String id;                 // 消息的id
    @Column(name = "type")
    private Type type = Type.TEXT;  // 消息的类型
    @Column(name = "fromid")
    private String fromId;          // 发送人id
    @Column(name = "toid")
    private String toId;            // 接收人id
    @Column(name = "direct")
    private Direct direct;            // 消息的方向
    @Column(name = "content")
    private String content;       // 消息的内容
    @Column(name = "isdelivered")
    private boolean delivered = false;
    @Column(name = "unread")
    private boolean unread = true;
    @Column(name = "isacked")
    private boolean acked = false;
    @Column(name = "time")
    private long time;            // 消息发生的时间
    @Column(name = "nettime")
    private long netTime;     //服务器时间
    @Column(name = "status")
    private Status status = Status.CREATE;
    @Column(name = "chattype")
    private ChatType chatType = ChatType.Chat;
    @Column(name = "conversationid")
    private String conversationId;
    @Column(name = "remark")
    private String remark;
    private boolean autoPlay = false;

    /**
     * Looks up the sender name through UserHelper by fromId on each call; nothing is cached in
     * this object.
     */
    public String fetchFromerName(Context context) {
        return UserHelper.getUserName(context, fromId);
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Direct getDirect() {
        return direct;
    }

    public String getFromId() {
        return fromId;
    }

    public String getId() {
        return id;
    }

    public long getNetTime() {
        return netTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Uses 0 as the mark for no server time. With netTime 0 and time 1000 it returns 1000. Any
     * non-zero netTime, even one smaller than time, wins.
     */
    public long getShowTime() {
        if (netTime != 0) {
            return netTime;
        } else {
            return time;
        }
    }

    public Status getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getToId() {
        return toId;
    }

    public Type getType() {
        return type;
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public void setDirect(Direct direct) {
        this.direct = direct;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNetTime(long netTime) {
        this.netTime = netTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToId(String id) {
        toId = id;
    }

    public void setType(Type type) {
        this.type = type;
    }

    //记录是否阅读
    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public enum ChatType {
        Chat, GroupChat;
        /**
         * 0 gives Chat and any other number, negative ones included, gives GroupChat. getRemarkNum
         * maps back to 0 or 1, so a round trip preserves both constants.
         */
        public static ChatType getChatType(int num) {
            if (num == 0) {
                return Chat;
            } else {
                return GroupChat;
            }
        }
        /**
         * Mirrors IMConversation.Type.getMessageChatType: Chat goes to NORMAL and GroupChat to
         * GROUP.
         */
        public IMConversation.Type getConversationType() {
            if (this == Chat) {
                return IMConversation.Type.NORMAL;
            } else {
                return IMConversation.Type.GROUP;
            }
        }
        public int getRemarkNum() {
            if (this == Chat) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE, SUSPEND
    }

    public enum Type {
        TEXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

}
