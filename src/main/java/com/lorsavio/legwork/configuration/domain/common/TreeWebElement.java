/*
 * Network tree description that extends TreeBuilder.TreeWebInfo with a model and child model,
 * primary and display keys, a hint, a list of filter conditions and a list of query keys. The
 * constructor creates both lists empty, which is what lets the add methods work straight away on a
 * new instance. The set methods replace those lists outright, so items added earlier are dropped,
 * and passing null makes later add calls throw NullPointerException. Nothing here validates
 * values.
 */
package com.lorsavio.legwork.configuration.domain.common;

import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.lib.base.controller.TreeBuilder;

import java.util.ArrayList;
import java.util.List;

public class TreeWebElement extends TreeBuilder.TreeWebInfo
{
    private static final long serialVersionUID = -6265239071041919597L;
    private List<FilterCondition> filterCondition;
    private List<String> queryKeyList;
    private String model;
    private String childModel;
    private String primaryKey;
    private String showColKey;
    private String hint;
    
    /**
     * Appends to the current list, keeping duplicates in insertion order.
     */
    public void addFilterCondition(final FilterCondition condition) {
        this.filterCondition.add(condition);
    }
    
    /**
     * Adds one key to queryKeyList, not a list, despite the method name; duplicates are kept.
     */
    public void addQueryKeyList(final String s) {
        this.queryKeyList.add(s);
    }
    
    public String getChildModel() {
        return this.childModel;
    }
    
    public List<FilterCondition> getFilterCondition() {
        return this.filterCondition;
    }
    
    public String getHint() {
        return this.hint;
    }
    
    public String getModel() {
        return this.model;
    }
    
    public String getPrimaryKey() {
        return this.primaryKey;
    }
    
    public List<String> getQueryKeyList() {
        return this.queryKeyList;
    }
    
    public String getShowColKey() {
        return this.showColKey;
    }
    
    public void setChildModel(final String childModel) {
        this.childModel = childModel;
    }
    
    public void setFilterCondition(final List<FilterCondition> filterCondition) {
        this.filterCondition = filterCondition;
    }
    
    public void setHint(final String hint) {
        this.hint = hint;
    }
    
    public void setModel(final String model) {
        this.model = model;
    }
    
    public void setPrimaryKey(final String primaryKey) {
        this.primaryKey = primaryKey;
    }
    
    public void setQueryKeyList(final List<String> queryKeyList) {
        this.queryKeyList = queryKeyList;
    }
    
    public void setShowColKey(final String showColKey) {
        this.showColKey = showColKey;
    }
    
    /**
     * Creating both lists here keeps getFilterCondition and getQueryKeyList non-null until a
     * setter replaces them.
     */
    public TreeWebElement() {
        this.filterCondition = new ArrayList<FilterCondition>();
        this.queryKeyList = new ArrayList<String>();
    }
}
