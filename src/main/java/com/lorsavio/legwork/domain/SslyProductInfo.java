package com.lorsavio.legwork.domain;

import java.io.Serializable;

/**
 * Describe:
 * 订单明细中的产品：产品ID、数量、价格和名称，由订单详情的jxc_order_dt解析
 */
public class SslyProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String product_id;

    private String num;

    private String price;

    private String productname;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }
}
