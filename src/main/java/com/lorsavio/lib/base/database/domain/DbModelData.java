/*
 * Plain holder bundling what one insert needs: the table name, the prepared SQL, the column and
 * property name lists and the bound values, each set and read through simple accessors.
 */
package com.lorsavio.lib.base.database.domain;

import java.util.ArrayList;
import java.util.List;

public class DbModelData {
    private String tabName;
    private String insertSql;
    private List<String> tableFieldNames;
    /**
     * This list starts empty, while tableFieldNames, insertSql and valueArray stay null until set;
     * the setters store the given references without copying.
     */
    private List<String> propFieldNames = new ArrayList<String>();
    private Object[] valueArray;

    public String getInsertSql() {
        return insertSql;
    }

    public List<String> getPropFieldNames() {
        return propFieldNames;
    }

    public String getTabName() {
        return tabName;
    }

    public List<String> getTableFieldNames() {
        return tableFieldNames;
    }

    public Object[] getValueArray() {
        return valueArray;
    }

    public void setInsertSql(String insertSql) {
        this.insertSql = insertSql;
    }

    public void setPropFieldNames(List<String> propFieldNames) {
        this.propFieldNames = propFieldNames;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTableFieldNames(List<String> tableFieldNames) {
        this.tableFieldNames = tableFieldNames;
    }

    public void setValueArray(Object[] valueArray) {
        this.valueArray = valueArray;
    }


}
