/*
 * A filter whose key defaults to "default". It leaves SQL unchanged, never stops a query, and its
 * updateAction always returns true.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

public class HiddenFilterForm extends AbstractBaseFilter {

	private static final long serialVersionUID = -7552134273095608992L;
	
    /**
     * Holds "default" rather than null until setKey is called.
     */
    private String key = "default";
    
    
    public String getKey() {
		return key;
	}

	@Override
    public QueryFormControlsType getType() {
        return QueryFormControlsType.HiddenFilter;
    }
	
	public void setKey(String key) {
		this.key = key;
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
