/*
 * A single-date filter that relies on its condition alone: it leaves SQL unchanged, never stops a
 * query, and updateAction always returns true.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

public class SingleDateFilterForm extends AbstractBaseFilter {
	private static final long serialVersionUID = 6207701051650748681L;

	@Override
	public QueryFormControlsType getType() {
		return QueryFormControlsType.SingleDateFilter;
	}

	@Override
	public String handleSql(String sql) {
		return sql;
	}

	@Override
	public boolean isStopQuery() {
		return false;
	}

	@Override
	public boolean updateAction(Context context) {
		return true;
	}

}
