/*
 * Reuses the previous entry for the same code when it is not a sham. Otherwise it builds an entry
 * with no intent attached, keeping any earlier local position, local name and sham flag.
 */
package app.menu;

import android.content.Context;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.Map;

import app.menuapi.MenuCreator;

public class PlainMenuCreator implements MenuCreator {
    public PlainMenuCreator() {
    }

    @Override
    public MyMenu create(Context context, String code, MenuInfo info, Map<String, MyMenu> oldMenuMap) {
        String clickId = info.getCode();
        MyMenu oldMenu = oldMenuMap.get(clickId);
        if (oldMenu != null && !oldMenu.isSham) {
            return oldMenu;
        }
        // getName() is passed as is here, without the toString() the other creators use.
        MyMenu menu = new MyMenu(clickId, info.getName(), 0,null, "true");
        if(oldMenu != null){
            menu.localPosition = oldMenu.localPosition;
            menu.localName = oldMenu.localName;
            menu.isSham = oldMenu.isSham;
        }
        return menu;
    }

}
