/*
 * Builds an entry tagged "querymodel" that opens QueryTypeModuleActivity and passes the display
 * name as "title".
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.config.activity.QueryTypeModuleActivity;

import java.util.Map;

import app.menuapi.MenuCreator;

public class QueryTypeMenuCreator implements MenuCreator {
    public QueryTypeMenuCreator() {
    }

    @Override
    public MyMenu create(Context context, String name, MenuInfo d, Map<String, MyMenu> oldMenuMap) {
        String clickId = d.getCode();
        Intent intent = new Intent(context, QueryTypeModuleActivity.class);
        MyMenu myMenu = new MyMenu(clickId, d.getName().toString(), "querymodel", 0, intent, "true");
        intent.putExtra("title", myMenu.name);
        // When the previous map already holds this code, its local position, local name and sham
        // flag are preserved on the rebuilt entry.
        MyMenu oldMenu = oldMenuMap.get(clickId);
        if (oldMenu != null) {
            myMenu.localPosition = oldMenu.localPosition;
            myMenu.localName = oldMenu.localName;
            myMenu.isSham = oldMenu.isSham;
        }

        return myMenu;
    }
}
