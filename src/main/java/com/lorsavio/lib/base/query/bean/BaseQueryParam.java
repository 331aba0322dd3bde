package com.lorsavio.lib.base.query.bean;

import java.io.Serializable;

/**
 * Shared fields of a query parameter; QueryCnd extends it. Nothing here checks the values, and any
 * of them may be null.
 */
public abstract class BaseQueryParam implements Serializable {

	private static final long serialVersionUID = -3794138523626462033L;

	protected String sharedKey;

	protected String receiveKey;

	protected String type;

	protected Object value;

	public String getReceiveKey() {
		return receiveKey;
	}

	public String getSharedKey() {
		return sharedKey;
	}

	public String getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public void setReceiveKey(String receiveKey) {
		this.receiveKey = receiveKey;
	}

	public void setSharedKey(String sharedKey) {
		this.sharedKey = sharedKey;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
