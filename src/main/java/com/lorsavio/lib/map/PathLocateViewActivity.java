/*
 * An activity that hosts a PathLocateView, passes its lifecycle calls on to it, and fills it with
 * data fetched once at creation. The intent's "param" extra is sent as the "codes" parameter of a
 * GET_INFO2 request, and on success the reply is parsed with that same param into rows for the
 * view.
 */
package com.lorsavio.lib.map;

import android.os.Bundle;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.BusinessDataParser;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import map.PathLocateView;

public class PathLocateViewActivity extends BaseStatusActivity
{
	private PathLocateView mView;
	private final String tag="PathLocateViewActivity";
	private String param;
	
	private void requestPathInfo()
	{
		RequestSuccListener succListener=new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(String data)
			{
				// Runs when the request succeeds; the same param that selected the data also
				// guides parsing it.
				List<Map<String, String>> mapList=BusinessDataParser.parseInfo2(param, data);
				mView.setData(mapList);
			}
		};
		ResultHandler resultHandler=new ResultHandler(PathLocateViewActivity.this, succListener, false, true);
		// 构造参数map
		Map<String, String> paramsMap=new HashMap<String, String>();
		paramsMap.put("codes", this.param);
		showWaitDialog("获取数据信息中,请稍后...", true);
		WorkLogic.request(this, "GET_INFO2", paramsMap, resultHandler, 0);
	}
	
	public PathLocateView getmView()
	{
		return mView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The view is created and given onCreate before the request starts, because the success
		// callback calls setData on it.
		mView=new PathLocateView(this);
		setContentView(mView);
		mView.onCreate(savedInstanceState);
		
		// A missing extra leaves param null, and null is then sent as codes and passed to the
		// parser.
		this.param=this.getIntent().getStringExtra("param");
		
		this.requestPathInfo();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.mView.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		this.mView.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		this.mView.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		this.mView.onSaveInstanceState(outState);
	}
}
