package app.menu2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.menu.MenuBaseFragment;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.menu.view.SlideSwitcherView;

import app.menu.adapter.CommonFunctionAdapter;
import app.menu.adapter.CustomFunctionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主界面：轮播图、常用功能（按使用次数）和自定义功能，左上按钮打开侧滑菜单。
 */
public class MainMenuFragment extends MenuBaseFragment {
	private MenuControl topMenu;
	private SlidingMenu slidingMenu;
	private SlideSwitcherView slideSwitcher;
	private GridView commonGrid;
	private ListView customList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_menu_fragment, container, false);
		slideSwitcher = (SlideSwitcherView) view.findViewById(R.id.main_menu_slide);
		commonGrid = (GridView) view.findViewById(R.id.main_menu_common);
		customList = (ListView) view.findViewById(R.id.main_menu_custom);
		view.findViewById(R.id.main_menu_open).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (topMenu != null) {
			showMenus();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		slideSwitcher.onStart();
	}

	@Override
	public void onStop() {
		slideSwitcher.onStop();
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_menu_open && slidingMenu != null) {
			slidingMenu.toggle();
		}
	}

	/**
	 * 菜单加载完成后设置数据；界面已创建时立即显示
	 */
	public void setData(Activity activity, MenuControl topMenu, SlidingMenu slidingMenu) {
		this.activity = activity;
		this.topMenu = topMenu;
		this.slidingMenu = slidingMenu;
		if (getView() != null) {
			showMenus();
		}
	}

	private void showMenus() {
		// 常用功能：MenuControl.menuUseNumInfoList中按使用次数排好的可见菜单
		List<MyMenu> commons = new ArrayList<MyMenu>();
		if (MenuControl.menuUseNumInfoList != null) {
			for (Map<String, String> info : MenuControl.menuUseNumInfoList) {
				MyMenu menu = topMenu.getVisibleMenu(info.get("featurecode"));
				if (menu != null) {
					commons.add(menu);
				}
			}
		}
		commonGrid.setAdapter(new CommonFunctionAdapter(activity, topMenu, commons.toArray(new MyMenu[commons.size()])));
		customList.setAdapter(new CustomFunctionAdapter(activity, topMenu, topMenu.getCustomMenu()));
	}
}
