/*
 * Describes one row of a table-style layout: the component cells it holds in order, a deprecated
 * border type, its style type, background colour and padding. Style values are plain strings and
 * ints with defaults; nothing here checks them against the values the annotations list. toString
 * builds its text from the cells in list order.
 */
package com.lorsavio.legwork.configuration.domain.forminfo;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModuleRowInfo
        implements Serializable {

    private static final long serialVersionUID = 6452663010066727321L;

    /**
     * 存储每列中的单元格信息
     **/
    @Remark(remark = "存储每列中的单元格信息", categoryType = CategoryType.CFGTYPE_MUST, type = FieldType.TYPE_MUL_SEL_OBJ, selSource = "componentCell")
    private List<AbstractComponentCell> cellList = new ArrayList<AbstractComponentCell>();

    /**
     * Defaults to "none"; its annotation marks it deprecated in favour of rowStyleType.
     */
    @Remark(remark = "行控件边缘类型（已废弃，使用行控件风格代替", categoryType = CategoryType.CFGTYPE_DEPRECATED, type = FieldType.TYPE_SEL_STRING, selSource = "borderType")
    private String type = "none";


    /**
     * Defaults to "use_old_config"; per the annotation, "none" means the same as use_old_config,
     * and any other string is stored unchanged.
     */
    @Remark(remark = "行控件边缘类型, normal: 下面细分割线， bottom：下面粗分割线，top:上下都有细分割线，none_wrap_content:无分割线，且采用wrap_content布局, use_old_config 使用旧配置, none：等同于use_old_config（已废弃）", categoryType = CategoryType.CFGTYPE_STYLE,  type = FieldType.TYPE_SEL_STRING, selSource = "rowStyleType")
    private String rowStyleType = "use_old_config";

    @Remark(remark = "行控件背景色", categoryType = CategoryType.CFGTYPE_STYLE)
    private int backgroundColor = 0;

    /**
     * Measured in dp, defaulting to 2.
     */
    @Remark(remark = "行控件内间距(dp)", categoryType = CategoryType.CFGTYPE_STYLE)
    private int padding = 2;

    public void addCellList(AbstractComponentCell cell) {
        cellList.add(cell);
    }


    public int getBackgroundColor() {
        return backgroundColor;
    }


    public List<AbstractComponentCell> getCellList() {
        return cellList;
    }


    public int getPadding() {
        return padding;
    }


    public String getRowStyleType() {
        return rowStyleType;
    }


    public String getType() {
        return type;
    }


    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    public void setPadding(int padding) {
        this.padding = padding;
    }


    public void setRowStyleType(String rowStyleType) {
        this.rowStyleType = rowStyleType;
    }


    public void setType(String type) {
        this.type = type;
    }


    /**
     * Each cell is followed by a comma, trailing one included: cells A and B give row[A,B,], an
     * empty list gives row[], and a null entry makes this throw NullPointerException.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("row[");
        for (AbstractComponentCell cell : cellList) {
            buffer.append(cell.toString());
            buffer.append(",");
        }
        
        return buffer.append("]").toString();
    }
}
