/*
 * A date-range filter with one key and value pair for each end of the range. handleSql fills both
 * placeholders, the first one and then the last.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

public class DoubleDateFilterForm extends AbstractBaseFilter {
	private static final long serialVersionUID = -5715524005029812214L;
	private String firstKey;
	private String firstValue;
	private String lastKey;
	private String lastValue;

	public String getFirstKey() {
		return firstKey;
	}

	public String getFirstValue() {
		return firstValue;
	}


	public String getLastKey() {
		return lastKey;
	}

	public String getLastValue() {
		return lastValue;
	}

	@Override
    public QueryFormControlsType getType() {
        return QueryFormControlsType.DoubleDateFilter;
    }
	
	@Override
	public boolean isStopQuery() {
		// A required instance stops the query until both values are set; an optional one never
		// does.
		return isMust && (firstValue == null|| lastValue == null);
	}
	

	public void setFirstKey(String firstKey) {
		this.firstKey = firstKey;
	}

	public void setFirstValue(String firstValue) {
		this.firstValue = firstValue;
	}

	public void setLastKey(String lastKey) {
		this.lastKey = lastKey;
	}

	public void setLastValue(String lastValue) {
		this.lastValue = lastValue;
	}
	@Override
	public String handleSql(String sql) {
		// For example, firstKey "start" and lastKey "end" with values "A" and "B" turn "d >=
		// start_VALUE and d <= end_VALUE" into "d >= A and d <= B".
		sql = replaceSqlValue(sql, firstKey, firstValue);
		return replaceSqlValue(sql, lastKey, lastValue);
	}

	@Override
	public boolean updateAction(Context context) {
		return true;
	}

}
