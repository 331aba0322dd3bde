/*
 * Read-only tree selection cell: it inherits the tree-selection component settings, marks itself
 * as a table field and adds one configuration check on top of the parent's.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.TreeSelectComponentCell;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 * description:只读树形选择<br>
 *
 */
@ConfigLabel(
        uselessProp = "sqlKey,validateList"
)
public class TreeSelectViewCell extends TreeSelectComponentCell {
    private static final long serialVersionUID = 9105798947648233137L;

    /**
     * Overrides the field type chosen by the parent so that this cell counts as a table field.
     */
    public TreeSelectViewCell(){
        fieldType = type_table_field;
    }

    @Override
    public String checkError() {
        String errorStr = super.checkError();
        // Fails only when both are empty: a configured updateVersionKey or a configured model is
        // enough to pass.
        if(StringUtil.isEmpty(getUpdateVersionKey()) && StringUtil.isEmpty(this.getModel())){
            errorStr += "更新数据源model和本地数据库表不能为空\n";
        }
        return errorStr;
    }

    @Override
    public CellType getType() {
        return CellType.TreeSelectView;
    }
}
