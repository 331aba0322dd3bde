/*
 * Builds an entry that opens MsgPulledListActivity with the display name as its "title" extra and
 * no model tag.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.activity.MsgPulledListActivity;

import java.util.Map;

import app.menuapi.MenuCreator;

public class MsgPulledListMenuCreator implements MenuCreator {
    public MsgPulledListMenuCreator() {
    }

    @Override
    public MyMenu create(Context context, String model, MenuInfo d, Map<String, MyMenu> oldMenuMap) {
        String clickId = d.getCode();
        Intent intent = new Intent(context, MsgPulledListActivity.class);
        MyMenu myMenu = new MyMenu(clickId, d.getName().toString(),null, 0, intent, "true");
        intent.putExtra("title", myMenu.name);
        // If an entry with this code was built before, its local position, local name and sham
        // flag are kept on the replacement.
        MyMenu oldMenu = oldMenuMap.get(clickId);
        if (oldMenu != null) {
            myMenu.localPosition = oldMenu.localPosition;
            myMenu.localName = oldMenu.localName;
            myMenu.isSham = oldMenu.isSham;
        }

        return myMenu;
    }
}
