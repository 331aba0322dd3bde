/*
 * Serializable record of one reply comment: id, author name, text, time and an author image
 * reference, all Strings passed through unchanged. Unlike CaseMemberInfo, the getters here return
 * null for unset fields.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class CommentsInfo implements Serializable {
	private static final long serialVersionUID = -612230391240293285L;
	/**
	 * No getter replaces a null here, so callers that show or send the id must handle its absence.
	 */
	private String commid;// 批复id(可以为空)
	private String username;// 批复人
	private String content;// 批复内容
	private String datatime;// 批复时间
	private String face; // 批复人形象

	public String getCommid() {
		return commid;
	}

	public String getContent() {
		return content;
	}

	public String getDatatime() {
		return datatime;
	}

	public String getFace() {
		return face;
	}

	public String getUsername() {
		return username;
	}

	public void setCommid(String commid) {
		this.commid = commid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
