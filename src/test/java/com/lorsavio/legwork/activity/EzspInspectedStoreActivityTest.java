package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.EzspStoreInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        // The seeded units the tenant inspects (licence dates in milliseconds), inspected 3, 1 and 0 times.
        Menus.press(Shops.home(port), "ezsp_sjdwwh");
        Activity list = Screens.next();
        assertEquals(EzspInspectedStoreActivity.class, list.getClass());
        ListView units = list.findViewById(R.id.listview_inspectedstore);
        // Listed once the screen's own update is done.
        Screens.waitUntil("the units", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && Screens.text(d.getWindow().getDecorView()).contains("加载界面中")) && units.getAdapter().getCount() == 3);
        assertEquals("人民路食品店\n检查次数\n3\n修改\n", Screens.text(units.getAdapter().getView(0, null, units)));
        ((EditText) list.findViewById(R.id.search)).setText("超市");
        assertEquals(1, units.getAdapter().getCount());
        assertEquals("解放街超市\n检查次数\n1\n修改\n", Screens.text(units.getAdapter().getView(0, null, units)));

        Screens.row(units, 0).findViewById(R.id.txt_modify).performClick();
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
