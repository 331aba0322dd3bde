/*
 * Configuration model for an image display cell that extends the table cell base and reports
 * CellType.PictureShowView. It holds a flag for whether images may be changed, plus an ordered
 * list of show IDs.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;
import com.lorsavio.legwork.configuration.domain.cell.CellType;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示控件
 */
@ConfigLabel(uselessProp = "sqlKey,queryImmediate,validateList")
public class ImgsShowViewCell extends AbstractTableCell {
	private static final long serialVersionUID = 2065871012808229261L;
	
	@Remark(categoryType = Remark.CategoryType.CFGTYPE_COMMON, remark = "设置图片是否可修改", type = Remark.FieldType.TYPE_CHECKBOX)
	private boolean isModified;
	/**
	 * Starts as an empty ArrayList so addShowId works on a new cell. setShowIdList swaps in the
	 * given list itself, so later adds go into that list, and a null list makes addShowId throw.
	 */
	private List<String> showIdList = new ArrayList<String>();
	
	public void addShowId(String showId){
		this.showIdList.add(showId);
	}
	public List<String> getShowIdList() {
		return showIdList;
	}
	@Override
	public CellType getType() {
		return CellType.PictureShowView;
	}

	public boolean isModified() {
		return isModified;
	}
	public void setModified(boolean isModified) {
		this.isModified = isModified;
	}
	public void setShowIdList(List<String> showIdList) {
		this.showIdList = showIdList;
	}
	
}
