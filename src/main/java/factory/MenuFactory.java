package factory;

import android.content.Context;

import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;

import java.util.HashMap;
import java.util.Map;

import app.menu.BasicFragmentMenuCreator;
import app.menu.ConfigFormMenuCreator;
import app.menu.HtmlInfoMenuCreator;
import app.menu.HtmlPageMenuCreator;
import app.menu.HtmlPageNewMenuCreator;
import app.menu.MsgPulledListMenuCreator;
import app.menu.MultiInfoMenuCreator;
import app.menu.PlainMenuCreator;
import app.menu.QueryLocalMenuCreator;
import app.menu.QueryMapMenuCreator;
import app.menu.QueryTypeMenuCreator;
import app.menu.SingleInfoMenuCreator;
import app.menu.TableViewMenuCreator;
import app.menu.VisibleMenuCreator;
import app.menuapi.MenuCreator;

/**
 * 根据moduleinfo的type生成菜单。
 */
public class MenuFactory {
    private static final Map<String, MenuCreator> creators = new HashMap<String, MenuCreator>();

    static {
        creators.put(MenuInfo.type_menu, new PlainMenuCreator());
        creators.put(MenuInfo.type_querymodel, new QueryTypeMenuCreator());
        creators.put(MenuInfo.type_tablemodel, new TableViewMenuCreator());
        creators.put(MenuInfo.type_configmodel, new ConfigFormMenuCreator());
        creators.put(MenuInfo.type_htmlshow, new HtmlInfoMenuCreator());
        creators.put(MenuInfo.type_htmlLocalShow, new HtmlPageMenuCreator());
        creators.put(MenuInfo.type_htmlLocalShowNew, new HtmlPageNewMenuCreator());
        creators.put(MenuInfo.type_codedmodule, new VisibleMenuCreator());
        creators.put(MenuInfo.type_pulledMsgList, new MsgPulledListMenuCreator());
        creators.put(MenuInfo.type_fragmentshow, new BasicFragmentMenuCreator());
        creators.put(MenuInfo.type_multi, new MultiInfoMenuCreator());
        creators.put(MenuInfo.type_mapquerymodel, new QueryMapMenuCreator());
        creators.put(MenuInfo.type_querylocal, new QueryLocalMenuCreator());
        creators.put(MenuInfo.type_single, new SingleInfoMenuCreator());
    }

    /**
     * Returns null for an unknown type, and when a coded module has no menu built in code.
     */
    public static MyMenu create(Context context, String type, MenuInfo info, Map<String, MyMenu> oldMenuMap) {
        MenuCreator creator = creators.get(type);
        if (creator == null)
            return null;
        return creator.create(context, type, info, oldMenuMap);
    }
}
