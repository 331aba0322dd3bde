/*
 * Serializable description of a comment or reply to be posted, carried to and from
 * SimpleCommentSubmitActivity in Intent extras. The two newInstance factories derive a reply from
 * the item being answered. Built from a CommentInfo, the reply gets type 1; built from another
 * ReplyInfo, it gets type 2 with the answered author as its target. Neither factory sets content,
 * which the submit screen fills in; that screen also overwrites phoneDesc.
 */
package com.lorsavio.lib.comment.bean;

import java.io.Serializable;

public class ReplyInfo implements Serializable {

    private static final long serialVersionUID = 4886802347128300251L;
    /**
     * For a reply this is the guid of the top-level comment. For a new comment it stays null until
     * the server returns the new guid.
     */
    private String commentGuid;

    private String category;

    private String bizGuid;

    private String empGuid;

    private String empName;

    /**
     * Author of the reply being answered; only the type 2 factory sets this, together with
     * targetName.
     */
    private String targetGuid;

    private String targetName;

    private String content;

    private String phoneDesc;

    /**
     * Defaults to 1, so an instance built without setType is posted as a reply to a comment.
     */
    private int type = 1;

    private String tenantId;


    /**
     * 评论所在评论列表
     */
    private int commentPosition;


    /**
     * Builds a first-level reply: the comment's guid becomes commentGuid, and its list position is
     * kept so the caller can locate the comment afterwards.
     */
    public static ReplyInfo newInstance(String empGuid, String empName, CommentInfo comment){
      ReplyInfo replyInfo=new ReplyInfo();
      replyInfo.setType(1);
      replyInfo.setCommentGuid(comment.getGuid());
      replyInfo.setEmpGuid(empGuid);
      replyInfo.setEmpName(empName);
      replyInfo.setBizGuid(comment.getBizGuid());
      replyInfo.setCategory(comment.getCategory());
      replyInfo.setTenantId(comment.getTenantId());
      replyInfo.setCommentPosition(comment.getPosition());
      replyInfo.setPhoneDesc(comment.getPhone_desc());
      return replyInfo;
    }

    /**
     * Replying to a reply keeps the same commentGuid, so every reply in a thread points at the top
     * comment. The answered reply's author becomes the target. For example, answering a type 1
     * reply written by A yields a type 2 reply whose targetGuid and targetName are A's empGuid and
     * empName.
     */
    public static ReplyInfo newInstance(String empGuid, String empName, ReplyInfo reply){
        ReplyInfo replyInfo=new ReplyInfo();
        replyInfo.setType(2);
        replyInfo.setCommentGuid(reply.getCommentGuid());
        replyInfo.setEmpGuid(empGuid);
        replyInfo.setEmpName(empName);
        replyInfo.setTargetGuid(reply.getEmpGuid());
        replyInfo.setTargetName(reply.getEmpName());
        replyInfo.setBizGuid(reply.getBizGuid());
        replyInfo.setCategory(reply.getCategory());
        replyInfo.setTenantId(reply.getTenantId());
        replyInfo.setCommentPosition(reply.getCommentPosition());
        replyInfo.setPhoneDesc(reply.getPhoneDesc());
        return replyInfo;
    }

    public String getBizGuid() {
        return bizGuid;
    }

    public String getCategory() {
        return category;
    }

    public String getCommentGuid() {
        return commentGuid;
    }

    public int getCommentPosition() {
        return commentPosition;
    }

    public String getContent() {
        return content;
    }

    public String getEmpGuid() {
        return empGuid;
    }

    public String getEmpName() {
        return empName;
    }

    public String getPhoneDesc() {
        return phoneDesc;
    }

    public String getTargetGuid() {
        return targetGuid;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public int getType() {
        return type;
    }

    public void setBizGuid(String bizGuid) {
        this.bizGuid = bizGuid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommentGuid(String commentGuid) {
        this.commentGuid = commentGuid;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmpGuid(String empGuid) {
        this.empGuid = empGuid;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setPhoneDesc(String phoneDesc) {
        this.phoneDesc = phoneDesc;
    }

    public void setTargetGuid(String targetGuid) {
        this.targetGuid = targetGuid;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
