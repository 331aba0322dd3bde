/*
 * Kinds of table cell; a cell's getType returns one of these.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

public enum CellType {
	TextView, DbTextView, EditView, TableLayoutView, SelectView, SelectWithSqlView, DateView, DateAndTimeView, TakePictureView, PictureShowView, LocateFrameView,
	Button, CheckBoxView,HiddenFormView,TreeSelectView,MultiSelectShowView, TabGroupView, RemindView, ShrinkableViewContainer, MultiSelectView
}
