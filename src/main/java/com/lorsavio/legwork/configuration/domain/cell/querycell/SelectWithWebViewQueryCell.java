/*
 * Query-condition form of SelectWithWebComponentCell: it marks itself as a query field and reports
 * CellType.SelectWithWebQueryView, keeping all other behavior from the superclass.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectWithWebComponentCell;

/**
 * <p> 下拉弹窗选择地址、省市区、其他data选择器等
 *
 */
public class SelectWithWebViewQueryCell extends SelectWithWebComponentCell
{
    private static final long serialVersionUID = -5823733644376177008L;
    
    /**
     * Runs after the superclass constructor, so type_query_field replaces any fieldType set there.
     */
    public SelectWithWebViewQueryCell()
    {
        // 查询条件字段类型
        this.fieldType = type_query_field;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.SelectWithWebQueryView;
    }
    
}
