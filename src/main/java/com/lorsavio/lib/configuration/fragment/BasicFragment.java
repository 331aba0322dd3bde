/*
 * Abstract base for the fragments that render one config group. setData stores the parent
 * fragment, menu, group cell, value maps and intent, and derives fragmentId. onActivityCreated
 * captures the host ConfigFormActivity, and the hidden link data map gives component creators a
 * place to put values. The IFragmentOp hooks default to no-ops, while getFragmentValue and
 * getDefaultFragmentValue are left to subclasses.
 */
package com.lorsavio.lib.configuration.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;

import java.util.HashMap;
import java.util.Map;

import app.util.DebugLog;

public abstract class BasicFragment extends Fragment implements IFragmentOp
{
	private static final String TAG = "BasicFragment";

	/**
	 * Set from the group cell's unique name in setData; it keeps its previous value, null at
	 * first, when the cell passed in is null.
	 */
	protected String fragmentId;	//	每个组的fragmentid

	protected AbstractGroupCell mGroupCell;
	protected boolean isAlertWhenGoback = false;	//	退出提醒
	private boolean isShowDivider;	//	是否显示分割线
	protected BasicFragment mParent;	//	父级fragment
	protected MyMenuPacelData mMyMenu;

	/**
	 * Starts as an empty map, so it is non-null until setHiddenLinkData passes in something else.
	 * Handing the same map to several fragments lets them share it.
	 */
	private Map<String, String> hiddenLinkData = new HashMap<>();
	/**
	 * 界面跳转时传递的数据
	 */
	protected Intent mIntent;
	/**
	 * 当前的数据映射
	 */
	protected Map<String, String> mCellValue;
	/**
	 * 额外的数据映射
	 */
	protected Map<String, String> mExtraMap;

	/**
	 * Null when the host is not a ConfigFormActivity, and then getScroolView throws
	 * NullPointerException.
	 */
	protected ConfigFormActivity mContext;

	public AbstractGroupCell getGroupCell() {
		return mGroupCell;
	}

	public Map<String, String> getHiddenLinkData() {
		return hiddenLinkData;
	}

	public ScrollView getScroolView() {
		return mContext.getScroolView();
	}

	@Override
	public boolean isAlertWhenGoback() {
		return isAlertWhenGoback;
	}

	public boolean isShowDivider() {
		return isShowDivider;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		DebugLog.log(TAG, "BasicFragment onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// The host is a ConfigFormActivity, or another screen that holds a workflow button bar
		// (GoodsPurchaseActivity), which keeps no form here.
		if (getActivity() instanceof ConfigFormActivity) {
			mContext = (ConfigFormActivity) getActivity();
		}
	}

	/**
	 * 添加子fragment，用replace替换
	 * @param containerViewId 添加到父级fragment上的id
	 * @return  添加结果，true-添加成功，false-添加失败
	 */
	protected boolean replaceFragment(int containerViewId, Fragment fragment)
	{
		// Returns false for a null fragment and for any exception thrown while building or
		// committing the transaction.
		try{
			if(fragment == null) {
				DebugLog.log(TAG, "addFragment：传入fragment为空。");
				return false;
			}
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// replace removes any fragments already in that container before adding this one.
			ft.replace(containerViewId, fragment);
			// commitAllowingStateLoss does not throw when the host state is already saved, but the
			// change can be lost if that saved state is restored.
			ft.commitAllowingStateLoss();
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}


	@Override
	public void setData(BasicFragment parent, MyMenuPacelData menu, AbstractGroupCell cell, Map<String, String> cellValue, Map<String, String> extraMap, Intent intent)
	{
		this.mParent = parent;
		this.mMyMenu = menu;
		this.mGroupCell = cell;
		this.mCellValue = cellValue;
		this.mExtraMap = extraMap;
		this.mIntent = intent;

		if (cell != null) {
			fragmentId = cell.getUniqueName();
		}
	}


	public void setGroupCell(AbstractGroupCell cell) {
		this.mGroupCell = cell;
	}

	public void setHiddenLinkData(Map<String, String> hiddenLinkData) {
		this.hiddenLinkData = hiddenLinkData;
	}

	public void setShowDivider(boolean isShowDivider) {
		this.isShowDivider = isShowDivider;
	}

	@Override
	public void submit() {
		//	暂无默认实现，可重写
	}

	@Override
	public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) {
		//	暂无默认实现，可重写
		return false;
	}

	@Override
	public void refresh() {
		//	暂无默认实现，可重写
	}

	@Override
	public void clear() {
		//	暂无默认实现，可重写
	}

	@Override
	public void saveInstanceState(Bundle outState) {
		//	暂无默认实现，可重写
	}
}
