/*
 * Fragment that shows one tab of a menu grid inside PrimaryMenuActivity, driven by a MenuControl
 * that tracks which menu is currently displayed. The control and tab index come from the host in
 * onCreateView and onActivityCreated, or later through setData or setMenuCode. If no control
 * exists yet when the activity is created, pendingRefresh holds back the first menuRefresh until
 * one of those setters runs. Clicks go through itemClickOp, which lets the control handle the item
 * and otherwise enters it as a folder, swapping the grid adapter and recording the code for this
 * tab in the host. refreshOrLater refreshes at once while the fragment is resumed, and otherwise
 * flags the refresh for onResume.
 */
package com.lorsavio.lib.core.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MenuPerformAction;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.DebugLog;
import menu.MenuAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * @desc 菜单九宫格Fragment
 *
 * 
 */
public class MenuGridFragment extends Fragment implements MenuPerformAction {
	private GridView gridView;
	private MenuControl menuControl;
	private String menuCode;
	private MenuAdapter adapter;
	private TextView titleView;
	/**
	 * Raw list of MyMenu items backing the adapter; itemClickOp indexes it by grid position, so it
	 * is replaced together with the adapter.
	 */
	private List menuItems;
	private int tabIndex;
	private PrimaryMenuActivity menuActivity;
	/**
	 * Set when onActivityCreated found no control; whichever setter then runs the deferred refresh
	 * clears it.
	 */
	private boolean pendingRefresh=false;
	private boolean refreshOnResume=false;
	/**
	 * True between onResume and onStop; refreshOrLater reads it to decide whether to refresh now
	 * or on resume.
	 */
	private boolean resumed;
	
