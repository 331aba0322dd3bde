/*
 * Builds an in-memory menu tree from the moduleinfo table, tracks which node the user is on, and
 * turns menu clicks into either a node's own perform listener or the launch of its prepared leaf
 * Intent. Click counts live in a static map that the constructor seeds from the menuenterinfo
 * table, and addMenuInfo adds rows for new leaves. The class also holds ready-made listeners for
 * rest reporting, zero-sales reporting, the route map and check-in, which share mNetHandler,
 * mDialog and mCurrentClickPoint. Subclasses supply initTopMenu and initShopMenu, and the
 * navigation methods need mRootMenu and mCurrentPoint to be set before they are called.
 */
package com.lorsavio.lib.core.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MenuPerformAction;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.core.activity.KaoQinActivity;
import com.lorsavio.lib.core.module.map.activity.AllRouteMapInfoActivity;
import com.lorsavio.lib.core.module.map.offline.OfflineMapActivity;

import resid.AnimIds;
import app.resid.DrawableIds;
import resid.LayoutIds;
import resid.ViewIds;
import app.business.BusinessDataParser;
import app.click.ResultCallback;
import app.helper.StatsSubmitter;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.NumberUtils;
import app.util2.LocateBootHelper;
import app.util2.OfflineMapUtil;
import app.util2.StringMapHelper;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import factory.MenuFactory;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中控台控制索引界面的按钮动作。
 */

public abstract class MenuControl {
	/**
	 * Set by itemClickOp on every accepted click; CheckInListener reads it afterwards to title the
	 * check-in screen.
	 */
	protected MyMenu mCurrentClickPoint;
	/**
	 * Holds the rest-report dialog so its two buttons can dismiss it; it is assigned before
	 * show(), so it is set by the time a button can be pressed.
	 */
	protected Dialog mDialog;
	public static List<Map<String, String>> menuUseNumInfoList = null;
	/**索引中的菜单使用次数记录*/
	public static Map<String, String> menuUseNumInfoMap = new HashMap<String, String>();
    /**Tag*/
    protected static final String TAG = "MenuControl";
    /**基础界面*/
	protected BaseStatusActivity mContext;
    /**菜单树*/
	protected Map<String, MyMenu> mTree;
    /**根节点*/
	protected MyMenu mRootMenu;
    /**当前节点*/
	protected MyMenu mCurrentPoint;

	/**
	 * Shared response handler for the rest-report and zero-sales requests; on success it shows a
	 * "处理成功！" alert, and setExitAfterCaching(false) is applied right after it is built.
	 */
	private ResultHandler mNetHandler;

	protected String mIsVisible="false";
	/**
	 * Static, so it is shared by all instances; when non-null, itemClickOp starts leaf screens
	 * through this fragment so their results return to it rather than to the activity.
	 */
	public static Fragment mFragment;

	public Map<String, MyMenu> getmTree() {
		return mTree;
	}

	/**
	 * Counts the moduleinfo rows with this feature code; a null row or an empty count gives false,
	 * and a count of "2" parses to 2, which gives true.
	 */
	public static boolean isMenuVisibile(Context c, String featureCode) {
		Map<String, String> temp = Database.getUniqueResult(c, "select count(*) countstr from moduleinfo where featurecode = ?", new String[] { featureCode });
		if (temp == null)
			return false;
		String countstr = temp.get("countstr");
		if (TextUtils.isEmpty(countstr))
			return false;
		int nCount = NumberUtils.parseInt(countstr);
		return nCount > 0 ? true : false;
	}

