/*
 * Lists logistics tasks in the common date-query layout, with its search panel hidden. onCreate
 * sets up the views and then sends one GET_QUERY_DATA request on the pd_task model, filtered to
 * istatus IN ("2", "3"). The response is parsed into LogisticsTaskInfo rows and shown through a
 * new LogisticPathPlanListAdapter.
 */
package com.lorsavio.legwork.project.logistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.LogisticsTaskInfo;
import com.lorsavio.legwork.project.logistics.adapter.LogisticPathPlanListAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtil;

public class LogisticPathPlanListActivity extends BaseStatusActivity{

	private LogisticPathPlanListAdapter mAdapter;
	private List<LogisticsTaskInfo> mDataList = new ArrayList<>();
	private ListView mLv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_datequery);
		initUI();
		refreshData();
	}
	
	private void initUI(){
		 ImageView back = (ImageView)findViewById(R.id.btn_back);
		 TextView tv_title = (TextView) findViewById(R.id.title);
		 LinearLayout panelSearch = (LinearLayout)findViewById(R.id.panel_search);
		 mLv = (ListView)findViewById(R.id.panel_listview);
		 
	     String formName = getIntent().getStringExtra("title");
	     // Falls back to a fixed title when the launching intent carries no "title" extra.
	     tv_title.setText(formName == null ? "路线规划" : formName);
	     panelSearch.setVisibility(View.GONE);
	     
	     back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	private void refreshData(){
		
		showWaitDialog("加载数据中...");
	    JSONObject value = new JSONObject();
	    JSONObject querydata = new JSONObject();
	    JSONArray jsonarr = new JSONArray();
	    try {
	      value.put("code", "GET_QUERY_DATA");
	      querydata.put("model", "pd_task");
	      JSONObject condition = new JSONObject();
	      condition.put("name", "istatus");
	      condition.put("operation", FilterOperation.IN);
	      List<String> list = new ArrayList<String>();
	      // The map's values become the IN list. HashMap order is not fixed, but an IN filter does
	      // not depend on order, so the query matches the same statuses either way.
	      Map<String,String> map = new HashMap<String,String>();
	      map.put("first", "2");
	      map.put("second", "3");
	      list.addAll(map.values());
	      condition.put("value", list);
	      jsonarr.put(condition);
	      querydata.put("filters", jsonarr);
	      value.put("value", querydata);
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    WorkLogic.requestJson(this, "NI_MOBILE", value,
	      new ResultHandler(this,
	      new RequestSuccListener()
	      {
	        @Override
	        public void doWhenSucc(String result)
	        {
	          // Each success replaces the list and builds a new adapter rather than appending to
	          // the old one, so a repeated refresh shows only the latest result.
	          mDataList = JsonUtil.getListObjFromJsonStr(result, LogisticsTaskInfo.class);
	          mAdapter = new LogisticPathPlanListAdapter(LogisticPathPlanListActivity.this,mDataList);
	          mLv.setAdapter(mAdapter);
	        }
	      }), 0);
	}
	
}
