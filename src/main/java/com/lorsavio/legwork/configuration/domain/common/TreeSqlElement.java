/*
 * Plain holder for the pieces that describe a tree built from database tables: a table and its
 * child table, the SQL text and where clause, the primary key and the column to display.
 */
package com.lorsavio.legwork.configuration.domain.common;

/**
 * Every field is null until set, and no setter validates or combines values, so any consistency
 * between sql, where and the table names is left to the code that reads them.
 */
public class TreeSqlElement {
	private String tabName;
	private String sql;
	private String where;
	private String childTabName;
	private String primaryKey;
	private String showColKey;

	public String getChildTabName() {
		return this.childTabName;
	}

	public String getPrimaryKey() {
		return this.primaryKey;
	}

	public String getShowColKey() {
		return this.showColKey;
	}

	public String getSql() {
		return this.sql;
	}

	public String getTabName() {
		return this.tabName;
	}

	public String getWhere() {
		return this.where;
	}

	public void setChildTabName(final String childTabName) {
		this.childTabName = childTabName;
	}

	public void setPrimaryKey(final String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public void setShowColKey(final String showColKey) {
		this.showColKey = showColKey;
	}

	public void setSql(final String sql) {
		this.sql = sql;
	}

	public void setTabName(final String tabName) {
		this.tabName = tabName;
	}

	public void setWhere(final String where) {
		this.where = where;
	}
}
