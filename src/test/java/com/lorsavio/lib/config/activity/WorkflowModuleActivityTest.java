package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.TreeInfoSelectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Mqtt;
import support.Results;
import support.Screens;
import support.Session;
import support.Tasks;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkflowModuleActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * 张三's to-do expense claim opens in its configured module with the claim the server holds;
     * its buttons follow the task's status: 签收 claims it, then 同意, with the area picked from a
     * tree, needs a comment and completes it on the server, whose result is pushed to its originator;
     * opened again from 已办任务, the claim shows that area.
     */
    @Test
    public void toDoItemOpensItsModuleWhoseButtonsClaimAndCompleteIt() throws Exception {
        int port = Backend.start();
        // 王五's device, signed in and connected for pushes: his claim's result comes to it.
        Activity wang = Session.toMenu(port, "13800000003", "Sales@2025");
        Mqtt.connect();
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        WorkflowModuleActivity module = (WorkflowModuleActivity) Tasks.open(menu, "费用报销：华东区差旅");
        View shown = module.getWindow().getDecorView();
        Screens.waitUntil("the claim", () -> Screens.text(shown).contains("860.00"));
        assertTrue(Screens.text(shown).contains("华东区差旅"));

        TextView claim = shown.findViewWithTag("btn_startHandle");
        assertEquals("签收", claim.getText().toString());
        Taps.pause();
        claim.performClick();
        TextView agree = shown.findViewWithTag("btn_complete_submit");
        Screens.waitUntil("the claimed task's buttons", () -> agree.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, claim.getVisibility());
        assertEquals("同意", agree.getText().toString());
        assertEquals(1, task().getIntValue("status"));

        // The area the claim is booked to, from the server's tree of areas.
        Tasks.withText(shown, "点击选择").performClick();
        TreeInfoSelectActivity areas = (TreeInfoSelectActivity) Screens.next();
        View tree = areas.findViewById(R.id.tree_view);
        Tasks.withText(tree, "华东区").performClick();
        // Each city, the one with districts and the one without, stands right of its region.
        for (String city : new String[] {"上海市", "杭州市"}) {
            assertTrue(city + " stands right of 华东区", Screens.rightOf(Tasks.withText(tree, city), Tasks.withText(tree, "华东区")));
        }
        ((View) Tasks.withText(tree, "上海市").getParent()).findViewById(R.id.tree_item_single_check).performClick();
        Results.back(module, areas);
        assertEquals(View.VISIBLE, Tasks.withText(shown, "上海市").getVisibility());

        agree.performClick();
        assertEquals("审批意见信息不能为空", Screens.lastToast());
        ((EditText) module.findViewById(R.id.table_view).findFocus()).setText("同意报销");
        agree.performClick();
        Screens.waitUntil("the completion", module::isFinishing);
        assertEquals("true", task().getString("done"));
        assertEquals(7, task().getIntValue("status"));
        assertEquals("同意报销", task().getString("approval_remark"));
        // Opened again from 已办任务, the claim shows the area it was agreed with.
        View again = Tasks.openDone(menu, "费用报销：华东区差旅").getWindow().getDecorView();
        Screens.waitUntil("the agreed claim", () -> Screens.text(again).contains("860.00"));
        assertTrue(Screens.text(again), Screens.text(again).contains("上海市"));

        // The result's notification opens the list that its push names, under that list's title.
        NotificationManager nm = (NotificationManager) wang.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the push", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification result = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("审批结果", shadowOf(result).getContentTitle());
        Activity list = Screens.open(shadowOf(result.contentIntent).getSavedIntent());
        assertEquals("待办任务", ((TextView) list.findViewById(R.id.workflow_list_title)).getText().toString());
    }

    /** 签收, the shortcut on the claim's row of 待办任务, claims it there: the row reads it claimed, its shortcut gone. */
    @Test
    public void toDoRowsShortcutClaimsItsTaskInPlace() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Menus.tap(menu, "待办任务");
        View row = Screens.row((ListView) Screens.next().findViewById(R.id.workflow_list_list), "费用报销：华东区差旅");
        Taps.pause();
        Screens.press(row, "签收");
        Screens.waitUntil("the claimed row", () -> Screens.text(row).contains("状态：已签收"));
        assertEquals(1, task().getIntValue("status"));
        assertEquals(View.GONE, row.findViewById(R.id.shortcut_button).getVisibility());
    }

    private static JSONObject task() {
        return StubServer.store.findOne("wf_task", Map.of("id", "t905"));
    }
}
