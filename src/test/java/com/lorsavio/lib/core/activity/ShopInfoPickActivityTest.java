package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.VisitingListAdapter;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.view.ImageOperateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.Photos;
import support.Screens;
import support.Shops;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoPickActivityTest {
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

    /** A shop of today's plan that has no location yet is located, with its photo, before it is visited. */
    @Test
    public void aPlannedShopWithoutLocationIsLocatedFirst() {
        JSONObject shop = StubServer.store.findOne("t_store_info", Map.of("id", "s002"));
        shop.put("hasgps", "0");
        shop.put("latitude", "0");
        shop.put("longitude", "0");
        for (String[] s : new String[][]{{"vi1", "s001", "人民路便利店", "1"}, {"vi2", "s002", "解放街超市", "0"}}) {
            JSONObject item = new JSONObject();
            item.putAll(Map.of("id", s[0], "itemid", s[0], "_tenant", "1001", "visitor", "u1001", "visitdate", LocalDate.now().toString(),
                    "storeid", s[1], "storename", s[2], "storeaddr", "人民路1号", "hasgps", s[3], "status", 1));
            StubServer.store.insert("visit_item", item);
        }
        Menus.open(Shops.home(port), "业务", "拜访计划");
        Activity plans = Screens.next();
        Screens.waitUntil("the day's plan", () -> "未拜访(2)".contentEquals(((TextView) plans.findViewById(R.id.panel_check_tovisit)).getText()));
        ListView shops = plansList(plans.getWindow().getDecorView());
        shops.getAdapter().getView(1, null, shops).findViewById(R.id.item_contentlayout).performClick();
        assertEquals("请先采集相关数据进行上报！", Screens.lastToast());

        Activity pick = Screens.next();
        assertEquals(ShopInfoPickActivity.class, pick.getClass());
        View upload = pick.findViewById(R.id.right_button);
        upload.performClick();
        assertEquals("请先拍照！", Screens.lastToast());
        Photos.take(pick, pick.findViewById(R.id.shop_image_view));
        Screens.waitUntil("the location", () -> Screens.text(pick.findViewById(R.id.shop_locate_view)).contains("人民路"));
        upload.performClick();
        Screens.waitUntil("the answer", pick::isFinishing);
        assertEquals("位置信息采集成功！", Screens.lastToast());
        assertEquals("31.2305", StubServer.store.findOne("t_store_info", Map.of("id", "s002")).getString("latitude"));
        assertEquals("1", Database.getUniqueResult(pick, "select hasgps from t_store_info where id = ?", new String[]{"s002"}).get("hasgps"));
    }

    private static ListView plansList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof VisitingListAdapter) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = plansList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
