/*
 * Holds an ordered list of child group cells that make up a multi-fragment screen, and reports
 * CellType.MultiFragment. Children are appended one at a time through addFragmentInfo and read
 * back through getFragmentInfo. The list is protected, so subclasses such as
 * WorkflowMultiGroupCell share the same storage and accessors.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.multi;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于绑定multi类型多fragment组件
 *
 */
@ConfigLabel(label = "MultiGroupCell控件", uselessProp = "caption")
public class MultiGroupCell
    extends AbstractGroupCell
{
    private static final long serialVersionUID = -8670399456516665578L;
    
    /**
     * Starts empty and is never reassigned here, so it is never null. Order of addition is kept,
     * and duplicates and null entries are accepted by ArrayList.
     */
    @Remark(remark = "没有关联的复合控件容器", selSource = "groupCell", categoryType = Remark.CategoryType.CFGTYPE_MUST, type = Remark.FieldType.TYPE_MUL_SEL_OBJ)
    protected List<AbstractGroupCell> groupCell = new ArrayList<AbstractGroupCell>();

    public MultiGroupCell()
    {

    }

    /**
     * The parameter shadows the field, which is why this.groupCell is needed to reach the list.
     */
    public void addFragmentInfo(AbstractGroupCell groupCell) {
        this.groupCell.add(groupCell);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this cell's
     * children.
     */
    public List<AbstractGroupCell> getFragmentInfo() {
        return groupCell;
    }

    @Override
    public CellType getType()
    {
        return CellType.MultiFragment;
    }
}
