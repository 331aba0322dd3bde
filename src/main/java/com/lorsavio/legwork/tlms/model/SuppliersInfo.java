/*
 * Serializable record of one supplier offer: supplier name, telephone, contact person, price, a
 * selected flag, quantity and total, each held as a String behind plain getters and setters.
 * Nothing here checks or computes values, so this class never derives total from price and num,
 * and callers parse the numbers themselves.
 */
package com.lorsavio.legwork.tlms.model;

import java.io.Serializable;

/**
 * Setters store null or any text unchanged, and getters return exactly what was last set.
 */
public class SuppliersInfo implements Serializable {

    //供应商
    private String suppliers;
    //联系方式
    private String tel;
    //联系人
    private String contact;
    //价格
    private String price;
    //是否被选中
    private String selected;
    //数量
    private String num;
    //总价
    private String total;

    public String getContact() {
        return contact;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getSelected() {
        return selected;
    }

    public String getSuppliers() {
        return suppliers;
    }

    public String getTel() {
        return tel;
    }

    public String getTotal() {
        return total;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setSuppliers(String suppliers) {
        this.suppliers = suppliers;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
