/*
 * Contract that each list-view column meets: it reports its control type, carries a weight and
 * parameters, and refreshes its own data through updateAction.
 */
package com.lorsavio.legwork.config.domain.querymodel.listview;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

import java.io.Serializable;
import java.util.Map;

public interface IColumnControls extends Serializable {
	QueryFormControlsType getType();
	String getWeight();

	void setMap(Map<String, String> map);

	void setWeight(String weight);
	boolean updateAction(Context context);
	
}
