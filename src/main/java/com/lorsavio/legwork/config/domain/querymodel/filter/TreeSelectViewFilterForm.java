/*
 * A tree-selection filter built on EditViewFilterForm. It keeps that class's SQL filling and stop
 * rule and adds a code value, a model and a name. updateAction passes the code value and model to
 * DataMgr and returns the result, instead of always returning true.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

import app.business.DataMgr;

public class TreeSelectViewFilterForm extends EditViewFilterForm {
	private static final long serialVersionUID = -806205856550991254L;

	private String codevalue;
	private String model;
	private String name;

	public String getCodevalue() {
		return codevalue;
	}

	public String getModel() {
		return model;
	}

	public String getName() {
		return name;
	}

	@Override
    public QueryFormControlsType getType() {
        return QueryFormControlsType.TreeSelectViewFilter;
    }

	public void setCodevalue(String codevalue) {
		this.codevalue = codevalue;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean updateAction(Context context) {
		return DataMgr.updateAction(context, codevalue, model);
	}

}
