/*
 * Variant of MultiGroupCell for workflow screens that inherits the child-group list and its
 * accessors unchanged and only reports CellType.WorkflowMultiFragment.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell.multi;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

/**
 * 用于绑定multi类型多fragment组件
 *
 */
@ConfigLabel(label = "WorkflowMultiGroupCell控件")
public class WorkflowMultiGroupCell
    extends MultiGroupCell
{
    private static final long serialVersionUID = -8670399456516665578L;

    public WorkflowMultiGroupCell()
    {

    }

    /**
     * The only override, so storage and ordering of children behave as in MultiGroupCell.
     */
    @Override
    public CellType getType()
    {
        return CellType.WorkflowMultiFragment;
    }
}
