package com.lorsavio.legwork.agency.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgencyOrderTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void agencyOrdersProductsAndTheManagerHandlesTheOrder() {
        Activity menu = Shops.home(port);
        Menus.press(menu, "ORDERINFOMGR");
        Menus.press(menu, "ORDER_NEW");
        Activity order = Screens.next();
        assertEquals(OrderInfoAddActivity.class, order.getClass());
        TextView balance = order.findViewById(R.id.order_Balance);
        Screens.waitUntil("the order screen", () -> "新增经销订单".contentEquals(((TextView) order.findViewById(R.id.title)).getText())
                && balance.getText().toString().equals("50000元"));
        order.findViewById(R.id.btn_temp).performClick();
        assertEquals("无可提交数据！", Screens.lastToast());
        // 基本信息 and 详细信息 stand open with their − mark; a press folds 基本信息 and one more opens it.
        TextView basic = order.findViewById(R.id.orderinfo_basicframename);
        assertNotNull(basic.getCompoundDrawables()[0]);
        assertNotNull(((TextView) order.findViewById(R.id.orderinfo_detailframename)).getCompoundDrawables()[0]);
        Screens.press(basic, "基本信息");
        assertEquals(View.GONE, order.findViewById(R.id.orderinfo_contentinfo).getVisibility());
        Screens.press(basic, "基本信息");
        assertEquals(View.VISIBLE, order.findViewById(R.id.orderinfo_contentinfo).getVisibility());

        order.findViewById(R.id.btn_add).performClick();
        Activity select = Started.forResult(order);
        ExpandableListView tree = select.findViewById(R.id.expandableListView);
        Screens.waitUntil("the products", () -> tree.getExpandableListAdapter() != null);
        Screens.pick(tree, "饮用水");
        Screens.pick(tree, "茶饮料");
        Screens.row(tree, "矿泉水 550ml").findViewById(R.id.ag_adapteritem_checkimg).performClick();
        Screens.row(tree, "绿茶 500ml").findViewById(R.id.ag_adapteritem_checkimg).performClick();
        select.findViewById(R.id.btn_temp).performClick();
        Started.back(select);

        ListView lv = order.findViewById(R.id.upload_info_listview);
        assertEquals(2, lv.getAdapter().getCount());
        Started.quantity(lv, 0);
        order.findViewById(R.id.btn_temp).performClick();
        assertEquals("数量不能为空或0！", Screens.lastToast());
        Started.quantity(lv, 0).setText("2");
        Started.quantity(lv, 1).setText("2");
        assertEquals("138.00元", ((TextView) order.findViewById(R.id.order_totalfunds)).getText().toString());
        order.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the order sent", () -> "处理成功！".equals(Screens.lastToast()));
        // Paid from the agency's ordinary funds, as the screen says.
        assertEquals("普通资金", ((TextView) order.findViewById(R.id.specialFundsName)).getText().toString());
        assertEquals(0, StubServer.store.table("biz_agency_order").getJSONObject(0).getIntValue("usingSpecialFunds"));

        // The manager finds it among his pending orders (what the users' other screens started is left aside).
        drain();
        Started.signedIn(port, "13800000002", "Manager@2024");
        Activity managers = Screens.next();
        drain();
        Menus.press(managers, "ORDERINFOMGR");
        Menus.press(managers, "ORDER_HANDLEING");
        Activity todo = Screens.next();
        assertEquals(WorkflowListActivity_agency.class, todo.getClass());
        ListView tasks = todo.findViewById(R.id.list_view);
        // After the seeded store order that waits for him.
        Screens.waitUntil("the pending order", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        tasks.performItemClick(null, 1, 1);
        Activity show = Screens.next();
        assertEquals("经销商订单", ((TextView) show.findViewById(R.id.task_remark)).getText().toString());
        show.findViewById(R.id.btn_handle_long).performClick();
        Activity detail = Screens.next();
        assertEquals(OrderInfoShowActivity.class, detail.getClass());
        assertEquals("138.0元", ((TextView) detail.findViewById(R.id.order_totalfunds)).getText().toString());
        ListView lines = detail.findViewById(R.id.upload_info_listview);
        assertEquals(2, lines.getAdapter().getCount());
        String named = Screens.text(lines.getAdapter().getView(0, null, lines)) + Screens.text(lines.getAdapter().getView(1, null, lines));
        assertTrue(named, named.contains("矿泉水 550ml") && named.contains("绿茶 500ml"));
        // 基本信息 stands open with its mark; the first press folds it.
        TextView shown = detail.findViewById(R.id.orderinfo_basicframename);
        assertNotNull(shown.getCompoundDrawables()[0]);
        Screens.press(shown, "基本信息");
        assertEquals(View.GONE, detail.findViewById(R.id.orderinfo_contentinfo).getVisibility());

        show.findViewById(R.id.btn_clear).performClick();
        Screens.waitUntil("the order handled", () -> "处理成功！".equals(Screens.lastToast()) && show.findViewById(R.id.panel_bottom).getVisibility() != 0);
        // Finished and agreed to, as his 已办任务 reads it, beside the seeded one.
        Menus.tap(managers, "已办任务");
        ListView done = Screens.next().findViewById(R.id.workflow_list_list);
        Screens.waitUntil("the handled orders", () -> done.getAdapter() != null && done.getAdapter().getCount() == 2);
        String handled = Screens.text(done.getAdapter().getView(1, null, done));
        assertTrue(handled, handled.contains("状态：流程完成") && handled.contains("审批结果:同意"));
        // 已完成经销订单 lists both, their processes ended; 已处理经销订单 those he handled whose process still runs: none.
        Menus.press(managers, "ORDER_COMPLETED");
        ListView completed = Screens.next().findViewById(R.id.list_view);
        Screens.waitUntil("the completed orders", () -> completed.getAdapter() != null && completed.getAdapter().getCount() == 2);
        Menus.press(managers, "ORDER_HANDLED");
        ListView inHand = Screens.next().findViewById(R.id.list_view);
        Screens.waitUntil("the orders in hand", () -> "无任务信息".equals(Screens.lastToast()));
        assertEquals(0, inHand.getAdapter().getCount());
    }

    @Test
    public void handledOrderShowsItsDeliveriesAndTheLinesOfEach() {
        Activity menu = Session.toMenu(port, "13800000002", "Manager@2024");
        Menus.tap(menu, "已办任务");
        Activity done = Screens.next();
        ListView tasks = done.findViewById(R.id.workflow_list_list);
        Screens.waitUntil("the handled order", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1);
        android.view.View row = Screens.row(tasks, 0);
        assertEquals("经销商订单", ((TextView) row.findViewById(R.id.task_title)).getText().toString());
        row.findViewById(R.id.task_item_layout).performClick();
        Activity handle = Screens.next();
        assertEquals(OrderHandleActivity_agency.class, handle.getClass());
        assertEquals("经销商订单", ((TextView) handle.findViewById(R.id.task_remark)).getText().toString());
        handle.findViewById(R.id.btn_handle_long).performClick();
        Activity order = Screens.next();
        assertEquals("186.0元", ((TextView) order.findViewById(R.id.order_totalfunds)).getText().toString());
        ListView lines = order.findViewById(R.id.upload_info_listview);
        // Each line names its product, with how many its deliveries have sent and have yet to send.
        assertEquals("绿茶 500ml\n2\n0\n", Screens.text(lines.getAdapter().getView(1, null, lines)));
        order.findViewById(R.id.btn_query).performClick();

        Activity deliveries = Screens.next();
        ListView list = deliveries.findViewById(R.id.upload_info_listview);
        Screens.waitUntil("the deliveries", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        String second = Screens.text(list.getAdapter().getView(1, null, list));
        assertTrue(second, second.contains("发货金额:45"));
        list.performItemClick(null, 0, 0);
        Activity delivery = Screens.next();
        assertEquals("发货信息", ((TextView) delivery.findViewById(R.id.title)).getText().toString());
        assertEquals("141.0元", ((TextView) delivery.findViewById(R.id.order_totalfunds)).getText().toString());
        assertEquals("李四", ((TextView) delivery.findViewById(R.id.consignorName)).getText().toString());
        assertEquals(2, ((ListView) delivery.findViewById(R.id.upload_info_listview)).getAdapter().getCount());
    }
}
