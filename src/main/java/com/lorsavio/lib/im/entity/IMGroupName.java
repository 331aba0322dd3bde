/*
 * Builds group display strings from a stored name, a fallback temporary name and a member count.
 * Each getter falls back in its own way when the name is null or empty.
 */
package com.lorsavio.lib.im.entity;

import com.lorsavio.lib.base.database.domain.BaseObject;

import app.util.StringUtils;

public class IMGroupName extends BaseObject {
    private static final long serialVersionUID = -6957439982408879455L;
    private String name;
    private String tempName;
    private String count;

    public String getCount() {
        return count;
    }

    /**
     * Returns tempName in place of an empty name, so the result is null if tempName was never set.
     */
    public String getGroupConversationName() {
        if (StringUtils.isEmpty(name)) {
            return tempName;
        }
        return name;
    }

    /**
     * An empty or null name shows the fixed placeholder "未命名".
     */
    public String getGroupShowName() {
        if (StringUtils.isEmpty(name)) {
            return "未命名";
        }
        return name;
    }

    /**
     * Appends the count in brackets. With name "Team" and count "5" it gives "Team(5)". With no
     * name it gives "群聊(5)". A null count is printed as "(null)".
     */
    public String getGroupTitleName() {
        if (StringUtils.isEmpty(name)) {
            return "群聊(" + count + ")";
        }
        return name + "(" + count + ")";
    }

    public String getName() {
        return name;
    }

    public String getTempName() {
        return tempName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }
}
