/*
 * Returns the previous entry unchanged when one with the same code exists and is not a sham.
 * Otherwise it builds an entry tagged "configmodel" that opens ConfigFormActivity with the name as
 * "title".
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;

import java.util.Map;

import app.menuapi.MenuCreator;

public class ConfigFormMenuCreator implements MenuCreator
{
    public ConfigFormMenuCreator()
    {
    }

    @Override
    public MyMenu create(Context context, String code, MenuInfo info, Map<String, MyMenu> oldMenuMap) {
        String clickId = info.getCode();
        MyMenu oldMenu = oldMenuMap.get(clickId);
        if(oldMenu != null && !oldMenu.isSham) {
            return oldMenu;
        }
        Intent intent = new Intent(context, ConfigFormActivity.class);
        MyMenu menu = new MyMenu(clickId, info.getName().toString(), "configmodel", 0, intent, "true");
        intent.putExtra("title", menu.name);
        // Reached with a previous entry only when that entry is a sham, so the copied isSham is
        // always true here.
        if (oldMenu != null) {
            menu.localPosition = oldMenu.localPosition;
            menu.localName = oldMenu.localName;
            menu.isSham = oldMenu.isSham;
        }
        return menu;
    }
}
