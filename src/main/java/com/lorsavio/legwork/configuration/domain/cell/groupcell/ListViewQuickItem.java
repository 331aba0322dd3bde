/*
 * Quick template for a list item. It has a title row (main title plus pre- and after-labels), a
 * second content row and a third remark row, each built from ListViewQuickItemLabel slots, plus a
 * right-arrow flag. Every label field starts as a new empty label, so its getter returns non-null
 * until a setter stores null. checkError and checkWarning always return the empty string, and
 * toString delegates to the title label.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.ICheckError;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;

public class ListViewQuickItem implements Serializable,ICheckError{

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false, so the arrow is off unless set.
	 */
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_MUST,remark="右边的箭头'>'是否显示"
			,type=Remark.FieldType.TYPE_CHECKBOX)
	private boolean isShowRightArrow;
	
	
	/**
	 * toString reads this field directly, so storing null here makes toString throw
	 * NullPointerException.
	 */
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_MUST,remark="标题的正文字段，宽度尽可能大,必填"
			,type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItemLabel titleLabel = new ListViewQuickItemLabel();
	
	/**
	 * Listed under the deprecated category but still initialized and exposed like the other
	 * labels.
	 */
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_DEPRECATED, remark="标题的第一个字段，左对齐,不填则不显示,ios 暂不支持"
			,type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItemLabel preTitleLabel = new ListViewQuickItemLabel(); 
	
	@Remark(categoryType=Remark.CategoryType.CFGTYPE_DEPRECATED,remark="标题的第三个字段,右对齐，不填则不显示，"
			+ " ios 暂不支持"
			,type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItemLabel afterTitleLabel = new ListViewQuickItemLabel();
	
	@Remark(categoryName="第二行内容",categoryType=Remark.CategoryType.CFGTYPE_COMMON,remark="内容的第一个字段，左对齐,不填则不显示"
			,type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItemLabel firstContentLabel = new ListViewQuickItemLabel();
	
	@Remark(categoryName="第二行内容",categoryType=Remark.CategoryType.CFGTYPE_COMMON,remark="内容的第一个字段，右对齐,不填则不显示"
			,type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItemLabel secondContentLabel = new ListViewQuickItemLabel();
	
	@Remark(categoryName="第三行备注",categoryType=Remark.CategoryType.CFGTYPE_CUS3,remark="备注的第一个字段，左对齐,不填则不显示"
			,type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItemLabel firstRemarkLabel = new ListViewQuickItemLabel();
	
	@Remark(categoryName="第三行备注",categoryType=Remark.CategoryType.CFGTYPE_CUS3,remark="备注的第一个字段，右对齐,不填则不显示"
			,type=Remark.FieldType.TYPE_OBJECT)
	private ListViewQuickItemLabel secondRemarkLabel = new ListViewQuickItemLabel();



    @Override
    public String checkError() {
        return "";
    }

    @Override
    public String checkWarning() {
        return "";
    }

    public ListViewQuickItemLabel getAfterTitleLabel() {
        return afterTitleLabel;
    }

    public ListViewQuickItemLabel getFirstContentLabel() {
        return firstContentLabel;
    }

    public ListViewQuickItemLabel getFirstRemarkLabel() {
        return firstRemarkLabel;
    }

    public ListViewQuickItemLabel getPreTitleLabel() {
        return preTitleLabel;
    }

    public ListViewQuickItemLabel getSecondContentLabel() {
        return secondContentLabel;
    }

    public ListViewQuickItemLabel getSecondRemarkLabel() {
        return secondRemarkLabel;
    }

    public ListViewQuickItemLabel getTitleLabel() {
        return titleLabel;
    }

    public boolean isShowRightArrow() {
        return isShowRightArrow;
    }

    public void setAfterTitleLabel(ListViewQuickItemLabel afterTitleLabel) {
        this.afterTitleLabel = afterTitleLabel;
    }

    public void setFirstContentLabel(ListViewQuickItemLabel firstContentLabel) {
        this.firstContentLabel = firstContentLabel;
    }

    public void setFirstRemarkLabel(ListViewQuickItemLabel firstRemarkLabel) {
        this.firstRemarkLabel = firstRemarkLabel;
    }

    public void setPreTitleLabel(ListViewQuickItemLabel preTitleLabel) {
        this.preTitleLabel = preTitleLabel;
    }

    public void setSecondContentLabel(ListViewQuickItemLabel secondContentLabel) {
        this.secondContentLabel = secondContentLabel;
    }

    public void setSecondRemarkLabel(ListViewQuickItemLabel secondRemarkLabel) {
        this.secondRemarkLabel = secondRemarkLabel;
    }

    public void setShowRightArrow(boolean isShowRightArrow) {
        this.isShowRightArrow = isShowRightArrow;
    }

    public void setTitleLabel(ListViewQuickItemLabel titleLabel) {
        this.titleLabel = titleLabel;
    }

    /**
     * An item whose title label has label "Name" prints "Name". A default empty title prints "".
     */
    @Override
    public String toString() {
        return titleLabel.toString();
    }
}
