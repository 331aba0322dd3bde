package com.lorsavio.base.bean;

import java.io.Serializable;

/**
 * A picked item: its id, its shown name and the object it was picked from.
 */
public class IdName implements Serializable {
    private static final long serialVersionUID = 4526721358096382931L;

    private String id;
    private String name;
    private Object dataInfo;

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

    public Object getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(Object dataInfo) {
        this.dataInfo = dataInfo;
    }
}
