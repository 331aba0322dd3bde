/*
 * Holds one configured validation rule as a serializable bean: the control key it applies to, the
 * comparison operation, the value to compare against, the rule type, a date pattern and the
 * failure message. Nothing is checked on the way in. Until a setter replaces them, type is
 * NUMERICAL and pattern is yyyy-MM-dd.
 */
package com.lorsavio.legwork.configuration.domain.cell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;

import java.io.Serializable;

public class Validate implements Serializable {

	/**
	 * A fixed serialVersionUID keeps instances serialized earlier readable after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = -753733847622403505L;

	/**
	 * These are plain strings, not an enum, so setType accepts any text; these constants are the
	 * expected values for the type field.
	 */
	public static final String TYEP_NUMERICAL = "NUMERICAL";
	public static final String TYEP_DATETIME = "DATETIME";
	public static final String TYEP_REGEX = "REGEX";
	public static final String TYEP_STRLEN = "STRLEN";
	public static final String TYEP_MAXLENGTH_BYTE = "MAXLENGTH_BYTE";
	

	/**
	 * 关联验证控件key值
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "关联验证控件key值")
	private String key;
	
	/**
	 * 验证失败提示语
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "验证失败提示语")
	private String message;
	
	/**
	 * 验证操作符
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "验证操作符", selSource = "FilterOperation", type = Remark.FieldType.TYPE_SEL_STRING)
	private FilterOperation operation;
	
	/**
	 * 验证转换模型(日期比较验证用:yyyy-MM-dd HH:mm:ss) 
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "验证转换模型(日期比较验证用:yyyy-MM-dd HH:mm:ss)")
	private String pattern = "yyyy-MM-dd";
	
	/**
	 * 验证类型:NUMERICAL(数值比较验证)、DATETIME(日期比较验证)、REGEX(正则表达式验证)、STRLEN(字符长度验证)
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "验证类型:NUMERICAL(数值比较验证)、DATETIME(日期比较验证)、REGEX(正则表达式验证)、STRLEN(字符长度验证)")
	private String type = TYEP_NUMERICAL;
	
	/**
	 * 验证值
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "验证值")
	private String value;

	
	public String getKey() {
		return key;
	}
	public String getMessage() {
		// Never returns null, so callers can display or concatenate an unset message directly.
		return (message == null ? "" : message);
	}
	public FilterOperation getOperation() {
		return operation;
	}
	public String getPattern() {
		return pattern;
	}
	public String getType() {
		return type;
	}
	public String getValue() {
		return value;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setOperation(FilterOperation operation) {
		this.operation = operation;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		// Reads the fields directly, so unset ones print as null and values go in unchanged; e.g.
		// type NUMERICAL, value 10 and message "Too big" give three lines separated by <br>.
		return "<html><body>type : " + type + "<br>value : " + value + "<br>message : " + message + "</body></html>";
	}
}
