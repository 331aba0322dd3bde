/*
 * Models a chat user persisted in table im_user: name, header, mobile, department and icon.
 * Identity in equals and hashCode rests only on the mobile number, so users with different ids but
 * the same mobile count as equal in sets and maps. The class is Parcelable, and its writer and
 * CREATOR must keep the same field order. Some setters return this so calls can be chained.
 */
package com.lorsavio.lib.im.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

@Table(name = "im_user")
public class IMUser extends BaseObject implements Parcelable {
    public static final String TABNAME = "im_user";
    /**
     * Reads name, header, mobile, deptId, icon, id, the order writeToParcel writes them. deptName
     * is not parceled, so it comes back null.
     */
    public static final Creator<IMUser> CREATOR = new Creator<IMUser>() {

        @Override
        public IMUser createFromParcel(Parcel source) {
            IMUser u = new IMUser();
            u.setName(source.readString());
            u.setHeader(source.readString());
            u.setMobile(source.readString());
            u.setDeptId(source.readString());
            u.setIcon(source.readString());
            u.setId(source.readString());
            return u;
        }

        @Override
        public IMUser[] newArray(int size) {
            return new IMUser[size];
        }
    };
    public static final String KEY = "t_im_user";
    private static final long serialVersionUID = -6762082087882591416L;
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "header")
    private String header;
    @Column(name = "mobile")
    private String mobile;
    @Column(name = "deptname")
    private String deptName;
    @Column(name = "deptid")
    private String deptId;
    @Column(name = "icon")
    private String icon;

    public IMUser() {
    }

    /**
     * Compares only mobile. Two users whose mobiles are both null are equal, and so are two with
     * the same mobile even when the id or name differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IMUser other = (IMUser) obj;
        if (mobile == null) {
            if (other.mobile != null)
                return false;
        } else if (!mobile.equals(other.mobile))
            return false;
        return true;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getHeader() {
        return header;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    /**
     * Hashes only mobile, matching equals. A null mobile gives 31 and any other gives 31 +
     * mobile.hashCode().
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mobile == null) ? 0 : mobile.hashCode());
        return result;
    }

    /**
     * setDeptId, setIcon, setMobile and setName return this for chaining; setDeptName, setHeader
     * and setId return void, so a chain must end with one of them.
     */
    public IMUser setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public IMUser setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public IMUser setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public IMUser setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(header);
        dest.writeString(mobile);
        dest.writeString(deptId);
        dest.writeString(icon);
        dest.writeString(id);
    }

}
