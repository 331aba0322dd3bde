/*
 * Turns IM transport events into stored status changes, notifications and listener calls.
 * MessageEvents arrive on the main thread through EventBus, are copied into ImMessageEvents and
 * passed to handleMessageEvent on a new thread, which dispatches by state and type code. Incoming
 * and offline messages go to ImResultParser with this handler, and send replies update the stored
 * message status before registered listeners hear of them on the main thread. The receive
 * callbacks either ring, when the user is viewing that conversation, or show a notification,
 * keeping one notification id per conversation in notificationIds.
 */
package app.im2;

import android.content.Intent;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUserGroup;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.info.NotificationHelper;
import app.im.db.ChatMessageHelper;
import app.im.db.ConversationUtils;
import app.im.db.GroupUtils;
import app.im.db.ImResultParser;
import app.im.db.UserHelper;
import app.im.event.ConversationRefreshEvent;
import app.im.event.ImMessageEvent;
import app.im.event.UnreadNumChangeEvent;
import app.mqtt.MessageEvent;
import app.util.DebugLog;
import app.util2.AppUtils;
import app.util2.EventBusUtil;

public class ImMessageHandler implements IMListener {
    private final String logTag="ImMessageHandler";
    /**
     * Extra IMListener objects; handleMessageEvent's posted runnables iterate this list on the
     * main thread to relay send results.
     */
    private List listeners = new ArrayList();
    /**
     * Created when the class loads, so the EventBus registration in the constructor happens once.
     */
    private static ImMessageHandler instance = new ImMessageHandler();

    // 通知栏标识 <CID | NotificationID>
    public final static Map notificationIds = new HashMap<String, Integer>();

    /**
     * Registration lets EventBus deliver MessageEvents to onEventMainThread.
     */
    private ImMessageHandler(){
        // 注册
        EventBusUtil.register(this);
    }

    public static ImMessageHandler getInstance(){
        return instance;
    }

    public void addEventListener(IMListener listener){
        listeners.add(listener);
    }

    @Override
    protected void finalize() throws Throwable {
        EventBusUtil.unRegister(this);
        super.finalize();
    }

    /**
     * Returns the field itself, so changes made through it change the handler's listener list.
     */
    public List<IMListener> getLstnList(){
        return listeners;
    }

