/*
 * Models a chat group persisted in table im_group: id, name, icon, creator, member count and two
 * flags. It also keeps an in-memory member list that is separate from the stored count. The
 * relation table name im_user_group is kept next to the group's own table name.
 */
package com.lorsavio.lib.im.entity;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.ArrayList;
import java.util.List;

@Table(name = "im_group")
public class IMGroup extends BaseObject {

    public final static String TABNAME = "im_group";
    /**
     * Names a second table, im_user_group; it holds only the name string here.
     */
    public final static String TABNAME_RELATION = "im_user_group";

    private static final long serialVersionUID = -8501288532590463144L;
    @Column(name = "id")
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "icon")
    private String icon;
    @Column(name = "creator")
    private String creator;
    private long createTime;
    /**
     * Stored on its own; nothing here updates it when members are added or replaced.
     */
    @Column(name = "count")
    private int count;
    @Column(name = "important")
    private boolean important = false;
    @Column(name = "isrealname")
    private boolean isrealname;
    /**
     * Starts as an empty list so addMember works at once. After setMembers(null), addMember throws
     * a NullPointerException.
     */
    private List<IMUser> members = new ArrayList<IMUser>();

    public IMGroup() {

    }

    public void addMember(IMUser member) {
        members.add(member);
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public List<IMUser> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public boolean isImportant() {
        return important;
    }

    public boolean isIsrealname() {
        return isrealname;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setIsrealname(boolean isrealname) {
        this.isrealname = isrealname;
    }

    public void setMembers(List<IMUser> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

}
