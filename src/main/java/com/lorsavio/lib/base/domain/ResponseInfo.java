/*
 * Carries the outcome of a request: a numeric state, a message, an error code and two lists of
 * untyped rows, plus an optional Context. Only the message fields and the lists go through Java
 * serialization.
 */
package com.lorsavio.lib.base.domain;

import android.content.Context;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ResponseInfo implements Serializable {
    private static final long serialVersionUID = -7547003877990083856L;

    /**
     * Marked transient, so it is null after Java deserialization and must be set again with
     * setContext.
     */
    private transient Context context;

    private String id;

    private int state;

    private String msg;

    private List<?> list;

    private List<?> tables;

    private String errorCode;

    public Context getContext() {
        return context;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getId() {
        return id;
    }

    /**
     * Never returns null. An unset list becomes Collections.emptyList(), which is immutable, so
     * adding to the result throws UnsupportedOperationException in that case. getTables has no
     * such guard.
     */
    public List<?> getList() {
        if (list == null) {
            return Collections.emptyList();
        } else {
            return list;
        }
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public List<?> getTables() {
        return tables;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTables(List<?> tables) {
        this.tables = tables;
    }

    @Override
    public String toString() {
        return "info state=" + state + ",msg=" + msg;
    }
}
