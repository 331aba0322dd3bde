package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.resid.DrawableIds;
import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;
import support.Shops;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RestartLocationActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2352,121.4753", "上海市黄浦区南京东路100号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void aCustomersPlaceIsTakenWhereTheDeviceStands() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "业务", "客户查询");
        Activity query = Screens.next();
        Screens.waitUntil("the customers", () -> query.findViewById(ViewIds.query_list) != null
                && ((ListView) query.findViewById(ViewIds.query_list)).getCount() == 3);
        ListView list = query.findViewById(ViewIds.query_list);
        list.performItemClick(null, 1, 1);
        Activity detail = Screens.next();
        Screens.waitUntil("the customer's form", () -> button(detail.getWindow().getDecorView(), "位置采集") != null);

        button(detail.getWindow().getDecorView(), "位置采集").performClick();
        Activity locate = Screens.next();
        assertEquals(RestartLocationActivity.class, locate.getClass());
        Screens.waitUntil("the fix", () -> Screens.text(locate.getWindow().getDecorView()).contains("南京东路100号"));
        locate.findViewById(DrawableIds.rightButton).performClick();
        Screens.waitUntil("the server's answer", () -> "定位成功".equals(Screens.lastToast()));

        JSONObject kept = StubServer.store.findOne("t_wxwx_customer", Map.of("id", "c002"));
        assertEquals("上海市黄浦区南京东路100号|31.2352|121.4753", kept.getString("addr") + "|" + kept.getString("latitude") + "|" + kept.getString("longitude"));
        Map<String, String> local = Database.getUniqueResult(locate, "select addr,latitude from t_wxwx_customer where id=?", new String[]{"c002"});
        assertEquals("上海市黄浦区南京东路100号|31.2352", local.get("addr") + "|" + local.get("latitude"));
    }

    private static View button(View view, String caption) {
        if (view instanceof Button && caption.contentEquals(((Button) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), caption);
            if (found != null) return found;
        }
        return null;
    }
}
