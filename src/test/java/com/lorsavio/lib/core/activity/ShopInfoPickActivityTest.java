package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.VisitPlanNewLastInfoActivity;
import com.lorsavio.legwork.adapter.VisitingListAdapter;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.VisitItemInfo;
import com.lorsavio.lib.view.ImageOperateView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.Photos;
import support.Screens;
import support.Shops;
import support.Started;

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
        Menus.open(Shops.home(port), "业务", "拜访计划");
        Activity plans = Screens.next();
        TextView toVisit = plans.findViewById(R.id.panel_check_tovisit);
        Screens.waitUntil("the day's plan", () -> "未拜访(0)".contentEquals(toVisit.getText()));
        // The plan screen refreshes the shops as it opens; the shop picker reads them.
        Screens.waitUntil("the shops", () -> Database.execQuery(plans, "select id from t_store_info", null).size() == 4);
        // 张三 plans 金陵路烟酒店, which has no location yet, for today.
        plans.findViewById(R.id.btn_add).performClick();
        Activity add = Screens.next();
        add.findViewById(R.id.visitplan_additem).performClick();
        Activity picker = Started.forResult(add);
        ListView stores = picker.findViewById(R.id.list_view);
        Screens.waitUntil("the stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 4);
        stores.performItemClick(null, 3, 3);
        picker.findViewById(R.id.confirm_btn).performClick();
        Started.back(picker);
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the plan's answer", add::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plans);
        Screens.waitUntil("the day's plan", () -> "未拜访(1)".contentEquals(toVisit.getText()));
        ListView shops = plansList(plans.getWindow().getDecorView());
        Screens.row(shops, 0).findViewById(R.id.item_contentlayout).performClick();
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
        assertEquals("31.2305", StubServer.store.findOne("t_store_info", Map.of("id", "s004")).getString("latitude"));
        assertEquals("1", Database.getUniqueResult(pick, "select hasgps from t_store_info where id = ?", new String[]{"s004"}).get("hasgps"));

        // Located now, the shop of the plan is entered when its row is tapped again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plans);
        Screens.waitUntil("the plan, again", () -> ((VisitItemInfo) shops.getAdapter().getItem(0)).getHasgps() == 1);
        Screens.row(shops, 0).findViewById(R.id.item_contentlayout).performClick();
        assertEquals(VisitPlanNewLastInfoActivity.class, Screens.next().getClass());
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
