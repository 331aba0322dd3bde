/*
 * Multi-select cell that takes all its settings from SelectComponentCell. Its constructor marks it
 * as a table field by setting the inherited fieldType to type_table_field, and it reports
 * CellType.MultiSelectView.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;

/**
 * 多选控件
 */
@ConfigLabel(uselessProp = "queryImmediate,sqlKey")
public class MultiSelectViewCell extends SelectComponentCell {
    private static final long serialVersionUID = 7934606249896219656L;
    
    public MultiSelectViewCell(){
        this.fieldType = type_table_field;
    }

    @Override
    public CellType getType() {
        return CellType.MultiSelectView;
    }
}
