/*
 * A list-view group cell variant that reports its type as ListViewSubmitFragment and adds one
 * validation rule, rejecting automatic height.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

@ConfigLabel(label = "ListViewSubmitGroupCell控件")
public class ListViewSubmitGroupCell extends ListViewGroupCell{

	private static final long serialVersionUID = 8087473816035014420L;

	@Override
	public String checkError() {
		String errorStr = super.checkError();
		// This message is appended to the parent's result, so inherited errors are kept and this
		// one is added after them.
		if(isAutoHeight()) errorStr+="自动设置高度应设置成false\n";
		return errorStr;
	}
	
	@Override
	public CellType getType() {
		return CellType.ListViewSubmitFragment;
	}

}
