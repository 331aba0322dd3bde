package com.lorsavio.legwork.configuration.domain.cell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;

/**
 * @Description: 控件布局信息, 单位 dp; 0 表示不设置
 */
public class LayParams implements Serializable {

    private static final long serialVersionUID = 1L;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "控件高度 dp")
    private int height;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "左边距 dp")
    private int marginLeft;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "上边距 dp")
    private int marginTop;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "右边距 dp")
    private int marginRight;
    @Remark(categoryType = Remark.CategoryType.CFGTYPE_STYLE, remark = "下边距 dp")
    private int marginBottom;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }
}
