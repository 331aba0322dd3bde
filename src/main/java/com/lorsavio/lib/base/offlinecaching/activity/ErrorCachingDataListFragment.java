/*
 * Lists drafts flagged 'failed' and keeps that list in step with OfflineCachingService while bound
 * to it. onActivityCreated wires the views, starts the service and binds to it, and on connect
 * cachingListener is registered. Its onDataStatusChanged puts a newly failed row at the top or
 * drops a row once it is 'submited'. idIndexMap ties each draft id to its position in dataList and
 * is rebuilt after every insert or removal so callbacks can find rows by id. onResume reloads from
 * the table, and onDestroy unregisters the listener and unbinds.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;

import app.caching.CachingDataListAdapter;
import app.info.CommonTools;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.DebugLog;
import drafts.DraftsManager;

import java.util.HashMap;
import java.util.Map;

public class ErrorCachingDataListFragment extends OfflineCachingBaseFragment{

	/**
	 * Maps a draft id to its index in dataList; it goes stale after any insert or removal until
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
			if(index==null){
				// An unknown id is added only when it has just failed and its row is still
				// visible; any other flag for an unknown id is ignored.
				if("failed".equals(flag)){
					//新生成的数据
					DraftsInfo info = Database.query(activity,
							DraftsInfo.class,
							"select * from draftsdatainfo where id = ? and visible = ?",new String[]{id,"true"});
					if(info!=null){
						// Index 0 puts the row at the top, as the newest-first query would; every
						// later row shifts down by one, which is why the index is rebuilt.
						dataList.add(0, info);
						rebuildIndex();
						adapter.notifyDataSetChanged();
					}
				}
			}else{
				// A known row leaves this list only when it reports 'submited'; any other flag
				// leaves it in place.
				if("submited".equals(flag)){
					//移除数据
					removeDraftAt(id,index);
				}
			}
		}

		@Override
		public void beforeCachingDataSubmit() {
			
		}

	};
	
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			DebugLog.log("ErrorCachingDataListFragment","onServiceConnected");
			OfflineCachingService.LocalBinder binder = (OfflineCachingService.LocalBinder)service;
			ErrorCachingDataListFragment.this.cachingService = binder.getService();
			// From here on the service reports status changes to this fragment; changes made
			// before the connection are only seen on the next reload.
			ErrorCachingDataListFragment.this.cachingService.setmListener(ErrorCachingDataListFragment.this.cachingListener);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			DebugLog.log("ErrorCachingDataListFragment","onServiceDisconnected");
			ErrorCachingDataListFragment.this.cachingService = null;
		}
	};
	
	private void removeDraftAt(String bizId,int index){
		// index is an int, so this calls the positional List.remove(int) overload, not removal by
		// object.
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
		hint.setText("异常数据修复前不可提交，您可以点击具体条目进行查看及编辑操作。");
		btn.setText("全部清空");
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(dataList==null||dataList.isEmpty()){
					CommonTools.alert(activity, "无可删除数据！", 2);
				}else{
					// Position -1 with null ids marks the delete-all case, since no single row is
					// chosen.
					showDeleteDialog(-1,null,null,true);//删除所有异常数据
				}
			}
		});
			
	}
	
	/**
	 * Every row gets an entry; if two rows share an id, the later position wins.
	 */
	private void rebuildIndex(){
		idIndexMap.clear();
		for(int i=0;i<dataList.size();i++){
			DraftsInfo dataInfo = (DraftsInfo)dataList.get(i);
			String bizId = dataInfo.getId();
			idIndexMap.put(bizId, i);
		}
	}
	
	private void loadErrorDrafts(){
		dataList = Database.queryList(activity,
				DraftsInfo.class,
				"select * from draftsdatainfo where visible = 'true' and flag = 'failed' order by offlinetime desc",null);
		rebuildIndex();
		adapter = new CachingDataListAdapter(activity,this,dataList);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Runs when DraftsManager.deleteErrorData reports back. It reloads from the table instead of
	 * clearing the list, so any rows that remain are still shown, and it passes the new count to
	 * the activity.
	 */
	private Handler deleteHandler = new Handler(new Handler.Callback(){

		@Override
		public boolean handleMessage(Message arg0) {
			((BaseStatusActivity)activity).closeWaitDialog();
			loadErrorDrafts();
			((OfflineCachingMainActivity)activity).refreshErrorDataNum(null, dataList.size(), null);
			CommonTools.alert(activity, "删除异常数据完毕。", 1);
			return true;
		}
		
	});
	
	@Override
	public void deleteData(int position,String bizId,String expense,boolean deleteAll) {
		// Delete-all goes through DraftsManager and deleteHandler; a single row is only handed to
		// the service, and the list changes later through status callbacks or a reload.
		if(deleteAll){
			((BaseStatusActivity)activity).showWaitDialog("删除数据中...", true);
			DraftsManager.deleteErrorData(activity,deleteHandler);
			
		}
		else{
			OfflineCachingService.doRefreshInfo(activity,2,bizId,null,1,true);
		}
	}
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.log("ErrorCachingDataListFragment","ErrorCachingDataListFragment onActivityCreated");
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
		DebugLog.log("ErrorCachingDataListFragment","ErrorCachingDataListFragment onCreateView");
		View view = inflater.inflate(LayoutIds.cachingDataListFragment, null);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		loadErrorDrafts();
	}
	
	@Override
    public void onDestroy() {
    	DebugLog.log("ErrorCachingDataListFragment","ErrorCachingDataListFragment onDestroy");
    	// The listener is cleared first so the service stops calling into this fragment;
    	// unbindService throws when the connection was never bound, which the catch absorbs.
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


}
