/*
 * Plain data holder for one stock entry, with only getters and setters and no validation or
 * defaults; every field, counts included, is a String that starts as null.
 */
package com.lorsavio.legwork.project.kwjy.view;

public class StockAddBean {
    private String remark;
    private String product_name;
    private String productid;
    /**
     * The four counts are independent strings. Nothing here parses them or links them to each
     * other, so callers must convert and check them.
     */
    private String count1;
    private String count2;
    private String count3;
    private String count4;
    /**
     * cater_all_pic and curr_all_pic are stored exactly as set, with no check on their content.
     */
    private String cater_all_pic;
    private String curr_all_pic;

    public String getCater_all_pic() {
        return cater_all_pic;
    }

    public String getCount1() {
        return count1;
    }

    public String getCount2() {
        return count2;
    }

    public String getCount3() {
        return count3;
    }

    public String getCount4() {
        return count4;
    }

    public String getCurr_all_pic() {
        return curr_all_pic;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProductid() {
        return productid;
    }

    public String getRemark() {
        return remark;
    }

    public void setCater_all_pic(String cater_all_pic) {
        this.cater_all_pic = cater_all_pic;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }

    public void setCount3(String count3) {
        this.count3 = count3;
    }

    public void setCount4(String count4) {
        this.count4 = count4;
    }

    public void setCurr_all_pic(String curr_all_pic) {
        this.curr_all_pic = curr_all_pic;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
