/*
 * Serializable question row with an id, a question number and its text, all Strings, plus a
 * tabname constant that gives callers its table name.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class AgencyQuestionInfo implements Serializable {
	/**
	 * Serial version is 1L, so it must be raised by hand if older serialized forms should be
	 * rejected.
	 */
	private static final long serialVersionUID = 1L;
	public static final String tabname = "agencyevalqueinfo";
	private String id;
	private String questionnum;
	private String questioninfo;
	public String getId() {
		return id;
	}
	public String getQuestioninfo() {
		return questioninfo;
	}
	public String getQuestionnum() {
		return questionnum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setQuestioninfo(String questioninfo) {
		this.questioninfo = questioninfo;
	}
	public void setQuestionnum(String questionnum) {
		this.questionnum = questionnum;
	}
}
