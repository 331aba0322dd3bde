/*
 * Event object pairing a type string with an arbitrary value, both of which can be replaced after
 * construction.
 */
package com.lorsavio.lib.base.eventbus;

import com.lorsavio.lib.base.database.domain.BaseObject;

public class NotificationEvent extends BaseObject{
	private static final long serialVersionUID = 4371940342734447618L;
	private Object value;
	private String type;
	/**
	 * Type string for refresh events. The value is not checked and may be any object, including
	 * null.
	 */
	public static final String TYPE_REFRESH="type_refresh";

	public NotificationEvent(String type, Object value) {
		this.type = type;
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
