/*
 * Configuration for a tree select cell described by a root model name and two string-keyed maps,
 * one of TreeSqlElement and one of TreeWebElement. Like the plain tree select, the constructor
 * sets canSubmit to true and fontColor to -1. Both maps stay null until their setters run, so
 * readers must handle null.
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.common.TreeSqlElement;
import com.lorsavio.legwork.configuration.domain.common.TreeWebElement;

import java.util.Map;

public class TreeSelectWithWebComponentCell extends SelectComponentCell {
	private static final long serialVersionUID = 9105798947648233137L;
	
	@Remark(remark = "根节点model")
	private String rootModel;
	/**
	 * Getters return the stored maps themselves, not copies, so edits through them change this
	 * cell.
	 */
	private Map<String,TreeSqlElement> sqlElementMap;
	private Map<String,TreeWebElement> webElementMap;
	
	public TreeSelectWithWebComponentCell() {
		this.canSubmit = true;

		this.fontColor = -1;
	}

	public String getRootModel() {
		return rootModel;
	}

	public Map<String, TreeSqlElement> getSqlElementMap() {
		return sqlElementMap;
	}

	public Map<String, TreeWebElement> getWebElementMap() {
		return webElementMap;
	}

	public void setRootModel(String rootModel) {
		this.rootModel = rootModel;
	}

	public void setSqlElementMap(Map<String, TreeSqlElement> sqlElementMap) {
		this.sqlElementMap = sqlElementMap;
	}

	public void setWebElementMap(Map<String, TreeWebElement> webElementMap) {
		this.webElementMap = webElementMap;
	}
}
