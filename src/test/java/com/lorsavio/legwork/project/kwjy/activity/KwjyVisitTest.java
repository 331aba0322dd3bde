package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.Map;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class KwjyVisitTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        System.setProperty("legwork.location", "31.2305,121.4738");
    }

    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    /** Signs in as the seeded salesman of the wine tenant; answers its menu. */
    static Activity home(int port) {
        Session.signIn(Session.register(port, "kwjy", "13900000001"), "Sales@2024");
        Activity update = Screens.next();
        Screens.waitUntil("sign-in's data", update::isFinishing);
        return Screens.next();
    }

    @Test
    public void storeOfALineIsLocatedThenVisitedWithAnAssistant() throws Exception {
        Activity home = home(port);
        Menus.tap(home, "进入门店");
        Activity select = Screens.next();
        assertEquals(KwjyStoreSelectActitivy.class, select.getClass());
        // The pages are built once the lines and stores are fetched.
        Screens.waitUntil("the lines", () -> select.findViewById(R.id.panel_listview) != null
                && ((ListView) select.findViewById(R.id.panel_listview)).getAdapter().getCount() == 2);
        ((ListView) select.findViewById(R.id.panel_listview)).performItemClick(null, 0, 0);

        Activity stores = Screens.next();
        ListView list = stores.findViewById(R.id.panel_listview);
        Screens.waitUntil("the line's stores", () -> list.getAdapter().getCount() == 2);
        assertEquals("拜访情况: 0/2", ((TextView) stores.findViewById(R.id.alertView)).getText().toString());
        list.performItemClick(null, 0, 0);

        // 城东大酒店 has no position yet: it is collected first.
        Activity pick = Started.forResult(stores);
        assertEquals("信息采集", ((TextView) pick.findViewById(R.id.title)).getText().toString());
        press(pick.findViewById(R.id.btn_temp));
        assertEquals("请先拍照！", Screens.lastToast());
        shoot(pick);
        press(pick.findViewById(R.id.btn_temp));
        Screens.waitUntil("the store located", pick::isFinishing);
        JSONObject store = StubServer.store.findOne("t_wine_store_info", Map.of("id", "ws02"));
        assertEquals("1", store.getString("hasgps"));
        assertEquals("31.2305", store.getString("latitude"));

        Activity enter = Screens.next();
        assertEquals("进店前拍照", ((TextView) enter.findViewById(R.id.title)).getText().toString());
        shoot(enter);
        // The assistant's picker, captioned, shows only while 协访 is ticked.
        assertFalse(enter.findViewById(R.id.empView).isShown());
        enter.findViewById(R.id.panel_protocolview).performClick();
        assertTrue(Screens.text(enter.findViewById(R.id.empView)).contains("协访人员"));
        press(enter.findViewById(R.id.btn_temp));
        assertEquals("请选择协访人员！", Screens.lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        press(enter.findViewById(R.id.empView));
        Activity users = Started.forResult(enter);
        RecyclerView rv = users.findViewById(app.res2.DrawableRes2.recyclerView);
        Screens.waitUntil("the assistants", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screens.press(rv, "钱坤");
        Started.back(users);
        press(enter.findViewById(R.id.btn_temp));

        Activity shopMenu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, shopMenu.getClass());
        JSONObject visit = StubServer.store.table("wine_visiting_record_kwjy").getJSONObject(0);
        assertEquals("ws02", visit.getString("storeId"));
        assertEquals("u2002", visit.getString("cooperateEmpId"));
        assertEquals(1, visit.getJSONArray("files").size());
        Screens.waitUntil("the shop menu", () -> Screens.text(shopMenu.getWindow().getDecorView()).contains("店内拍照"));

        Menus.tap(shopMenu, "店内拍照");
        Activity inStore = Screens.next();
        shoot(inStore);
        press(inStore.findViewById(R.id.btn_temp));
        Screens.waitUntil("the photo sent", inStore::isFinishing);
        assertEquals(1, StubServer.store.table("wine_visiting_record_kwjy").size());
        assertTrue(visit.containsKey("inStoreImg"));

        // Leaving the store's menu asks for the leave-store photo; once it is sent the visit is closed.
        shopMenu.onBackPressed();
        Activity leave = Started.forResult(shopMenu);
        assertEquals("出店拍照", ((TextView) leave.findViewById(R.id.title)).getText().toString());
        assertFalse(leave.findViewById(R.id.empView).isShown());
        shoot(leave);
        press(leave.findViewById(R.id.btn_temp));
        Screens.waitUntil("the visit closed", leave::isFinishing);
        Started.back(leave);
        assertTrue(shopMenu.isFinishing());
        assertEquals("有效", visit.getString("visitStatus"));
        assertTrue(visit.containsKey("leaveStoreImg"));

        // The line counts the visited store; the visit count lists it.
        Menus.tap(home, "进入门店");
        Activity again = Screens.next();
        Screens.waitUntil("the lines", () -> again.findViewById(R.id.panel_listview) != null
                && ((ListView) again.findViewById(R.id.panel_listview)).getAdapter().getCount() == 2);
        ((ListView) again.findViewById(R.id.panel_listview)).performItemClick(null, 0, 0);
        Activity stores2 = Screens.next();
        Screens.waitUntil("the line's visits", () -> "拜访情况: 1/2".contentEquals(((TextView) stores2.findViewById(R.id.alertView)).getText()));
        Menus.tap(home, "拜访次数查询");
        Activity count = Screens.next();
        ListView counted = count.findViewById(R.id.panel_listview);
        Screens.waitUntil("the visit count", () -> counted.getAdapter().getCount() == 1);
        View row = counted.getAdapter().getView(0, null, counted);
        assertTrue(Screens.text(row).contains("城东大酒店\n"));
        assertEquals("1", ((TextView) row.findViewById(R.id.remark1_view2)).getText().toString());
    }

    /** Enters the located store 解放路烟酒店 of the first line with its entry photo; answers the store's menu. */
    /** 广告管理 → 新广告申报 in a store: the server's form shows the store entered and keeps the advertisement asked for. */
    @Test
    public void advertisementIsAskedForTheStoreEntered() {
        Activity shopMenu = enterStore(port);
        Menus.press(shopMenu, "kw_adver_manager");
        Menus.press(shopMenu, "kw_advertisement_submit");
        Activity form = Screens.next();
        assertEquals(ConfigFormActivity.class, form.getClass());
        Screens.waitUntil("the store", () -> Screens.text(form.getWindow().getDecorView()).contains("解放路烟酒店"));
        ModuleView cells = first(form.getWindow().getDecorView(), ModuleView.class);
        ((EditText) cells.getViewByKey("ad_content")).setText("门头灯箱");
        press(form.findViewById(ViewIds.right_image_btn));
        Screens.waitUntil("the advertisement kept", form::isFinishing);
        JSONObject asked = StubServer.store.table("wine_advertisement_apply").getJSONObject(0);
        assertEquals("解放路烟酒店 门头灯箱", asked.getString("store_name") + " " + asked.getString("ad_content"));
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T v = first(((android.view.ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    static Activity enterStore(int port) {
        Menus.tap(home(port), "进入门店");
        Activity select = Screens.next();
        Screens.waitUntil("the lines", () -> select.findViewById(R.id.panel_listview) != null
                && ((ListView) select.findViewById(R.id.panel_listview)).getAdapter().getCount() == 2);
        ((ListView) select.findViewById(R.id.panel_listview)).performItemClick(null, 0, 0);
        Activity stores = Screens.next();
        ListView list = stores.findViewById(R.id.panel_listview);
        Screens.waitUntil("the line's stores", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        Activity enter = Screens.next();
        shoot(enter);
        press(enter.findViewById(R.id.btn_temp));
        return Screens.next();
    }

    static void shoot(Activity screen) {
        Photos.take(screen, screen.findViewById(R.id.panel_imageview));
    }

    /** A tap past the app's double-tap guard. */
    static void press(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }
}
