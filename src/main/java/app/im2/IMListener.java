/*
 * Defines the callbacks an IM component receives: a live message, an unread conversation, four
 * user-group changes, and the outcome of sending a message identified by its CID. ImMessageHandler
 * implements it and also relays send results to other implementations registered with it.
 */
package app.im2;

import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUserGroup;

/**
 * IM消息接口
 */
public interface IMListener {

    public void onReceiveMessage(IMMessage message);

    public void onReceiveUnreadMessage(IMConversation conversation);

    /**
     * 接收到用户组退出消息
     * @param userGroup
     */
     void onReceiveExitGroupMessage(IMUserGroup userGroup) ;

    /**
     * 接收到用户组添加成员消息
     * @param userGroup
     */
    void onReceiveAddGroupMembersMessage(IMUserGroup userGroup) ;

    /**
     * 接收到用户组删除成员
     * @param userGroup
     */
    void onReceiveRemoveGroupMemberMessage(IMUserGroup userGroup) ;

    /**
     * 接收到用户组重命名消息
     * @param userGroup
     */
    void onReceiveRenameGroupMessage(IMUserGroup userGroup) ;


    public void response_sendMessage(String CID,boolean result);


}
