/*
 * Layout settings for one table column: its number and whether it may shrink or stretch. All three
 * default to 0 or false until set.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

public class TableColumnInfo {

	private int columnNum;
	
	private boolean isShrinkable;
	
	private boolean isStretchable;

	public int getColumnNum() {
		return columnNum;
	}

	public boolean isShrinkable() {
		return isShrinkable;
	}

	public boolean isStretchable() {
		return isStretchable;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public void setShrinkable(boolean isShrinkable) {
		this.isShrinkable = isShrinkable;
	}

	public void setStretchable(boolean isStretchable) {
		this.isStretchable = isStretchable;
	}
	
	
}
