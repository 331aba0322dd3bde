/*
 * Shows a pull-to-refresh list fed by an optional query header fragment, and loads more rows in
 * pages. setData stores the cell and intent. onCreateView builds the header and registers this
 * fragment as its listener. onActivityCreated wires the views, handlers and refresh callbacks,
 * then updateAction updates module data on a background thread before attaching the header. A full
 * query result arrives through onComplete and replaces the rows; a show-more request goes
 * refreshData, then WorkLogic, then mHandler, then refreshAdapter, which appends. mDataInfo and
 * mCheckDataMap hold the shared state between these steps.
 */
package com.lorsavio.lib.configuration.fragment.multi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util2.ActivityUtil;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.QueryHeaderGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.multi.RefreshableListGroupCell;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.adapter.ListModuleAdapter;
import com.lorsavio.lib.configuration.adapter.ListViewQuickAdapter;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryCompleteListener;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.view.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RefreshableListMultiFragment extends BasicFragment implements QueryCompleteListener
{
	

	private RefreshableListGroupCell mRefreshableListCell;
	private QueryHeaderGroupCell mQueryHeaderCell;
	private QueryHeaderFragment mQueryHeaderFragment;
	
	/**
	 * Replaced by the intent from setData. Only its "title" extra is copied into the item-click
	 * intent.
	 */
	private Intent intents = new Intent();
	
	private ListView mListView;
	
	/**
	 * After a non-empty full load this same list object is given to the adapter, so appending to
	 * it and calling notifyDataSetChanged updates the view.
	 */
	private List<Map<String,String>> mDataInfo = new ArrayList<Map<String,String>>();
	/**
	 * Maps "id" to row, and is filled only by a non-empty full load; appended pages are not
	 * recorded here. Used to skip rows during appends.
	 */
	private Map<String,Map<String,String>> mCheckDataMap = new HashMap<String, Map<String,String>>();
	
	/**
	 * Created in onActivityCreated, so it runs its callback on the thread that created it; the
	 * show-more worker thread only posts to it.
	 */
	private Handler mShowMoreHandler;
	private Handler mHandler;
    
	/**
	 * Page size: a page shorter than this marks the end of the data.
	 */
	private static final int NUM = 20;// 每次下载的数量
	
	/**
	 * Set by refreshAdapter. When true, the next show-more only shows an alert and sends no
	 * request.
	 */
	private boolean stopGetMore = false;//是否停止更新
	private boolean isFirstLoad = true;//是否是第一次加载，用于更新附加业务数据

	private RefreshableView mRefreshView;
	
	private android.os.Handler mUIHandler;
	
	private BaseAdapter mAdapter;
	
	/**
	 * Set by a pull-down refresh and cleared by refreshAdapter, which also finishes the refresh
	 * animation.
	 */
	private boolean isPullDownRefresh = false;
	
	public RefreshableListMultiFragment() 
	{
	}
	

	@Override
	public void setData(BasicFragment parent,MyMenuPacelData myMenuData, AbstractGroupCell cell, Map<String, String> cellValue, Map<String, String> extraMap,Intent intent) 
	{
		super.setData(parent, myMenuData, cell, cellValue, extraMap, intent);
		mRefreshableListCell = (RefreshableListGroupCell) cell;
		intents = intent;
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		mRefreshView = ((RefreshableView)getView().findViewById(ViewIds.refreshable_view));
		mListView = (ListView) getView().findViewById(ViewIds.list_view);
		TextView divider  = (TextView) getView().findViewById(ViewIds.query_divider);
		// The divider is shown only when a header cell exists and asks for it.
		if(mQueryHeaderCell != null && mQueryHeaderCell.isShowDivider())
		{
			divider.setVisibility(View.VISIBLE);	
		}
		else
		{
			divider.setVisibility(View.GONE);
		}
		mUIHandler = new android.os.Handler();
		// The click listener is installed only when the cell allows clicks. The click position
		// indexes mDataInfo directly.
		if(mRefreshableListCell.isCanClick())
		{
			mRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{


				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
				{
						String action = mRefreshableListCell.getAction();
						String featureCode = mRefreshableListCell.getFeatureCode();
						String configureCode = mRefreshableListCell.getConfigureCode();
						Intent nextIntent =  new Intent(action);
						nextIntent.putExtra("title", intents.getStringExtra("title"));
						ActivityUtil.initDeliveryDataMap(nextIntent,mRefreshableListCell.getDeliveryDataMap());					
						ActivityUtil.gotoAction(mContext, featureCode, configureCode, mDataInfo.get(position), null, nextIntent);
				}
				
			});
		}
		
		mShowMoreHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) 
			{
	            if (stopGetMore) 
	            {
	            	CommonTools.alert(mContext, "无更多数据信息", 2);
	                mRefreshView.finishShowMore();
	                return true;
	            }
	            // the footer view is counted by getCount, so leave it out of the offset
	            if(mListView.getFooterViewsCount()==0)
	            {
	            	// The offset is the number of rows already shown. For example, 20 rows plus a
	            	// footer give getCount() = 21, so the request starts at 20.
	            	refreshData(mListView.getCount());
	            }
	            else
	            {
	            	refreshData( mListView.getCount()-1);
	            }
	            return true;
			}
		});
		mHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) 
			{
					ResponseInfo info = (ResponseInfo) msg.obj;
					// State 1 parses the page and appends it; states 2 and 3 show the server
					// message; state 4 shows a fixed network alert. Every state, including
					// unlisted ones, still reaches finishShowMore.
					switch (info.getState()) 
					{
					case 1:
						List<Map<String,String>> list = BusinessDataParser.parseInfo2(mQueryHeaderCell.getUpdateModel(), info.getMsg());
						refreshAdapter(list,true);
						break;

					case 2:
					case 3:
						CommonTools.alert(mContext, info.getMsg(),
								2);
						break;
					case 4:
						CommonTools
								.alert(mContext,
										"网络连接失败，请检查网络是否可用！", 2);
						break;
					}
					mRefreshView.finishShowMore();
					return true;
			}
		});
		String refreshTimeId = mRefreshableListCell.getRefreshTimeId();
		mRefreshView.setOnRefreshListener(new RefreshableView.OnRefreshListener() 
		{
			
			@Override
			public void onRefresh() 
			{
				// Without a header there is nothing to query, so the refresh ends at once.
				// Otherwise the result comes back later through onComplete.
				if(mQueryHeaderFragment == null)
				{
					mRefreshView.finishRefreshing();
					return;
				}
				isPullDownRefresh = true;
				mUIHandler.post(new Runnable() 
				{
					@Override
					public void run()
					{
						mQueryHeaderFragment.startNetQuery(false);
					}
				});
			}

			@Override
			public void onShowMore()
			{
				
				// Waits one second on a worker thread, then sends a message, so the paging request
				// itself starts from mShowMoreHandler's thread.
				new Thread(new Runnable() 
				{
					@Override
					public void run() 
					{
						try 
						{
							Thread.sleep(1000);
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
						
						mShowMoreHandler.sendEmptyMessage(0);						
					}
				}).start();
			}
		},refreshTimeId,mRefreshableListCell.isUseHeader(),mRefreshableListCell.isUseBottomer());
		updateAction();
		
	}
	
	
	private void refreshAdapter(List<Map<String, String>> list, boolean isGetMore)
	{
		int size = list.size();
		if (size == 0) 
		{
			// An empty page while loading more only shows an alert, and the existing rows stay.
			if (isGetMore) 
			{
				CommonTools.alert(mContext, "无更多数据信息",2);
			}
			else
			{
				// An empty full load replaces the rows with the empty list, clears the id map and
				// installs a new adapter.
				mDataInfo = list;
				mCheckDataMap.clear();
				if(mRefreshableListCell.isEnableAssistance())
				{
					mAdapter = new ListViewQuickAdapter(mContext, mRefreshableListCell.getAssistanceItem(), list);
				}
				else
				{
					mAdapter = new ListModuleAdapter(mContext, RefreshableListMultiFragment.this, mMyMenu, mRefreshableListCell.getModuleInfo(), list,mRefreshableListCell);
				}
				mListView.setAdapter(mAdapter);
			}
			if(isPullDownRefresh)
			{
				isPullDownRefresh = false;
				mRefreshView.finishRefreshing();
			}
		} 
		else 
		{
			// For example, a full page of 20 leaves paging open, while a page of 15 sets
			// stopGetMore.
			if (size < NUM) 
			{
				stopGetMore = true;
			} 
			else 
			{
				stopGetMore = false;
			}
			if (isGetMore) 
			{
				for (Map<String, String> map : list) 
				{
					// Rows whose id is already in mCheckDataMap are skipped.
					String guid = map.get("id");
					if(mCheckDataMap.containsKey(guid))
					{
						continue;
					}
					mDataInfo.add(map);
				}
				// Requires that an earlier non-empty full load created mAdapter, because appending
				// never creates one.
				mAdapter.notifyDataSetChanged();
			} 
			else 
			{
				mDataInfo = list;
				mCheckDataMap.clear();
				for (Map<String, String> m : list)
				{
					mCheckDataMap.put(m.get("id"), m);
				}
				if(mRefreshableListCell.isEnableAssistance())
				{
					mAdapter = new ListViewQuickAdapter(mContext, mRefreshableListCell.getAssistanceItem(), mDataInfo);
				}
				else
				{
					mAdapter = new ListModuleAdapter(mContext, this, mMyMenu, mRefreshableListCell.getModuleInfo(), mDataInfo,mRefreshableListCell);
				}
				mListView.setAdapter(mAdapter);
			}
			// Only the non-empty paths call refreshView.
			mRefreshView.refreshView(mAdapter);
			if(isPullDownRefresh)
			{
				isPullDownRefresh = false;
				mRefreshView.finishRefreshing();
			}
		}

	}
	
		
	/**
	 * @param number
	 *            请求第几条
	 */
	private void refreshData(final int number)
	{
		if(mQueryHeaderFragment != null)
		{
			// number is the offset of the first row to fetch. The reply is delivered to mHandler
			// with what = 0.
			JSONObject json = mQueryHeaderFragment.getPagingQueryJson(number);
			WorkLogic.requestJson(mContext, "NI_MOBILE", json, mHandler, 0);
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// Depends on setData having set mRefreshableListCell first.
		mQueryHeaderCell = mRefreshableListCell.getQueryHeaderCell();
		if(mQueryHeaderCell != null)
		{
			mQueryHeaderFragment = (QueryHeaderFragment) ConfigCreator.createFragment(this,mQueryHeaderCell.getType(), mQueryHeaderCell);
			mQueryHeaderFragment.setData(this, mMyMenu, mQueryHeaderCell, mCellValue, mExtraMap, mIntent);
			// Registers this fragment so full query results reach onComplete.
			mQueryHeaderFragment.registerQueryCompleteListener(this);
		}
		View contentView = inflater.inflate(LayoutIds.fragment_refreshable_list, null);
		return contentView;
	}

	@Override
	public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) 
	{
		if(mQueryHeaderFragment != null)
		{
			// Only the header fragment is offered activity results.
			return mQueryHeaderFragment.onActivityResultAction(requestCode, resultCode, data);
		}
		return false;
	}
	
	
	private void updateAction()
	{
		// Guarded by the flag, so only the first onActivityCreated runs the update.
		if(isFirstLoad )
		{
			isFirstLoad = false;
			((BaseStatusActivity)getActivity()).showWaitDialogCounter("更新业务数据...", true);
			new Thread(){
				@Override
				public void run() 
				{
					super.run();
					try 
					{
						// The module update runs off the main thread.
						ModuleView moduleView = new ModuleView(mContext);
						moduleView.setData(RefreshableListMultiFragment.this, mMyMenu,mRefreshableListCell.getModuleInfo(), null, null,false);
						moduleView.updateAction();
						((BaseStatusActivity)getActivity()).closeWaitDialogCounter();
					}
					catch (Exception e) 
					{
						((BaseStatusActivity)getActivity()).closeWaitDialogCounter();
						e.printStackTrace();
					}
					if(mQueryHeaderFragment != null)
					{
						// The header is attached only after the update finishes, 500 ms later on
						// the UI handler, so the first query cannot start before that.
						mUIHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() 
							{
								replaceFragment(ViewIds.query_header_layout, mQueryHeaderFragment);
							}
						}, 500);
					}
				}
			}.start();
		}
	}
	

	@Override
	public Map<String, String> getFragmentValue(List<String> errorIdList)
	{
		// Returns null for both value methods; this fragment contributes no form values.
		return null;
	}

	@Override
	public Map<String, String> getDefaultFragmentValue(List<String> errorIdList)
	{
		return null;
	}


	@Override
	public boolean onComplete(List<Map<String, String>> list) 
	{
		// Header results always replace the list, because isGetMore is false, and the result is
		// reported as handled.
		refreshAdapter(list,false);
		return true;
	}
	
}
