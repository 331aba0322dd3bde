/*
 * Models one chat conversation, a one-to-one chat or a group, persisted in table im_conversation.
 * It keeps an in-memory list of IMMessage objects that is created lazily, so it can be null until
 * the first add or lookup. getLastMessage falls back to ChatMessageHelper when that list is empty.
 * The class also implements Parcelable, but the parcel carries only the id, type, associated id,
 * unread count and messages. Every other field comes back at its default on the receiving side.
 */
package com.lorsavio.lib.im.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.ArrayList;
import java.util.List;

import app.im.db.ChatMessageHelper;

@Table(name = "im_conversation")
public class IMConversation extends BaseObject implements Parcelable {
    /**
     * level keeps one of these two values; the default is LEVEL_NORMAL (10), and LEVEL_TOP is 1.
     */
    public static final int LEVEL_NORMAL = 10;
    public static final int LEVEL_TOP = 1;
    public final static String TABNAME = "im_conversation";
    private static final long serialVersionUID = -738828223929571707L;
    @Column(name = "id")
    private String id;
    @Column(name = "type")
    private Type type;
    @Column(name = "associatedid")
    private String associatedId;
    private String name;
    private String icon;
    @Column(name = "time")
    private long lastOptime;
    @Column(name = "unreadmsgcount")
    private int unreadMsgCount = 0;
    /**
     * Null until addMessage, getLastMessage or setMessages supplies a list; getMsgCount treats
     * null as zero messages.
     */
    private List<IMMessage> messages;
    private boolean allCmdMsg;
    @Column(name = "available")
    private boolean available;
    @Column(name = "level")
    private int level = LEVEL_NORMAL;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * breaks unparceling. type travels as its enum name, so a name with no matching constant makes
     * Type.valueOf throw.
     */
    public static final Creator<IMConversation> CREATOR = new Creator<IMConversation>() {

        @Override
        public IMConversation createFromParcel(Parcel source) {
            IMConversation conv = new IMConversation();
            conv.setId(source.readString());
            conv.setType(Type.valueOf(source.readString()));
            conv.setAssociatedId(source.readString());
            conv.setUnreadMsgCount(source.readInt());
            conv.setMessages(source.readArrayList(IMConversation.class
                    .getClassLoader()));
            return conv;
        }

        @Override
        public IMConversation[] newArray(int size) {
            return new IMConversation[size];
        }
    };

    {
        allCmdMsg = false;
        available = true;
    }

    public IMConversation() {

    }

    public void addMessage(IMMessage message) {
        if (messages == null) {
            messages = new ArrayList<IMMessage>();
        }
        messages.add(message);
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * With no cached messages, it loads the last stored message for this conversation's id once
     * and adds it to the list. Later calls then return the cached entry. If messages were added
     * earlier, the last added one is returned and no lookup is made.
     */
    public IMMessage getLastMessage(Context context) {
        if (messages == null)
            messages = new ArrayList<IMMessage>();
        if (messages.isEmpty()) {
            IMMessage message = ChatMessageHelper.getLastChastMessage(context, id);
            messages.add(message);
            return message;
        }
        return messages.get(messages.size() - 1);
    }

    public long getLastOptime() {
        return lastOptime;
    }

    /**
     * Walks backwards and skips null entries and CMD messages. For [TEXT, CMD, CMD] it returns the
     * TEXT message. It returns null when the list is null, empty, or holds only CMD or null
     * entries.
     */
    public IMMessage getLastUnCmdMessage() {
        if (messages != null && !messages.isEmpty()) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                IMMessage message = messages.get(i);
                if (message != null) {
                    if (IMMessage.Type.CMD == message.getType()) {
                        continue;
                    }
                    return message;
                }
            }
        }
        return null;
    }

    public int getLevel() {
        return level;
    }

    /**
     * No null or bounds check: it throws if messages is still null or the index is outside
     * 0..size-1.
     */
    public IMMessage getMessage(int index) {
        return messages.get(index);
    }

    public List<IMMessage> getMessages() {
        return messages;
    }

    public int getMsgCount() {
        return messages == null ? 0 : messages.size();
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public boolean isAllCmdMsg() {
        return allCmdMsg;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAllCmdMsg(boolean allCmdMsg) {
        this.allCmdMsg = allCmdMsg;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastOptime(long lastOptime) {
        this.lastOptime = lastOptime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMessages(List<IMMessage> messages) {
        this.messages = messages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type.name());
        dest.writeString(associatedId);
        dest.writeInt(unreadMsgCount);
        // The list is written with writeList, and CREATOR reads it back with this class's class
        // loader.
        dest.writeList(messages);
    }

    public enum Type {
        NORMAL, GROUP;

        /**
         * NORMAL maps to Chat, and GROUP, the only other constant, maps to GroupChat;
         * IMMessage.ChatType.getConversationType maps the other way.
         */
        public IMMessage.ChatType getMessageChatType() {
            if (this == NORMAL) {
                return IMMessage.ChatType.Chat;
            } else {
                return IMMessage.ChatType.GroupChat;
            }
        }
    }
}
