package com.lorsavio.lib.base.query.bean;

public class QueryCnd extends BaseQueryParam {

	private static final long serialVersionUID = 7636600500067941061L;

	/**
	 * Operator names meant for op. op is a free string, so nothing here limits it to these values.
	 */
	public static final String EQ = "EQ";

	public static final String LIKE = "LIKE";

	public static final String BETWEEN = "BETWEEN";

	public static final String IN_STRING = "IN_STRING";

	public static final String IN_LONG = "IN_LONG";

	public static QueryCnd create() {

		return new QueryCnd();
	}

	private String field;

	private String op;

	private Object value2;

	public QueryCnd() {
	}

	public String getField() {
		return field;
	}

	public String getOp() {
		return op;
	}

	public Object getValue2() {
		return value2;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setValue2(Object value2) {
		this.value2 = value2;
	}

	public QueryCnd(String field, String op, Object value) {
		super();
		this.field = field;
		this.op = op;
		this.value = value;
	}
	
	/**
	 * value2 is a second operand. The other constructors that take no value2 leave it null.
	 */
	public QueryCnd(String field, String op, Object value,Object value2) {
		super();
		this.field = field;
		this.op = op;
		this.value = value;
		this.value2 = value2;
	}

	/**
	 * This is the only constructor that sets type; the others leave it null.
	 */
	public QueryCnd(String field, String op, String type, Object value, Object value2) {
		super();
		this.field = field;
		this.op = op;
		this.type = type;
		this.value = value;
		this.value2 = value2;
	}
}
