/*
 * Lists locally saved drafts from the draftsdatainfo table and can refill that table from the
 * server. onActivityCreated looks up the activity and preferences, wires the views and may show a
 * deletion notice; onResume then loads the list through queryDrafts. If that first load after
 * creation finds no rows and the issyncdraftsdata preference is on, queryDrafts starts
 * syncDraftsFromServer. On success that sync inserts the returned rows and reloads the list from
 * the table. deleteData removes a row locally at once, or first on the server when the row has a
 * server id.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;

import app.business.BusinessDataParser;
import app.caching.CachingDataListAdapter;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;
import drafts.DraftsManager;

import org.json.JSONObject;

public class DraftsCachingDataListFragment extends OfflineCachingBaseFragment
{
	private SharedPreferences preferences;
	/**
	 * Used both as the model field of the request body and as the key for parsing the response.
	 */
	private final String modelName = "get_draft_list"; 
	
	/**
	 * True only between onActivityCreated and the end of the next onResume, so an empty table
	 * triggers at most one automatic sync per creation rather than one on every resume.
	 */
	private boolean activityCreated = false;
	
	/**
	 * 重新加载草稿箱表单数据
	 */
	private void queryDrafts(){
		// Only visible rows flagged 'saved', newest offline time first; a new adapter is built on
		// each reload instead of refreshing the old one.
		dataList = Database.queryList(activity,
				DraftsInfo.class,
				"select * from draftsdatainfo where visible = 'true' and flag = 'saved' order by offlinetime desc",null);
		adapter = new CachingDataListAdapter(activity,DraftsCachingDataListFragment.this, dataList);
		listView.setAdapter(adapter);
		
		if(dataList.isEmpty()&&activityCreated&&preferences.getBoolean("issyncdraftsdata", false)){
			// 本地表无数据，触发同步
			syncDraftsFromServer();
		}
	}
	
	
	/**
	 * Shown only when auto submit is on and the user has not opted out. With
	 * deldraftsdata_yesterday off and daynumbeforedel at its default 2, the text reports 2*24 = 48
	 * hours. A value of 0 or less keeps the previous-day wording.
	 */
	private void showDeleteNotice(){
		if(preferences.getBoolean("isautosubmitdraftsdata", false)
				&&preferences.getBoolean("isShowDraftsAlertDialog", true)){
			boolean deleteAfterYesterday=preferences.getBoolean("deldraftsdata_yesterday", false);
			String prompt="提示：系统会自动删除前一天的数据。";
			if(!deleteAfterYesterday){
				int delDays = preferences.getInt("daynumbeforedel", 2);
				if(delDays>0){
					prompt="提示：系统会自动删除存入草稿箱时间超过"+(delDays*24)+"小时的数据。";
				}
			}
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
			mBuilder.setMessage(prompt);
			mBuilder.setPositiveButton("确认",new  DialogInterface.OnClickListener(){   
		        @Override   
		        public void onClick(DialogInterface dialog, int which) {   
		        }   
					
		    });
			// Stores the opt-out so later openings skip the dialog; the positive button only
			// closes it.
			mBuilder.setNegativeButton("不再提示", new  DialogInterface.OnClickListener(){   
		        @Override   
		        public void onClick(DialogInterface dialog, int which) {   
		        	SharedPreferences.Editor e = preferences.edit();
		            e.putBoolean("isShowDraftsAlertDialog", false);
		            e.commit();
		        }   
		    });
	    mBuilder.show();
		}
	}
	
	
	/**
	 * 从后台提取数据覆盖当前的草稿箱
	 */
	private void syncDraftsFromServer(){
		((BaseStatusActivity)activity).showWaitDialog("同步草稿箱数据中,请稍后...", true);
		ResultHandler handler = new ResultHandler(activity,
				new RequestSuccListener(){
					@Override
					public void doWhenSucc(String res) {
						String responseMsg=BusinessDataParser.parseInfo3(modelName, res);
						// This list is replaced straight away by queryDrafts on success or failure,
						// so the shown list always comes from the local table.
						dataList=JsonUtil.getListObjFromJsonStr(responseMsg, DraftsInfo.class);
						// Whether or not the insert succeeds, the list is reloaded from the table;
						// only the failure path also alerts the user.
						if(Database.multiInsert(activity, dataList,2)){
							DebugLog.log("DraftsCachingDataListFragment","草稿箱数据同步成功");
							queryDrafts();
						}else{
							DebugLog.log("DraftsCachingDataListFragment","草稿箱数据同步失败");
							queryDrafts();
							CommonTools.alert(activity, "同步数据失败，请重试！", 2);
						}
					}				
				
				},false, true);
		// Builds {"code":"GET_QUERY_DATA","value":{"model":"get_draft_list"}}; the catch only
		// prints the stack trace, so a failed put would still send a partial body.
		JSONObject json=new JSONObject();
		JSONObject modelJson=new JSONObject();
		try{
			json.put("code", "GET_QUERY_DATA");
			modelJson.put("model", modelName);
			json.put("value", modelJson);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		WorkLogic.requestJson(activity,"NI_MOBILE",json,handler,0);		
	}	
	
	
	private void initUI(){
		View fm = getView();
		TextView hint=(TextView)fm.findViewById(ViewIds.tipsText);
		Button btn=(Button)fm.findViewById(ViewIds.actionButton);
		LinearLayout syncContainer=(LinearLayout)fm.findViewById(ViewIds.actionLayout);
		listView = (ListView)fm.findViewById(ViewIds.dataListView);
		
		hint.setText("草稿数据不会自动提交，您可以点击具体条目进行编辑及提交操作。");
		// The refresh control is visible only when syncing is enabled; the listener is attached
		// either way, but the hidden container keeps the button out of reach.
		if(preferences.getBoolean("issyncdraftsdata", false)){
			btn.setText("刷新");
		}
		else{
			syncContainer.setVisibility(View.GONE);
		}
		
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				syncDraftsFromServer();
			}
		});
	
	}
	
	@Override
	public void deleteData(final int position,final String bizId,final String serverId,boolean deleteAll){
		((BaseStatusActivity)activity).showWaitDialog("删除数据中，请稍候...", true);
		// A draft without a server id exists only on the device, so it is removed and the wait
		// dialog closed right here. Otherwise the local row and list item are removed only after
		// the server delete succeeds.
		if(StringUtils.isEmpty(serverId)){
			DraftsManager.deleteLocalData(activity, bizId, true);
			// position must index the same dataList the adapter is showing, or the wrong row
			// disappears.
			dataList.remove(position);
			adapter.notifyDataSetChanged();
			CommonTools.alert(activity, "删除数据成功", 1);
			((BaseStatusActivity)activity).closeWaitDialog();
		}
		else{
			ResultHandler handler=new ResultHandler(activity,new RequestSuccListener(){
				@Override
				public void doWhenSucc(String responseMsg) {
					DraftsManager.deleteLocalData(activity, bizId, true);
					dataList.remove(position);
					adapter.notifyDataSetChanged();
					CommonTools.alert(activity, "删除数据成功", 1);
				}
			
			},false, true);
			DraftsManager.deleteNetData(activity, serverId, handler);
		}
	
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.log("DraftsCachingDataListFragment","DraftsCachingDataListFragment onActivityCreated");
		// activity and preferences must be set here because initUI, showDeleteNotice and the later
		// queryDrafts in onResume all read them.
		activity = (OfflineCachingMainActivity)getActivity();
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		initUI();
		showDeleteNotice();
		activityCreated = true;
	}
	


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.log("DraftsCachingDataListFragment","DraftsCachingDataListFragment onCreateView");
		// Inflated without a parent; initUI finds the child views later through getView.
		View view = inflater.inflate(LayoutIds.cachingDataListFragment, null);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		queryDrafts();
		activityCreated = false;
	}
	
	
}
