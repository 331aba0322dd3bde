/*
 * Drop-down selector used as a query condition, such as address or region pickers. It reuses
 * SelectComponentCell unchanged apart from marking itself as a query field and reporting
 * CellType.SelectQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;

/**
 * <p> 下拉弹窗选择地址、省市区、其他data选择器等
 *
 */
@ConfigLabel(uselessProp = "sqlKey,isInsertSQL,validateList")
public class SelectViewQueryCell extends SelectComponentCell
{
    private static final long serialVersionUID = -5823733644376177008L;
    
    /**
     * Overwrites the fieldType set by SelectComponentCell with type_query_field once the
     * superclass constructor has run.
     */
    public SelectViewQueryCell()
    {
        // 查询条件字段类型
        this.fieldType = type_query_field;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.SelectQueryView;
    }
    
}
