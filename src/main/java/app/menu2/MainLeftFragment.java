package app.menu2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.menu.MenuBaseFragment;
import com.lorsavio.lib.core.menu.MenuControl;

import app.menu.adapter.MainFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：一级菜单为分组，其可见的下级菜单为子项。
 */
public class MainLeftFragment extends MenuBaseFragment {
	private MenuControl topMenu;
	private ExpandableListView menuList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_left_fragment, container, false);
		menuList = (ExpandableListView) view.findViewById(R.id.main_left_list);
		// 分组的展开标识由适配器绘制
		menuList.setGroupIndicator(null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (topMenu != null) {
			showMenus();
		}
	}

	/**
	 * 菜单加载完成后设置数据；界面已创建时立即显示
	 */
	public void setData(Activity activity, MenuControl topMenu) {
		this.activity = activity;
		this.topMenu = topMenu;
		if (getView() != null) {
			showMenus();
		}
	}

	private void showMenus() {
		List<MyMenu> groups = MenuControl.getVisibleItems(topMenu.getRootMenu());
		List<List<MyMenu>> children = new ArrayList<List<MyMenu>>();
		for (MyMenu group : groups) {
			children.add(MenuControl.getVisibleItems(group));
		}
		menuList.setAdapter(new MainFunctionAdapter(activity, topMenu, groups, children));
	}
}
