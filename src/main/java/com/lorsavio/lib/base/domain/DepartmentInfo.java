package com.lorsavio.lib.base.domain;

import android.content.Context;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.List;

/**
 * A department of the contacts. The contacts table im_user holds each user's department id and
 * name, and the departments are read from there; they have no parent.
 */
@Table(name = "im_user")
public class DepartmentInfo extends BaseObject {
    private static final long serialVersionUID = 5123750271873946085L;

    @Column(name = "id")
    private String id;

    @Column(name = "name")
    private String name;

    @Column(name = "parentid")
    private String parentid;

    public static List<DepartmentInfo> getDeptInfo(Context context) {
        return Database.queryList(context, DepartmentInfo.class,
                "select deptid as id, max(deptname) as name from im_user where deptid is not null group by deptid order by name", null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
