/*
 * Event carrying two strings, a code and a value, both replaceable through setters after
 * construction.
 */
package com.lorsavio.lib.base.eventbus;

import com.lorsavio.lib.base.database.domain.BaseObject;

public class UnreadEvent extends BaseObject{
	private static final long serialVersionUID = 3692679333507609302L;
	
    /**
     * 刷新某条待办事项，值为待阅事项的id
     */
    private String code;
    
    /**
     * Paired with code; the constructor stores both without checking for null or empty.
     */
    private String value;

    public UnreadEvent(String code, String value){
        this.code = code;
        this.value = value;
    }

	public String getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
