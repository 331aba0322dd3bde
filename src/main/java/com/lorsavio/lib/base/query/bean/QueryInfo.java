package com.lorsavio.lib.base.query.bean;

import com.alibaba.fastjson.JSONObject;

import app.paging.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryInfo implements Serializable {

	private static final long serialVersionUID = 10151824L;

	/**
	 * Filters and parameters are created on the first add. build() passes null for any kind that
	 * was never added, and it never sets groupBy.
	 */
	public static class Builder {

		private List filters;

		private final String id;

		private PageInfo pager;

		private JSONObject params;

		public Builder(String id) {
			this.id = id;
		}

		public Builder addFilter(QueryCnd filter) {

			if (filters == null) {
				filters = new ArrayList();
			}
			filters.add(filter);
			return this;
		}

		public Builder addParameter(String key, Object value) {

			if (params == null) {
				params = new JSONObject();
			}
			params.put(key, value);
			return this;
		}

		/**
		 * build() hands over the builder's own list and JSONObject, not copies. Adding to the
		 * builder after build() also changes the QueryInfo it built.
		 */
		public QueryInfo build() {

			final QueryInfo queryData = new QueryInfo();
			queryData.setId(id);
			queryData.setPager(pager);
			queryData.setFilters(filters);
			queryData.setParams(params);

			return queryData;
		}

		public Builder setPager(PageInfo pager) {
			this.pager = pager;
			return this;
		}
	}

	private String id;

	private PageInfo pager;

	private List filters;

	private String groupBy;

	private JSONObject params;

	/**
	 * The list is created on first use. getFilters() returns null until a filter is added or
	 * setFilters is called.
	 */
	public void addFilter(QueryCnd filter) {

		if (filters == null) {
			filters = new ArrayList();
		}
		filters.add(filter);
	}

	public void addParameter(String key, Object value) {
		if (params == null) {
			params = new JSONObject();
		}
		params.put(key, value);
	}

	public List<QueryCnd> getFilters() {
		return filters;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public String getId() {
		return id;
	}

	public PageInfo getPager() {
		return pager;
	}

	public JSONObject getParams() {
		return params;
	}

	public void setFilters(List<QueryCnd> filters) {
		this.filters = filters;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPager(PageInfo pager) {
		this.pager = pager;
	}

	public void setParams(JSONObject params) {
		this.params = params;
	}
}
