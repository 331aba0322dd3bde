/*
 * Serializable holder for one comment, its author and metadata, and the list of ReplyInfo objects
 * posted under it. newInstance turns a just-submitted ReplyInfo into a CommentInfo.
 * ReplyInfo.newInstance goes the other way to start a reply to this comment, reading its guid,
 * category, tenant, position and phone description. addReply appends to the reply list and
 * recreates the list if it was set to null.
 */
package com.lorsavio.lib.comment.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo implements Serializable {

    public static final String CATEGORY_WORKMOMENTS="workmoments";
    /**
     * Keeping this value fixed lets serialized instances written by one build be read by another.
     * Changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 7028200008822269721L;

    private String guid;

    private String category;

    /**
     * 业务guid
     */
    private String bizGuid;

    private String empGuid;

    private String empName;

    private String tenantId;

    /**
     * 关注标志
     */
    private String attention;

    /**
     * newInstance fills this with System.currentTimeMillis(), the milliseconds since the epoch on
     * the device at creation.
     */
    private long data_time;

    /**
     * 内容
     */
    private String content;

    /**
     * 地点
     */
    private String address;

    /**
     * 手机描述
     */
    private String phone_desc;

    private String type_str;

    private String to_user;

    private String detail;

    /**
     * 图片
     */
    private String images;

    /**
     * 是否已关注
     */
    private boolean attentioned;

    /**
     * 评论的回复
     */
    private List replies = new ArrayList();

    /**
     * 评论所在列表位置
     */
    private int position;

    /**
     * Copies the identifying fields, the content and the phone description from the reply, and
     * stamps the current time. Address, images, detail, to_user, type_str and attention stay null,
     * attentioned stays false, and replies stays an empty list. The guid is taken from the reply's
     * commentGuid, which SimpleCommentSubmitActivity sets to the server-returned guid for a new
     * comment.
     */
    public static CommentInfo newInstance(ReplyInfo info){
     CommentInfo commentInfo=new CommentInfo();
     commentInfo.setGuid(info.getCommentGuid());
     commentInfo.setCategory(info.getCategory());
     commentInfo.setContent(info.getContent());
     commentInfo.setData_time(System.currentTimeMillis());
     commentInfo.setBizGuid(info.getBizGuid());
     commentInfo.setEmpGuid(info.getEmpGuid());
     commentInfo.setEmpName(info.getEmpName());
     commentInfo.setTenantId(info.getTenantId());
     commentInfo.setPhone_desc(info.getPhoneDesc());
     return commentInfo;
    }

    public void addReply(ReplyInfo info) {
        // setReplies accepts null, so the list is recreated here before appending. Duplicates are
        // not checked, so adding the same reply twice stores it twice.
        if (replies == null) replies = new ArrayList();
        replies.add(info);
    }

    public String getAddress() {
        return address;
    }

    public String getAttention() {
        return attention;
    }

    public String getBizGuid() {
        return bizGuid;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public long getData_time() {
        return data_time;
    }

    public String getDetail() {
        return detail;
    }

    public String getEmpGuid() {
        return empGuid;
    }

    public String getEmpName() {
        return empName;
    }

    public String getGuid() {
        return guid;
    }

    public String getImages() {
        return images;
    }

    public String getPhone_desc() {
        return phone_desc;
    }

    /**
     * ReplyInfo.newInstance reads this value so that a reply remembers which list row its comment
     * occupies.
     */
    public int getPosition() {
        return position;
    }

    public List<ReplyInfo> getReplies() {
        return replies;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTo_user() {
        return to_user;
    }

    public String getType_str() {
        return type_str;
    }

    public boolean isAttentioned() {
        return attentioned;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setAttentioned(boolean attentioned) {
        this.attentioned = attentioned;
    }

    public void setBizGuid(String bizGuid) {
        this.bizGuid = bizGuid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData_time(long data_time) {
        this.data_time = data_time;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEmpGuid(String empGuid) {
        this.empGuid = empGuid;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setPhone_desc(String phone_desc) {
        this.phone_desc = phone_desc;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReplies(List<ReplyInfo> replies) {
        this.replies = replies;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }
}
