/*
 * Hidden query-condition field: it reuses HiddenComponentCell and marks itself as a query field,
 * so it takes part in the query without appearing on screen. getType returns
 * CellType.HiddenQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.HiddenComponentCell;

/**
 * 
 * <p> 用于在查询条件时，选择器不在界面显示，需要处理
 *
 */
@ConfigLabel(uselessProp = "sqlKey,validateList,isInsertSQL")
public class HiddenQueryCell extends HiddenComponentCell
{
    private static final long serialVersionUID = 9022837129886255771L;
    
    /**
     * The superclass constructor runs first, and then fieldType is overwritten with
     * type_query_field.
     */
    public HiddenQueryCell()
    {
        // 查询条件字段类型
        this.fieldType = type_query_field;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.HiddenQueryView;
    }
}
