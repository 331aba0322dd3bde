package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;
import support.Shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitPlanTest {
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
    public void salesmanPlansTodaysVisits() {
        Menus.open(Shops.home(port), "业务", "拜访计划");
        Activity plans = Screens.next();
        assertEquals(VisitPlanNewMainActivity.class, plans.getClass());
        Button toVisit = plans.findViewById(R.id.panel_check_tovisit);
        Screens.waitUntil("the day's plan", () -> "未拜访(0)".contentEquals(toVisit.getText()));
        // The plan screen refreshes the shops as it opens; the shop picker reads them.
        Screens.waitUntil("the shops", () -> Database.execQuery(plans, "select id from t_store_info", null).size() == 4);

        plans.findViewById(R.id.btn_add).performClick();
        Activity add = Screens.next();
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择要拜访的客户！", Screens.lastToast());

        add.findViewById(R.id.visitplan_additem).performClick();
        Activity pick = Started.forResult(add);
        ListView stores = pick.findViewById(R.id.list_view);
        Screens.waitUntil("the stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 4);
        Screens.pick(stores, "人民路便利店");
        Screens.pick(stores, "城南批发部");
        // The picked rows show the ✓, the others the plain box.
        assertEquals(R.drawable.checkbox_checked, Screens.mark(stores, 2));
        assertEquals(R.drawable.checkbox_unchecked, Screens.mark(stores, 1));
        pick.findViewById(R.id.confirm_btn).performClick();
        Started.back(pick);
        assertEquals("人民路便利店,城南批发部", ((TextView) add.findViewById(R.id.visitplan_items)).getText().toString());
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the plan's answer", add::isFinishing);
        assertEquals("操作成功", Screens.lastToast());
        assertEquals(2, StubServer.store.find("visit_item", Map.of("visitor", "u1001", "status", "1")).size());
        // The plan list comes back to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plans);
        Screens.waitUntil("the day's plan", () -> "未拜访(2)".contentEquals(toVisit.getText()));
        String shown = Screens.text(plans.getWindow().getDecorView());
        // Each row reads its visit type as a word: added by the salesman himself, 计划外.
        assertTrue(shown, shown.contains("人民路便利店") && shown.contains("城南批发部") && shown.contains("计划外"));
    }

    @Test
    public void aShopOfTodaysPlanIsVisited() throws Exception {
        Activity home = Shops.home(port);
        // The manager planned two of 张三's shops for today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String[] shop : new String[][]{{"s001", "人民路便利店", "31.2304", "121.4737"}, {"s003", "城南批发部", "31.2201", "121.4650"}}) {
            JSONObject item = new JSONObject();
            item.putAll(Map.of("_tenant", "1001", "visitor", "u1001", "visitdate", today, "storeid", shop[0], "storename", shop[1],
                    "lat", shop[2], "lng", shop[3], "hasgps", "1", "status", 1, "visittype", "10"));
            StubServer.store.insert("visit_item", item);
        }
        Menus.press(home, "VISIT_PLAN");
        Activity tabs = Screens.next();
        assertEquals(VisitPlanMainActivity.class, tabs.getClass());
        Shots.save("visit_plan_tabs", tabs);
        // Its first tab, as the tab host starts it.
        Activity plan = Screens.open(new Intent(tabs, VisitPlanInfoActivity.class)
                .putExtra("title", "拜访计划").putExtra("type", VisitPlanInfoActivity.TYPE_MAIN));
        ListView shops = plan.findViewById(R.id.upload_info_listview);
        Screens.waitUntil("today's plan", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);

        // 增加临时拜访: the shop outside the plan is added to today's.
        plan.findViewById(R.id.btn_temp).performClick();
        plan.findViewById(R.id.menu_logout).performClick();
        Activity add = Screens.next();
        ListView others = add.findViewById(R.id.upload_info_listview);
        Screens.waitUntil("the other shops", () -> others.getAdapter() != null && others.getAdapter().getCount() == 2);
        Screens.pick(others, "解放街超市");
        assertEquals(R.drawable.checkbox_checked, Screens.mark(others, 0));
        assertEquals(R.drawable.checkbox_unchecked, Screens.mark(others, 1));
        add.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the shop added", add::isFinishing);
        assertEquals(1, StubServer.store.find("visit_item", Map.of("storeid", "s002", "visitdate", today)).size());
        // 拜访计划 lists it among today's shops to visit, as a temporary visit outside the plan.
        Menus.open(home, "业务", "拜访计划");
        Activity dayPlan = Screens.next();
        Screens.waitUntil("the day's plan", () -> "未拜访(3)".contentEquals(((Button) dayPlan.findViewById(R.id.panel_check_tovisit)).getText()));
        ListView toVisit = VisitPlanNewInfoTest.list(dayPlan, com.lorsavio.legwork.fragment.ToVisitListFragment.class);
        assertEquals("计划外", ((TextView) Screens.row(toVisit, "解放街超市").findViewById(R.id.remark2_view1)).getText().toString());
        assertEquals("计划内", ((TextView) Screens.row(toVisit, "人民路便利店").findViewById(R.id.remark2_view1)).getText().toString());
        // 推迟拜访: 人民路便利店 is put off to tomorrow.
        plan.findViewById(R.id.btn_temp).performClick();
        plan.findViewById(R.id.menu_exit).performClick();
        Activity delay = Screens.next();
        ListView planned = delay.findViewById(R.id.upload_info_listview);
        Screens.waitUntil("the shops to visit", () -> planned.getAdapter() != null && planned.getAdapter().getCount() == 3);
        planned.performItemClick(null, 0, 0);
        delay.findViewById(R.id.btn_temp).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        date.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != date);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the shop put off", delay::isFinishing);
        assertEquals(tomorrow.toString(), StubServer.store.findOne("visit_item", Map.of("storeid", "s001")).getString("visitdate"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plan);
        Screens.waitUntil("today's plan", () -> shops.getAdapter().getCount() == 2);

        shops.performItemClick(null, 0, 0);
        Activity shopMenu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, shopMenu.getClass());
        assertEquals("核对信息成功，准备进入门店。", Screens.lastToast());
        assertEquals(1, StubServer.store.find("visit_item", Map.of("storeid", "s003", "status", "2")).size());
        assertEquals(1, StubServer.store.find("JRMD", Map.of("storeid", "s003")).size());
    }

    @Test
    public void salesmanCountsHisVisitsOfTheMonth() {
        // This month: one visited, one being visited, one to visit; and one of last month, one of 王五.
        LocalDate today = LocalDate.now();
        String[][] plans = {{"u1001", "3"}, {"u1001", "2"}, {"u1001", "1"}, {"u1003", "1"}, {"u1001", "3", today.withDayOfMonth(1).minusDays(1).toString()}};
        for (String[] plan : plans) {
            JSONObject item = new JSONObject();
            item.putAll(Map.of("_tenant", "1001", "visitor", plan[0], "status", plan[1], "visitdate", plan.length > 2 ? plan[2] : today.toString()));
            StubServer.store.insert("visit_item", item);
        }
        Menus.press(Shops.home(port), "visit_statistics_self");
        Activity counts = Screens.next();
        assertEquals(VisitPlanNewSelfStaticsActivity.class, counts.getClass());
        TextView total = counts.findViewById(R.id.visitcount_total);
        Screens.waitUntil("the counts", () -> "3".contentEquals(total.getText()));
        for (int id : new int[]{R.id.visitcount_done, R.id.visitcount_doing, R.id.visitcount_todo}) {
            assertEquals("1", ((TextView) counts.findViewById(id)).getText().toString());
        }
    }
}
