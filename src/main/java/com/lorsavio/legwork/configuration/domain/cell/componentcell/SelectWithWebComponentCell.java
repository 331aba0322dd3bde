/*
 * A select cell configuration whose options are loaded by a query. It holds the query type
 * (default "sql"), the filter conditions, the keys shown for each item, a hint, and a flag for
 * taking data from the current and lower departments. The constructor marks every instance
 * submittable, and getType reports SelectWithWebQueryView. Both list fields start empty, but their
 * setters store the given list by reference, so a null passed to setQueryList makes a later
 * addQueryList throw NullPointerException.
 */
package com.lorsavio.legwork.configuration.domain.cell.componentcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectWithWebComponentCell extends SelectComponentCell {
    public static final String SP_PREFIX = "sp_prefix_";//存在sp中的前缀
    private static final long serialVersionUID = -5823733644376177008L;

    @Remark(remark = "查询类型(sql/class,默认为sql)")
    private String queryType ="sql";

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "获取选择数据源时，是否获取当前及以下部门的数据", type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isNeedAuthorization=false;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "下拉列表中，用于item显示的属性key集合", type = Remark.FieldType.TYPE_MUL_SEL_FIELD)
    private List<String> selectKeyList=new ArrayList<>();

    @Remark(addSourceClass = "com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition",
            categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "获取下拉列表数据源时的搜索条件", type = Remark.FieldType.TYPE_MUL_ADD_OBJ)
    protected List<FilterCondition> queryList = new ArrayList<FilterCondition>();

    @Remark(remark = "当前页面快速查询框hint")
    private String hint;

    public SelectWithWebComponentCell(){
        // canSubmit is inherited; it is set to true for every instance, whatever the other fields
        // hold.
        this.canSubmit=true;
    }

    /**
     * Appends to whatever list is currently stored, including one passed in through setQueryList.
     * Duplicates are kept.
     */
    public void addQueryList(FilterCondition filter) {
        queryList.add(filter);
    }

    public List<FilterCondition> getQueryList() {
        return queryList;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this cell's configuration.
     */
    public List<String> getSelectKeyList() {
        return selectKeyList;
    }

    public CellType getType() {
        return CellType.SelectWithWebQueryView;
    }

    public boolean isNeedAuthorization() {
        return isNeedAuthorization;
    }

    public void setNeedAuthorization(boolean needAuthorization) {
        isNeedAuthorization = needAuthorization;
    }

    public void setQueryList(List<FilterCondition> queryList) {
        this.queryList = queryList;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSelectKeyList(List<String> selectKeyList) {
        this.selectKeyList = selectKeyList;
    }

    /**
     * Rows of string key/value maps. No accessor here reads or writes it, so only subclasses or
     * same-package code can fill it.
     */
    protected List<Map<String,String>> queryDataList;
}
