/*
 * A text-entry filter that holds one query key and value. handleSql puts the value, with its
 * quotes doubled, in place of the key's placeholder. SelectViewFilterForm and
 * TreeSelectViewFilterForm extend it.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

public class EditViewFilterForm extends AbstractBaseFilter {
	private static final long serialVersionUID = -981427970933979531L;
	protected String queryKey;
    protected String queryValue;

    public String getQueryKey() {
        return queryKey;
    }

    public String getQueryValue() {
        return queryValue;
    }

    @Override
    public QueryFormControlsType getType() {
        return QueryFormControlsType.EditViewFilter;
    }
    
	@Override
	public String handleSql(String sql) {
		return replaceSqlValue(sql, queryKey, escapeSqlLiteral(queryValue));
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
	 * O'Neil becomes O''Neil. A null value stays null.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    @Override
    public boolean isStopQuery() {
        // Stops the query only when the filter is required and no value was set; an empty string
        // does not stop it.
        return isMust && queryValue == null;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }


    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }

	@Override
	public boolean updateAction(Context context) {
		return true;
	}
}
