package app.menuapi;

import android.content.Context;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.Map;

/**
 * Builds the MyMenu of one moduleinfo row of a given type. oldMenuMap is the menu tree built so
 * far, keyed by feature code.
 */
public interface MenuCreator {
    MyMenu create(Context context, String type, MenuInfo info, Map<String, MyMenu> oldMenuMap);
}
