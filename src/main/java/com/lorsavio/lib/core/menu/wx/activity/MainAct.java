/*
 * Builds the main screen: onCreate sets up a left sliding menu and two fragments, then loadMenu
 * fills the shared MenuControl on a worker thread. If the local menu data loads, the most-used
 * visible entries are picked and initMainUi is posted to the main thread; otherwise the module
 * configuration is fetched from the server, handled, and the same two steps follow. initMainUi
 * hands the menu to both fragments and starts the alarm and offline submission. onDestroy writes
 * usage counts back to menuenterinfo, and two back presses within two seconds exit.
 */
package com.lorsavio.lib.core.menu.wx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.menu.MenuControlFactory;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.info.CommonTools;
import app.menu2.MainLeftFragment;
import app.menu2.MainMenuFragment;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import resource.Dimens;
import resource.Drawables;
import resource.Ids;
import resource.Layouts;
import app.util2.AlarmScheduler;
import app.util2.AppUtils;
import app.util2.GpsLocateUtil;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用主界面。
 */


public class MainAct extends BaseStatusActivity
{
	private SlidingMenu slidingMenu;
	private MainLeftFragment menuFragment;
	private MainMenuFragment homeFragment;

	private SharedPreferences prefs = null;
	/**
	 * Elapsed-realtime milliseconds of the previous back press, compared in onKeyDown; it starts
	 * at 0.
	 */
	private long lastBackPressTime;
	private MenuControl topMenu;
	/**
	 * Created with the activity on the main thread, so runnables posted from worker threads run
	 * initMainUi on the UI thread.
	 */
	private Handler handler = new Handler();
	

	/**
	 * Must run on the main thread after topMenu is filled, since both fragments receive it; it
	 * closes the wait dialog opened in loadMenu.
	 */
	private void initMainUi()
	{
		homeFragment.setData(this, topMenu,slidingMenu);
		menuFragment.setData(this, topMenu);
		closeWaitDialog();
		AlarmScheduler.startAlarm(this);
		DebugLog.log("MainAct", "主界面加载成功，重启定时轮询服务。");

		//主界面加载时尝试提交离线缓存中的数据
		OfflineCachingService.doSubmit(this,false);
		DebugLog.log("MainAct", "进入主界面:开启离线缓存服务，尝试提交缓存中的数据。");
	}

	/**
	 * Keeps at most six rows, ordered by num descending, whose featurecode is a visible menu, then
	 * trims to an even count: five kept rows become four, and three become two. Results go into
	 * static MenuControl fields.
	 */
	private void loadMenuUseNum()
	{
		//根據菜單使用次數獲取所有流程列表
		List<Map<String, String>> menuUseNumInfoList = new ArrayList<Map<String, String>>();

        List<Map<String, String>> processInfos = Database.execQuery(this, "select * from menuenterinfo order by num desc", null);
        Map<String, String> menuUseNumInfoMap = new HashMap<String, String>();
        for(Map<String,String> processInfo: processInfos){
            String featurecode = processInfo.get("featurecode");
            // Skipping before the add means hidden entries never take one of the six slots.
            if(topMenu.getVisibleMenu(featurecode) == null)continue;//只展示可见的菜单
            menuUseNumInfoList.add(processInfo);
            menuUseNumInfoMap.put(featurecode,processInfo.get("num"));
            //只加载6条记录
            if(menuUseNumInfoList.size() == 6)break;

        }

        //必须是偶数
        int size = menuUseNumInfoList.size();
        int mod = size%2;
        if(mod > 0){
        	int pos = size - 1;
        	Map<String, String> map = menuUseNumInfoList.get(pos);
        	// Removed from both the map and the list so the two stay in step.
        	menuUseNumInfoMap.remove(map.get("featurecode"));
			menuUseNumInfoList.remove(pos);
		}

		MenuControl.menuUseNumInfoMap = menuUseNumInfoMap;
		MenuControl.menuUseNumInfoList = menuUseNumInfoList;
	}
	