	/**
	 * Besides the handler, copies every menuenterinfo row into the static usage map as featurecode
	 * to num; a repeated featurecode keeps the last row's value, and entries persist across
	 * instances.
	 */
	protected MenuControl(BaseStatusActivity p) {
		mContext = p;
		mTree = new HashMap<String, MyMenu>();
		mNetHandler = new ResultHandler(mContext, new RequestSuccListener() {
			public void doWhenSucc(String msg) {
				CommonTools.alert(mContext, "处理成功！", 1);
			};
		}, false, true);
		mNetHandler.setExitAfterCaching(false);
		List<Map<String, String>> menuUseNumInfoList = Database.execQuery(mContext, "select * from menuenterinfo", null);
		for (Map<String, String> tmp : menuUseNumInfoList) {
			menuUseNumInfoMap.put(tmp.get("featurecode"), tmp.get("num"));
		}
		log("MenuFactory create down");
	}
	/**
	 * Collects the custom menus whose visible flag is exactly "true", sorted ascending by
	 * customPosition; Collections.sort is stable, so ties keep the HashMap's unspecified order.
	 */
	public List<MyMenu> getCustomMenu(){
		List<MyMenu> result=new ArrayList<MyMenu>();
		for(MyMenu m:mTree.values()){
			if(m.isCustomMenu&&"true".equals(m.visible))
				result.add(m);
		}

		Collections.sort(result, new Comparator<MyMenu>() {


			@Override
			public int compare(MyMenu lhs, MyMenu rhs) {
				if(lhs.customPosition>rhs.customPosition)
					return 1;
				else if(lhs.customPosition<rhs.customPosition)
					return -1;
				else {
					return 0;
				}
			}
		});
		return result;
	}
    /**
     * 仅内部调试使用
     * @param s 日志内容
     */
	private void log(String s){
		DebugLog.log(TAG, s);
	}

	public abstract void initTopMenu();

	public abstract void initShopMenu();

