/*
 * Describes one column of a table-style layout: its zero-based index, whether it may shrink or
 * stretch, and a width percentage that its annotation marks as iOS-only. All four fields are
 * primitives with setters, and clone produces an independent copy of them.
 */
package com.lorsavio.legwork.configuration.domain.forminfo;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;

import java.io.Serializable;

public class ModuleColumnInfo
        implements Serializable,Cloneable {

    private static final long serialVersionUID = -5332054878742735150L;

    /**
     * Zero-based, so 0 is the first column; it also defaults to 0.
     */
    @Remark(remark = "列控件对应列数（从0开始）", categoryType = CategoryType.CFGTYPE_MUST)
    private int columnNum;

    @Remark(remark = "是否本列是否可以自动收缩", categoryType = CategoryType.CFGTYPE_MUST, type = FieldType.TYPE_CHECKBOX)
    private boolean isShrinkable;

    @Remark(remark = "是否可本列是否可以自动伸展", categoryType = CategoryType.CFGTYPE_MUST, type = FieldType.TYPE_CHECKBOX)
    private boolean isStretchable;

    /**
     * Defaults to 0; its annotation gives no category.
     */
    @Remark(remark = "本列占屏幕宽度的百分比，仅对ios有效")
    private int widthPercentage;


    public int getColumnNum() {
        return columnNum;
    }

    public int getWidthPercentage() {
        return widthPercentage;
    }


    public boolean isShrinkable() {
        return isShrinkable;
    }

    public boolean isStretchable() {
        return isStretchable;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setShrinkable(boolean isShrinkable) {
        this.isShrinkable = isShrinkable;
    }

    public void setStretchable(boolean isStretchable) {
        this.isStretchable = isStretchable;
    }

    public void setWidthPercentage(int widthPercentage) {
        this.widthPercentage = widthPercentage;
    }

    
    @Override
    public String toString()
    {
        // For example, column 2 prints as column[2].
        return "column[" + columnNum + "]";
    }

    @Override
    public ModuleColumnInfo clone() {
        // Because the class implements Cloneable, Object.clone does not throw here, and copying
        // the primitive fields leaves the copy sharing no state with this object.
        try {
                return (ModuleColumnInfo)super.clone();
        } catch (CloneNotSupportedException e) {
                e.printStackTrace();
        }
        
       return null;
    }
}
