package com.lorsavio.lib.core.activity.jrmd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;
import com.lorsavio.lib.view.ImageOperateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Shops;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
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
        Activity pop = Screens.next();
        View form = pop.getWindow().getDecorView();
        Screens.waitUntil("its form", () -> Screens.text(form).contains("POP内容："));
        assertEquals("上海市黄浦区人民路1号", StubServer.store.find("JRMD", Map.of("storeid", "q001", "_user", "u3001")).get(0).getString("address"));

        // The request sent is kept with the shop he checked in at.
        ModuleView fields = find(form, ModuleView.class);
        ((EditText) fields.getViewByKey("pop_content")).setText("门头灯箱");
        Photos.take(pop, (ImageOperateView) fields.getViewByKey("photos"));
        Taps.pause();
        pop.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the request sent", pop::isFinishing);
        assertEquals("q001", StubServer.store.table("qk_gt_pop_apply").getJSONObject(0).getString("storeid"));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
