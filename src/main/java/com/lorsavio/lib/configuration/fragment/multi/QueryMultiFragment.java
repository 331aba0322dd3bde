/*
 * Extends the composite fragment so that, once its children are placed, every query header found
 * in the child tree is connected to every query-complete listener. Its submit does the same as the
 * inherited one: only the first TableFragment whose cell enables right-button submit is submitted.
 */
package com.lorsavio.lib.configuration.fragment.multi;

import android.os.Bundle;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;

import java.util.ArrayList;
import java.util.List;

public class QueryMultiFragment extends MultiFragment
{


	public QueryMultiFragment() 
	{
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after the superclass has placed the children. The lists it scans were filled
		// earlier, in onCreateView.
		registerQuery();
	}
	
	
	public void registerQuery()
	{
		
		List<QueryCompleteListener> listeners = new ArrayList<QueryCompleteListener>();
		List<QueryHeaderFragment> headers = new ArrayList<QueryHeaderFragment>();
		getQueryComponent(listeners,headers);
		// Registers every header with every listener. For example, 2 headers and 3 listeners give
		// 6 registrations, and a child that is both a header and a listener is registered with
		// itself.
		for (QueryHeaderFragment queryHeaderFragment : headers) 
		{
			for (QueryCompleteListener listener : listeners)
			{
				queryHeaderFragment.registerQueryCompleteListener(listener);
			}
		}		
	}
	
	@Override
	public void submit()
	{
		for (BasicFragment fragment : mFragmentList)
		{
			if((fragment instanceof TableFragment) && ((TableViewGroupCell)fragment.getGroupCell()).isUseRightBtnToSubmit())
			{
				((TableFragment)fragment).submit();
				break;
			}
		}
	}
	
	
}
