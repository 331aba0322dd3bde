/*
 * Marks an existing entry visible by setting its flag to "true" in place.
 */
package app.menu;

import android.content.Context;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.Map;

import app.menuapi.MenuCreator;

public class VisibleMenuCreator implements MenuCreator
{
    public VisibleMenuCreator()
    {
    }

    @Override
    public MyMenu create(Context context, String code, MenuInfo info, Map<String, MyMenu> oldMenuMap)
    {
        // No new entry is ever built; a code missing from the old map yields null.
        MyMenu myMenu = oldMenuMap.get(info.getCode());
        if(myMenu != null)
        {
            myMenu.visible = "true";
        }
        return myMenu;
    }
}
