/*
 * Backs a menu grid with the list given at construction, which serves count, item and id lookups;
 * getView reuses a recycled MenuItemView when the grid passes one, otherwise builds a new one,
 * then binds that position's menu to it.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.menu.view.MenuItemView;

import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.List;

/**
 * 主界面菜单宫格适配器
 */
public class MenuAdapter extends BaseAdapter {
    private final String tag = "MenuAdapter";
    private Context context;
    private List menus;
    private LayoutInflater inflater = null;

    public MenuAdapter(Context context, List<MyMenu> menus) {
        this.context = context;
        this.menus = menus;
        inflater = LayoutInflater.from(context);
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
        // The position serves as the id, so ids change whenever the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast is safe because this adapter only ever returns MenuItemView instances.
        MenuItemView itemView = (MenuItemView) convertView;
        if (itemView == null) {
            itemView = new MenuItemView(context);
        }
        final MyMenu menu = (MyMenu) menus.get(position);
        itemView.setMenu(menu);
        return itemView;
    }

}
