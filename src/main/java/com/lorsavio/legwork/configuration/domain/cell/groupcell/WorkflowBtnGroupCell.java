/*
 * A group cell with no settings of its own; it only reports its type as
 * CellType.WorkflowBtnFragment, and everything else comes from AbstractGroupCell.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

@ConfigLabel(label="WorkflowBtnGroupCell控件")
public class WorkflowBtnGroupCell extends AbstractGroupCell {

	private static final long serialVersionUID = 9191555887969214488L;

	@Override
	public CellType getType() {
		return CellType.WorkflowBtnFragment;
	}

	
	
}
