package com.lorsavio.lib.core.activity.jrmd;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopVisitInfoActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void theLastVisitIsShownBeforeCheckIn() {
        // 孙七's tenant (qk) shows a shop's last visit before it is entered; 人民路便利店, where he stands, was visited twice.
        for (String time : new String[]{"2026-12-01 09:30:00", "2026-12-10 15:20:00"}) {
            JSONObject visit = new JSONObject();
            visit.putAll(Map.of("_tenant", "1003", "storeid", "q001", "datatime", time));
            StubServer.store.insert("JRMD", visit);
        }
        Started.signedIn(port, "qk", "13700000011", "Sales@2024");
        Menus.press(Screens.next(), "JRMD");
        Activity shops = Screens.next();
        Shops.list(shops, 1).performItemClick(null, 0, 0);
        Activity info = Screens.next();
        assertEquals(ShopVisitInfoActivity.class, info.getClass());
        TextView last = info.findViewById(R.id.shopvisitinfo_lastvisit);
        Screens.waitUntil("the last visit", () -> "2026-12-10 15:20:00".contentEquals(last.getText()));
        assertEquals("人民路便利店", ((TextView) info.findViewById(R.id.shopvisitinfo_shopname)).getText().toString());

        info.findViewById(R.id.common_title_submit).performClick();
        Activity shopMenu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, shopMenu.getClass());
        Screens.waitUntil("the check-in", () -> StubServer.store.find("JRMD", Map.of("storeid", "q001")).size() == 3);
        // The shop menu lists the tenant's items, each opening its form.
        Screens.waitUntil("the shop's items", () -> Menus.names(shopMenu).equals(List.of("进店拍照", "陈列照片", "POP申请")));
        Menus.tap(shopMenu, "POP申请");
        View form = Screens.next().getWindow().getDecorView();
        Screens.waitUntil("its form", () -> Screens.text(form).contains("POP内容："));
        assertEquals("上海市黄浦区人民路1号", StubServer.store.find("JRMD", Map.of("storeid", "q001", "_user", "u3001")).get(0).getString("address"));
    }
}
