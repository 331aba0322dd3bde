/*
 * Popup menu built from a list of strings. Items are collected with addMenuItem, then show binds
 * them to a ListView inside a full-screen PopupWindow centred on the given view. Tapping a row
 * passes its position and text to the listener and dismisses the popup, while tapping the mask
 * dismisses it without a callback. Because show rebuilds the adapter each time, items added after
 * show appear only on the next show.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.ViewUtils;

public class ContextMenuView implements AdapterView.OnItemClickListener {
    private final String logTag = "ContextMenuView";

    private TextView titleText;
    private View titleDivider;
    private Context context;
    /**
     * Entries in display order; the position given to the listener indexes into this list.
     */
    private List items = new ArrayList();
    private PopupWindow popupWindow;
    private ListView menuList;
    private MenuActionListener listener;

    public interface MenuActionListener {
        void action(int i, String str);
    }

    public ContextMenuView(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.context_menu_view, null);
        this.titleText = (TextView) view.findViewById(DrawableRes2.menu_title);
        this.titleDivider = view.findViewById(DrawableRes2.menu_title_divider);
        this.menuList = (ListView) view.findViewById(DrawableRes2.menu_list);
        LinearLayout maskLayout = (LinearLayout) view.findViewById(DrawableRes2.menu_mask);
        this.menuList.setOnItemClickListener(this);
        // 1 is ListView's single-choice mode.
        this.menuList.setChoiceMode(1);
        maskLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ContextMenuView.this.popupWindow.dismiss();
            }
        });
        // -1 for both sizes is MATCH_PARENT, so the popup fills the screen and the mask area can
        // catch taps around the list.
        this.popupWindow = new PopupWindow(view, -1, -1);
        // Setting a background drawable, along with outside-touchable and focusable, lets outside
        // touches and the back key dismiss the popup.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
    }

    public void addMenuItem(String menuText) {
        this.items.add(menuText);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DebugLog.log(logTag, "onItemClick");
        if (this.listener != null) {
            // The position indexes items directly, which works because show builds the adapter
            // from this same list.
            this.listener.action(i, (String) this.items.get(i));
        }
        this.popupWindow.dismiss();
    }

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        // An empty or null title hides both the title and its divider.
        if (StringUtils.isEmpty(title)) {
            this.titleText.setVisibility(View.GONE);
            this.titleDivider.setVisibility(View.GONE);
            return;
        }
        this.titleText.setText(title);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleDivider.setVisibility(View.VISIBLE);
    }

    public void show(View view) {
        this.menuList.setAdapter(new ArrayAdapter(this.context, LayoutRes.context_menu_item, this.items));
        ViewUtils.setListViewHeightBasedOnChildren(this.menuList);
        // 17 is Gravity.CENTER.
        this.popupWindow.showAtLocation(view, 17, 0, 0);
    }

    /**
     * Clamps index into [0, size-1]. With 3 items, index 5 becomes 2, so the new text lands before
     * the current last entry. On an empty list, size-1 is -1, which is then raised to 0.
     */
    public void addMenuItem(int index, String menuText) {
        if (index >= this.items.size()) {
            index = this.items.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        this.items.add(index, menuText);
    }
}
