package support;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.readystatesoftware.viewbadger.BadgeView;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.util2.ViewUtils;

/**
 * The main menu as a user works it: the item of a name (or feature code) in the shown tab's grid,
 * pressed as the grid's own item listener takes it, once the app's double-tap guard lets a tap
 * pass; a tab picked by its caption; and the unread badge over an item.
 */
public final class Menus {
    private Menus() {
    }

    /** Taps the shown menu item of that name, once it is shown; its screen is Screens.next(). */
    public static void tap(Activity menu, String name) {
        click(menu, m -> name.equals(m.name), name);
    }

    /** Taps the shown menu item of that feature code (JRMD, XTSZ, ...). */
    public static void press(Activity menu, String featureCode) {
        click(menu, m -> featureCode.equals(m.featureCode), featureCode);
    }

    /** Picks the tab of that caption, then taps the item of that name in it. */
    public static void open(Activity menu, String tab, String name) {
        View root = menu.getWindow().getDecorView();
        Screens.waitUntil("the menu's tabs", () -> find(root, TextView.class, v -> tab.contentEquals(v.getText())) != null);
        find(root, TextView.class, v -> tab.contentEquals(v.getText())).performClick();
        tap(menu, name);
    }

    /** The text of the badge over the item of that name in the shown tab, or "" while it has none or no room to show it. */
    public static String badge(Activity menu, String name) {
        GridView grid = grid(menu);
        int position = position(grid, m -> name.equals(m.name));
        View item = position < 0 ? null : grid.getAdapter().getView(position, null, grid);
        BadgeView badge = item == null ? null : find(item, BadgeView.class, v -> true);
        if (badge == null) return "";
        // Laid out in its item, the badge has the width its text asks for.
        item.measure(0, 0);
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        int width = badge.getWidth();
        badge.measure(0, 0);
        return badge.getMeasuredWidth() <= width ? badge.getText().toString() : "";
    }

    private static void click(Activity menu, Predicate<MyMenu> match, String what) {
        // An item that is not in the shown tab is looked for in the others, as a user does.
        Screens.waitUntil(what + " on the menu", () -> position(grid(menu), match) >= 0 || nextTab(menu));
        // ViewUtils.isClickAble refuses a tap within 800 ms of the last one, on the clock Robolectric runs.
        do {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        } while (!ViewUtils.isClickAble());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        GridView grid = grid(menu);
        int position = position(grid, match);
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
    }

    /** Shows the tab after the shown one, the first after the last; false when there are none yet. */
    private static boolean nextTab(Activity menu) {
        ViewGroup tabs = menu.findViewById(R.id.primary_menu_tabs);
        for (int i = 0; tabs != null && grid(menu) != null && i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getCurrentTextColor() != Color.DKGRAY) {
                View next = tabs.getChildAt((i + 1) % tabs.getChildCount());
                for (int j = i + 2; !next.isShown(); j++) next = tabs.getChildAt(j % tabs.getChildCount());
                next.performClick();
                return false;
            }
        }
        return false;
    }

    /** The names of the items in the shown tab, scrolled to or not. */
    public static List<String> names(Activity menu) {
        GridView grid = grid(menu);
        List<String> names = new ArrayList<>();
        for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            names.add(((MyMenu) grid.getAdapter().getItem(i)).name);
        }
        return names;
    }

    private static int position(GridView grid, Predicate<MyMenu> match) {
        for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (match.test((MyMenu) grid.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    private static GridView grid(Activity menu) {
        return find(menu.getWindow().getDecorView(), GridView.class, v -> true);
    }

    /** The first shown view of that type under view that matches. */
    private static <T extends View> T find(View view, Class<T> type, Predicate<T> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view) && match.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