	/**
	 * Must run before any lookup, because it is the only shown code that fills mTree; it returns
	 * false only when moduleinfo has no rows.
	 */
	public boolean addMenuInfo() {
        /*
          * 根据表moduleinfo的父子关系建树菜单,并给菜单设置好监听事件
          */
		List<MenuInfo> menuinfos = Database.queryList(mContext, MenuInfo.class, "select * from moduleinfo m order by m.sort",
				(String[]) null);
		if (menuinfos.isEmpty()) {
			DebugLog.log(TAG, "无新增的菜单模块");
			return false;
		}
		try {
			SharedPreferences appConfig = PreferenceManager.getDefaultSharedPreferences(mContext);
			// Passed into setData on every menu so each node can tell local menu data from server
			// data.
			boolean islocal_menudata = appConfig.getBoolean("islocal_menudata", false);// true:
																						// 来自本地，false：服务器
			for (MenuInfo tmp : menuinfos) {
				DebugLog.log(TAG, "添加菜单模块，name=" + tmp.getName() + ",featureCode=" + tmp.getCode()+", type="+tmp.getType()+", sort="+tmp.getSort());
				// The factory gets the tree as well; a null result means an unknown type and that
				// row is skipped entirely.
				MyMenu menu = MenuFactory.create(mContext, tmp.getType(), tmp, mTree);
				if(menu==null){
					DebugLog.log(TAG, "type类型未知:"+tmp.getType().toString());
					continue;
				}
				menu.setData(tmp,islocal_menudata);
				// The first node with a feature code wins, except that a node flagged isSham
				// always replaces the stored one; a skipped duplicate is also never attached to a
				// parent.
				if(mTree.get(menu.featureCode)==null||menu.isSham) {
					mTree.put(menu.featureCode, menu);
				}else{
					continue;
				}
				String parentfeatureCode = tmp.getParent();
				// Only parents already in the tree are found, and rows come in sort order, so a
				// parent listed after its child leaves that child unlinked. A non-numeric position
				// makes parseInt throw, and the outer catch then abandons all remaining rows.
				MyMenu parent = getMenu(parentfeatureCode);
				if (parent != null)
					parent.addChild(Integer.parseInt(tmp.getPosition()), menu);
				else
					DebugLog.log(TAG, "没有找到父模块:" + parentfeatureCode);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even after an abandoned loop: every visible, non-custom node with no children gets
		// a menuenterinfo row, and "insert or ignore" keeps counts that already exist.
		for(MyMenu tempMenu:mTree.values()){
			if(tempMenu.childList.isEmpty()&&!tempMenu.isCustomMenu){//只统计最末端的功能
				if("true".equals(tempMenu.visible)){
					boolean result=Database.execSql(mContext, "insert or ignore into menuenterinfo (featurecode) values (?);", new Object[]{tempMenu.featureCode});
					if(result){
						DebugLog.log(TAG, "更新menuenterinfo表数据："+tempMenu.featureCode);
					}
				}
			}
		}


		return true;
	}

    /**
     * 回溯回父节点
     * @return 返回是否成功
     */
	public boolean backToParentMenu() {
		// At the root it returns true without moving; if the parent code is not in the tree it
		// returns false and the position is unchanged. mCurrentPoint must be non-null.
		boolean zRes = true;
		if (!mCurrentPoint.equals(mRootMenu)) {
			MyMenu parent = mTree.get(mCurrentPoint.parentCode);
			if (parent != null) {
				mCurrentPoint = parent;
				log("backToParentMenu:" + mCurrentPoint.featureCode);
			} else
				zRes = false;
		}
		return zRes;
	}

    /**
     * 回溯回根节点
     * @return 返回是否成功
     */
	public boolean backToRootMenu() {
		if (mRootMenu != null) {
			mCurrentPoint = mRootMenu;
			return true;
		}
		return false;
	}

    /**
     * 点击菜单
     * @param featureCode 菜单featureCode
     * @return 获取相应的MyMenu
     */
	public MyMenu enterMenu(String featureCode) {
		// Moves the current position only when the code is in the tree; visibility is not checked,
		// so hidden menus can still be entered.
		if (featureCode == null)
			return null;
		MyMenu tmp = mTree.get(featureCode);
		if (tmp != null) {
			mCurrentPoint = tmp;
			log("enterMenu:" + mCurrentPoint.featureCode);

			return mCurrentPoint;
		}
		return null;
	}

    /**
     * 点击菜单
     * @param menu 菜单
     * @return 获取相应的MyMenu
     */
	public MyMenu enterMenu(MyMenu menu) {
		// Looks the node up again by its feature code, so the current point becomes the tree's
		// stored instance, which may differ from the argument for duplicated codes.
		if (menu==null)
			return null;
		MyMenu tmp = mTree.get(menu.featureCode);
		if (tmp != null) {
			mCurrentPoint = tmp;
			log("enterMenu:" + mCurrentPoint.featureCode);

			return mCurrentPoint;
		}
		return null;
	}

    /**
     * 处理自定义的菜单
     */
	public void handleCustom(Context context,Runnable r){
		r.run();
	}

    /**
     * 获取可见菜单
     * @param featureCode 菜单FeatureCode
     * @return 可见菜单
     */
	public MyMenu getVisibleMenu(String featureCode) {
		// Unlike getMenu, returns null for nodes that removeMenu or the data marked invisible.
		if (featureCode == null)
			return null;
		MyMenu tmp = mTree.get(featureCode);
		if (tmp != null && "true".equals(tmp.visible)) {
			log("getVisibleMenu:" + tmp.featureCode);

			return tmp;
		} else
			return null;
	}

	/**
	 * Keeps only children whose visible flag is exactly "true", then orders them with
	 * MenuPositionComparator; the child list itself is not reordered.
	 */
	public static List<MyMenu> getVisibleItems(MyMenu menu){
		List<MyMenu> itemList=new ArrayList<MyMenu>();
		
		for(int i=0;i<menu.childList.size();i++){
			if("true".equals(menu.childList.get(i).visible)){
				itemList.add(menu.childList.get(i));
			}
		}

		Collections.sort(itemList,new MenuPositionComparator());
		
		return itemList;
	}
	/**
	 * Same as the five-argument form with zero offsets.
	 */
	public static void drawUnreadNum(Context context, View view, String num) {
		drawUnreadNum(context, view, num, 0, 0);
	}

	/**
	 * 提示下载城市离线地图包，不下载则直接打开地图
	 */
	protected void showDialog(final Context context, final String menuItem, final String cityName) {
		// The dialog cannot be cancelled, so the user must choose: "是" opens the offline map
		// download screen, and "否" opens the route map titled with menuItem.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您还没有" + cityName + "该城市的离线包，是否下载").setCancelable(false).setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(mContext, OfflineMapActivity.class);
				mContext.startActivity(intent);
			}
		}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showMap(menuItem);
			}
		}).show();

	}

	/**
	 * Caches one BadgeView in the view's tag and reuses it on later calls; a view whose tag holds
	 * another type throws a ClassCastException, which is caught and printed. A count of null, ""
	 * or "0" hides the badge, and any other text is shown as given, e.g. "12".
	 */
	public static void drawUnreadNum(Context context, View view, String num, int offsetX, int offsetY) {
		try {
			BadgeView badge = null;

			if (view.getTag() == null) {
				badge = new BadgeView(context, view);
				view.setTag(badge);
			} else
				badge = (BadgeView) view.getTag();

			badge.setBadgeMargin(offsetX, offsetY);

			if (num == null || num.equals("") || num.equals("0"))
				badge.hide();
			else {
				badge.setText(num);
				badge.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 获取当前显示菜单
     * @return 返回当前显示菜单
     */
	public MyMenu getDisplayMenu() {
		// Requires mCurrentPoint to be set, since its feature code is logged before returning.
		log("getDisplayMenu:" + mCurrentPoint.featureCode);
		return mCurrentPoint;
	}

    /**
     * 后退
     * @return 返回父菜单
     */
	public MyMenu getParentMenu() {
		// Returns the new current node after stepping up; at the root it returns the root itself,
		// and it gives null only when the parent lookup fails.
		return (backToParentMenu()) ? mCurrentPoint : null;
	}

    /**
     * 根据featurecode获得菜单
     * @return 返回相应的菜单
     */
	public MyMenu getMenu(String featureCode) {
		if (featureCode == null)
			return null;
		MyMenu tmp = mTree.get(featureCode);
		if (tmp != null) {
			log("getMenu:" + tmp.featureCode);
			return tmp;
		} else
			return null;
	}

    /**
     * 获取根菜单
     * @return 获取相应的根菜单
     */
	public MyMenu getRootMenu() {
		// Requires mRootMenu to be set; itemClickOp calls this on every click that passes the
		// earlier checks.
		log("getRootMenu:" + mRootMenu.featureCode);
		return mRootMenu;
	}

    /**
     * 执行单击项
     * @param context  上下文
     * @param menu  待单击的菜单
     * @param action 点击类型
     */
	public boolean itemClickOp(Context context, MyMenu menu, MenuPerformAction action) {
        // 如果不是快速双击事件，才响应
			if (!ViewUtils.isClickAble()) {
				// A click rejected by the quick-double-click check still returns true, so the
				// caller treats it as handled.
				return true;
			}
			// Any usable value other than "true" (case ignored), including null, blocks the click
			// with an alert.
			if (!Boolean.parseBoolean(menu.menuInfo.getUsable())) {
				CommonTools.alert(mContext, "此功能没有开通，请联系客服经理开通", 2);
				return true;
			}
			mCurrentClickPoint=menu;
			// Only in-memory counts that already exist are bumped, and never while the root is
			// "JRMD"; e.g. "4" becomes "5". Nothing shown here writes the new value back to
			// menuenterinfo.
			if(menuUseNumInfoMap.get(menu.featureCode)!=null&&!getRootMenu().featureCode.equals("JRMD")){
				int cunum=Integer.parseInt(menuUseNumInfoMap.get(menu.featureCode));
				cunum++;
				menuUseNumInfoMap.put(menu.featureCode, cunum+"");
			}
            // 本地统计
			StatsSubmitter.recordTimes(context, menu);
			SharedPreferences appConfig = PreferenceManager.getDefaultSharedPreferences(context);
			boolean isonclickmenulocate = appConfig.getBoolean("isonclickmenulocate", false);
			// When the isonclickmenulocate preference is on, every accepted click also starts a
			// location pass.
			if (isonclickmenulocate) {
				LocateBootHelper.onStartCommand(context, true, false, null);
			}
			// A perform listener takes priority over finalLeaf; a node with neither makes this
			// method return false.
			if(menu.performListener!=null){
				DebugLog.log(TAG, menu.name+"has action");
				menu.performListener.action(menu, action);
				return true;
			}else if (menu.finalLeaf != null) {
				// finalLeaf is the node's own Intent, reused on every click, so the title and menu
				// extras are reset each time to carry the current name and a parcel built from
				// this node.
				if (menu.finalLeaf.hasExtra("title"))
					menu.finalLeaf.removeExtra("title");
				menu.finalLeaf.putExtra("title", menu.name);
				DataInfo d = new DataInfo();
				d.setObjectInfo(new MyMenuPacelData(menu));
				if (menu.finalLeaf.hasExtra("menu"))
					menu.finalLeaf.removeExtra("menu");
				menu.finalLeaf.putExtra("menu", d);
				menu.finalLeaf.putExtra("param", menu.param);
				
				// Request code 902 is used on both paths; the slide transition is always applied
				// through the context, which must be an Activity.
				if(mFragment!=null)
					mFragment.startActivityForResult(menu.finalLeaf, 902);
				else
					((Activity)context).startActivityForResult(menu.finalLeaf, 902);
				((Activity)context).overridePendingTransition(AnimIds.push_left_in, AnimIds.push_left_out);
				return true;
			} else
				return false;
	}

    /**
     * 将具有功能码的菜单不可见
     * @param featureCode 功能码
     */
	public void removeMenu(String featureCode) {
		// Only hides the node; it stays in the tree, so getMenu and enterMenu still find it while
		// getVisibleMenu and the visible-item lists skip it.
		MyMenu menu = mTree.get(featureCode);
		if (menu != null) {
			menu.visible = "false";
		}
	}

	/**
	 * 打开电子地图显示界面
	 */
	public void showMap(String title){

		// Opens AllRouteMapInfoActivity with the given title and the same left-slide transition
		// used for leaf screens.
		Intent intent = new Intent(mContext, AllRouteMapInfoActivity.class);
		intent.putExtra("title", title);
		mContext.startActivity(intent);
		mContext.overridePendingTransition(AnimIds.push_left_in, AnimIds.push_left_out);

	}

	/**
	 * A visible child is kept when curTabNum is 5, when its tabNum matches, or when filterButton
	 * is false; e.g. curTabNum 2 with filterButton true keeps only tab 2 children.
	 */
	public static List<MyMenu> getVisibleTabItems(MyMenu menu,int curTabNum,boolean filterButton){
		List<MyMenu> itemList=new ArrayList<MyMenu>();
		
		for(int i=0;i<menu.childList.size();i++){
			MyMenu temp = menu.childList.get(i);
			if("true".equals(temp.visible)){
				if(curTabNum==5||curTabNum==temp.tabNum||!filterButton){//取到全部分组 或者 特定分组的菜单；如果“取所有分组”，则“不过滤是否按钮”
					itemList.add(menu.childList.get(i));
				}
			}
		}

		Collections.sort(itemList,new MenuPositionComparator());
		
		return itemList;
	}
	/**
	 * 外界获取服务器的那个menuenterinfo的数据
	 */
	public List<Map<String, String>> getMenuUseNumInfoList() {
		return menuUseNumInfoList;
	}
	/**
	 * 外界获取服务器的那个menuenterinfo的数据(获取map）
	 */
	public Map<String,String> getMenuUseNumInfoMap() {
		return menuUseNumInfoMap;
	}
	public void refreshUnreadOnResume(){
		
	}
	/**
	 * Drops every table named in delTabs, with the name concatenated straight into the SQL, then
	 * parses module data, registers its table names, and replaces moduleinfo only when that
	 * registration reports state 1.
	 */
	public static void handleMenuData(Context context, List<Map<String, String>> delTabs, ResponseInfo data, Handler mExitAfterCachingHandler) {
		for (int i = 0; i < delTabs.size(); i++) {
			String tempTabName = delTabs.get(i).get("name");
			boolean isDrop = Database.execSql(context, "drop table " + tempTabName.toString(), null);
			if (isDrop)
				DebugLog.log(TAG, "表" + tempTabName.toString() + "已被删除。");
			else
				DebugLog.log(TAG, "表" + tempTabName.toString() + "删除失败。");
		}
		BusinessDataParser.parseModuleInfo(context, data);
		

		List<?> moduleTabInfo = data.getTables();
		ResponseInfo moduleTabinfo = new ResponseInfo();
		moduleTabinfo.setList(moduleTabInfo);
		Database.setModuleTabname(context, moduleTabinfo);
		if (moduleTabinfo.getState() == 1) {
			List<?> dataoflist = data.getList();
			// State is forced to 2 before the insert, so it becomes 1 only after a successful
			// insert or when there is nothing to insert.
			data.setState(2);
			Database.clearTable(context, "moduleinfo", false);
			if (!dataoflist.isEmpty()) {
				boolean result = Database.multiInsert(context, dataoflist, 3);
				if (result) {
					data.setState(1);
				}
			} else
				data.setState(1);
			// Message 18 goes out on the success path and message 2 on every failure path; a null
			// handler means no message is sent.
			if (data.getState() == 1) {
				if (mExitAfterCachingHandler != null) {
					Message msg = mExitAfterCachingHandler.obtainMessage();
					msg.what = 18;
					msg.sendToTarget();
					return;
				}

			} else {
				if (mExitAfterCachingHandler != null) {
					Message msg = mExitAfterCachingHandler.obtainMessage();
					msg.what = 2;
					msg.sendToTarget();
					return;
				}
			}
		} else {
			if (mExitAfterCachingHandler != null) {
				Message msg = mExitAfterCachingHandler.obtainMessage();
				msg.what = 2;
				msg.sendToTarget();
				return;

			}
		}
	}

	public Fragment getmFragment() {
		return mFragment;
	}

	/**
	 * Shows a dialog titled with the XXSB menu's name whose two buttons send a half-day (resttype
	 * 1, BTXX) or full-day (resttype 2, QTXX) rest report through mNetHandler.
	 */
	public MyMenu.PerformListener listenerXXSB = new MyMenu.PerformListener() {
		@Override
		public void action(final MyMenu menu, final MenuPerformAction action) {
			final String menuname = getMenuName("XXSB");
			final View view = LayoutInflater.from(mContext).inflate(LayoutIds.rest_report_dialog, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			Button btn1 = (Button) view.findViewById(ViewIds.btn_half_day_rest);
			Button btn2 = (Button) view.findViewById(ViewIds.btn_full_day_rest);
			TextView pickerTitle = (TextView) view.findViewById(ViewIds.dialog_title);

			pickerTitle.setText(menuname);
			AppUtils.config(mContext, view, "XXSB");
			btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mDialog.dismiss();
					mContext.showWaitDialog("处理中,请稍后...", true);
					Map<String, String> args = new HashMap<String, String>();
					args.put("resttype", "1");
					WorkLogic.request(mContext, "BTXX", null, args, null, mNetHandler, 0, true, true, "BTXX", "休息上报", "半天休息");
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mDialog.dismiss();
					mContext.showWaitDialog("处理中,请稍后...", true);
					Map<String, String> args = new HashMap<String, String>();
					args.put("resttype", "2");
					WorkLogic.request(mContext, "QTXX", null, args, null, mNetHandler, 0, true, true, "QTXX", "休息上报", "全天休息");
				}
			});
			mDialog = builder.create();
			mDialog.setCanceledOnTouchOutside(true);
			mDialog.show();
			// Called after show() so the inflated layout replaces the content the AlertDialog
			// installs when it is first shown.
			mDialog.getWindow().setContentView(view);
		}
	};
	/**
	 * 零销售
	 */
	public MyMenu.PerformListener listenerZeroSale = new MyMenu.PerformListener() {
		@Override
		public void action(MyMenu menu, MenuPerformAction action) {
			try{
			AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
			dialog.setIcon(DrawableIds.dialog_icon);
			dialog.setTitle("确认  零销售上报?");
			dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					mContext.showWaitDialog("零销售上报", true);

					Map<String, String> args = new HashMap<String, String>();

					SharedPreferences appConfig = PreferenceManager.getDefaultSharedPreferences(mContext);
					args.put("storeid", appConfig.getString("shop_id_2", ""));
					WorkLogic.request(mContext, "LXSSB", args, mNetHandler, 0);
				}
			});
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			dialog.create().show();
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	};
	/**
	 * 零销售（标准信息）
	 */
	public MyMenu.PerformListener listenerZeroSale2 = new MyMenu.PerformListener() {
		@Override
		public void action(MyMenu menu, MenuPerformAction action) {
			try{
			AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
			dialog.setIcon(DrawableIds.dialog_icon);
			dialog.setTitle("确认  零销售上报?");
			dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					mContext.showWaitDialog("零销售上报", true);
					SharedPreferences appConfig = PreferenceManager.getDefaultSharedPreferences(mContext);
					// Sends an empty store id when none is stored, as listenerZeroSale does.
					String shopid = appConfig.getString("shop_id_2", "");
					JSONObject dataObject = new JSONObject();
					JSONObject modelObject = new JSONObject();
					JSONObject inner = new JSONObject();
					try {
						dataObject.put("code", "SUBMIT_FORM_DATA2");
						modelObject.put("model", "xf_nosale");
						inner.put("store_id", shopid);
						modelObject.put("values", inner);
						dataObject.put("value", modelObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					WorkLogic.requestJson(mContext, "NI_MOBILE", dataObject, mNetHandler, 0);
				}
			});
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			dialog.create().show();
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	};

	/**
	 * Gives an empty title when the code is not in the tree.
	 */
	private String getMenuName(String menuCode) {
		String title = "";
		MyMenu menu = mTree.get(menuCode);
		if (menu != null) {
			title = menu.name;
		}
		return title;
	}

	/**
	 * Reads province and city from the "userInfo" preferences; if the offline package check
	 * reports an error it offers the download, otherwise it opens the map titled with the menu
	 * name.
	 */
	public MyMenu.PerformListener listenerGetPathsInfo = new MyMenu.PerformListener() {
		@Override
		public void action(final MyMenu menu, MenuPerformAction actionPerform) {

			SharedPreferences preferences = mContext.getSharedPreferences("userInfo", mContext.MODE_PRIVATE);
			final String province = preferences.getString("mpro", "");
			final String city = preferences.getString("mcity", "");
			OfflineMapUtil.IsDownLoaded(province, city, mContext, new ResultCallback() {

				@Override
				public void onError() {
					showDialog(mContext, menu.name, city);
				}

				@Override
				public void onCompleted() {
					showMap(menu.name);
				}
			});

		}
	};

	/**
	 * 菜单，增加考勤打卡的监听消息
	 */
	public class CheckInListener implements MyMenu.PerformListener{
		private boolean withParam;
		private String extraData;
		public CheckInListener(){
			
		}
		public CheckInListener(boolean withParam,String extraData){
			this.withParam=withParam;
			this.extraData=extraData;
		}
		public void action(MyMenu menu, MenuPerformAction actionPerform) {
			try {
				String menuname = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getString("kaoqin_enterlabel", "考勤");

				mContext.showWaitDialog("获取" + menuname + "状态中,请稍后...", true);
				// Built with the no-argument constructor, so it binds to the looper of the thread
				// calling action and handles the GET_CHECKINFO reply there.
				Handler mhandler = new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						try {
							ResponseInfo respinfo = (ResponseInfo) msg.obj;
							// State 1 opens the screen, 2 and 3 show the server message, and 4
							// shows a network alert; any other state only closes the wait dialog.
							switch(respinfo.getState()){
							case 1:
								StringMapHelper smaphelper = new StringMapHelper(BusinessDataParser.parseSimpleInfo(mContext, respinfo));
								SharedPreferences appConfig = PreferenceManager.getDefaultSharedPreferences(mContext);
								SharedPreferences.Editor editor = appConfig.edit();
								String checkinlabel = appConfig.getString("kaoqin_checkinlabel", "签到");
								String checkoutlabel = appConfig.getString("kaoqin_checkoutlabel", "签退");

								editor.putString("lastCheckStatus", smaphelper.get("status"));
								
								// The text "null" means no time is recorded; otherwise e.g.
								// "08:30" with the default label is stored as "已于08:30签到".
								if (smaphelper.get("signintime").equals("null")) {
									editor.putString("lasttime_signin", "未" + checkinlabel);
								} else {
									editor.putString("lasttime_signin", "已于" + smaphelper.get("signintime") + checkinlabel);
								}
								if (smaphelper.get("signouttime").equals("null")) {
									editor.putString("lasttime_signout", "未" + checkoutlabel);
								} else {
									editor.putString("lasttime_signout", "已于" + smaphelper.get("signouttime") + checkoutlabel);
								}
								editor.commit();

								Intent intent = new Intent(mContext, KaoQinActivity.class);
								String title = "考勤上报";
								if (mCurrentClickPoint != null)
									title = mCurrentClickPoint.name;
								intent.putExtra("title", title);
								if(withParam)
									intent.putExtra("param", true);
								if(extraData!=null)
									intent.putExtra("EXTRA_DATA", extraData);
								mContext.startActivityForResult(intent, 902);
								mContext.overridePendingTransition(AnimIds.push_left_in, AnimIds.push_left_out);
								break;
							case 2:
								CommonTools.alert(mContext, respinfo.getMsg(), 2);
								break;
							case 3:
								CommonTools.alert(mContext, respinfo.getMsg(), 2);
								break;
							case 4:
								CommonTools.alert(mContext, "网络连接失败，请检查网络是否可用！", 2);
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs after every reply, including one whose handling threw, so the wait
						// dialog never stays open once a reply arrives.
						mContext.closeWaitDialog();
					}
				};

				WorkLogic.request(mContext, "GET_CHECKINFO", null, mhandler, 0);
			} catch (Exception e) {
				e.printStackTrace();
				mContext.closeWaitDialog();
				CommonTools.alert(mContext, "处理异常，请联系管理员！", 2);
			}

		}
	}

}
