package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EzspInspectedStoreActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void anInspectedUnitIsFoundWithItsInspections() {
        Menus.add("ezsp_sjdwwh", "受检单位维护");
        // The units the tenant inspects, and how often each was inspected.
        String[][] inspected = {{"e1", "人民路食品店", "3"}, {"e2", "解放街超市", "1"}, {"e3", "城南餐馆", "0"}};
        for (String[] u : inspected) {
            JSONObject unit = new JSONObject();
            unit.putAll(Map.of("_tenant", "1001", "id", u[0], "name", u[1], "address", "上海市黄浦区", "storemgr", "陈经理",
                    "license_start_date", "2026-01-01", "license_end_date", "2027-01-01"));
            StubServer.store.insert("t_ezsp_store_info", unit);
            JSONObject count = new JSONObject();
            count.putAll(Map.of("_tenant", "1001", "store_id", u[0], "check_count", u[2]));
            StubServer.store.insert("ezsp_store_check_count", count);
        }
        Menus.press(Shops.home(port), "ezsp_sjdwwh");
        Activity list = Screens.next();
        assertEquals(EzspInspectedStoreActivity.class, list.getClass());
        ListView units = list.findViewById(R.id.listview_inspectedstore);
        Screens.waitUntil("the units", () -> units.getAdapter() != null && units.getAdapter().getCount() == 3);
        ((EditText) list.findViewById(R.id.search)).setText("超市");
        assertEquals(1, units.getAdapter().getCount());
        assertEquals("1\n解放街超市\n", Screens.text(units.getAdapter().getView(0, null, units)));
    }
}