    /**
     * Synchronized, so events started on separate threads by onEventMainThread are handled one at
     * a time. State 1 is success: IMR001 goes to the live-message parser, IMR002 and IMR003 to the
     * single and group offline parsers, IM0004 is a send reply whose remark is the message CID,
     * and IM0001 is only logged.
     */
    public synchronized void handleMessageEvent(final ImMessageEvent event){
        try {
            DebugLog.log(logTag,"handleMessageEvent");
            if (1 == event.getState()) {
                if ("IMR001".equals(event.getType())) {
                    DebugLog.log(logTag,"接收到对话消息");
                    ImResultParser.parse_onReceiveMessage(this, event.getValue());
                }else  if ("IMR002".equals(event.getType())) {
                    DebugLog.log(logTag,"接收到普通离线消息");
                    // The offline parsers also get the main-thread handler, unlike the
                    // live-message parser.
                    ImResultParser.parse_onReceiveUnreadMessage(this, event.getValue(),MyApplication.instance.mainHandler);
                }else  if ("IMR003".equals(event.getType())) {
                    DebugLog.log(logTag,"接收到群组离线消息");
                    ImResultParser.parse_onReceiveUnreadGroupMessage(this, event.getValue(),MyApplication.instance.mainHandler);
                }else if ("IM0004".equals(event.getType())) {
                    DebugLog.log(logTag,"发送消息成功回馈");
                    // The stored status is updated on this background thread first; listeners are
                    // then told on the main thread.
                    response_sendMessage(event.getRemark(), true);
                    MyApplication.instance.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An exception from any listener ends the loop for the remaining
                                // listeners and is only printed.
                                Iterator itt = listeners.iterator();
                                while (itt.hasNext()) {
                                    ((IMListener) itt.next()).response_sendMessage(event.getRemark(), true);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                }else if ("IM0001".equals(event.getType())) {
                    DebugLog.log(logTag,"初始化后台联系人数据版本成功回馈");
                }
            } else {
                // For any other state only IM0004 is handled, reported as a failed send; other
                // types are ignored.
                if ("IM0004".equals(event.getType())) {
                    DebugLog.log(logTag,"发送消息失败回馈");
                    response_sendMessage(event.getRemark(), false);
                    MyApplication.instance.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Iterator itt = listeners.iterator();
                                while (itt.hasNext()) {
                                    ((IMListener) itt.next()).response_sendMessage(event.getRemark(), false);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the unread count and sender name from local data, titles the notification with the
     * sender for one-to-one chats or the group conversation name looked up by associatedId
     * otherwise, then shows the notification and tells IMMainActivity the unread count changed.
     */
    public void messageAlert(String conversationId,String fromId, String associatedId,
                             IMMessage.Type category,IMMessage.ChatType chatType,String content){
        DebugLog.log(logTag,"showNotification");
        int unreadNum=ConversationUtils.unReadConversationMsg(MyApplication.instance,conversationId);
        String nameFrom=UserHelper.getUserName(MyApplication.instance,fromId);
        String title;

        if(chatType== IMMessage.ChatType.Chat){
            title=nameFrom;
        }else{
            title= GroupUtils.getGroupConversationName(MyApplication.instance,associatedId);
        }
        showOrUpdateNotification(category,conversationId,associatedId,unreadNum,title,nameFrom, content,chatType);
        IMMainActivity.onUnreadNumChange(new UnreadNumChangeEvent());
    }

    /**
     * Used for group chats, where the title is the group name, so the sender always prefixes the
     * text. Image, voice, location and file contents become bracketed labels; other types keep
     * their content. Example: 3 unread images from X give "[3条]X:[图片]", 1 unread text "hi" gives
     * "X:hi".
     */
    private String buildSummaryWithBuilder(IMMessage.Type category,int unreadNum,String fromName,String summary) {
        // 消息简述
        if(category== IMMessage.Type.IMAGE) {
            summary = "[图片]";
        }else if(category== IMMessage.Type.VOICE) {
            summary = "[语音]";
        }else if(category== IMMessage.Type.LOCATION) {
            summary = "[位置]";
        }else if(category== IMMessage.Type.FILE) {
            summary = "[文件]";
        }

        StringBuilder builder = new StringBuilder();
        if (unreadNum > 1) {
            builder.append("[").append(unreadNum).append("条]");
            builder.append(fromName).append(":").append(summary);
        } else {
            builder.append(fromName).append(":").append(summary);
        }
        return builder.toString();
    }

    /**
     * Used for one-to-one chats, where the title is already the sender, so a single unread message
     * shows only its summary. Example: 2 unread voice messages from X give "[2条]X:[语音]", 1 unread
     * text "ok" gives "ok".
     */
    private String buildSummaryConcat(IMMessage.Type category, int unreadNum,String fromName,String summary) {
        // 消息简述
        if(category== IMMessage.Type.IMAGE) {
            summary = "[图片]";
        }else if(category== IMMessage.Type.VOICE) {
            summary = "[语音]";
        }else if(category== IMMessage.Type.LOCATION) {
            summary = "[位置]";
        }else if(category== IMMessage.Type.FILE) {
            summary = "[文件]";
        }

        String msg;
        if (unreadNum > 1) {
            msg=("[" + unreadNum + "条]") + fromName +":"+summary;
        } else {
            msg=summary;
        }
        return msg;
    }

    private void showOrUpdateNotification(IMMessage.Type category,String conversationId, String associatedId,
                                           int unreadNum,String title,String fromName,String summary,IMMessage.ChatType chatType) {

        String contentText;
        if(chatType== IMMessage.ChatType.Chat) {
            contentText= buildSummaryConcat(category,unreadNum,fromName,summary);
        }else{
            contentText= buildSummaryWithBuilder(category,unreadNum,fromName,summary);
        }
        Intent intent = new Intent(MyApplication.instance, ChatActivity.class);
        // Intent.filterEquals ignores extras, so the conversation id as action is what makes
        // intents of different conversations compare as distinct.
        intent.setAction(conversationId);
        intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("associatedId",associatedId);
        intent.putExtra("chatType",chatType.name());
        intent.putExtra("conversationId",conversationId);

        // 同一会话复用已有的通知
        Integer id= (Integer) notificationIds.get(conversationId);
        if(id==null){
            id= NotificationHelper.showNotification(MyApplication.instance,title,contentText, intent);
            notificationIds.put(conversationId,id);
        }else{
            NotificationHelper.replaceNotification(MyApplication.instance,id,title,contentText,intent);
        }
        de.greenrobot.event.EventBus.getDefault().post(new ConversationRefreshEvent());
    }


    /**
     * The conversation id must be non-null, since equals is called on it. Only when that
     * conversation is open in a foreground ChatActivity does the user hear a ring instead of a
     * notification. For one-to-one chats the associated id is the sender; for groups it is the
     * message's toId.
     */
    @Override
    public void onReceiveMessage(IMMessage message) {
        DebugLog.log(logTag,"onReceiveMessage");
        final String conversationId=message.getConversationId();
        if(conversationId.equals(ChatActivity.currentConversationId)
                &&!AppUtils.isActivityBackgroud(MyApplication.instance,ChatActivity.class.getName())) {
            // 正对:不提示 :当对象与这条相同 :报警
            NotificationHelper.ring(MyApplication.instance);
        }else {
            String content = message.getContent();
            IMMessage.Type category = message.getType();
            String fromUserId = message.getFromId();
            IMMessage.ChatType chatType = message.getChatType();
            messageAlert(conversationId,fromUserId, (chatType == IMMessage.ChatType.Chat ? fromUserId : message.getToId()), category, chatType, content);
        }
    }

    /**
     * Each group change only asks conversation views to refresh through EventBus.
     */
    @Override
    public void onReceiveExitGroupMessage(IMUserGroup userGroup) {
        de.greenrobot.event.EventBus.getDefault().post(new ConversationRefreshEvent());
    }

    @Override
    public void onReceiveAddGroupMembersMessage(IMUserGroup userGroup) {
        de.greenrobot.event.EventBus.getDefault().post(new ConversationRefreshEvent());
    }

    @Override
    public void onReceiveRemoveGroupMemberMessage(IMUserGroup userGroup) {
        de.greenrobot.event.EventBus.getDefault().post(new ConversationRefreshEvent());
    }

    @Override
    public void onReceiveRenameGroupMessage(IMUserGroup userGroup) {
        de.greenrobot.event.EventBus.getDefault().post(new ConversationRefreshEvent());
    }

    /**
     * The conversation's operation time is refreshed before either branch. A conversation holding
     * only command messages, or with no last non-command message, raises no alert; otherwise the
     * alert uses that last message and the chat type derived from the conversation type.
     */
    @Override
    public void onReceiveUnreadMessage(IMConversation conversation) {
        DebugLog.log(logTag,"onReceiveUnreadMessage");
        final String conversationId=conversation.getId();
        ConversationUtils.refreshConversationOptime(MyApplication.instance,conversationId);
        if(conversationId.equals(ChatActivity.currentConversationId)
                &&!AppUtils.isActivityBackgroud(MyApplication.instance,ChatActivity.class.getName())) {
            // 正对:不提示 :当对象与这条相同 :报警
            NotificationHelper.ring(MyApplication.instance);
        }else {
            if(!conversation.isAllCmdMsg()) {
                IMMessage lastMsg = conversation.getLastUnCmdMessage();
                if (lastMsg != null) {
                    IMMessage.Type category = lastMsg.getType();
                    IMMessage.ChatType chatType = conversation.getType().getMessageChatType();
                    String content = lastMsg.getContent();
                    String associatedId=conversation.getAssociatedId();
                    messageAlert(conversationId,lastMsg.getFromId(), associatedId, category, chatType, content);
                }
            }
        }
    }


    /**
     * Maps the reply to SUCCESS or FAIL on the stored message with this CID.
     */
    @Override
    public void response_sendMessage(String cid, boolean result) {
        DebugLog.log(logTag,"response_sendMessage");
        ChatMessageHelper.turnMessageStatus(MyApplication.instance, cid,result? IMMessage.Status.SUCCESS: IMMessage.Status.FAIL);
    }

    /**
     * EventBus delivers events to this method on the main thread. A null response is dropped;
     * otherwise its state, message text, IM type and remark are copied into an ImMessageEvent,
     * which is handled on a new thread to keep parsing and database work off the main thread.
     */
    public void onEventMainThread(final MessageEvent event) {
        DebugLog.log(logTag,"onEventMainThread-----MessageEvent");
        ResponseInfo ri = event.getRi();
        if(ri!=null) {
            final ImMessageEvent imEvent = new ImMessageEvent();
            imEvent.setType(event.getImType());
            imEvent.setState(ri.getState());
            imEvent.setValue(ri.getMsg());
            imEvent.setRemark(event.getRemark());
            new Thread(new Runnable(){
                @Override
                public void run() {
                    handleMessageEvent(imEvent);
                }
            }).start();
        }
    }
    /**
     * Removes the first entry equal to the listener, if any.
     */
    public void removeEventListener(IMListener listener) {
        listeners.remove(listener);
    }
}
