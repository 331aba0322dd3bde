/*
 * Turns JSON strings from the IM server into local messages, conversations and group records,
 * stores them, acknowledges receipt, and reports the results first to the ImMessageHandler on the
 * calling thread and then to its listeners on the main thread. Live messages enter through
 * parse_onReceiveMessage and offline batches through the two parse_onReceiveUnread entry points;
 * every item goes through parseMessageItem. For the CMD type, parseMessageItem hands the embedded
 * code and param to parseCmdMessage and its four group-command parsers. Those parsers update
 * membership or the group name and build an alert text, and dispatchCmdMessage routes the result
 * by its command code. A group missing locally is fetched with a synchronous queryGroup call, read
 * by parse_queryGroup and created through GroupUtils before its messages are stored.
 */
package app.im.db;

import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PoiInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMGroup;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessageDetail;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.entity.IMUserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.im.ImClientCommandImpl;
import app.im.ImPaths;
import app.im2.ImMessageHandler;
import app.im2.IMListener;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.util2.FileDownloader;

/**
 * Holds no state of its own; all storage, user lookups and group lookups go through
 * MyApplication.instance and the static helper classes.
 */
public class ImResultParser {

    /**
     * Used on the live path: stores one message, asks the server to mark it received, and updates
     * its conversation's time. A null message does nothing, and that includes sending no ack.
     */
    private static void saveAndAckMessage(IMMessage message) {
        if (message != null) {
            // The ack call takes a list of ids, so the single id is wrapped; the chat type is read
            // now so the posted task does not read the message again later.
            final List ids = new ArrayList<>();
            ids.add(message.getId());
            final IMMessage.ChatType chatType = message.getChatType();
            // The ack is queued on the main looper, so the insert and conversation update below
            // run on the current thread without waiting for it.
            MyApplication.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The catch keeps an exception from the ack call from reaching the main
                    // looper.
                    try {
                        ImClientCommandImpl cm = ImClientCommandImpl.getInstance();
                        cm.ackReceiveMessage(chatType.getRemarkNum(), ids, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Uses the same mode value 3 that handleUnreadMessages passes to Database.multiInsert.
            Database.singleInsert(MyApplication.instance, message, 3);
            String conversationId = message.getConversationId();
            ConversationUtils.refreshConversationOptime(MyApplication.instance, conversationId);
        }
    }

    /**
     * Acks a batch of ids. With no handler the call runs right away on the caller's thread and any
     * exception reaches the caller; with a handler it is posted and exceptions are only printed.
     */
    private static void ackReceiveMessages(final int remarkNum, final List ids, Handler ackHandler) {
        if (ackHandler == null) {
            ImClientCommandImpl cm = ImClientCommandImpl.getInstance();
            cm.ackReceiveMessage(remarkNum, ids, null);
        } else {
            ackHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImClientCommandImpl cm = ImClientCommandImpl.getInstance();
                        cm.ackReceiveMessage(remarkNum, ids, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds one IMMessageDetail from a message JSON object. A non-null parameter replaces the
     * matching JSON field: the sender, the group, the conversation or the chat type. The live path
     * passes all nulls, and the unread batches pass known values. The method returns null for null
     * input, for any exception, for a group that cannot be fetched, or for a CMD item whose
     * content is not a JSON object.
     */
    private static IMMessageDetail parseMessageItem(JSONObject msg_info, String param_associatedId, String param_groupId, String conversationId, IMMessage.ChatType param_chatType, List ids) {
        if (msg_info != null) {
            try {
                String msgId = msg_info.getString("id");
                // The id is added before anything else is parsed, so an item that fails later (bad
                // type, failed download) is still part of the batch ack.
                if (ids != null) {
                    ids.add(msgId);
                }
                String str_msgType = msg_info.getString("type");
                // Enum.valueOf throws on an unknown or null type string; the outer catch then
                // turns the item into null.
                IMMessage.Type type = IMMessage.Type.valueOf(str_msgType);
                //消息体
                IMMessageDetail detail = new IMMessageDetail();
                detail.setType(type);
                // Ordinary messages are built as received, delivered and acked with status
                // SUCCESS; the voice and file branches below lower the status to CREATE.
                if (type != IMMessage.Type.CMD) {
                    IMMessage msg = new IMMessage();
                    msg.setId(msgId);
                    msg.setDelivered(true);
                    msg.setAcked(true);
                    msg.setDirect(IMMessage.Direct.RECEIVE);
                    // In a one-to-one unread batch the caller passes the peer's mobile here; group
                    // batches pass null, so the sender comes from the JSON fromUser field.
                    String fromUser = param_associatedId != null ? param_associatedId : msg_info.getString("fromUser");
                    msg.setFromId(fromUser);
                    msg.setStatus(IMMessage.Status.SUCCESS);
                    //消息创建时间
                    long time = msg_info.getLong("time");
                    msg.setNetTime(time);
                    //聊天类型
                    IMMessage.ChatType chatType = param_chatType != null ? param_chatType : IMMessage.ChatType.getChatType(msg_info.getIntValue("chatType"));
                    msg.setChatType(chatType);
                    //消息类型
                    msg.setType(type);
                    //消息备注
                    msg.setRemark(msg_info.getString("remark"));
                    //接收方
                    String groupId_new = param_groupId != null ? param_groupId : msg_info.getString("group");
                    String localMobile = MyApplication.getMobile();
                    String targetConversationId = conversationId;
                    // In a one-to-one chat the receiver is the local user, so the JSON group value
                    // is replaced by the local mobile.
                    if (chatType == IMMessage.ChatType.Chat) {
                        groupId_new = localMobile;
                    } else {
                        //群聊
                        if (param_groupId == null) {
                            IMGroup group = GroupUtils.getGroup(MyApplication.instance, groupId_new);
                            if (group == null) {
                                // When the group is unknown it is fetched synchronously, and
                                // createLocalGroup returns the conversation id this message is
                                // filed under. A failed or non-1 response drops the message.
                                ResponseInfo responseInfo = ImClientCommandImpl.getInstance().queryGroup(groupId_new, null, true);
                                if (responseInfo != null && responseInfo.getState() == 1) {
                                    IMGroup imGroup = ImResultParser.parse_queryGroup(responseInfo.getMsg());
                                    targetConversationId = GroupUtils.createLocalGroup(MyApplication.instance, groupId_new, imGroup.getMembers(), localMobile, imGroup.getCreator(), imGroup.getName(), false, conversationId, true, imGroup.getCreateTime());
                                } else {
                                    return null;
                                }
                            }
                        }
                    }
                    msg.setToId(groupId_new);
                    //所属会话
                    if (targetConversationId == null) {
                        String conId = chatType == IMMessage.ChatType.Chat ? fromUser : groupId_new;
                        targetConversationId = ConversationUtils.getConversationId(MyApplication.instance, conId, msg.getChatType().getConversationType());
                    }
                    msg.setConversationId(targetConversationId);

                    //消息内容
                    String msgContent = msg_info.getString("content");
                    // For images the content is a remote URI. It is downloaded into
                    // imageDir/<conversationId> under a random UUID name, and the content becomes
                    // the value FileDownloader.download returns.
                    if (type == IMMessage.Type.IMAGE) {//图片类型需要下载本地才能使用
                        String saveDir = ImPaths.imageDir + File.separator + targetConversationId;
                        String parseContent = FileDownloader.download(Uri.parse(msgContent), saveDir, StringUtils.getRandomUUID());
                        msgContent = parseContent;
                    } else if (type == IMMessage.Type.VOICE) {//音频类型需要下载本地才能使用
                        // Voice messages keep status CREATE instead of SUCCESS and are downloaded
                        // the same way into audioDir.
                        msg.setStatus(IMMessage.Status.CREATE);
                        String saveDir = ImPaths.audioDir + File.separator + targetConversationId;
                        String parseContent = FileDownloader.download(Uri.parse(msgContent), saveDir, StringUtils.getRandomUUID());
                        msgContent = parseContent;
                    } else if (type == IMMessage.Type.LOCATION) {//位置类型需要下载位置快照到本地才能使用
                        // Location content is a PoiInfo JSON object, and only its thumbnail is
                        // downloaded. The content is serialized again only when a thumbnail
                        // exists; otherwise the original string is kept.
                        PoiInfo poi = JsonUtil.getObjFromJsonStr(msgContent, PoiInfo.class);
                        String thumbnail = poi.getThumbnail();
                        if (!TextUtils.isEmpty(thumbnail)) {
                            String saveDir = ImPaths.locationDir + File.separator + targetConversationId;
                            thumbnail = FileDownloader.download(Uri.parse(thumbnail), saveDir, StringUtils.getRandomUUID());
                            poi.setThumbnail(thumbnail);
                            msgContent = JsonUtil.getJsonStrFromObj(poi);
                        }
                    } else if (type == IMMessage.Type.FILE) {
                        // File messages are not downloaded here; the content stays as received and
                        // the status becomes CREATE.
                        msg.setStatus(IMMessage.Status.CREATE);
                    }
                    msg.setContent(msgContent);

                    //临时赋值，用于处理同一秒内的多条消息排序
                    msg.setTime(System.currentTimeMillis());

                    detail.setMessage(msg);
                    return detail;
                } else {
                    // CMD content is itself a JSON string with a "code" and a "param" field, and
                    // "param" is parsed again as its own JSON object. A detail is returned even
                    // when parseCmdMessage yields null for an unknown code, so callers check
                    // getDetail.
                    JSONObject jsonInfo = JSON.parseObject(msg_info.getString("content"));
                    if (jsonInfo != null) {
                        String cmdContent = jsonInfo.getString("code");
                        IMUserGroup result = parseCmdMessage(msgId, cmdContent, JSON.parseObject(jsonInfo.getString("param")));
                        detail.setDetail(result);
                        return detail;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Routes a parsed command by the code that parseCmdMessage stamped on it. For each known code
     * the handler is called on the current thread and the listeners are called later on the main
     * thread. An unknown code is only logged, and a null detail is ignored.
     */
    private static void dispatchCmdMessage(final ImMessageHandler handler, final IMUserGroup detail) {
        DebugLog.log("ResultParseUtil", "准备处理命令类消息");
        if (detail == null) {
            return;
        }
        String cmdCode = detail.getCmdCode();
        if ("EXIT_GROUP".equals(cmdCode)) {
            DebugLog.log("ResultParseUtil", "处理退出群组消息");
            //处理退出群组消息
            handler.onReceiveExitGroupMessage(detail);
            MyApplication.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The try wraps the whole loop, so an exception in one listener skips the
                        // listeners after it for this event.
                        for (IMListener lstn : handler.getLstnList()) {
                            lstn.onReceiveExitGroupMessage(detail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if ("ADD_GROUPMEMBERS".equals(cmdCode)) {
            DebugLog.log("ResultParseUtil", "处理添加群组成员消息");
            //处理添加群聊成员消息
            handler.onReceiveAddGroupMembersMessage(detail);
            MyApplication.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (IMListener lstn : handler.getLstnList()) {
                            lstn.onReceiveAddGroupMembersMessage(detail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if ("REMOVE_GROUPMEMBER".equals(cmdCode)) {
            DebugLog.log("ResultParseUtil", "处理移出群组成员消息");
            //处理移除群聊成员消息
            handler.onReceiveRemoveGroupMemberMessage(detail);
            MyApplication.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (IMListener lstn : handler.getLstnList()) {
                            lstn.onReceiveRemoveGroupMemberMessage(detail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if ("RENAME_GROUP".equals(cmdCode)) {
            DebugLog.log("ResultParseUtil", "处理群组改名消息");
            //处理群组改名消息
            handler.onReceiveRenameGroupMessage(detail);
            MyApplication.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (IMListener lstn : handler.getLstnList()) {
                            lstn.onReceiveRenameGroupMessage(detail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DebugLog.logWhenException("ResultParseUtil", "命令消息编码异常:" + cmdCode, null);
        }
    }

    /**
     * Maps a command code to its parser and stamps the code on the result so dispatchCmdMessage
     * can route it. An unknown code is logged and yields null.
     */
    private static IMUserGroup parseCmdMessage(String msgId, String cmdContent, JSONObject param) {
        DebugLog.log("ResultParseUtil", "准备接收命令类消息");
        if ("EXIT_GROUP".equals(cmdContent)) {
            //接收退出群组消息
            DebugLog.log("ResultParseUtil", "接收到退出群组消息");
            IMUserGroup exitMsg = parseExitGroupCmd(msgId, param);
            exitMsg.setCmdCode("EXIT_GROUP");
            return exitMsg;
        } else if ("ADD_GROUPMEMBERS".equals(cmdContent)) {
            //接收添加群聊成员消息
            DebugLog.log("ResultParseUtil", "接收到添加群组成员消息");
            IMUserGroup addMemberMsg = parseAddMembersCmd(msgId, param);
            addMemberMsg.setCmdCode("ADD_GROUPMEMBERS");
            return addMemberMsg;
        } else if ("REMOVE_GROUPMEMBER".equals(cmdContent)) {
            //接收移除群聊成员消息
            DebugLog.log("ResultParseUtil", "接收到移出群组成员消息");
            IMUserGroup removeMemberMsg = parseRemoveMemberCmd(msgId, param);
            removeMemberMsg.setCmdCode("REMOVE_GROUPMEMBER");
            return removeMemberMsg;
        } else if ("RENAME_GROUP".equals(cmdContent)) {
            //接收群组改名消息
            DebugLog.log("ResultParseUtil", "接收到群组改名消息");
            IMUserGroup renameGroupMsg = parseRenameGroupCmd(msgId, param);
            renameGroupMsg.setCmdCode("RENAME_GROUP");
            return renameGroupMsg;
        } else {
            DebugLog.logWhenException("ResultParseUtil", "命令消息编码异常:" + cmdContent, null);
        }
        return null;
    }

    /**
     * Shared by both unread entry points. It builds the conversation summary, parses each item in
     * order, dispatches commands as it meets them, stores every message in one insert, acks every
     * id it collected, and then notifies the handler and the listeners.
     */
    private static void handleUnreadMessages(final ImMessageHandler handler, String conversationId, String associatedId, IMMessage.ChatType type, String countStr, JSONArray jsonArray, Handler ackHandler) {
        // A null or empty count becomes "0", so the unread count is 0 in that case.
        int totalCount = NumberUtils.parseInt(TextUtils.isEmpty(countStr) ? "0" : countStr);
        long currentTimeMillis = System.currentTimeMillis();
        final IMConversation cv = new IMConversation();
        cv.setId(conversationId);
        cv.setAssociatedId(associatedId);
        cv.setType(type.getConversationType());
        cv.setLastOptime(currentTimeMillis);
        cv.setUnreadMsgCount(totalCount);
        List ids = new ArrayList();
        List<IMMessage> messages = new ArrayList<>();
        int cmd_count = 0;
        for (int i_msg = 0; i_msg < jsonArray.size(); i_msg++) {
            JSONObject t_msg = jsonArray.getJSONObject(i_msg);
            // A group batch passes the group id as the group parameter and leaves the sender to
            // the JSON; a one-to-one batch passes the peer's mobile as the sender and leaves the
            // group to the JSON.
            IMMessageDetail detail = ImResultParser.parseMessageItem(t_msg, type != IMMessage.ChatType.GroupChat ? associatedId : null, type == IMMessage.ChatType.GroupChat ? associatedId : null, conversationId, type, ids);
            if (detail != null) {
                IMMessage.Type msgType = detail.getType();
                if (IMMessage.Type.CMD == msgType) {
                    IMUserGroup imdetail = detail.getDetail();
                    if (imdetail != null) {
                        imdetail.setAddMsg(false);
                        IMMessage message = imdetail.getMessage();
                        if (message != null) {
                            cmd_count++;
                            // Times are spaced 10 ms apart by array index, which keeps the server
                            // order within one batch. For example, items 0, 1 and 2 get now,
                            // now+10 and now+20. A skipped item leaves a gap, but the order is
                            // still increasing.
                            message.setTime(currentTimeMillis + i_msg * 10);
                            messages.add(message);
                        }
                        dispatchCmdMessage(handler, imdetail);
                    }
                } else {
                    IMMessage message = detail.getMessage();
                    if (message != null) {
                        message.setTime(currentTimeMillis + i_msg * 10);
                        messages.add(message);
                    }
                }
            }
        }
        // The insert happens after the whole loop, so command handlers have already run for this
        // batch when its messages reach the database.
        Database.multiInsert(MyApplication.instance, messages, 3);
        // The ack covers every id that parseMessageItem recorded, including items that were
        // dropped or produced no alert message.
        ackReceiveMessages(type.getRemarkNum(), ids, ackHandler);
        //判断会话中所有消息是否都为命令消息
        if (cmd_count == messages.size()) {
            cv.setAllCmdMsg(true);
        }
        cv.setMessages(messages);
        handler.onReceiveUnreadMessage(cv);
        MyApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    for (IMListener lstn : handler.getLstnList()) {
                        lstn.onReceiveUnreadMessage(cv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles an invite. The param holds "id" (group), "time", "mobile" (the inviter) and
     * "members" (a comma-separated list). It queues an insert-or-replace row for each member,
     * builds the invite text, and makes sure the group exists locally before the member rows are
     * written.
     */
    private static IMUserGroup parseAddMembersCmd(String msgId, JSONObject param) {
        if (param != null) {
            try {
                String localMobile = MyApplication.getMobile();
                //接收添加群聊成员消息
                String groupId = param.getString("id");
                long time = param.getLongValue("time");
                String mobile = param.getString("mobile");
                String arrMobile = param.getString("members");
                String[] arr_memberMobile = arrMobile.split(",");
                // split drops trailing empty strings, so only input such as "," or ",," gives
                // length 0; an empty string gives one empty entry.
                if (arr_memberMobile.length <= 0) {
                    return null;
                }
                //拼接通知文案
                StringBuilder txt = new StringBuilder();
                StringBuilder subTxt = new StringBuilder();
                txt.append(UserHelper.getUserName(MyApplication.instance, mobile));
                txt.append("邀请");

                IMUserGroup linkData = new IMUserGroup();
                boolean include = false;
                List<String> sqls = new ArrayList<>();
                List params = new ArrayList();
                for (String memberMobile : arr_memberMobile) {

                    Object[] para = {memberMobile, groupId};
                    // insert or replace means a mobile listed twice, or a member already stored,
                    // does not produce a second row.
                    sqls.add("insert or replace into im_user_group (usermobile,groupid) values (?,?)");
                    params.add(para);

                    IMUser user = UserHelper.getUser(MyApplication.instance, memberMobile);
                    linkData.addLinkMember(user);
                    // The local user is left out of the name list. For example, inviter B adding C
                    // and D gives the text "B邀请C、D加入了群聊".
                    if (localMobile.equals(memberMobile)) {
                        include = true;
                    } else {
                        subTxt.append(user.getName());
                        subTxt.append("、");
                    }
                }
                if (!include) {
                    if (subTxt.length() > 0) {
                        // deleteCharAt removes the trailing "、" separator. When only the local
                        // user was added, no names are appended.
                        txt.append(subTxt.deleteCharAt(subTxt.length() - 1).toString());
                        txt.append("加入了群聊");
                    }
                }
                String conversationId;
                IMGroup group = GroupUtils.getGroup(MyApplication.instance, groupId);
                // An alert message is built only when the group is known and the local user was
                // not among the new members. Otherwise the group is fetched and created and no
                // message is set, so callers store and ack nothing for this command.
                if (group != null && !include) {//本地存在对应群组数据，直接插入新增通知消息
                    //创建会话id
                    conversationId = ConversationUtils.getConversationId(MyApplication.instance, groupId, IMConversation.Type.GROUP);
                    String content = txt.toString();
                    IMMessage msg = ChatMessageHelper.createAlertMsg(MyApplication.instance, msgId, IMMessage.ChatType.GroupChat, content, conversationId, time);
                    linkData.setMessage(msg);
                } else {
                    ResponseInfo country_response = ImClientCommandImpl.getInstance().queryGroup(groupId, null, true);
                    if (country_response != null && country_response.getState() == 1) {
                        String person_msg = country_response.getMsg();
                        IMGroup imGroup = ImResultParser.parse_queryGroup(person_msg);
                        // When the local user is the one invited, the command's time is passed as
                        // the creation time; otherwise the server's creation time is used.
                        if (include) {
                            conversationId = GroupUtils.createLocalGroup(MyApplication.instance, groupId, imGroup.getMembers(), localMobile, imGroup.getCreator(), imGroup.getName(), false, null, true, time);
                        } else {
                            conversationId = GroupUtils.createLocalGroup(MyApplication.instance, groupId, imGroup.getMembers(), localMobile, imGroup.getCreator(), imGroup.getName(), false, null, true, imGroup.getCreateTime());
                        }
                        group = imGroup;
                    } else {
                        return null;
                    }
                }

                //UI逻辑存储属性
                linkData.setConversationId(conversationId);
                linkData.setLinkGroup(group);
                //刷新群组图标
                GroupUtils.refreshGroupPortraitUrl(MyApplication.instance, groupId, arr_memberMobile.length);
                //群组要优先于关系表数据插入
                Database.execMultiSqls(MyApplication.instance, sqls, params);
                return linkData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Handles a member leaving. This param names the group "group", while the other commands use
     * "id". An unknown group yields null with no change. Otherwise the membership row is removed
     * and the text "<name>退出了群聊" becomes the alert message.
     */
    private static IMUserGroup parseExitGroupCmd(String msgId, JSONObject param) {
        if (param != null) {
            try {
                String groupId = param.getString("group");
                long time = param.getLongValue("time");

                IMGroup person_group = GroupUtils.getGroup(MyApplication.instance, groupId);
                if (person_group == null) {
                    //数据本地不存在,则表明无效消息，不需要做任何处理
                    return null;
                }

                String mobile = param.getString("mobile");
                //获得会话id
                String conversationId = ConversationUtils.getConversationId(MyApplication.instance, groupId, IMConversation.Type.GROUP);

                IMUserGroup linkData = new IMUserGroup();
                linkData.setConversationId(conversationId);
                linkData.setLinkGroup(person_group);

                IMUser exitUser = UserHelper.getUser(MyApplication.instance, mobile);
                linkData.setLinkUser(exitUser);
                //删除该群成员关系数据
                GroupUtils.removeGroupMembers(MyApplication.instance, groupId, mobile, false);

                //拼接通知文案
                String content = exitUser.getName() + "退出了群聊";
                IMMessage msg = ChatMessageHelper.createAlertMsg(MyApplication.instance, msgId, IMMessage.ChatType.GroupChat, content, conversationId, time);
                linkData.setMessage(msg);
                return linkData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Handles a removal. "members" holds one mobile here, and the group creator's name is shown as
     * the one who removed it. If the removed mobile is the local user, the conversation is also
     * turned off through ConversationUtils.
     */
    private static IMUserGroup parseRemoveMemberCmd(String msgId, JSONObject param) {
        if (param != null) {
            try {
                String groupId = param.getString("id");
                long time = param.getLongValue("time");

                IMGroup person_group = GroupUtils.getGroup(MyApplication.instance, groupId);
                if (person_group == null) {
                    //数据本地不存在,则表明无效消息，不需要做任何处理
                    return null;
                }
                //被移出者mobile
                String memberMobile = param.getString("members");
                //获得会话id
                String conversationId = ConversationUtils.getConversationId(MyApplication.instance, groupId, IMConversation.Type.GROUP);
                IMUserGroup linkData = new IMUserGroup();
                linkData.setConversationId(conversationId);
                linkData.setLinkGroup(person_group);
                IMUser removeUser = UserHelper.getUser(MyApplication.instance, memberMobile);
                linkData.setLinkUser(removeUser);
                //删除该群成员关系数据
                GroupUtils.removeGroupMembers(MyApplication.instance, groupId, memberMobile, false);
                //拼接通知文案
                String creatorName = UserHelper.getUserName(MyApplication.instance, person_group.getCreator());
                String content = "";
                PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
                String local_mobile = MyApplication.getMobile();
                // The wording depends on who was removed: the local user sees "你被<creator>移出了群聊",
                // and others see "<creator>将<name>移出了群聊".
                if (local_mobile.equals(memberMobile)) {
                    content = "你被" + creatorName + "移出了群聊";
                    //如果当前移除对象为本人，则将会话置为不可用状态
                    ConversationUtils.turnConversationStatus(MyApplication.instance, conversationId, false);
                } else {
                    content = creatorName + "将" + removeUser.getName() + "移出了群聊";
                }
                IMMessage msg = ChatMessageHelper.createAlertMsg(MyApplication.instance, msgId, IMMessage.ChatType.GroupChat, content, conversationId, time);
                linkData.setMessage(msg);
                return linkData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Handles a rename. An unknown group yields null. Otherwise the group is renamed locally, the
     * new name is set on the result for listeners, and the alert shows the renamer's name with the
     * new name in quotes.
     */
    private static IMUserGroup parseRenameGroupCmd(String msgId, JSONObject param) {
        if (param != null) {
            try {
                String groupId = param.getString("id");
                long time = param.getLongValue("time");

                IMGroup person_group = GroupUtils.getGroup(MyApplication.instance, groupId);
                if (person_group == null) {
                    //数据本地不存在,则表明无效消息，不需要做任何处理
                    return null;
                }

                String mobile = param.getString("mobile");
                String newName = param.getString("name");
                //获得会话id
                String conversationId = ConversationUtils.getConversationId(MyApplication.instance, groupId, IMConversation.Type.GROUP);
                IMUserGroup linkData = new IMUserGroup();
                linkData.setConversationId(conversationId);
                linkData.setLinkGroup(person_group);
                // The variable holds the user who renamed the group, looked up by the "mobile"
                // field.
                IMUser exitUser = UserHelper.getUser(MyApplication.instance, mobile);
                linkData.setLinkUser(exitUser);

                linkData.setGroupName(newName);

                //修改新群名称
                GroupUtils.renameGroup(MyApplication.instance, groupId, newName, conversationId, false);
                //拼接通知文案
                String content = exitUser.getName() + "修改群名为\"" + newName + "\"";
                IMMessage msg = ChatMessageHelper.createAlertMsg(MyApplication.instance, msgId, IMMessage.ChatType.GroupChat, content, conversationId, time);
                linkData.setMessage(msg);
                return linkData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Live path for one pushed message, with no overrides, so every field comes from the JSON. A
     * command stores and acks its alert message and is then dispatched. Any other message is
     * stored and acked, handed to the handler at once, and posted to the listeners.
     */
    public static void parse_onReceiveMessage(final ImMessageHandler handler, String message) {
        JSONObject msg_info = JSON.parseObject(message);
        IMMessageDetail detail = parseMessageItem(msg_info, null, null, null, null, null);
        if (detail == null) {
            return;
        }
        IMMessage.Type msgType = detail.getType();
        if (IMMessage.Type.CMD == msgType) {
            IMUserGroup imdetail = detail.getDetail();
            if (imdetail != null) {
                // Acks here go through saveAndAckMessage, so a command that produced no alert
                // message sends no ack from this path.
                saveAndAckMessage(imdetail.getMessage());
                dispatchCmdMessage(handler, imdetail);
            }
        } else {
            final IMMessage msg = detail.getMessage();
            if (msg != null) {
                saveAndAckMessage(msg);
                handler.onReceiveMessage(msg);
                MyApplication.instance.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (IMListener lstn : handler.getLstnList()) {
                                lstn.onReceiveMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Offline group batch. It makes sure the group exists locally, fetching and creating it when
     * it is missing and using the conversation id that createLocalGroup returns, then passes the
     * "count" and "msgs" fields to handleUnreadMessages as a GroupChat batch.
     */
    public static void parse_onReceiveUnreadGroupMessage(ImMessageHandler handler, String message, Handler ackHandler) {
        try {
            JSONObject msg_info = JSON.parseObject(message);
            if (msg_info != null) {
                String groupId = msg_info.getString("group");
                String conversationId;
                if (GroupUtils.getGroup(MyApplication.instance, groupId) == null) {
                    //判断群组数据是否已经存在
                    String mobile = MyApplication.getMobile();
                    ResponseInfo responseInfo = ImClientCommandImpl.getInstance().queryGroup(groupId, null, true);
                    if (responseInfo != null && responseInfo.getState() == 1) {
                        IMGroup imGroup = ImResultParser.parse_queryGroup(responseInfo.getMsg());
                        conversationId = GroupUtils.createLocalGroup(MyApplication.instance, groupId, imGroup.getMembers(), mobile, imGroup.getCreator(), imGroup.getName(), false, null, true, imGroup.getCreateTime());
                    } else {
                        DebugLog.logWhenException("ResultParseUtil", "解析离线群组消息异常:" + responseInfo.getState(), null);
                        return;
                    }
                } else {
                    //获得会话id
                    conversationId = ConversationUtils.getConversationId(MyApplication.instance, groupId, IMConversation.Type.GROUP);
                }
                String countStr = msg_info.getString("count");
                JSONArray jsonArray = msg_info.getJSONArray("msgs");
                handleUnreadMessages(handler, conversationId, groupId, IMMessage.ChatType.GroupChat, countStr, jsonArray, ackHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline one-to-one batch: the sender's "mobile" field selects a NORMAL conversation and also
     * serves as the sender id for every item.
     */
    public static void parse_onReceiveUnreadMessage(ImMessageHandler handler, String message, Handler ackHandler) {
        try {
            JSONObject msg_info = JSON.parseObject(message);
            if (msg_info != null) {
                String mobile = msg_info.getString("mobile");
                String conversationId = ConversationUtils.getConversationId(MyApplication.instance, mobile, IMConversation.Type.NORMAL);
                String countStr = msg_info.getString("count");
                JSONArray jsonArray = msg_info.getJSONArray("msgs");
                handleUnreadMessages(handler, conversationId, mobile, IMMessage.ChatType.Chat, countStr, jsonArray, ackHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a queryGroup response into an IMGroup. "time" becomes the creation time, and
     * getLongValue gives 0 when it is missing. Each comma-separated entry in "mobiles" is resolved
     * through UserHelper.getUser into a member. The result is null when the JSON is null or has no
     * "mobiles" field.
     */
    public static IMGroup parse_queryGroup(String message) {
        JSONObject msg_info = JSON.parseObject(message);
        if (msg_info != null) {
            IMGroup group = new IMGroup();
            group.setId(msg_info.getString("id"));
            group.setName(msg_info.getString("name"));
            group.setCreator(msg_info.getString("creator"));
            group.setCreateTime(msg_info.getLongValue("time"));
            String mobiles = msg_info.getString("mobiles");
            if (mobiles == null) {
                return null;
            }
            String[] array = mobiles.split(",");
            for (String mobile : array) {
                group.addMember(UserHelper.getUser(MyApplication.instance, mobile));
            }
            return group;
        }
        return null;
    }

    /**
     * Reads the "id" field from a send response, or returns null when the text parses to no
     * object.
     */
    public static String parse_sendMessage(String message) {
        JSONObject msg_info = JSON.parseObject(message);
        if (msg_info != null) {
            return msg_info.getString("id");
        }
        return null;
    }

}
