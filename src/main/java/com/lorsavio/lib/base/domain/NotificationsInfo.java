/*
 * Maps one row of the t_report table to a bean through the @Table and @Column annotations and
 * keeps every column as a String. Instances are filled and read through plain accessors. The only
 * database work here is the static turnState, which writes a row's state column by id and needs no
 * loaded instance.
 */
package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.io.Serializable;

@Table(name = NotificationsInfo.tabname)
public class NotificationsInfo extends BaseObject implements Serializable {
    private static final long serialVersionUID = 2407854781574338783L;

    public static final String tabname = "t_report";

    @Column(name = "attachments")
    private String attachments;

    /**
     * Has a getter and a setter despite the unused-warning suppression, and turnState matches rows
     * on this column.
     */
    @SuppressWarnings("unused")
    @Column(name = "id")
    private String id;

    @Column(name = "parentFolder")
    private String parentFolder;

    @Column(name = "content")
    private String content;

    @Column(name = "title")
    private String title;

    @Column(name = "depts")
    private String depts;

    @Column(name = "url")
    private String url;

    @Column(name = "enddate")
    private String enddate;

    @Column(name = "target_empnames")
    private String target_empnames;

    @Column(name = "createtime")
    private String createtime;

    public NotificationsInfo() {

    }

    /**
     * Arguments are bound in placeholder order, state first and id second. The state column has no
     * field in this class. The call uses the application-wide context instead of one passed in,
     * and it discards the boolean from execSql, so callers can't tell whether a row changed.
     */
    public static void turnState(String taskId, String state) {
        Database.execSql(MyApplication.appInstance, "update t_report set state=? where id=?", new Object[]{state, taskId});
    }


    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTarget_empnames() {
        return target_empnames;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setTarget_empnames(String target_empnames) {
        this.target_empnames = target_empnames;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getUrl() {
        return url;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttachments() {
        return attachments;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setDepts(String depts) {
        this.depts = depts;
    }

    public String getDepts() {
        return depts;
    }


    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }
}
