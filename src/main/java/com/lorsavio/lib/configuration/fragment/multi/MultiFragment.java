/*
 * Builds a composite screen from a MultiGroupCell, with one child fragment per group cell. setData
 * must run before onCreateView, because onCreateView reads the stored MultiGroupCell, creates each
 * child through ConfigCreator and passes it the same data. onActivityCreated then places the
 * children in order into numbered slot containers and applies their weights and dividers. clear,
 * refresh and saveInstanceState go to every child; form values come only from the first child;
 * activity results stop at the first child that handles them; submit goes to the first qualifying
 * table child.
 */
package com.lorsavio.lib.configuration.fragment.multi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import res.LayoutIds;
import res.ViewIds;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.multi.MultiGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiFragment extends BasicFragment implements IMulti
{
	

	/**
	 * Paired by index with dividersArray, so the i-th child in mFragmentList goes into resArray[i]
	 * and uses dividersArray[i]. Both arrays hold nine ids.
	 */
	private int[] resArray = new int[] { ViewIds.layout_fragment1, ViewIds.layout_fragment2, ViewIds.layout_fragment3, ViewIds.layout_fragment4, ViewIds.layout_fragment5, ViewIds.layout_fragment6, ViewIds.layout_fragment7, ViewIds.layout_fragment8, ViewIds.layout_fragment9};
	private int[] dividersArray = new int[] { ViewIds.divider1, ViewIds.divider2, ViewIds.divider3, ViewIds.divider4, ViewIds.divider5, ViewIds.divider6,  ViewIds.divider7,  ViewIds.divider8, ViewIds.divider9};
	
	/**
	 * Set by setData through a cast, so the cell passed there must be a MultiGroupCell.
	 * onCreateView reads it to get the child cells.
	 */
	private MultiGroupCell mMultiGroupCell;
	
	/**
	 * Kept in the order returned by getFragmentInfo, which fixes both slot placement and which
	 * child counts as "first" for values and submit.
	 */
	protected List<BasicFragment> mFragmentList = new ArrayList<BasicFragment>();
	
	@Override
	public void clear() 
	{
		for (BasicFragment fragment : mFragmentList)
		{
			fragment.clear();
		}
	}
	
	@Override
	public boolean isAlertWhenGoback()
	{
		// The loop does not stop early, so isAlertWhenGoback is called on every child even after
		// one has returned true.
		boolean ret = false;
		for (BasicFragment fragment : mFragmentList)
		{
			if(fragment.isAlertWhenGoback())
			{
				ret = true;
			}
		}
		return ret;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		
		try 
		{
			super.onActivityCreated(savedInstanceState);
			// Slot index: the first child goes to layout_fragment1 and divider1, the second to
			// layout_fragment2 and divider2, and so on.
			int i=0;
			for (BasicFragment fragment : mFragmentList)
			{
				View v = getView().findViewById(resArray[i]);
				// Only slots that receive a child are made visible here.
				v.setVisibility(View.VISIBLE);
				replaceFragment(resArray[i], fragment);
				// Full width, wrap-content height, with the weight taken from the child's own
				// group cell.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,fragment.getGroupCell().getLayout_weight());
				v.setLayoutParams(params);
				View divider = getView().findViewById(dividersArray[i]);
				// Dividers are only switched on here and are never hidden by this code.
				if(fragment.isShowDivider())
				{
					divider.setVisibility(View.VISIBLE);
				}
				i++;
			}
			
		} 
		catch (Exception e) 
		{
			// Any exception is printed and swallowed, and children after the failing one are not
			// placed.
			e.printStackTrace();
		}
	}
	@Override
	public Map<String,String> getDefaultFragmentValue(List<String> errorIdList)
	{
		// Delegates to the first child only; an empty child list makes get(0) throw
		// IndexOutOfBoundsException.
		Map<String,String> valueMap = mFragmentList.get(0).getDefaultFragmentValue(errorIdList);
		return valueMap;
	}

	@Override
	public Map<String,String> getFragmentValue(List<String> errorIdList)
	{
		return mFragmentList.get(0).getFragmentValue(errorIdList);
	}
	
	@Override
	public void submit()
	{
		for (BasicFragment fragment : mFragmentList)
		{
			// Only the first TableFragment whose cell enables right-button submit is submitted.
			// The cast assumes a TableFragment's group cell is a TableViewGroupCell.
			if((fragment instanceof TableFragment) && ((TableViewGroupCell)fragment.getGroupCell()).isUseRightBtnToSubmit())
			{
				((TableFragment)fragment).submit();
				break;
			}
		}
	}
	
	
	@Override
	public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) 
	{
		// The first child that returns true consumes the result, and later children are not asked.
		for (BasicFragment fragment : mFragmentList)
		{
			if(fragment.onActivityResultAction(requestCode, resultCode, data))
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		List<AbstractGroupCell> cellList = mMultiGroupCell.getFragmentInfo();
		// Cleared first, so a recreated view rebuilds the children instead of adding a second set.
		mFragmentList.clear();
		for (AbstractGroupCell cell : cellList)
		{
			BasicFragment fragment = ConfigCreator.createFragment(this,cell.getType(), cell);
			// Each child gets this fragment as its parent and shares the same menu, value map,
			// extras and intent.
			fragment.setData(this, mMyMenu, cell, mCellValue, mExtraMap, mIntent);
			fragment.setShowDivider(cell.isShowDivider());
			mFragmentList.add(fragment);
		}
		// Inflated without a parent; the children are attached later in onActivityCreated, once
		// getView() exists.
		View contentView = inflater.inflate(LayoutIds.fragment_multi, null);
		return contentView;
	}

	@Override
	public void setData(BasicFragment parent,MyMenuPacelData myMenuData, AbstractGroupCell cell, Map<String, String> cellValue, Map<String, String> extraMap,Intent intent) 
	{
		super.setData(parent, myMenuData, cell, cellValue, extraMap, intent);
		mMultiGroupCell = (MultiGroupCell) cell;
	}

	@Override
	public void saveInstanceState(Bundle outState) 
	{
		// All children write into the same Bundle, so their keys must not collide.
		for (BasicFragment fragment : mFragmentList)
		{
			fragment.saveInstanceState(outState);
		}
		
	}

	@Override
	public void refresh()
	{
		for (BasicFragment fragment : mFragmentList)
		{
			fragment.refresh();
		}
	}

	@Override
	public void getQueryComponent(List<QueryCompleteListener> listeners, List<QueryHeaderFragment> headers) 
	{
		// A child can be added to both lists. Nested IMulti children recurse, which flattens their
		// headers and listeners into the same two lists.
		for (BasicFragment fragment : mFragmentList)
		{
			if(fragment instanceof QueryHeaderFragment)
			{
				headers.add((QueryHeaderFragment) fragment);
			}
			if(fragment instanceof QueryCompleteListener)
			{
				listeners.add((QueryCompleteListener) fragment);
			}
			if(fragment instanceof IMulti)
			{
				((IMulti)fragment).getQueryComponent(listeners,headers);
			}
		}
	}
	
	
}
