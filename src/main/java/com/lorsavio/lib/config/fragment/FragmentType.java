package com.lorsavio.lib.config.fragment;

/**
 * fragment类型枚举
 *
 */
public enum FragmentType {
	//表单页面
	TableViewFragment,
	//查询界面
	QueryLocalViewFragment,
	//查询结果显示页面（网络）
	QueryNetResultShowFragment,
	//统计页面
	StatisticFragment,
	//查询结果查看页面（本地）
	QueryLocalResultShowFragment,
	//list显示界面
	ListViewShowFragment
}
