/*
 * Describes a tree-structured selection cell used as a query field. It keeps a root model name
 * plus two string-keyed maps, one of SQL tree elements and one of web tree elements. These are
 * exposed only through overrides of the parent's accessors and are stored and returned as given.
 * The constructor makes the cell submittable, sets the font color to -1 and switches the field
 * type to the query type. checkError adds one rule to the parent's validation.
 */
package com.lorsavio.legwork.configuration.domain.cell.querycell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.TreeSelectWithWebComponentCell;
import com.lorsavio.legwork.configuration.domain.common.TreeSqlElement;
import com.lorsavio.legwork.configuration.domain.common.TreeWebElement;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;

import java.util.Map;

/**
 *  树状结构选择查询框
 */
@ConfigLabel(uselessProp = "sqlKey")
public class TreeSelectWithWebViewQueryCell extends TreeSelectWithWebComponentCell {

	private static final long serialVersionUID = 9105798947648233137L;

	@Remark(remark = "根节点model")
	private String rootModel;

	private Map<String, TreeSqlElement> sqlElementMap;

	private Map<String, TreeWebElement> webElementMap;

	public TreeSelectWithWebViewQueryCell() {
        canSubmit = true;
        fontColor = -1;
        fieldType = type_query_field;
	}
	
	@Override
    public String checkError() {
		// The parent's error text is taken first and this check only appends to it, so messages
		// from both levels collect in one newline-separated string.
		String strError = super.checkError();
        String model = getModel();
        // The check uses getModel() from the parent, not rootModel, so an empty rootModel alone
        // adds no error here.
        if(StringUtil.isEmpty(model)) {
        	strError += "更新数据源model不能为空\n";
        }
        
        return strError;
    }

    @Override
    public String getRootModel() {
        return this.rootModel;
    }

    @Override
    public Map<String, TreeSqlElement> getSqlElementMap() {
        return this.sqlElementMap;
    }

    @Override
    public CellType getType() {
        return CellType.TreeSelectWithWebQueryView;
    }

    @Override
    public Map<String, TreeWebElement> getWebElementMap() {
        return this.webElementMap;
    }

    @Override
    public void setRootModel(String rootModel) {
        this.rootModel =  rootModel;
    }

    @Override
    public void setSqlElementMap(Map<String, TreeSqlElement> sqlElementMap) {
       this.sqlElementMap = sqlElementMap;
    }

    @Override
    public void setWebElementMap(Map<String, TreeWebElement> webElementMap) {
        this.webElementMap = webElementMap;
    }
}
