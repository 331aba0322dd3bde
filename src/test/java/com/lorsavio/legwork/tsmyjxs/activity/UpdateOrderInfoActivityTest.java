package com.lorsavio.legwork.tsmyjxs.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Screens;
import support.Session;
import support.Started;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateOrderInfoActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static EditText quantity(ListView lv, int row) {
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        return lv.getChildAt(row).findViewById(R.id.tv_produceNumber);
    }

    @Test
    public void managerCorrectsTheOrderOfHisWorkItemAndCompletesIt() {
        Activity menu = Session.toMenu(port, "13800000002", "Manager@2024");
        // The seeded order's work item waits for the manager in his to-do tasks, with its confirmation form and its buttons.
        Activity form = Tasks.open(menu, "门店订单");
        View shown = form.getWindow().getDecorView();
        Screens.waitUntil("the order", () -> Screens.text(shown).contains("周末促销"));
        assertTrue(Screens.text(shown), Screens.text(shown).contains("153.00"));
        Tasks.withText(shown, "修改订单").performClick();
        Activity update = Started.forResult(form);
        assertEquals("确认订单", ((TextView) update.findViewById(R.id.title)).getText().toString());
        TextView total = update.findViewById(R.id.order_totalfunds);
        assertEquals("153.00", total.getText().toString());
        ListView lines = update.findViewById(R.id.upload_info_listview);
        assertEquals(3, lines.getAdapter().getCount());
        Screens.waitUntil("the work item claimed", () -> StubServer.store.findOne("wf_task", Map.of("id", "t903")).getIntValue("status") == 1);

        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 2000);
        lines.getChildAt(1).findViewById(R.id.notify_title_read).performClick();
        Started.confirm();
        Screens.waitUntil("the line deleted", () -> lines.getAdapter().getCount() == 2);
        assertEquals("117.00", total.getText().toString());
        quantity(lines, 0).setText("0");
        update.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the refusal", () -> "矿泉水 550ml产品数量值不正确".equals(Screens.lastToast()));

        quantity(lines, 0).setText("5");
        assertEquals("165.00", total.getText().toString());
        update.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the work item completed", update::isFinishing);
        assertEquals("工单完成！", Screens.lastToast());
        JSONObject saved = StubServer.store.findOne("biz_order", Map.of("id", "bo01"));
        assertEquals("165.00", saved.getString("total"));
        assertEquals(2, saved.getJSONArray("items").size());
        assertEquals(5, saved.getJSONArray("items").getJSONObject(0).getIntValue("num"));
        assertEquals("true", StubServer.store.findOne("wf_task", Map.of("id", "t903")).getString("done"));
    }
}
