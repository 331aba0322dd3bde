/*
 * Read-only tree selection fed from the network: it inherits the web tree component settings,
 * marks itself as a table field and requires a model on top of the parent's checks.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.TreeSelectWithWebComponentCell;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

/**
 * description:只读网络树形选择<br>
 *
 */
@ConfigLabel(
        uselessProp = "sqlKey"
)
public class TreeSelectWithWebViewCell extends TreeSelectWithWebComponentCell {
    private static final long serialVersionUID = 9105798947648233137L;

    public TreeSelectWithWebViewCell(){
        // Overrides the field type chosen by the parent so that this cell counts as a table field.
        fieldType = type_table_field;
    }

    @Override
    public String checkError() {
        String errorStr = super.checkError();
        // Unlike the local tree view, there is no alternative source here: an empty model alone
        // adds the error.
        if(StringUtil.isEmpty(this.getModel())){
            errorStr += "更新数据源model不能为空\n";
        }
        return errorStr;
    }

    @Override
    public CellType getType() {
        return CellType.TreeSelectWithWebView;
    }
}
