/*
 * Single-date query field built on DateComponentCell. Its constructor enables submission, sets
 * fontColor to -1 and marks the field as a query field, and getType reports
 * CellType.SingleDateQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.DateComponentCell;

/**
 * <p> 用于控制单日期控件
 *
 */
@ConfigLabel(uselessProp = "sqlKey,isInsertSQL")
public class SingleDateQueryCell
    extends DateComponentCell
{
    private static final long serialVersionUID = 6207701051650748681L;
    
    /**
     * All three assignments run after the DateComponentCell constructor, so they replace whatever
     * that constructor set for these fields.
     */
    public SingleDateQueryCell()
    {
        this.canSubmit = true;
        this.fontColor = -1;
        // 查询条件字段类型
        this.fieldType = type_query_field;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.SingleDateQueryView;
    }
}
