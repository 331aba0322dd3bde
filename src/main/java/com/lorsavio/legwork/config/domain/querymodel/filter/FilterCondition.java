/*
 * One filter condition: a name, a value, a FilterOperation and a default flag, serialized along
 * with its filter. A shared static map gives the SQL operator text for six operations.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FilterCondition implements Serializable {
    private static final long serialVersionUID = -9182524478261938797L;

    private boolean isDefault;

    /**
     * Filled once in the static block below. The map is public and mutable, and get returns null
     * for any operation without an entry; for example, EOGT maps to ">=" and LIKE maps to "like".
     */
    public static final Map<FilterOperation, String> operationMap = new HashMap<FilterOperation, String>();

    static {
        operationMap.put(FilterOperation.EOGT, ">=");
        operationMap.put(FilterOperation.EOLT, "<=");
        operationMap.put(FilterOperation.EQUAL, "=");
        operationMap.put(FilterOperation.LT, "<");
        operationMap.put(FilterOperation.GT, ">");
        operationMap.put(FilterOperation.LIKE, "like");
    }

    public FilterCondition() {

    }

    /**
     * Leaves the default flag false.
     */
    public FilterCondition(String name, String value, FilterOperation operation) {
        super();
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    private String name;
    private String value;
    private FilterOperation operation;

    public String getName() {
        return name;
    }

    public FilterOperation getOperation() {
        return operation;
    }

    public String getValue() {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperation(FilterOperation operation) {
        this.operation = operation;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
