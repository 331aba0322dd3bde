package com.lorsavio.legwork.tsmyjxs.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.activity.OrderInfoAddActivity_tsmy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;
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

    /** The row of the warehouse tree that shows name. */
    private static View treeRow(View v, String name) {
        if (v instanceof TextView && v.getId() == R.id.tree_item_name && name.contentEquals(((TextView) v).getText())) {
            return (View) v.getParent();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = treeRow(((ViewGroup) v).getChildAt(i), name);
            if (row != null) return row;
        }
        return null;
    }

    /** The picture of the box that a row of the tree shows. */
    private static Bitmap box(View row) {
        return ((BitmapDrawable) ((CheckBox) row.findViewById(R.id.tree_item_multi_check)).getButtonDrawable()).getBitmap();
    }

    /**
     * 新增门店订单: 张三 picks products from the warehouse tree (a line without its quantity refused) and
     * sends them; the order is kept as a store order (biz_order), whose work item waits for 李四 with
     * its confirmation form and buttons; he corrects it (a line deleted, a quantity refused, then
     * set) and completes the item, which, opened again from 已办任务, shows the corrected total.
     */
    @Test
    public void storeOrderIsCorrectedByTheManagerAndCompleted() {
        Activity menu = Shops.home(port);
        Menus.press(menu, "ORDERINFOMGR");
        Menus.press(menu, "tsmy_order_add");
        Activity order = Screens.next();
        assertEquals(OrderInfoAddActivity_tsmy.class, order.getClass());
        order.findViewById(R.id.btn_add).performClick();
        Activity tree = Started.forResult(order);
        Screens.waitUntil("the warehouse tree", () -> treeRow(tree.getWindow().getDecorView(), "总仓") != null);
        ((EditText) tree.findViewById(R.id.info_seach)).setText("水");
        // Each product's words start right of its brand's.
        View shownTree = tree.getWindow().getDecorView();
        assertTrue("矿泉水 550ml stands right of 清泉", Screens.rightOf(Tasks.withText(shownTree, "矿泉水 550ml"), Tasks.withText(shownTree, "清泉")));
        // An unticked box is white, apart from a ticked one's blue, and each has room around it, so
        // the rows' boxes stand apart.
        Bitmap plain = box(treeRow(tree.getWindow().getDecorView(), "矿泉水 550ml"));
        treeRow(tree.getWindow().getDecorView(), "矿泉水 550ml").findViewById(R.id.tree_item_multi_check).performClick();
        Bitmap ticked = box(treeRow(tree.getWindow().getDecorView(), "矿泉水 550ml"));
        assertEquals(Color.WHITE, plain.getPixel(plain.getWidth() / 2, plain.getHeight() / 2));
        assertEquals(Color.rgb(30, 136, 229), ticked.getPixel(ticked.getWidth() / 4, ticked.getHeight() / 4));
        assertEquals(Color.TRANSPARENT, plain.getPixel(plain.getWidth() / 2, 0));
        assertEquals(Color.TRANSPARENT, ticked.getPixel(ticked.getWidth() / 2, 0));
        treeRow(tree.getWindow().getDecorView(), "纯净水 1.5L").findViewById(R.id.tree_item_multi_check).performClick();
        tree.findViewById(R.id.btn_temp).performClick();
        Started.back(tree);
        ListView picked = order.findViewById(R.id.upload_info_listview);
        assertEquals(2, picked.getAdapter().getCount());
        Started.quantity(picked, 0).setText("1");
        order.findViewById(R.id.btn_temp).performClick();
        assertEquals("数量不能为空！", Screens.lastToast());
        Started.quantity(picked, 1).setText("2");
        ((EditText) order.findViewById(R.id.orderinfo_remark)).setText("周末促销");
        order.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the order sent", () -> "处理成功！".equals(Screens.lastToast()));
        String id = StubServer.store.table("biz_order").getJSONObject(1).getString("id");

        // 李四 finds it in his to-do tasks, after the seeded store order.
        Started.signedIn(port, "13800000002", "Manager@2024");
        Activity managerMenu = Screens.next();
        Menus.tap(managerMenu, "待办任务");
        Activity todo = Screens.next();
        ListView tasks = todo.findViewById(R.id.workflow_list_list);
        Screens.waitUntil("the new order's task", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        View row = Screens.row(tasks, 1);
        assertTrue(Screens.text(row), Screens.text(row).contains("门店订单"));
        row.findViewById(R.id.task_item_layout).performClick();
        Activity form = Started.forResult(todo);
        View shown = form.getWindow().getDecorView();
        Screens.waitUntil("the order", () -> Screens.text(shown).contains("周末促销"));
        Tasks.withText(shown, "修改订单").performClick();
        Activity update = Started.forResult(form);
        assertEquals("确认订单", ((TextView) update.findViewById(R.id.title)).getText().toString());
        TextView total = update.findViewById(R.id.order_totalfunds);
        assertEquals("66.00", total.getText().toString());
        ListView lines = update.findViewById(R.id.upload_info_listview);
        assertEquals(2, lines.getAdapter().getCount());
        String item = StubServer.store.findOne("wf_task", Map.of("bizid", id)).getString("id");
        Screens.waitUntil("the work item claimed", () -> StubServer.store.findOne("wf_task", Map.of("id", item)).getIntValue("status") == 1);

        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 2000);
        lines.getChildAt(1).findViewById(R.id.notify_title_read).performClick();
        Started.confirm();
        Screens.waitUntil("the line deleted", () -> lines.getAdapter().getCount() == 1);
        assertEquals("18.00", total.getText().toString());
        quantity(lines, 0).setText("0");
        update.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the refusal", () -> "纯净水 1.5L产品数量值不正确".equals(Screens.lastToast()));

        quantity(lines, 0).setText("5");
        assertEquals("90.00", total.getText().toString());
        update.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the work item completed", update::isFinishing);
        assertEquals("工单完成！", Screens.lastToast());
        JSONObject saved = StubServer.store.findOne("biz_order", Map.of("id", id));
        assertEquals("90.00", saved.getString("total"));
        assertEquals(1, saved.getJSONArray("items").size());
        assertEquals(5, saved.getJSONArray("items").getJSONObject(0).getIntValue("num"));
        assertEquals("true", StubServer.store.findOne("wf_task", Map.of("id", item)).getString("done"));
        // Opened again from 已办任务, the order shows the total it was completed with.
        View again = Tasks.openDone(managerMenu, "门店订单").getWindow().getDecorView();
        // It shows the task's first total until the order's own row comes, so the wait is for that total.
        Screens.waitUntil("the completed order's total", () -> Screens.text(again).contains("周末促销\n金额：\n90.00"));
    }
}
