/*
 * Hidden query field meant for the logged-in user's store id, per its class comment. It enables
 * submission and marks itself as a query field, and reports CellType.StoreIdHiddenQueryView.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.HiddenComponentCell;

/**
 * 针对登录人的storeid
 *
 */
public class StoreIdHiddenQueryCell extends HiddenComponentCell
{
    private static final long serialVersionUID = 6013645651139961915L;
    
    public StoreIdHiddenQueryCell()
    {
        // Unlike HiddenQueryCell, this one also sets canSubmit to true, so the hidden value is
        // marked as submittable.
        this.canSubmit = true;
        // 查询条件字段类型
        this.fieldType = type_query_field;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.StoreIdHiddenQueryView;
    }
}
