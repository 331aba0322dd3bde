package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Screens;
import support.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class ShopInfoAddActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        Camera.ready();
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
    public void aNewShopIsAddedWhereTheSalesmanStands() throws Exception {
        Activity home = Shops.home(port);
        Menus.press(home, "XZMD");
        Activity add = Screens.next();
        assertEquals(ShopInfoAddActivity.class, add.getClass());
        assertEquals("门店类型：", ((TextView) add.findViewById(R.id.shopadd_shoptype_conf)).getText().toString());
        Screens.waitUntil("the form", () -> add.findViewById(R.id.btn_temp).hasOnClickListeners());
        add.findViewById(R.id.btn_temp).performClick();
        assertEquals("门店名称不能为空！", Screens.lastToast());
        // Each 清除 shows only while its box has text.
        assertFalse(add.findViewById(R.id.btn_shopname_clear).isShown());

        EditText name = add.findViewById(R.id.shopadd_mendianmingcheng);
        name.setText("新华路");
        add.findViewById(R.id.btn_shopname_clear).performClick();
        assertEquals("", name.getText().toString());
        assertFalse(add.findViewById(R.id.btn_shopname_clear).isShown());

        name.setText("新华路小卖部");
        ((EditText) add.findViewById(R.id.shopadd_lianxiren)).setText("赵六");
        add.findViewById(R.id.btn_temp).performClick();
        assertEquals("请拍照。", Screens.lastToast());

        add.findViewById(R.id.form_camera).performClick();
        Camera.shoot(add);
        // While the position is fetched afresh, 提交 waits for it.
        add.findViewById(R.id.app_btn_getgps).performClick();
        add.findViewById(R.id.btn_temp).performClick();
        assertEquals("正在获取位置信息，请稍候。", Screens.lastToast());
        Screens.waitUntil("the position", () -> "上海市黄浦区人民路1号".contentEquals(((TextView) add.findViewById(R.id.app_loadgps)).getText()));
        add.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the answer", add::isFinishing);
        assertEquals("处理成功", Screens.lastToast());
        JSONObject shop = StubServer.store.findOne("t_store_info", Map.of("name", "新华路小卖部"));
        assertEquals("1", shop.getString("hasgps"));
        assertEquals("31.2305", shop.getString("latitude"));
        assertEquals("赵六", shop.getString("factoryMgr"));
        assertNotNull(Database.getUniqueResult(add, "select * from t_store_info where id = ? and name = ?",
                new String[]{shop.getString("id"), "新华路小卖部"}));

        // The shop list, fetched afresh with the seeded shops, lists it.
        Menus.press(home, "JRMD");
        ListView list = Shops.list(Screens.next(), 4);
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown += Screens.text(list.getAdapter().getView(i, null, list));
        }
        assertTrue(shown, shown.contains("新华路小卖部"));
    }
}
