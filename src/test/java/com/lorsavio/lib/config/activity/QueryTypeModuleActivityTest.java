package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import res.ViewIds;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QueryTypeModuleActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The shop query of the menu, defined on the server: the server's shops are listed on open; the
     * query button refuses an empty name, and a name typed narrows the list to the server's matches.
     */
    @Test
    public void shopsAreQueriedOnTheServerByName() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "门店查询");
        QueryTypeModuleActivity query = (QueryTypeModuleActivity) Screens.next();
        Screens.waitUntil("the shops", () -> query.findViewById(ViewIds.query_list) != null
                && ((ListView) query.findViewById(ViewIds.query_list)).getCount() == 4);
        ListView list = query.findViewById(ViewIds.query_list);
        LinearLayout filters = query.findViewById(ViewIds.filter_forms_frame);

        filters.getChildAt(1).performClick();
        assertEquals("请输入查询条件！", Screens.lastToast());

        ((EditText) filters.getChildAt(0)).setText("超市");
        filters.getChildAt(1).performClick();
        Screens.waitUntil("the shop found", () -> list.getCount() == 1);
        assertEquals("解放街超市\nMD002", Screens.text(list.getAdapter().getView(0, null, list)).trim());

        ((EditText) filters.getChildAt(0)).setText("没有这家");
        filters.getChildAt(1).performClick();
        Screens.waitUntil("no shop", () -> list.getCount() == 0);
        assertEquals("无数据信息", Screens.lastToast());
    }
}
