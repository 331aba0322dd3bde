/*
 * Serializable questionnaire option row mapped by @Table and @Column, holding its id, a question
 * number shared with AgencyQuestionInfo, an option number and option text. score and selected
 * carry no @Column annotation and hold only what callers set. Every field is a String returned
 * unchanged.
 */
package com.lorsavio.legwork.domain;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;

import java.io.Serializable;

@Table(name="agencyevaloptinfo")
public class AgencyOptionInfo implements Serializable
{
	private static final long serialVersionUID = 2946282476635324532L;
	public static final String tabname= "agencyevaloptinfo";
	@Column(name="id")
	private String id;
	@Column(name="questionnum")
	private String questionnum;
	@Column(name="optionsnum")
	private String optionsnum;
	@Column(name="optionsinfo")
	private String optionsinfo;
	private String score;
	private String selected;

	public String getId() {
		return id;
	}

	public String getOptionsinfo() {
		return optionsinfo;
	}

	public String getOptionsnum() {
		return optionsnum;
	}

	public String getQuestionnum() {
		return questionnum;
	}

	public String getScore() {
		return score;
	}

	/**
	 * Selection is kept as a String, not a boolean, so callers compare its text; it is null until
	 * set.
	 */
	public String getSelected() {
		return selected;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOptionsinfo(String optionsinfo) {
		this.optionsinfo = optionsinfo;
	}

	public void setOptionsnum(String optionsnum) {
		this.optionsnum = optionsnum;
	}

	public void setQuestionnum(String questionnum) {
		this.questionnum = questionnum;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
}
