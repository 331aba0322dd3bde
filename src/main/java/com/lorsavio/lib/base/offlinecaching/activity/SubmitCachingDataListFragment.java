/*
 * Lists drafts waiting to be sent (flag 'cached' or 'submiting') and follows OfflineCachingService
 * while it submits them. onActivityCreated wires the views, starts the service and binds to it,
 * and on connect cachingListener is registered. Its onDataStatusChanged adds newly cached rows at
 * the top, drops rows that became 'failed' or 'submited', and otherwise updates a row's flag in
 * place. beforeCachingDataSubmit marks every shown row as submitting. idIndexMap ties each id to
 * its list position and is rebuilt after each insert or removal.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;

import app.caching.CachingDataListAdapter;
import app.info.CommonTools;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.DebugLog;
import app.util2.NetworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitCachingDataListFragment extends OfflineCachingBaseFragment{

	/**
	 * Maps a draft id to its index in dataList; it is stale after any add or remove until
	 * rebuildIndex runs.
	 */
	private Map idIndexMap = new HashMap();
	private OfflineCachingService cachingService;
	private OfflineCachingService.CachingCallback cachingListener = new OfflineCachingService.CachingCallback() {

		@Override
		public void onComplete(boolean allSucc, boolean hasNoData) {
		}

		@Override
		public void onException() {

		}

		@Override
		public synchronized void onDataStatusChanged(String id, String flag) {
			Integer index = (Integer)idIndexMap.get(id);
			if(index == null){
				// Only a newly cached, visible row is added. For example, an unlisted id X
				// arriving as ('X', 'cached') is placed at index 0, and every other row's index
				// grows by one.
				if("cached".equals(flag)){
					//新生成的数据
					DraftsInfo info = Database.query(activity,
							DraftsInfo.class,
							"select * from draftsdatainfo where id = ? and visible = ?",new String[]{id,"true"});
					if(info!=null){
						dataList.add(0, info);
						rebuildIndex();
						adapter.notifyDataSetChanged();
					}
				}
			}
			else{
				// A failed row belongs to the error list's query and a submitted row to neither,
				// so both leave this list. Any other flag, such as 'submiting', is written onto
				// the row without moving it.
				if("failed".equals(flag)||"submited".equals(flag)){
					//移除数据
					removeDraftAt(id,index);
				}else{
					//修改数据的状态
					DraftsInfo dataInfo = (DraftsInfo)dataList.get(index);
					dataInfo.setFlag(flag);
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void beforeCachingDataSubmit() {
			// Sets the flag only on the objects in dataList so the adapter shows them as in
			// progress; nothing here writes to the table.
			for(DraftsInfo cachingDataInfo: (List<DraftsInfo>)dataList){
				cachingDataInfo.setFlag("submiting");
			}
			adapter.notifyDataSetChanged();
		}

	};
	
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			DebugLog.log("SubmitCachingDataListFragment","onServiceConnected");
			OfflineCachingService.LocalBinder binder = (OfflineCachingService.LocalBinder)service; 
			SubmitCachingDataListFragment.this.cachingService = binder.getService();
			SubmitCachingDataListFragment.this.cachingService.setmListener(SubmitCachingDataListFragment.this.cachingListener);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			DebugLog.log("SubmitCachingDataListFragment","onServiceDisconnected");
			SubmitCachingDataListFragment.this.cachingService = null;
		}
	};
	
	private void removeDraftAt(String bizId,int index){
		// index is an int, so this removes by position, not by object.
		dataList.remove(index);
		idIndexMap.remove(bizId);
		rebuildIndex();
		adapter.notifyDataSetChanged();
	}
	
	private void initViews(){
		View fm = getView();
		TextView hint=(TextView)fm.findViewById(ViewIds.tipsText);
		Button btn=(Button)fm.findViewById(ViewIds.actionButton);
		listView = (ListView)fm.findViewById(ViewIds.dataListView);
		hint.setText("提交中数据会自动提交，不允许进行编辑操作。");
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Submission needs both a non-empty list and an available network; otherwise the
				// user gets an alert and nothing is sent.
				if(dataList==null||dataList.isEmpty()){
					CommonTools.alert(activity, "无可提交数据！", 2);
				}else{
					if(NetworkHelper.isNetworkAvailable(activity))
					{
						OfflineCachingService.doSubmit(activity,true);
					}
					else
					{
						CommonTools.alert(activity, "网络异常，请稍后提交！", 2);
					}
				}
			}
		});
	}
	
	private void rebuildIndex(){
		idIndexMap.clear();
		for(int i=0;i<dataList.size();i++){
			DraftsInfo dataInfo = (DraftsInfo)dataList.get(i);
			String bizId = dataInfo.getId();
			idIndexMap.put(bizId, i);
		}
	}
	
	/**
	 * Shows both waiting ('cached') and in-progress ('submiting') rows, newest offline time first,
	 * and replaces the adapter on every reload.
	 */
	private void loadSubmitDrafts(){
		dataList = Database.queryList(activity,
				DraftsInfo.class,
				"select * from draftsdatainfo where visible = 'true' and flag in ('cached','submiting') order by offlinetime desc",null);
		rebuildIndex();
		adapter = new CachingDataListAdapter(activity,this,dataList);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void deleteData(int position,String bizId,String expense,boolean deleteAll) {
		// Only the row's id is passed to the service; the row leaves this list through a later
		// status callback or reload.
		OfflineCachingService.doRefreshInfo(activity,2,bizId,null,1,true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.log("SubmitCachingDataListFragment","SubmitCachingDataListFragment onActivityCreated");
		activity = (OfflineCachingMainActivity)getActivity();
		initViews();
		Intent serIntent = new Intent(activity,OfflineCachingService.class);
		// Started as well as bound, so the service keeps running after onDestroy unbinds.
		activity.startService(serIntent);
		activity.bindService(serIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.log("SubmitCachingDataListFragment","SubmitCachingDataListFragment onCreateView");
		View view = inflater.inflate(LayoutIds.cachingDataListFragment, null);
		return view;
	}

	@Override
    public void onDestroy() {
    	DebugLog.log("SubmitCachingDataListFragment","SubmitCachingDataListFragment onDestroy");
    	// The listener is cleared before unbinding so the service stops calling into this
    	// fragment; the catch absorbs the exception unbindService throws for a connection that was
    	// never bound.
    	try{
    		if(cachingService!=null){
    			cachingService.setmListener(null);
    		}
    		activity.unbindService(serviceConnection);
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume, so status changes made while no listener was registered still
		// show up.
		loadSubmitDrafts();
	}

}
