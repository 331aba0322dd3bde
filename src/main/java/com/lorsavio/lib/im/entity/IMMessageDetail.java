/*
 * Bundles a message, its type and an IMUserGroup detail into one holder with plain accessors.
 */
package com.lorsavio.lib.im.entity;

public class IMMessageDetail {

    /**
     * Kept as its own field, so nothing here keeps it equal to message.getType().
     */
    private IMMessage.Type type;
    private IMMessage message;
    private IMUserGroup detail;

    public IMUserGroup getDetail() {
        return detail;
    }

    public IMMessage getMessage() {
        return message;
    }

    public IMMessage.Type getType() {
        return type;
    }

    public void setDetail(IMUserGroup detail) {
        this.detail = detail;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public void setType(IMMessage.Type type) {
        this.type = type;
    }

}
