package com.lorsavio.legwork.tlms.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Shots;
import support.Started;
import support.Taps;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsPurchaseActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Adds a supplier through the server's supplier form, as the purchase screen opens it. */
    private static void addSupplier(Activity purchase, String name, String price, boolean forgetName) {
        purchase.findViewById(R.id.btn_chooseProducter_id).performClick();
        Activity form = Started.forResult(purchase);
        Screens.waitUntil("the supplier form", () -> find(form.getWindow().getDecorView(), ModuleView.class) != null);
        ModuleView cells = find(form.getWindow().getDecorView(), ModuleView.class);
        ((EditText) cells.getViewByKey("price")).setText(price);
        ((EditText) cells.getViewByKey("num")).setText("10");
        if (forgetName) {
            Taps.pause();
            form.findViewById(R.id.right_btn).performClick();
            assertEquals("供应商信息不能为空", Screens.lastToast());
        }
        ((EditText) cells.getViewByKey("suppliers")).setText(name);
        Taps.pause();
        form.findViewById(R.id.right_btn).performClick();
        Started.back(form);
    }

    @Test
    public void purchaseWithThreeSuppliersGoesToTheApprover() throws Exception {
        Menus.open(Session.toMenu(port, "13800000001", "Sales@2024"), "业务", "商品采购");
        Activity purchase = Screens.next();
        Screens.waitUntil("the goods", () -> "数据更新成功".equals(Screens.lastToast()));
        // Leaving the product list without a choice leaves the purchase as it was.
        purchase.findViewById(R.id.btn_chooseProduct_id).performClick();
        Activity left = Started.forResult(purchase);
        left.findViewById(app.res2.DrawableRes2.btn_back).performClick();
        Started.back(left);
        purchase.findViewById(R.id.btn_chooseProduct_id).performClick();
        Activity goods = Started.forResult(purchase);
        ListView rows = goods.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Started.back(goods);
        assertEquals("A4打印纸", ((TextView) purchase.findViewById(R.id.btn_chooseProduct_id)).getText().toString());

        addSupplier(purchase, "晨光文具", "25", true);
        addSupplier(purchase, "得力办公", "24", false);
        purchase.findViewById(R.id.btn_temp).performClick();
        assertEquals("供应商信息为空或者不足三条，请输入信息再提交", Screens.lastToast());
        addSupplier(purchase, "齐心商贸", "26", false);
        ListView suppliers = purchase.findViewById(R.id.lv_chooseProduct_id);
        assertEquals(3, suppliers.getAdapter().getCount());
        purchase.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the purchase sent", purchase::isFinishing);
        assertEquals("数据提交成功", Screens.lastToast());
        JSONObject sent = StubServer.store.table("ext_product_purchase").getJSONObject(0);
        assertEquals("bc01", sent.getString("proId"));
        assertEquals("得力办公", sent.getJSONArray("items").getJSONObject(1).getString("suppliers"));

        // The approver finds it among his tasks and sees the suppliers it names.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Activity menu = Session.toMenu(port, "13800000002", "Manager@2024");
        Menus.tap(menu, "待办任务");
        Activity todo = Screens.next();
        ListView tasks = todo.findViewById(R.id.workflow_list_list);
        // After the seeded store order that waits for him.
        Screens.waitUntil("the purchase task", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        Shots.save("todo_tasks_of_the_approver", todo);
        Screens.row(tasks, 1).findViewById(R.id.task_item_layout).performClick();
        Activity shown = Started.forResult(todo);
        assertEquals(GoodsPurchaseActivity.class, shown.getClass());
        ListView items = shown.findViewById(R.id.lv_chooseProduct_id);
        Screens.waitUntil("the suppliers", () -> items.getAdapter() != null);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("A4打印纸", ((TextView) shown.findViewById(R.id.btn_chooseProduct_id)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.chooseProducter_id).getVisibility());

        // His buttons are the process's: 签收, then 同意 completes the purchase.
        View screen = shown.getWindow().getDecorView();
        Screens.press(screen, "签收");
        Screens.waitUntil("the claimed task's buttons", () -> Tasks.withText(screen, "同意") != null && Tasks.withText(screen, "驳回") != null);
        Shots.save("purchase_claimed_by_the_approver", shown);
        Screens.press(screen, "同意");
        Screens.waitUntil("the purchase approved", () -> "Finished".equals(StubServer.store.findOne("wf_task", Map.of("model", "ext_product_purchase")).getString("wfstatus")));
    }
}
