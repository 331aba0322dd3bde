/*
 * Lists the kinds of query-screen controls; each filter form's getType returns one of these.
 */
package com.lorsavio.legwork.config.domain.querymodel;

public enum QueryFormControlsType {
	SingleDateFilter, //单日期
	DoubleDateFilter, //双日期
	SelectViewFilter,TreeSelectViewFilter,
	HiddenFilter,EditViewFilter,FastEditViewFilter,
	QueryButton,TextView,
	DbTextView,
	StatisticalDateForm,
	BarCodeFilter
}