	/**
	 * Builds the root grid of tab 0 from usage counts in menuenterinfo: rows with num>0, highest
	 * first, are mapped to visible menus and capped at 12. When no counts exist yet, every visible
	 * root item is seeded with count 1 in one batch and the first 12 are returned, so 15 visible
	 * items give items 0 to 11. On an exception, whatever was collected so far is returned.
	 */
	private List loadInitialMenus(){
		List toReturn=new ArrayList();
		try{
			List<Map<String, String>> frequent=Database.execQuery(MyApplication.instance, "select * from menuenterinfo where num >0 order by num desc", null);
			if (frequent.isEmpty()) {
				List<MyMenu> visibleMenus=MenuControl.getVisibleItems(menuControl.getRootMenu());
				List<String> sqls=new ArrayList<String>();
				List<Object[]> bingArgss=new ArrayList<Object[]>();
				for (MyMenu visibleMenu : visibleMenus) {
					String featureCode=visibleMenu.featureCode;
					Object[] args=new Object[]{featureCode,1};
					// One identical statement per item, paired by index with its bind arguments
					// for execMultiSqls.
					sqls.add("insert or replace into menuenterinfo (featurecode,num) values(?,?)");
					bingArgss.add(args);
				}
				Database.execMultiSqls(MyApplication.instance, sqls, bingArgss);
				if (visibleMenus.size()>12) {
					return visibleMenus.subList(0,12);
				}
				return visibleMenus;
			} else {
				for (Map<String, String> freq : frequent) {
					String featurecode=freq.get("featurecode");
					// Codes that no longer map to a visible menu are skipped and do not count
					// toward the cap.
					MyMenu menu=menuControl.getVisibleMenu(featurecode);
					if (menu!=null) {
						toReturn.add(menu);
						// Checked only after an add, so the loop stops at the twelfth match.
						if (toReturn.size()==12) {
							break;
						}
					}
				}
				return toReturn;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return toReturn;
	}
	@Override
	public void enterMenu(MyMenu clickMenu) {
		// Leaves with no visible children are ignored here. For a folder, the control moves its
		// display menu to it, the host stores its code for this tab, and a new adapter replaces
		// the grid contents.
		List<MyMenu> visibleItems=MenuControl.getVisibleItems(clickMenu);
		if (visibleItems.size() > 0) {// 有下层目录，进入
			this.menuItems=visibleItems;
			this.menuControl.enterMenu(clickMenu.featureCode);
			menuActivity.putMenuCode(tabIndex,clickMenu.featureCode);
			adapter = new MenuAdapter(getActivity(), menuItems);
			gridView.setAdapter(adapter);
			// When the entered code is "shopmenu" the title is left as it was; otherwise it is
			// taken from the control's display menu through the host's title view.
			if (!"shopmenu".equals(clickMenu.featureCode)) {
				getActivity(this.getActivity());
				titleView.setText(menuControl.getDisplayMenu().name);
			} 
		}
	}
	/**
	 * Caches the host's title TextView; the context must be a PrimaryMenuActivity, or the cast
	 * throws ClassCastException.
	 */
	public void getActivity(Context context) {
		PrimaryMenuActivity menuActivity = (PrimaryMenuActivity) context;
		titleView=menuActivity.getTextView();
	}
	public void itemClickOp(int position) {
		MyMenu clickMenu=(MyMenu) menuItems.get(position);
		// The control gets the first chance at the click; the item is treated as a folder only
		// when the control reports it as unhandled.
		boolean handled=menuControl.itemClickOp(getActivity(),clickMenu,this);
		if (!handled) {
			enterMenu(clickMenu);
		}
	}
	
	/**
	 * With menuCode set, this is a fixed tab that shows the visible children, sorted by position,
	 * of the menu it displays: that menu or a folder entered under it. Otherwise isBack shows the
	 * parent menu and records its code for this tab, and false resets to the root and re-enters
	 * the code this tab last showed. Exceptions are logged and the grid keeps its old adapter.
	 */
	public void menuRefresh(boolean isBack){
		try{
			DebugLog.log("ContextFragment", "menuRefresh:"+tabIndex+"-"+isBack);
			if (TextUtils.isEmpty(menuCode)) {
				MyMenu menu=null;
				if (isBack) {//从下级菜单返回的
					menu=menuControl.getParentMenu();
					menuActivity.putMenuCode(tabIndex,menu.featureCode);
				} else {
					menuControl.backToRootMenu();
					menu=menuControl.getRootMenu();
					String targetFeature=menuActivity.getDisplayMenuCode(tabIndex);
					// The tab is re-entered only when it last showed something other than the
					// root. A null targetFeature throws here, and the catch then leaves the old
					// adapter in place.
					if (!targetFeature.equals(menu.featureCode)) {
						menu=menuControl.enterMenu(targetFeature);
					}
				}
				// Checked against the display menu after the step above, so tab 0 gets the
				// usage-ranked list only while at the root; other tabs and sub-menus use
				// getVisibleTabItems.
				boolean isRootMenu=menuControl.getDisplayMenu().equals(menuControl.getRootMenu());
				if (isRootMenu&&tabIndex==0) {//需要特殊处理的
					menuItems =loadInitialMenus();
				}else{
					menuItems=MenuControl.getVisibleTabItems(menu,tabIndex,isRootMenu);
				}
			} else {
				MyMenu myMenu= menuControl.getMenu(menuActivity.getDisplayMenuCode(tabIndex));
				menuItems = myMenu.getVisibleChildList();
				Collections.sort(menuItems,new MenuPositionComparator());
			}
			adapter = new MenuAdapter(menuActivity, menuItems);
			gridView.setAdapter(adapter);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.log("ContextFragment", "onActivityCreated:"+tabIndex);
		PrimaryMenuActivity menuActivity = (PrimaryMenuActivity) this.getActivity();
		this.menuActivity=menuActivity;
		// Keeps a control already supplied through setData and asks the host only when there is
		// none.
		if (menuControl==null) {
			menuControl = menuActivity.getmMenuControl();
		}
		if (menuControl == null) {
			pendingRefresh = true;
		} else {
			menuRefresh(false);
		}
		// Cleared because the refresh above, or the deferred one, covers any earlier
		// refreshOrLater request.
		refreshOnResume=false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the tab index saved under "status"; on a fresh creation it keeps the value
			// from setData, or 0.
			tabIndex = savedInstanceState.getInt("status");
		}
		View view = inflater.inflate(AppResourceIds.mainMenuViewId, container, false);
		gridView = (GridView) view.findViewById(DrawableIds.menuGridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				itemClickOp(position);
			}

		});
		PrimaryMenuActivity menuActivity = (PrimaryMenuActivity) this.getActivity();
		if (menuActivity != null) {
			this.menuActivity=menuActivity;
			if (menuControl==null) {
				menuControl = menuActivity.getmMenuControl();
			}
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed=true;
		DebugLog.log("ContextFragment", "onResume:"+tabIndex);
		if (refreshOnResume) {
			refreshOnResume=false;
			menuRefresh(false);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		DebugLog.log("ContextFragment", "onSaveInstanceState:"+tabIndex);
		outState.putInt("status", tabIndex);
	}
	
	@Override
	public void onStop() {
		resumed=false;
		DebugLog.log("ContextFragment", "onStop:"+tabIndex);
		super.onStop();
	}
	public void refreshOrLater(){
		DebugLog.log("ContextFragment", "refreshOrLater");
		if (resumed) {
			menuRefresh(false);
		}else{
			refreshOnResume=true;
		}
	}
	@Override
	public void removeMenu(String menuCode) {
		// Delegates to the control only; the grid is not rebuilt until the next refresh.
		menuControl.removeMenu(menuCode);
	}
	/**
	 * 用于tab打开时初始化
	 * @param menuControl
	 * @param tabIndex
	 */
	public void setData(MenuControl menuControl,int tabIndex){
		this.menuControl=menuControl;
		this.tabIndex=tabIndex;
		if (pendingRefresh) {//这时候已经进行过oncreate了
			DebugLog.log("ContextFragment", "setData and refresh:"+tabIndex);
			pendingRefresh = false;
			menuRefresh(false);
		}
	}
	/**
	 * 用于固定tab打开时初始化
	 * @param menuCode
	 */
	public void setMenuCode(String menuCode){
		this.menuCode=menuCode;
		if (pendingRefresh) {//这时候已经进行过oncreate了
			DebugLog.log("ContextFragment", "setMenuCode and refresh:"+menuCode);
			pendingRefresh = false;
			menuRefresh(false);
		}
	}
	
}
