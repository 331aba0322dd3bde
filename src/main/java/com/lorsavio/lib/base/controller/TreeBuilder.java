/*
 * Builds an in-memory tree of TreeElement nodes from database tables using recursive queries.
 * buildTree looks up the root table's config in the map, creates a node labelled "root", and hands
 * it to addChildren. addChildren queries one table, adds one child per row and, when the config
 * names a child table, recurses into that table's config for each row. Each level passes down the
 * primary-key values gathered from its ancestors, which go to Database.execQuery as query
 * arguments alongside the SQL. TreeWebInfo only holds query keys, filter conditions and model
 * names; the builder never reads it.
 */
package com.lorsavio.lib.base.controller;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.domain.BaseObject;
import com.lorsavio.lib.base.domain.tree.TreeElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TreeBuilder  extends BaseObject{

	/**
	 * Settings for one tree level; childTabName is the key looked up in the config map to find the
	 * next level down.
	 */
	public static class TreeTableConfig {
		private String primaryKey;
		private String showColKey;
		private String sql;
		private String tabName;
		private String childTabName;
		private String where;

		public String getChildTabName() {
			return childTabName;
		}

		public String getPrimaryKey() {
			return primaryKey;
		}

		public String getShowColKey() {
			return showColKey;
		}

		public String getSql() {
			return sql;
		}

		public String getTabName() {
			return tabName;
		}

		public String getWhere() {
			return where;
		}

		public void setChildTabName(String childTabName) {
			this.childTabName = childTabName;
		}

		public void setPrimaryKey(String primaryKey) {
			this.primaryKey = primaryKey;
		}

		public void setShowColKey(String showColKey) {
			this.showColKey = showColKey;
		}

		public void setSql(String sql) {
			this.sql = sql;
		}

		public void setTabName(String tabName) {
			this.tabName = tabName;
		}

		public void setWhere(String where) {
			this.where = where;
		}
	}
	
	public static class TreeWebInfo extends BaseObject
	{
		private static final long serialVersionUID = -6265239071041919597L;
		private List queryKeyList;
		private String primaryKey;
		private String showColKey;
		private String hint;
		private String model;
		private String childModel;
		private List filterCondition;
		public TreeWebInfo()
		{
			queryKeyList = new ArrayList();
			filterCondition = new ArrayList();
		}
		public void addFilterCondition(FilterCondition filter)
		{
			this.filterCondition.add(filter);
		}
		public void addQueryKeyList(String key)
		{
			this.queryKeyList.add(key);
		}
		public String getChildModel()
		{
			return childModel;
		}
		public List<FilterCondition> getFilterCondition()
		{
			return filterCondition;
		}
		public String getHint()
		{
			return hint;
		}
		public String getModel()
		{
			return model;
		}
		public String getPrimaryKey()
		{
			return primaryKey;
		}
		public List<String> getQueryKeyList()
		{
			return queryKeyList;
		}
		public String getShowColKey()
		{
			return showColKey;
		}
		public void setChildModel(String childModel)
		{
			this.childModel = childModel;
		}
		public void setFilterCondition(List<FilterCondition> filterCondition)
		{
			this.filterCondition = filterCondition;
		}
		public void setHint(String hint)
		{
			this.hint = hint;
		}
		public void setModel(String model)
		{
			this.model = model;
		}
		public void setPrimaryKey(String primaryKey)
		{
			this.primaryKey = primaryKey;
		}
		public void setQueryKeyList(List<String> queryKeyList)
		{
			this.queryKeyList = queryKeyList;
		}
		public void setShowColKey(String showColKey)
		{
			this.showColKey = showColKey;
		}
		
	}
	
	private static final long serialVersionUID = 2672367979838025663L;

	private static void addChildren(Context ctx, TreeElement parentElement,
			Map tableConfigMap, TreeTableConfig parentConfig, String[] parentKeyValue) {
		// The default query is stored back into the shared config, so later calls for the same
		// table reuse it; the "where 1=1" tail lets getWhere be appended after " and " whether or
		// not other conditions exist.
		if (parentConfig.getSql() == null) {
			parentConfig.setSql("select * from " + parentConfig.getTabName()
					+ " where 1=1");
		}
		String sql = parentConfig.getWhere() == null ? parentConfig.getSql()
				: parentConfig.getSql() + " and " + parentConfig.getWhere();
		// parentKeyValue is null at the root; at the third level it holds two values, the root
		// row's key and then the second-level row's key, in that order.
		List<Map<String, String>> tableData = Database.execQuery(ctx, sql,
				parentKeyValue);
		for (Map<String, String> rowData : tableData) {
			String key = rowData.get(parentConfig.getShowColKey());
			TreeElement currentElement = new TreeElement(key);
			parentElement.addChild(currentElement);
			if (parentConfig.getChildTabName() != null) {
				// the root level has no parent key values
				int parentLength = parentKeyValue == null ? 0 : parentKeyValue.length;
				// Example: a parent array of length 1 gives a new array of length 2, the first
				// value copied over and the last set to this row's primary key.
				String[] currentKeyValue = new String[parentLength + 1];
				if (parentKeyValue != null) {
					System.arraycopy(parentKeyValue, 0, currentKeyValue, 0,
							parentLength);
				}
				currentKeyValue[currentKeyValue.length - 1] = rowData
						.get(parentConfig.getPrimaryKey());
				// The map must hold an entry for every child table name reachable from the root
				// table.
				TreeTableConfig childConfig = (TreeTableConfig) tableConfigMap
						.get(parentConfig.getChildTabName());
				addChildren(ctx, currentElement, tableConfigMap, childConfig, currentKeyValue);
			}
		}
	}

	/**
	 * rootTable must be a key of tableConfigMap; the returned node's direct children are the rows
	 * of that table.
	 */
	public static TreeElement buildTree(Context ctx, String rootTable,
			Map<String, TreeTableConfig> tableConfigMap) {
		TreeTableConfig rootTableConfig = tableConfigMap
				.get(rootTable);
		TreeElement rootElement = new TreeElement("root");
		addChildren(ctx, rootElement,tableConfigMap, rootTableConfig,null);
		return rootElement;
	}
}
