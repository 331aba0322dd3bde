/*
 * Describes one query filter as a field name, a value, an operator and a default flag. A static
 * map translates each operator into its text form: ">=", "<=", "=", "<", ">" or "like". Instances
 * are built either through the three-argument constructor or empty and then filled with setters.
 * isDefault is never set by a constructor, so it stays false until setDefault is called.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <p> 过滤条件 
 *
 */
public class FilterCondition
    implements Serializable
{
    private static final long serialVersionUID = -9182524478261938797L;
    
    /**
     * Shared by every instance and filled once by the static block when the class is initialized.
     * Looking up an operator that was not put here returns null.
     */
    public final static Map<FilterOperation, String> operationMap = new HashMap<FilterOperation, String>();

    // 是否是默认查询条件
    @Remark(remark = "是否是默认查询条件", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isDefault;

    // 查询字段名
    @Remark(remark = " 查询字段名", categoryType = Remark.CategoryType.CFGTYPE_MUST)
    private String name;
    
    // 查询字段值
    @Remark(remark = "查询字段值", categoryType = Remark.CategoryType.CFGTYPE_MUST)
    private String value;
    
    // 查询操作符
    @Remark(remark = "查询操作符", categoryType = Remark.CategoryType.CFGTYPE_MUST, selSource = "FilterOperation", type = Remark.FieldType.TYPE_SEL_STRING)
    private FilterOperation operation;

    static {
        // Only these six FilterOperation constants get an entry.
        operationMap.put(FilterOperation.EOGT, ">=");
        operationMap.put(FilterOperation.EOLT, "<=");
        operationMap.put(FilterOperation.EQUAL, "=");
        operationMap.put(FilterOperation.LT, "<");
        operationMap.put(FilterOperation.GT, ">");
        operationMap.put(FilterOperation.LIKE, "like");
    }
    
    /**
     * Leaves isDefault at false; the argument order is name, value, then operator.
     */
    public FilterCondition(String name, String value, FilterOperation operation)
    {
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    /**
     * All fields start null or false, which suits tools that create the object first and set
     * properties afterwards.
     */
    public FilterCondition()
    {

    }

    public String getName()
    {
        return name;
    }
    
    public FilterOperation getOperation()
    {
        return operation;
    }
    
    public String getValue()
    {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setOperation(FilterOperation operation)
    {
        this.operation = operation;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
}
