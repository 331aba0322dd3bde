/*
 * Configures a tabbed multi-fragment screen as an ordered list of tab item groups and reports
 * CellType.TabGroupMultiFragment. Tabs are appended with addItem, or the whole list is replaced
 * with setItemList. Both accessors work on the same list object, so later additions go into
 * whichever list was set last.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.multi;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TabItemViewGroupCell;

import java.util.ArrayList;
import java.util.List;

/**
 * tab fragment类型多fragment组件
 *
 */
@ConfigLabel(label = "TabGroupMultiCell控件", uselessProp = "canSubmit,caption")
public class TabGroupMultiCell
    extends AbstractGroupCell
{
    private static final long serialVersionUID = 3828609646445997542L;
    
    /**
     * The Remark names TabItemViewGroupCell as the class for entries of this multi-add setting.
     * The list starts empty.
     */
    @Remark(remark = "构成布局的Item控件集合", 
        categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_MUL_ADD_OBJ, 
        addSourceClass = "com.lorsavio.legwork.configuration.domain.cell.groupcell.TabItemViewGroupCell")
    private List<TabItemViewGroupCell> itemList = new ArrayList<TabItemViewGroupCell>();

    public TabGroupMultiCell()
    {

    }

    /**
     * 增加TAB项
     */
    public void addItem(TabItemViewGroupCell item) {
        // Appends at the end, so tab order follows call order. After setItemList(null) this throws
        // NullPointerException.
        this.itemList.add(item);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TabItemViewGroupCell> getItemList()
    {
        return this.itemList;
    }

    @Override
    public CellType getType()
    {
        return CellType.TabGroupMultiFragment;
    }

    /**
     * Keeps the caller's list itself, so later changes to it on either side are shared.
     */
    public void setItemList(List<TabItemViewGroupCell> itemList)
    {
        this.itemList = itemList;
    }

}
