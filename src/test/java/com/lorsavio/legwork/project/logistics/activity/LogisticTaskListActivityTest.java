package com.lorsavio.legwork.project.logistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogisticTaskListActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aTaskIsAcceptedAndItsOrdersShowTheirItems() {
        Started.signedIn(port, "13800000001", "Sales@2024");
        Activity tasks = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogisticTaskListActivity.class));
        ListView list = tasks.findViewById(R.id.panel_listview);
        // The tasks to accept (istatus 1); the finished one stays out.
        Screens.waitUntil("the tasks", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = Screens.row(list, 0);
        assertTrue(Screens.text(row).contains("RW001"));
        Button accept = row.findViewById(R.id.item_operatebtn_text);
        assertEquals("接受", accept.getText().toString());
        accept.performClick();
        Screens.waitUntil("the accepted task", () -> "开始".contentEquals(((Button) list.getAdapter().getView(0, null, list).findViewById(R.id.item_operatebtn_text)).getText()));
        assertEquals("2", StubServer.store.findOne("pd_task", Map.of("id", "pt01")).getString("istatus"));

        Screens.row(list, 0).findViewById(R.id.item_contentlayout).performClick();
        Activity orders = Screens.next();
        ListView orderList = orders.findViewById(R.id.panel_listview);
        Screens.waitUntil("the task's orders", () -> orderList.getAdapter() != null && orderList.getAdapter().getCount() == 2);
        assertEquals("开始", ((Button) orders.findViewById(R.id.btn_operate1)).getText().toString());
        View order = Screens.row(orderList, 0);
        assertTrue(Screens.text(order).contains("东城超市"));
        order.findViewById(R.id.item_operatebtn_text).performClick();

        Activity items = Screens.next();
        ListView itemList = items.findViewById(R.id.panel_listview);
        Screens.waitUntil("the order's items", () -> itemList.getAdapter() != null && itemList.getAdapter().getCount() == 2);
        assertTrue(Screens.text(itemList.getAdapter().getView(1, null, itemList)).contains("绿茶 500ml"));
    }

    @Test
    public void aTaskInDeliveryDoesNotEndWhileAnOrderIsOpen() {
        Started.signedIn(port, "13800000001", "Sales@2024");
        Activity tasks = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogisticTaskListActivity.class)
                .putExtra(LogisticTaskListActivity.EXTRA_QUERYSTATUS, 3));
        ListView list = tasks.findViewById(R.id.panel_listview);
        Screens.waitUntil("the tasks in delivery", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Button end = Screens.row(list, 0).findViewById(R.id.item_operatebtn_text);
        assertEquals("完成", end.getText().toString());
        // The task's orders are fetched then; 中山商店 is not delivered yet.
        end.performClick();
        Screens.waitUntil("the refusal", () -> "您有未完成的订单！".equals(Screens.lastToast()));
        // The check's wait dialog is gone again.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && Screens.text(d.getWindow().getDecorView()).contains("校验数据中")));
    }

    @Test
    public void pickingCountsTheScannedItemsOfTheTask() {
        Menus.press(Shops.home(port), "logistic_order_pick");
        Activity tasks = Screens.next();
        assertEquals("拣货清单", ((TextView) tasks.findViewById(R.id.title)).getText().toString());
        ListView list = tasks.findViewById(R.id.panel_listview);
        Screens.waitUntil("the tasks", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Button pickTask = Screens.row(list, 0).findViewById(R.id.item_operatebtn_text);
        assertEquals("拣货", pickTask.getText().toString());
        pickTask.performClick();

        // All the items of the task's orders.
        Activity items = Screens.next();
        ListView itemList = items.findViewById(R.id.panel_listview);
        Screens.waitUntil("the task's items", () -> itemList.getAdapter() != null && itemList.getAdapter().getCount() == 3);
        items.findViewById(R.id.btn_temp).performClick();
        assertEquals("纯净水 550ml数量不对应，请检查！", Screens.lastToast());

        items.findViewById(R.id.btn_operate1).performClick();
        Activity pick = Started.forResult(items);
        for (String barcode : new String[]{"6900000000012", "6900000000012", "6900000000022", "6900000000011", "123"}) {
            ((EditText) pick.findViewById(R.id.scanner_edit)).setText(barcode);
            pick.findViewById(R.id.scanner_confirm).performClick();
        }
        assertEquals("没有找到对应的物品！", Screens.lastToast());
        assertEquals(3, ((ListView) pick.findViewById(R.id.panel_listview)).getAdapter().getCount());
        // The tap hands the counts back and closes the pick screen.
        pick.findViewById(R.id.btn_operate1).performClick();
        assertTrue(pick.isFinishing());
        Started.back(pick);

        items.findViewById(R.id.btn_temp).performClick();
        assertEquals("拣货完毕", Screens.lastToast());
        assertTrue(items.isFinishing());
    }
}
