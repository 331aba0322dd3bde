/*
 * Tree selector used as a query condition, built on TreeSelectComponentCell. It adds a
 * useAuthorization switch and extends the inherited checkError with a data-source rule. getType
 * returns CellType.TreeSelectQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.TreeSelectComponentCell;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 * treeselect widget view.
 */
public class TreeSelectViewQueryCell extends TreeSelectComponentCell
{
    private static final long serialVersionUID = 5998097847459822124L;

    /**
     * Defaults to false. Its Remark text says a true value returns data for the current department
     * and the departments below it; nothing in this class reads it.
     */
    @Remark(remark = "查询是否返回本部门及以下部门数据",categoryType = Remark.CategoryType.CFGTYPE_COMMON, type = Remark.FieldType.TYPE_CHECKBOX)
    private boolean useAuthorization = false;

    public TreeSelectViewQueryCell()
    {
        // 查询条件字段类型
        this.fieldType = type_query_field;
    }

    @Override
    public String checkError()
    {
        // Starts from the superclass messages so that its errors are kept and this rule only
        // appends to them.
        String sb = super.checkError();
        // The message is added only when both the update version key and the model are empty.
        // Setting either one is enough, for example a model with no update version key passes.
        if(StringUtil.isEmpty(getUpdateVersionKey()) && StringUtil.isEmpty(getModel())){
            sb = sb + "更新数据源model和本地数据库表不能为空\n";
        }
        return sb;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.TreeSelectQueryView;
    }
    
    public boolean isUseAuthorization()
    {
        return useAuthorization;
    }

    public void setUseAuthorization(boolean useAuthorization) {
        this.useAuthorization = useAuthorization;
    }
}
