/*
 * Holds one product line of a logistics order as strings (id, name, barcode, spec, quantity, unit)
 * plus a separate integer inputCount.
 */
package com.lorsavio.legwork.domain;

import java.io.Serializable;

public class LogisticsOrderItemInfo implements Serializable {

    private static final long serialVersionUID = 2637730959459790623L;

    private String pro_id;
    private String pro_name;
    private String pro_barcode;
    private String pro_spec;
    private String pro_num;
    private String pro_unit;
    /**
     * inputCount is an int starting at 0 and is independent of the string pro_num; nothing in this
     * class compares or syncs the two.
     */
    private int inputCount;

    public int getInputCount() {
        return inputCount;
    }

    public String getPro_barcode() {
        return pro_barcode;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_num() {
        return pro_num;
    }

    public String getPro_spec() {
        return pro_spec;
    }

    public String getPro_unit() {
        return pro_unit;
    }

    public void setInputCount(int inputCount) {
        this.inputCount = inputCount;
    }

    public void setPro_barcode(String pro_barcode) {
        this.pro_barcode = pro_barcode;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public void setPro_spec(String pro_spec) {
        this.pro_spec = pro_spec;
    }

    public void setPro_unit(String pro_unit) {
        this.pro_unit = pro_unit;
    }
}
