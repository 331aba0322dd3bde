/*
 * Serializable description of one arithmetic step: two operand keys, a numeric value held beside
 * each key, and an operation name. ADD, SUB, MUL and DIV give the operation names as strings.
 * setOperation stores any string and does not compare it with them.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;

public class OperateCondition implements Serializable{
	private static final long serialVersionUID = 481076193007521004L;
	public static final String ADD="add";
	public static final String SUB="sub";
	public static final String MUL="mul";
	public static final String DIV="div";
	
	@Remark(categoryType= Remark.CategoryType.CFGTYPE_MUST,remark = "第一个操作数key",type = Remark.FieldType.TYPE_SEL_FIELD)
	private String numFirstKey;
	
	/**
	 * Carries no Remark, unlike the keys, and stays 0.0 until setNumFirstValue is called.
	 * numSecondValue works the same way.
	 */
	private double numFirstValue;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST,remark = "第二个操作数key",type = Remark.FieldType.TYPE_SEL_FIELD)
	private String numSecondKey;
	
	private double numSecondValue;
	
	/**
	 * A plain-text setting, whereas both operand keys use TYPE_SEL_FIELD.
	 */
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "运算符")
	private String operation;

	public String getNumFirstKey() {
		return numFirstKey;
	}

	public double getNumFirstValue() {
		return numFirstValue;
	}

	public String getNumSecondKey() {
		return numSecondKey;
	}

	public double getNumSecondValue() {
		return numSecondValue;
	}
	

	public String getOperation() {
		return operation;
	}

	public void setNumFirstKey(String numFirstKey) {
		this.numFirstKey = numFirstKey;
	}

	public void setNumFirstValue(double numFirstValue) {
		this.numFirstValue = numFirstValue;
	}

	public void setNumSecondKey(String numSecondKey) {
		this.numSecondKey = numSecondKey;
	}

	public void setNumSecondValue(double numSecondValue) {
		this.numSecondValue = numSecondValue;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

}
