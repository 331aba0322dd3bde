package com.lorsavio.lib.base.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

/**
 * The registered user, kept in the userinfo table: the organisation goes to its code and qiye
 * columns, the department name to bumen.
 */
@Table(name = UserInfo.tabname)
public class UserInfo extends BaseObject {
    private static final long serialVersionUID = -4803153718235216542L;

    public static final String tabname = "userinfo";

    @Column(name = "id")
    private String userid;

    @Column(name = "name")
    private String name;

    @Column(name = "staffid")
    private String staffid;

    @Column(name = "deptid")
    private String deptid;

    @Column(name = "bumen")
    private String deptname;

    @Column(name = "code")
    private String orgid;

    @Column(name = "qiye")
    private String orgname;

    @Column(name = "phoneno")
    private String phoneno;

    private String idcard;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
