/*
 * The contract every filter control meets: a caption, condition, filter type, id, control type and
 * required flag, plus three hooks for a query run. It extends Serializable so that filters can be
 * serialized along with their frame.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

import java.io.Serializable;

public interface IFilterControls extends Serializable {

	public static final String TYPE_LOCALQUERY = "type_localquery";

	public static final String TYPE_NETQUERY = "type_netquery";

	String getCaption();

	FilterCondition getCondition();

	String getFilterType();

	String getId();

	QueryFormControlsType getType();

	boolean isMust();

	public void setCaption(String caption);

	public void setCondition(FilterCondition condition);

	void setFilterType(String filterType);

	void setId(String id);

	public void setMust(boolean isMust);
	
	/**
	 * Returns the SQL text with this filter's placeholders filled; filters without placeholders
	 * return it unchanged.
	 */
	public String handleSql(String sql);
	
	public  boolean isStopQuery();
	
	public boolean updateAction(Context context);

}
