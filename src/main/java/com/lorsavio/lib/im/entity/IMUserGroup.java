/*
 * Carries one user or group event as a plain serializable holder: a linked user, a linked group, a
 * member list, a message, a conversation id, a group name and a command code. The addMsg flag
 * defaults to true, and the member list is created on the first addLinkMember.
 */
package com.lorsavio.lib.im.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMUserGroup implements Serializable {
    private static final long serialVersionUID = 1673652250141942458L;
    private IMUser linkUser;
    private IMGroup linkGroup;
    /**
     * Null until addLinkMember or setLinkMembers supplies a list, so readers of getLinkMembers
     * must expect null.
     */
    private List<IMUser> linkMembers;
    private IMMessage message;
    private String conversationId;
    private String groupName;

    private String cmdCode;

    /**
     * Defaults to true, so a new holder has addMsg set unless setAddMsg(false) is called.
     */
    private boolean addMsg = true;

    public void addLinkMember(IMUser member) {
        if (linkMembers == null) {
            linkMembers = new ArrayList<IMUser>();
        }
        linkMembers.add(member);
    }

    public String getCmdCode() {
        return cmdCode;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getGroupName() {
        return groupName;
    }

    public IMGroup getLinkGroup() {
        return linkGroup;
    }

    public List<IMUser> getLinkMembers() {
        return linkMembers;
    }

    public IMUser getLinkUser() {
        return linkUser;
    }

    public IMMessage getMessage() {
        return message;
    }

    public boolean isAddMsg() {
        return addMsg;
    }

    public void setAddMsg(boolean addMsg) {
        this.addMsg = addMsg;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLinkGroup(IMGroup linkGroup) {
        this.linkGroup = linkGroup;
    }

    public void setLinkMembers(List<IMUser> linkMembers) {
        this.linkMembers = linkMembers;
    }

    public void setLinkUser(IMUser linkUser) {
        this.linkUser = linkUser;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

}