	/**
	 * 加载移动端菜单
	 */
	private void loadMenu()
	{
		// Closed only in initMainUi; on the server path it stays open until that request succeeds
		// and the menu is handled.
		showWaitDialog("界面加载中...",true);
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				//加载菜单数据
				boolean isSucc = topMenu.addMenuInfo();
				// Runs on the worker thread; loadMenuUseNum needs topMenu already filled because
				// it calls getVisibleMenu.
				if(isSucc){//加载成功并且展示出界面
					//根據菜單使用次數獲取所有流程列表
					loadMenuUseNum();
					//加载成功并且展示出界面
					handler.post(new Runnable(){
						@Override
						public void run()
						{
							initMainUi();
						}
					});
				}else{//加载失败去服务器请求配置数据
					// The server request is started from the UI thread.
					MainAct.this.runOnUiThread(new Runnable(){
						@Override
						public void run()
						{
							requestModuleConfig();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 向服务器请求主菜单数据。
	 */
	private void requestModuleConfig()
	{
		//向服务器请求菜单数据。
		ResultHandler resultHandler = new ResultHandler(MainAct.this, new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(final String failMsg)
			{
				// The response text arrives as failMsg and becomes the ResponseInfo message handed
				// to handleMenuData; database and parsing work runs off the main thread.
				Thread t = new Thread(){
					@Override
					public void run()
					{
						super.run();
						List<Map<String, String>> tabList = Database.execQuery(MainAct.this, "select name from moduletabname", null);
						//获取的菜单配置数据
						ResponseInfo tabinfo = new ResponseInfo();
						tabinfo.setMsg(failMsg);
						//分析获得的数据
						MenuControl.handleMenuData(MainAct.this, tabList, tabinfo, null);

						// The result is not checked here, so initMainUi is posted even if this
						// load fails.
						topMenu.addMenuInfo();

						loadMenuUseNum();

						handler.post(new Runnable(){
							@Override
							public void run()
							{
								initMainUi();
							}
						});
					}
				};
				t.start();
			}
		}, true);
		WorkLogic.request(MainAct.this, "GET_MODULECONFIG", null, resultHandler, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A null result intent returns before the superclass sees the result.
		if(data == null) return;
		
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(Layouts.activity_main);
		DebugLog.log("MainAct", "MainAct onCreate");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		//设置菜单属性，滑动类型、响应模式、进入时的渐变偏移动画、设置阴影、设置阴影宽度、设置渐变的偏移距离
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置全屏范围内滑动都可以出现菜单
		slidingMenu.setShadowWidthRes(Dimens.shadow_width); // 设置阴影图片的宽度
		slidingMenu.setShadowDrawable(Drawables.shadow); // 设置左菜单阴影图片
		slidingMenu.setBehindOffsetRes(Dimens.slidingmenu_offset); // 设置滑动菜单视图的宽度
		slidingMenu.setFadeDegree(0.35f); // 设置菜单的渐变
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT); // 设置SlidingMenu依附Activity类型
		slidingMenu.setMode(SlidingMenu.LEFT); // 设置SlidingMenu菜单方向为左边
		slidingMenu.setContent(Layouts.main_content); // 设置内容视图控件
		slidingMenu.setMenu(Layouts.main_menu); // 设置菜单控件

		// topMenu must exist before loadMenu starts its thread and before the fragments receive
		// it.
		topMenu = MenuControlFactory.getTopMenu(this);
		
		// 设置fragment
		homeFragment = new MainMenuFragment();
		getSupportFragmentManager().beginTransaction().replace(Ids.home_fragment_container, homeFragment).commit();
		menuFragment = new MainLeftFragment();
		getSupportFragmentManager().beginTransaction().replace(Ids.menu_fragment_container, menuFragment).commit();
		
		loadMenu();
			
	}
	
	@Override
	protected void onDestroy()
	{
		// Each stored count must parse as an integer; every featurecode becomes one
		// insert-or-replace row, all sent in a single execMultiSqls call.
		Map<String, String> menuUseNumInfoMap = topMenu.getMenuUseNumInfoMap();
		//更新menuenterinfo 
		List<String> listSql = new ArrayList<String>();
		List<Object[]> listParams = new ArrayList<Object[]>();
		Object[] params;
		for(String menuKey : menuUseNumInfoMap.keySet()){
			params = new Object[2];
			params[0] = menuKey; params[1] = Integer.parseInt(menuUseNumInfoMap.get(menuKey));
			listSql.add("insert or replace into menuenterinfo (featurecode,num) values (?,?);");
			listParams.add(params);
		}
		Database.execMultiSqls(this, listSql, listParams);
		DebugLog.log("MainAct", "更新menuenterinfo表成功。");
		
		//刷新用户上次登录时间
		AppUtils.refreshLastLoginTime(this, prefs);

		DebugLog.log("MainAct", "onDestroy() end");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			long curTime = SystemClock.elapsedRealtime();
			
			// Example: a press at 10000 ms shows the alert; a press at 11500 ms differs by 1500,
			// under 2000, so the app exits; a press at 13000 ms instead differs by 3000 and alerts
			// again, because the time is updated on every press.
			if(curTime - lastBackPressTime < 2000){
				//刷新主动退出APP时间
				AppUtils.refreshLastExitTime(this, prefs);
				// 退出app时关闭GPS定位服务
				GpsLocateUtil.stopGPS(this, 1);
				finish();
			}else{
				CommonTools.alert(this, "再按一次后退键退出应用程序！", 1);
			}
			lastBackPressTime = curTime;
			// Back is always consumed; other keys return false without reaching the superclass.
			return true;
		}
		return false;
	}
}
