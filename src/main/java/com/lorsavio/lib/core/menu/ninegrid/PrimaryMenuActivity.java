package com.lorsavio.lib.core.menu.ninegrid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.kwjy.activity.KwjyVisitInfoSubmitActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.eventbus.UnreadEvent;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.menu.MenuControlFactory;
import com.lorsavio.lib.core.menu.MenuGridFragment;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.business.DataMgr;
import app.helper.RegistrationUtils;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.locate.LocationReceiver;
import app.net.WorkLogic;
import app.shop.ShopEntryActivity;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.AlarmScheduler;
import app.util2.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 九宫格菜单主界面
 *
 * 无type时显示首页菜单，按分组显示：第0组为常用菜单，第1到3组对应菜单的tabNum；
 * type为shopmenu、TYPE_VISIT（拜访计划开始拜访）、shopmenu_kwjy时显示进店菜单，type为gotomenu时只显示menucode菜单的下级菜单。
 */
public class PrimaryMenuActivity extends BaseStatusActivity {
	private static final String TAG = "PrimaryMenuActivity";
	private static final int REQUESTCODE_LEAVE_KWJY = 903;
	private static final String[] TAB_NAMES = { "常用", "工作", "业务", "管理" };

	private MenuControl mMenuControl;
	private TextView titleView;
	private LinearLayout tabLayout;
	private MenuGridFragment[] fragments;
	private TextView[] tabViews;
	private int currentTab = 0;
	/** 各分组当前显示的菜单 */
	private Map<Integer, String> displayMenuCodes = new HashMap<Integer, String>();
	private String type;
	/** 固定显示的菜单，为空时按分组显示 */
	private String fixedMenuCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.primary_menu);
		type = getIntent().getStringExtra("type");
		titleView = (TextView) findViewById(R.id.primary_menu_title);
		tabLayout = (LinearLayout) findViewById(R.id.primary_menu_tabs);
		findViewById(R.id.primary_menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		EventBusUtil.register(this);
		loadMenu();
	}

	private boolean isShopMenu() {
		return "shopmenu".equals(type) || "TYPE_VISIT".equals(type) || "shopmenu_kwjy".equals(type);
	}

	/**
	 * 加载菜单：本地没有菜单数据时先向服务器请求
	 */
	private void loadMenu() {
		showWaitDialog("界面加载中...", true);
		if (isShopMenu()) {
			mMenuControl = MenuControlFactory.getShopMenu(this);
		} else {
			mMenuControl = MenuControlFactory.getTopMenu(this);
		}
		if (mMenuControl == null) {
			closeWaitDialog();
			alertError("菜单加载失败，请联系管理员！");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean hasLocal = mMenuControl.addMenuInfo();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Runnable showMenu = new Runnable() {
							@Override
							public void run() {
								initMenuUi();
							}
						};
						if (hasLocal) {
							showMenu.run();
						} else {
							updateMenuData(PrimaryMenuActivity.this, mMenuControl, showMenu);
						}
					}
				});
			}
		}).start();
	}

	private void initMenuUi() {
		MyMenu root = mMenuControl.getRootMenu();
		if (isShopMenu()) {
			fixedMenuCode = root.featureCode;
		} else if ("gotomenu".equals(type)) {
			fixedMenuCode = getIntent().getStringExtra("menucode");
		}
		MyMenu titleMenu = StringUtils.isEmpty(fixedMenuCode) ? root : mMenuControl.getMenu(fixedMenuCode);
		titleView.setText(titleMenu != null ? titleMenu.name : root.name);

		int tabCount = StringUtils.isEmpty(fixedMenuCode) ? TAB_NAMES.length : 1;
		fragments = new MenuGridFragment[tabCount];
		tabViews = new TextView[tabCount];
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabCount; i++) {
			displayMenuCodes.put(i, StringUtils.isEmpty(fixedMenuCode) ? root.featureCode : fixedMenuCode);
			MenuGridFragment fragment = new MenuGridFragment();
			fragment.setData(mMenuControl, i);
			if (!StringUtils.isEmpty(fixedMenuCode)) {
				fragment.setMenuCode(fixedMenuCode);
			}
			fragments[i] = fragment;
			// 界面重建时恢复的菜单没有setData的数据，由第一个菜单替换掉
			if (i == 0) {
				ft.replace(R.id.primary_menu_container, fragment);
			} else {
				ft.add(R.id.primary_menu_container, fragment);
				ft.hide(fragment);
			}
		}
		ft.commitAllowingStateLoss();
		if (tabCount > 1) {
			for (int i = 0; i < tabCount; i++) {
				tabViews[i] = createTabView(i);
				tabLayout.addView(tabViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			selectTab(0);
			hideEmptyTabs();
		} else {
			tabLayout.setVisibility(View.GONE);
		}
		closeWaitDialog();

		if (!isShopMenu()) {
			AlarmScheduler.startAlarm(this);
			DebugLog.log(TAG, "进入主界面：开启离线缓存服务，尝试提交缓存中的数据");
			OfflineCachingService.doSubmit(this, false);
			updateSaftData(this, null);
			mMenuControl.handleCustom(this, new Runnable() {
				@Override
				public void run() {
					refreshMenus();
				}
			});
		}
	}

	private TextView createTabView(final int index) {
		TextView tab = new TextView(this);
		tab.setText(TAB_NAMES[index]);
		tab.setGravity(Gravity.CENTER);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(index);
			}
		});
		return tab;
	}

	/** 没有菜单的分组不显示 */
	private void hideEmptyTabs() {
		for (int i = 1; i < tabViews.length; i++) {
			boolean empty = MenuControl.getVisibleTabItems(mMenuControl.getRootMenu(), i, true).isEmpty();
			tabViews[i].setVisibility(empty ? View.GONE : View.VISIBLE);
		}
	}

	private void selectTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.hide(fragments[currentTab]);
		ft.show(fragments[index]);
		ft.commitAllowingStateLoss();
		if (index != currentTab) {
			currentTab = index;
			fragments[index].refreshOrLater();
		}
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(i == index ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
		}
		updateTitle();
	}

	private void updateTitle() {
		String code = StringUtils.isEmpty(fixedMenuCode) ? getDisplayMenuCode(currentTab) : fixedMenuCode;
		MyMenu menu = mMenuControl.getMenu(code);
		if (menu != null) {
			titleView.setText(menu.name);
		}
	}

	private void refreshMenus() {
		if (fragments == null)
			return;
		// 当前分组最后刷新，菜单控制的当前节点留在当前分组
		for (int i = 0; i < fragments.length; i++) {
			if (i != currentTab) {
				fragments[i].refreshOrLater();
			}
		}
		fragments[currentTab].refreshOrLater();
		if (tabViews.length > 1) {
			hideEmptyTabs();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (fragments != null) {
			mMenuControl.refreshUnreadOnResume();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从功能界面返回后刷新常用菜单和角标
		if (requestCode == 902) {
			refreshMenus();
		}
		// 出店拍照提交或重新执行后退出门店
		if (requestCode == REQUESTCODE_LEAVE_KWJY && (resultCode == KwjyVisitInfoSubmitActivity.RESULTCODE_VISITED
				|| resultCode == KwjyVisitInfoSubmitActivity.RESULTCODE_RESET_VISIT)) {
			back();
		}
	}

	@Override
	protected void onDestroy() {
		EventBusUtil.unRegister(this);
		// 保存菜单使用次数，常用菜单按次数排序
		if (mMenuControl != null) {
			List<String> sqls = new ArrayList<String>();
			List<Object[]> params = new ArrayList<Object[]>();
			for (Map.Entry<String, String> use : mMenuControl.getMenuUseNumInfoMap().entrySet()) {
				sqls.add("insert or replace into menuenterinfo (featurecode,num) values (?,?);");
				params.add(new Object[] { use.getKey(), Integer.parseInt(use.getValue()) });
			}
			Database.execMultiSqls(this, sqls, params);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 显示下级菜单时返回上级菜单：分组显示时回到分组的上级，固定菜单（进店菜单）时回到其下的上级
		if (fragments != null && !getDisplayMenuCode(currentTab).equals(
				StringUtils.isEmpty(fixedMenuCode) ? mMenuControl.getRootMenu().featureCode : fixedMenuCode)) {
			if (StringUtils.isEmpty(fixedMenuCode)) {
				fragments[currentTab].menuRefresh(true);
				updateTitle();
			} else {
				fragments[currentTab].enterMenu(mMenuControl.getParentMenu());
			}
			return;
		}
		if ("shopmenu".equals(type) || "TYPE_VISIT".equals(type)) {
			// 离开门店菜单即退出门店：定位后提交退出门店拜访条
			final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
				@Override
				public void onReceive(LocationInfo location) {
					ShopEntryActivity.submitTcmd(PrimaryMenuActivity.this, sp.getString("shop_id_2", ""), sp.getString("shop_name_2", ""), location);
				}
			});
		}
		if ("shopmenu_kwjy".equals(type)) {
			// 离开kwjy进店菜单先出店拍照，拜访提交后才退出门店
			Intent intent = new Intent(this, KwjyVisitInfoSubmitActivity.class);
			intent.putExtra(KwjyVisitInfoSubmitActivity.EXTRA_TYPE, KwjyVisitInfoSubmitActivity.TYPE_VISITED);
			startActivityForResult(intent, REQUESTCODE_LEAVE_KWJY);
			return;
		}
		if (isShopMenu() || "gotomenu".equals(type)) {
			back();
		} else {
			RegistrationUtils.showExitDialog(this);
		}
	}

	public void onEventMainThread(UnreadEvent unread) {
		if (mMenuControl == null)
			return;
		MyMenu menu = mMenuControl.getMenu(unread.getCode());
		if (menu != null) {
			menu.unreadNum = unread.getValue();
			refreshMenus();
		}
	}

	public TextView getTextView() {
		return titleView;
	}

	public MenuControl getmMenuControl() {
		return mMenuControl;
	}

	/**
	 * 记录分组当前显示的菜单
	 */
	public void putMenuCode(int tabIndex, String featureCode) {
		displayMenuCodes.put(tabIndex, featureCode);
	}

	/**
	 * 分组当前显示的菜单，未记录时为根菜单
	 */
	public String getDisplayMenuCode(int tabIndex) {
		String code = displayMenuCodes.get(tabIndex);
		if (code == null) {
			code = mMenuControl.getRootMenu().featureCode;
		}
		return code;
	}

	/**
	 * 向服务器请求菜单数据，保存后重新加载菜单，完成后在主线程执行runnable
	 */
	public static void updateMenuData(final BaseStatusActivity activity, final MenuControl menuControl, final Runnable runnable) {
		ResultHandler resultHandler = new ResultHandler(activity, new RequestSuccListener() {
			@Override
			public void doWhenSucc(final String msg) {
				new Thread() {
					@Override
					public void run() {
						List<Map<String, String>> tabList = Database.execQuery(activity, "select name from moduletabname", null);
						ResponseInfo tabinfo = new ResponseInfo();
						tabinfo.setMsg(msg);
						MenuControl.handleMenuData(activity, tabList, tabinfo, null);
						menuControl.addMenuInfo();
						if (runnable != null) {
							activity.runOnUiThread(runnable);
						}
					}
				}.start();
			}
		}, true);
		WorkLogic.request(activity, "GET_MODULECONFIG", null, resultHandler, 0);
	}

	/**
	 * 在后台更新软件（帮助手册）数据表t_saft_data，完成后在主线程执行runnable
	 */
	public static void updateSaftData(final Context context, final Runnable runnable) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				DataMgr.updateAction(context, "t_saft_data", false);
				if (runnable != null) {
					new Handler(Looper.getMainLooper()).post(runnable);
				}
			}
		}).start();
	}
}
