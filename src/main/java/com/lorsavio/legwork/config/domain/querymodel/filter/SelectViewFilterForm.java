/*
 * A selection filter built on EditViewFilterForm. It keeps the query key and value, the
 * quote-escaped SQL filling and the required-value stop rule, and adds a name, a model, a tab name
 * and three flags. Only updateAction differs: it hands the tab name to DataMgr and returns the
 * result.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import android.content.Context;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;

import app.business.DataMgr;

public class SelectViewFilterForm extends EditViewFilterForm {
    private static final long serialVersionUID = -5823733644376177008L;

    private String name;
    private String model;

    /**
     * Defaults to true, as does the map-type flag below; the button flag defaults to false.
     */
    private boolean isExecuteQuery = true;
    private String selectTabName;
    private boolean isMapTypeFilter = true;
    private boolean isBtnShow;


    @Override
    public QueryFormControlsType getType() {
        return QueryFormControlsType.SelectViewFilter;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }


    public String getSelectTabName() {
        return selectTabName;
    }


    public boolean isBtnShow() {
        return isBtnShow;
    }

    public boolean isExecuteQuery() {
        return isExecuteQuery;
    }

    public boolean isMapTypeFilter() {
        return isMapTypeFilter;
    }

    public void setBtnShow(boolean isBtnShow) {
        this.isBtnShow = isBtnShow;
    }

    public void setExecuteQuery(boolean isExecuteQuery) {
        this.isExecuteQuery = isExecuteQuery;
    }

    public void setMapTypeFilter(boolean isMapTypeFilter) {
        this.isMapTypeFilter = isMapTypeFilter;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setSelectTabName(String selectTabName) {
        this.selectTabName = selectTabName;
    }

    /**
     * The base edit filter always returns true. Here the result is whatever DataMgr.updateAction
     * returns for this context and selectTabName, which is still null if it was never set.
     */
    @Override
    public boolean updateAction(Context context) {
        return DataMgr.updateAction(context, selectTabName);
    }
}
