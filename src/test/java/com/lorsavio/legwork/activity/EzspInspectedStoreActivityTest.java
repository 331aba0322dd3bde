package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.EzspStoreInfo;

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
    public void anInspectedUnitIsFoundWithItsInspectionsAndChanged() {
        Menus.add("ezsp_sjdwwh", "受检单位维护");
        // The units the tenant inspects, as its server holds them (licence dates in milliseconds), and how often each was inspected.
        String[][] inspected = {{"e1", "人民路食品店", "3"}, {"e2", "解放街超市", "1"}, {"e3", "城南餐馆", "0"}};
        for (String[] u : inspected) {
            JSONObject unit = new JSONObject();
            unit.putAll(Map.of("_tenant", "1001", "id", u[0], "name", u[1], "address", "上海市黄浦区", "storemgr", "陈经理", "areaid", "a01",
                    "store_status", "1", "store_level", "6", "license_start_date", "1767225600000", "license_end_date", "1798761600000"));
            unit.putAll(Map.of("storemgrcontact", "13700000001", "store_category", "超市", "storetype", "1", "store_system", "连锁", "certificate", "JY1310"));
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
        assertEquals("1\n修改\n解放街超市\n", Screens.text(units.getAdapter().getView(0, null, units)));

        units.getAdapter().getView(0, null, units).findViewById(R.id.txt_modify).performClick();
        Activity unit = Screens.next();
        assertEquals(EzspInspectedStoreInfoActivity.class, unit.getClass());
        assertEquals("黄浦区 有效 食品流通", ((TextView) unit.findViewById(R.id.shop_area)).getText() + " "
                + ((TextView) unit.findViewById(R.id.shop_storestatus)).getText() + " " + ((TextView) unit.findViewById(R.id.shop_storelevel)).getText());
        ((EditText) unit.findViewById(R.id.shop_name)).setText("解放街生鲜超市");
        unit.findViewById(R.id.btn_text).performClick();
        Screens.waitUntil("the answer", unit::isFinishing);
        assertEquals("提交成功！", Screens.lastToast());
        assertEquals("解放街生鲜超市", StubServer.store.findOne("t_ezsp_store_info", Map.of("id", "e2")).getString("name"));
        assertEquals("解放街生鲜超市", EzspStoreInfo.queryInfo(list, "e2").getName());
    }
}
