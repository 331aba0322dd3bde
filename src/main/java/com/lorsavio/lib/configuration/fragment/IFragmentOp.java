package com.lorsavio.lib.configuration.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import java.util.List;
import java.util.Map;

/**
 * BasicFragment gives empty defaults for submit, refresh, clear, saveInstanceState and
 * onActivityResultAction. Each fragment must supply the two value getters itself.
 */
public interface IFragmentOp
{
	/**
     * 提交按钮会向fragment提交，可以不实现。
     */
    void submit();

	/**
	 * 处理页面返回的结果
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param intent
	 * @return
	 */
	boolean onActivityResultAction(int requestCode, int resultCode, Intent intent);

	/**
	 * 设置数据
	 * @param parent 所属的父Fragment
	 * @param menu 本次菜单数据
	 * @param cell Fragment数据
	 * @param cellValue Cell的数据携带
	 * @param extraMap Extra携带
	 * @param intent 意图携带
	 */
	void setData(BasicFragment parent, MyMenuPacelData menu, AbstractGroupCell cell, Map<String,String> cellValue,
				 Map<String,String> extraMap, Intent intent);

	/**
	 * Implementations may return null; ListViewFragment always does.
	 */
	Map<String, String> getFragmentValue(List<String> fragmentIds);

	Map<String, String> getDefaultFragmentValue(List<String> fragmentIds);

	boolean isAlertWhenGoback();

	void refresh();

	void clear();

    void saveInstanceState(Bundle outState);
}
