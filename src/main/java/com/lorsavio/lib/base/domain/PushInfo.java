package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import app.util.DateUtils;

/**
 * A pushed or pulled message, stored in the message table. action names the screen that shows
 * it, value what that screen opens; optime is when the row was made.
 */
@Table(name = PushInfo.tabname)
public class PushInfo extends BaseObject {
    private static final long serialVersionUID = 2271905143368160315L;

    public static final String tabname = "message";

    @Column(name = "id")
    private String id;

    @Column(name = "type")
    private String type;

    @Column(name = "action")
    private String action;

    @Column(name = "title")
    private String title;

    @Column(name = "content")
    private String content;

    @Column(name = "value")
    private String value;

    @Column(name = "isread")
    private String isread;

    @Column(name = "time")
    private String time;

    @Column(name = "optime")
    private String optime = DateUtils.getSysTime();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    @Override
    public String toString() {
        return "PushInfo{id=" + id + ", type=" + type + ", action=" + action + ", title=" + title
                + ", content=" + content + ", value=" + value + ", isread=" + isread + ", time=" + time + "}";
    }
}
