/*
 * Pairs a key with a display name, along with an action string, a feature code and a numeric
 * sumValue, as a serializable value object whose fields carry Remark metadata. Its three
 * constructors set progressively more fields, and toString shows only key and name.
 */
package com.lorsavio.legwork.configuration.domain.cell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;

/**
 * @Description: key和name组合
 */
public class KeyName implements Serializable {

    private static final long serialVersionUID = 1L;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "key")
    private String key;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "name")
    private String name;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "action")
    private String action = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "featureCode")
    private String featureCode;
    /**
     * Starts at 0 and is set by no constructor, only through setSumValue.
     */
    @Remark( remark = "sumValue")
    protected double sumValue = 0;

    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * @return the featureCode
     */
    public String getFeatureCode() {
        return featureCode;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the sumValue
     */
    public double getSumValue() {
        return sumValue;
    }

    /**
     * @param action the action to set
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * @param featureCode the featureCode to set
     */
    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    /**
     * @param key the key to set
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param sumValue the sumValue to set
     */
    public void setSumValue(double sumValue) {
        this.sumValue = sumValue;
    }

    @Override
    public String toString() {
        // Null fields print as "null". For example, key "k1" and name "Total" give "[k1:Total]".
        return new StringBuffer().append("[").append(key).append(":").append(name).append("]").toString();
    }

    public KeyName() {
        super();
    }

    /**
     * action keeps its class-name default, and featureCode stays null.
     */
    public KeyName(String key, String name) {
        super();
        this.key = key;
        this.name = name;
    }

    public KeyName(String key, String name, String action, String featureCode) {
        super();
        this.key = key;
        this.name = name;
        this.action = action;
        this.featureCode = featureCode;
    }

}
