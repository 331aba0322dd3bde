/*
 * Builds a menu entry that opens BasicFragmentActivity, with the entry's display name passed as
 * the "title" extra. The entry is always freshly built, even when an earlier one exists.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.config.activity.BasicFragmentActivity;

import java.util.Map;

import app.menuapi.MenuCreator;

public class BasicFragmentMenuCreator implements MenuCreator
{
    public BasicFragmentMenuCreator()
    {
    }

    @Override
    public MyMenu create(Context context, String model, MenuInfo d, Map<String, MyMenu> oldMenuMap)
    {
        String clickId = d.getCode();
        Intent intent = new Intent(context, BasicFragmentActivity.class);
        MyMenu myMenu = new MyMenu(clickId, d.getName().toString(), null, 0, intent,"true");
        intent.putExtra("title", myMenu.name);
        // A previous entry under the same code only donates its local position, local name and
        // sham flag, so user arrangement survives a rebuild.
        MyMenu oldMenu = oldMenuMap.get(clickId);
        if(oldMenu != null)
        {
            myMenu.localPosition = oldMenu.localPosition;
            myMenu.localName = oldMenu.localName;
            myMenu.isSham = oldMenu.isSham;
        }
        return myMenu;
    }
}
