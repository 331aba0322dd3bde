package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VisitPlanNewInfoTest {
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

    /** A plan item of 张三's for 人民路便利店 on that day, in that status; answers its id. */
    private static String plan(String id, LocalDate day, int status, Map<String, String> more) {
        JSONObject item = new JSONObject();
        item.putAll(Map.of("_tenant", "1001", "id", id, "itemid", id, "visitor", "u1001", "visitdate", day.toString(),
                "storeid", "s001", "storename", "人民路便利店", "storeaddr", "人民路1号"));
        item.putAll(Map.of("lat", "31.2304", "lng", "121.4737", "hasgps", "1"));
        item.put("status", status);
        item.putAll(more);
        StubServer.store.insert("visit_item", item);
        return id;
    }

    static ListView list(Activity plans, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) plans).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (ListView) f.getView();
        }
        return null;
    }

    @Test
    public void aPlannedShopShowsItsLastVisitBeforeTheVisitStarts() {
        LocalDate today = LocalDate.now();
        plan("v1", today.minusDays(1), 3, Map.of("visitstm", today.minusDays(1) + " 09:00:00",
                "visitetm", today.minusDays(1) + " 09:40:00", "summary", "补货两箱"));
        String planned = plan("v2", today, 1, Map.of());
        Menus.open(Shops.home(port), "业务", "拜访计划");
        Activity plans = Screens.next();
        Button toVisit = plans.findViewById(R.id.panel_check_tovisit);
        Screens.waitUntil("the day's plan", () -> "未拜访(1)".contentEquals(toVisit.getText()));
        ListView shops = list(plans, com.lorsavio.legwork.fragment.ToVisitListFragment.class);
        Screens.row(shops, 0).findViewById(R.id.item_contentlayout).performClick();

        Activity last = Screens.next();
        assertEquals(VisitPlanNewLastInfoActivity.class, last.getClass());
        TextView summary = last.findViewById(R.id.visititem_remark);
        Screens.waitUntil("the last visit", () -> "补货两箱".contentEquals(summary.getText()));
        assertEquals("上次拜访信息", ((TextView) last.findViewById(R.id.title)).getText().toString());
        assertEquals("王店长 13900000001 " + today.minusDays(1) + " 09:00:00 " + today.minusDays(1) + " 09:40:00",
                String.join(" ", ((TextView) last.findViewById(R.id.visititem_contact)).getText(), ((TextView) last.findViewById(R.id.visititem_phone)).getText(),
                        ((TextView) last.findViewById(R.id.visititem_lastintime)).getText(), ((TextView) last.findViewById(R.id.visititem_lastouttime)).getText()));

        last.findViewById(R.id.btn_submit).performClick();
        Activity shopMenu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, shopMenu.getClass());
        assertEquals(1, StubServer.store.find("visit_item", Map.of("id", planned, "status", "2")).size());

        // It is the shop's menu: leaving it checks out of the shop and ends the visit, which the plan lists as visited.
        Screens.waitUntil("the shop's menu", () -> Menus.names(shopMenu).contains("库存上报"));
        Screens.waitUntil("the check-in", () -> StubServer.store.find("JRMD", Map.of("storeid", "s001")).size() == 1);
        shopMenu.onBackPressed();
        Screens.waitUntil("the check-out", () -> StubServer.store.find("TCMD", Map.of("storeid", "s001")).size() == 1);
        Screens.waitUntil("the visit ended", () -> StubServer.store.find("visit_item", Map.of("id", planned, "status", "3")).size() == 1);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plans);
        Button visited = plans.findViewById(R.id.panel_check_visited);
        Screens.waitUntil("the visited shop", () -> "已拜访(1)".contentEquals(visited.getText()) && "未拜访(0)".contentEquals(toVisit.getText()));
        // Its details, of a visit with no summary yet: its shop and the shop's visits so far.
        visited.performClick();
        ListView done = list(plans, com.lorsavio.legwork.fragment.VisitedListFragment.class);
        Screens.row(done, 0).findViewById(R.id.item_contentlayout).performClick();
        Activity detail = Screens.next();
        Screens.waitUntil("the visit's details", () -> "人民路便利店".contentEquals(((TextView) detail.findViewById(R.id.visititem_name)).getText()));
        assertEquals("2", ((TextView) detail.findViewById(R.id.visititem_count)).getText().toString());
    }

    @Test
    public void aVisitDoneTodayIsSummedUpAndCommentedOn() {
        LocalDate today = LocalDate.now();
        String done = plan("v3", today, 3, Map.of("visitstm", today + " 10:00:00", "visitetm", today + " 10:30:00",
                "summary", "陈列已整理", "remark", "店主不在"));
        Menus.open(Shops.home(port), "业务", "拜访计划");
        Activity plans = Screens.next();
        Button visited = plans.findViewById(R.id.panel_check_visited);
        Screens.waitUntil("the day's plan", () -> "已拜访(1)".contentEquals(visited.getText()));
        visited.performClick();
        ListView shops = list(plans, com.lorsavio.legwork.fragment.VisitedListFragment.class);
        Screens.row(shops, 0).findViewById(R.id.item_contentlayout).performClick();

        Activity detail = Screens.next();
        assertEquals(VisitPlanNewDetailInfoActivity.class, detail.getClass());
        TextView remark = detail.findViewById(R.id.visititem_remark);
        Screens.waitUntil("the visit", () -> "店主不在".contentEquals(remark.getText()));
        assertEquals("张三", ((TextView) detail.findViewById(R.id.visititem_visitor)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.visititem_count)).getText().toString());
        // The count opens the store's earlier visits, from the server.
        detail.findViewById(R.id.visititem_count_layout).performClick();
        Activity history = Screens.next();
        // The list asks for its rows once its query header is placed, half a second after it shows.
        Screens.waitUntil("the earlier visits", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Screens.text(history.getWindow().getDecorView()).contains("陈列已整理");
        });
        assertTrue(Screens.text(history.getWindow().getDecorView()).contains("拜访人：\n张三\n"));
        history.finish();
        // 保存 and 取消 show once 编辑 is pressed.
        assertFalse(detail.findViewById(R.id.visititem_summary_save).isShown() || detail.findViewById(R.id.visititem_summary_cancel).isShown());
        detail.findViewById(R.id.visititem_summary_edit).performClick();
        ((EditText) detail.findViewById(R.id.visititem_summary)).setText("陈列已整理，补货三箱");
        detail.findViewById(R.id.visititem_summary_save).performClick();
        Screens.waitUntil("the saved summary", () -> "修改成功".equals(Screens.lastToast()));
        assertEquals("陈列已整理，补货三箱", StubServer.store.findOne("visit_item", Map.of("id", done)).getString("summary"));

        detail.findViewById(R.id.btn_temp).performClick();
        Activity comments = Screens.next();
        Started.settle("the comments", () -> "无数据信息".equals(Screens.lastToast()));
        TextView send = comments.findViewById(R.id.comments_submit);
        send.performClick();
        assertEquals("请填写评论内容！", Screens.lastToast());
        ((EditText) comments.findViewById(R.id.comments_content)).setText("下次带新品");
        Taps.pause();
        send.performClick();
        ListView said = (ListView) ((android.view.ViewGroup) comments.findViewById(R.id.comments_listview)).getChildAt(1);
        Screens.waitUntil("the comment", () -> said.getAdapter() != null && said.getAdapter().getCount() > 0);
        String shown = Screens.text(said.getAdapter().getView(0, null, said));
        assertTrue(shown, shown.contains("张三") && shown.contains("下次带新品"));
    }
}
