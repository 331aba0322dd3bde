/*
 * A select cell from the configuration model. Its constructor marks it as a table field, and it
 * reports the MultiSelectView type. The ConfigLabel annotation lists queryImmediate and sqlKey in
 * uselessProp.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;

@ConfigLabel(uselessProp = "queryImmediate,sqlKey")
public class MultiSelectViewCell extends SelectComponentCell
{
    private static final long serialVersionUID = 7934606249896219656L;
    
    public MultiSelectViewCell()
    {
        this.fieldType=type_table_field;
    }
    
    /**
     * Fully qualified because this package has its own CellType type, which would clash with an
     * import.
     */
    @Override
    public com.lorsavio.legwork.configuration.domain.cell.CellType getType()
    {
        return com.lorsavio.legwork.configuration.domain.cell.CellType.MultiSelectView;
    }
    
}
