/*
 * The query button as a filter entry: it carries no key or value, so it leaves SQL unchanged,
 * never stops a query, and updateAction always returns true.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

public class QueryBtnFilterForm extends AbstractBaseFilter {
	private static final long serialVersionUID = -4655320952218930093L;

	@Override
    public QueryFormControlsType getType() {
        return QueryFormControlsType.QueryButton;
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
