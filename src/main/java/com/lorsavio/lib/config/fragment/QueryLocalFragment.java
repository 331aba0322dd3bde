/*
 * Local-database query screen built on QueryTypeBasicFragment. refreshOwnInfoData casts the loaded
 * frame to ViewFrame and runs updateAction on every column control. initUI binds the views, then
 * runs DataMgr.updateAction on a background thread. It then posts back to load rows with the
 * default hidden conditions and, if the frame names a table configuration, shows and fills the
 * table view. Rows go into the inherited mapList and reach the screen through the query view's
 * adapter. Returning from a launched activity reloads the rows.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.LayoutIds;
import res.ViewIds;

import app.business.DataMgr;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util2.ViewUtils;

import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.listview.IColumnControls;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.MyQueryModelView;
import com.lorsavio.lib.config.view.MyTableLayoutAutoUpdateView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class QueryLocalFragment extends QueryTypeBasicFragment {
	private static final String TAG="QueryLocalFragment";

	@Override
	public void getLocalData(final JSONArray conArray) {
		// After the base class runs, the inherited mapList is displayed. An empty result still
		// resets the adapter after the alert.
		super.getLocalData(conArray);
		
		if (mapList.isEmpty())
	        CommonTools.alert(mContext, "无数据信息", 2);
	    mQueryView.setAdapter(mapList);
	    // Resets the ListView's height from its children after the adapter changes.
	    ViewUtils.setListViewHeightBasedOnChildren(mQueryView.getmLv());
	}
	/**
	 * Runs the given SQL with no bind arguments and shows the result the same way as getLocalData.
	 */
	public void getLocalDataWithSql(String sql){

		mapList = Database.execQuery(mContext,sql,null);
		if (mapList.isEmpty())
	        CommonTools.alert(mContext, "无数据信息", 2);
	    mQueryView.setAdapter(mapList);
	    ViewUtils.setListViewHeightBasedOnChildren(mQueryView.getmLv());
	}
	
	
	private ViewFrame mViewFrame;
	@Override
	protected boolean refreshOwnInfoData()
	{
	    try {
			super.refreshOwnInfoData();
	        // mViewFrameBasic comes from the base refresh. If it is not a ViewFrame, the cast
	        // throws ClassCastException, which the catch turns into false.
	        mViewFrame = (ViewFrame) mViewFrameBasic;
	        List<Row> rowList= mViewFrame.getListViewForm().getRows();
	        Iterator<Row> it=rowList.iterator();
	        while(it.hasNext()){
	        	Row row=it.next();
	        	List<IColumnControls> list=row.getColumns();
	        	Iterator<IColumnControls> listIt=list.iterator();
	        	while(listIt.hasNext()){
	        		IColumnControls icloumn=listIt.next();
	        		// Column controls are updated row by row in list order. Any exception stops
	        		// the loops, and the method returns false.
	        		icloumn.updateAction(mContext);
	        	}
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	        return false;
	    }
	    return true;
	}


	
	/**
	 * Bound to the Looper of the thread that constructs the fragment, so work posted from the
	 * worker thread runs there.
	 */
	private Handler refreshUIHandler=new Handler();
    @Override
    public void initUI()
    {
    	try {
	    	View viewRslt = getView();
	        mQueryView = (MyQueryModelView) viewRslt.findViewById(ViewIds.query_model_view);
	        mTableView =(MyTableLayoutAutoUpdateView) viewRslt.findViewById(ViewIds.table_layout_view);

	        mQueryView.setData(mViewFrame, this);
	        // DataMgr.updateAction runs off the calling thread, and all view work is posted
	        // through refreshUIHandler.
	        new Thread(new Runnable(){
	            @Override
	            public void run() {
	            	try{
	            		DataMgr.updateAction(mContext,mModel);
		            	refreshUIHandler.post(new Runnable(){
	                        @Override
	                        public void run() {
	        	        		// Null and empty filter maps both take the no-argument form of the
	        	        		// default conditions.
	        	        		if(mHiddenFilterValues!=null && !mHiddenFilterValues.isEmpty()){
	        	        			getLocalData(mQueryView.getDefaultHiddenConditions(mHiddenFilterValues));
	        	        		}else{
	        	        			getLocalData(mQueryView.getDefaultHiddenConditions());
	        	        		}   		
	        	        		String tableConfigNameJson=mViewFrame.getTableConfigureCode();
	        	        		 // A null or empty table configuration code ends here, and the
	        	        		 // table view keeps the visibility its layout gives it.
	        	        		 if(tableConfigNameJson==null||tableConfigNameJson.equals("")){
	        	        			 return;
	        	        		 }
	        	        		 mTableView.setVisibility(View.VISIBLE);
	        	        		 // The same code is passed as both of the first two arguments.
	        	        		 mTableView.setData(tableConfigNameJson,tableConfigNameJson, mHiddenFilterValues, mExtraMap);
	        	        	}

		            	});
	            	}catch (final Exception e) {
		            	// An exception from updateAction skips the row load and table setup
		            	// entirely, because nothing is posted.
		            	CommonTools.alert(mContext, "数据更新出错，请重新进入界面！", 2);
	                   e.printStackTrace();
	                }
	            }
	        }).start();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		DebugLog.log(TAG,"QueryLocalFragment onCreateView");
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent, so the root is not attached here.
		View viewRslt = inflater.inflate(LayoutIds.fragment_query_local, null);
		
		return viewRslt;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		DebugLog.log(TAG,"QueryLocalFragment onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rows are reloaded before the query view handles the result, so every return from an
		// activity re-runs the default query.
		if(mHiddenFilterValues!=null && !mHiddenFilterValues.isEmpty()){
			getLocalData(mQueryView.getDefaultHiddenConditions(mHiddenFilterValues));
		}else{
			getLocalData(mQueryView.getDefaultHiddenConditions());
		}   	
		// The base handler runs only when the query view does not consume the request code.
		if(!mQueryView.onActivityResultAction(requestCode,resultCode,data)){
			super.onActivityResult(requestCode,resultCode,data);
		}
		
	}
	
	/**
	 * Left empty, so network success replies change nothing on this screen.
	 */
	@Override
	public void doWhenSucc(String result) {
	}

	/**
	 * Must be called before initUI, which reads the hidden filters and the extra map.
	 */
	public void setData(MyMenuPacelData menu,Map<String,String> hiddenFilterValues, Map<String, String> extraMap)
	{
	    this.mMyMenu = menu;
	    this.mHiddenFilterValues=hiddenFilterValues;
	    this.mExtraMap=extraMap;
	}
}
