/*
 * Base for group cells that adds a caption, a layout weight and a divider flag to AbstractCell,
 * with plain accessors. Its toString combines the inherited type with the caption.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.AbstractCell;

public abstract class AbstractGroupCell extends AbstractCell {

    public String getCaption() {
        return caption;
    }

    public float getLayout_weight() {
        return layout_weight;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setLayout_weight(float layout_weight) {
        this.layout_weight = layout_weight;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    private static final long serialVersionUID = 7041043657916222148L;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "fragment的标题,对于图表和tabItemGroupCell必填")
    protected String caption;

    /**
     * Starts at 0.0f and carries no Remark annotation, unlike the other two fields.
     */
    private float layout_weight = 0.0f;

    @Remark(categoryType = Remark.CategoryType.CFGTYPE_MUST, remark = "是否显示分割线", type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean isShowDivider = false;

    @Override
    public String toString() {
        // For caption "Orders" this yields the type followed by "[Orders]". A null caption prints
        // as "[null]" through string concatenation.
        return this.type + "[" + this.caption + "]";
    }
}
