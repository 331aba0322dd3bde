/*
 * Holds button properties within a query-condition area; the ConfigLabel uselessProp lists the
 * submit, SQL, key and validation properties for this cell. getType returns CellType.QueryButton.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 查询条件的按钮集合 用于存放按钮属性
 *
 */
@ConfigLabel(uselessProp = "isMustSubmit,sqlKey,remark,key,submitType,queryImmediate,isInsertSQL,validateList,canSubmit")
public class ButtonQueryCell
    extends AbstractQueryCell
{
    private static final long serialVersionUID = -4655320952218930093L;
    
    public ButtonQueryCell()
    {
        // Replaces the fontColor inherited from AbstractQueryCell with -1 for every button cell.
        fontColor = -1;
    }
    
    @Override
    public CellType getType()
    {
        return CellType.QueryButton;
    }
    
}
