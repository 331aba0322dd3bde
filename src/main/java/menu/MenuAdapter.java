/*
 * Adapter that shows a list of MyMenu items, one MenuRowView per row, reusing recycled rows and
 * setting each row's menu before it is returned.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.menu.view.MenuRowView;

import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	
	private final String tag = "MenuAdapter";
	private LayoutInflater inflater = null;
	private Context context;
	@SuppressWarnings("rawtypes")
	private List menus;
	
	@SuppressWarnings("rawtypes")
	public MenuAdapter(Context context, List<MyMenu> menus) {
		this.context = context;
		this.menus = menus;
		this.inflater = LayoutInflater.from(context);
	}

	
	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes any recycled view handed back was made by this adapter.
		MenuRowView menuRowView = (MenuRowView) convertView;
		if(menuRowView == null){
			menuRowView = new MenuRowView(context);
		}
		MyMenu menu = (MyMenu) menus.get(position);
		menuRowView.setMenu(menu);
		menuRowView.invalidate();
		return menuRowView;
	}

}
