/*
 * Describes a table-style form layout as an ordered list of rows plus a list of column settings,
 * together with an untyped reportObj. Both lists start empty; the add methods append to them, and
 * the getters hand out the same lists, so changes a caller makes to them change this object.
 */
package com.lorsavio.legwork.configuration.domain.forminfo;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.CategoryType;
import com.lorsavio.legwork.configuration.domain.annotation.Remark.FieldType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModuleInfo
        implements Serializable {

    private static final long serialVersionUID = -2576534909424619669L;

    public final static int TYPE_TABLE = 0;
    public final static int TYPE_QUERY = 1;

    /**
     * 存储表格式界面的行控件信息
     **/
    @Remark(remark = "用于存储表格式界面的行控件信息", categoryType = CategoryType.CFGTYPE_MUST, type = FieldType.TYPE_MUL_ADD_OBJ, addSourceClass = "com.lorsavio.legwork.configuration.domain.forminfo.ModuleRowInfo")
    private List<ModuleRowInfo> rowList = new ArrayList<ModuleRowInfo>();

    /**
     * 表格式表单控件的列控件信息
     **/
    @Remark(remark = "表格式表单控件的列控件信息", categoryType = CategoryType.CFGTYPE_MUST, type = FieldType.TYPE_MUL_ADD_OBJ, addSourceClass = "com.lorsavio.legwork.configuration.domain.forminfo.ModuleColumnInfo")
    private List<ModuleColumnInfo> columnList = new ArrayList<ModuleColumnInfo>();

    /**
     * Not annotated and null until set; if it holds an object that is not Serializable,
     * serializing the ModuleInfo fails with NotSerializableException.
     */
    private Object reportObj;

    public void addColumnList(ModuleColumnInfo column) {
        this.columnList.add(column);
    }


    public void addRowList(ModuleRowInfo row) {
        this.rowList.add(row);
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<ModuleColumnInfo> getColumnList() {
        return columnList;
    }


    public Object getReportObj() {
        return reportObj;
    }


    public List<ModuleRowInfo> getRowList() {
        return rowList;
    }
    
    public void setReportObj(Object reportObj) {
        this.reportObj = reportObj;
    }
    
    @Override
    public String toString()
    {
        // Returns the same text whatever the rows and columns hold.
        return "moduleInfo";
    }
}
