package com.lorsavio.legwork.tlms.activity;

import android.app.Activity;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApprovalDetailActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Opens the new product of the first pending task, as the task list hands it on. */
    private static Activity openTask(Activity todo) {
        ListView tasks = todo.findViewById(R.id.workflow_list_list);
        Screens.waitUntil("the pending task", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1);
        Screens.row(tasks, 0).findViewById(R.id.task_item_layout).performClick();
        Activity detail = Started.forResult(todo);
        assertEquals(ApprovalDetailActivity.class, detail.getClass());
        Screens.waitUntil("the new product", () -> detail.findViewById(R.id.tlms_name) != null
                && ((TextView) detail.findViewById(R.id.tlms_name)).getText().length() > 0);
        return detail;
    }

    @Test
    public void newProductIsCorrectedByItsOwnerThenRefusedWithAReason() {
        Activity menu = Session.toMenu(port, "13800000003", "Sales@2025");
        Menus.tap(menu, "待办任务");
        Activity todo = Screens.next();
        Activity detail = openTask(todo);
        assertEquals("同意", ((TextView) detail.findViewById(R.id.sc_sign)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_ch_sign_name).getVisibility());
        // 审批记录: the product's earlier approvals, from the server.
        detail.findViewById(R.id.btn_temp).performClick();
        Activity history = Screens.next();
        Screens.waitUntil("the approvals", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Screens.text(history.getWindow().getDecorView()).contains("样品口感通过");
        });
        history.finish();
        detail.findViewById(R.id.btn_disagree).performClick();
        assertEquals("请输入拒绝理由", Screens.lastToast());

        detail.findViewById(R.id.btn_updata).performClick();
        Activity update = Started.forResult(detail);
        EditText name = update.findViewById(R.id.tlms_name);
        assertEquals("桂花乌龙茶", name.getText().toString());
        name.setText("");
        update.findViewById(R.id.btn_temp).performClick();
        assertEquals("产品名称不能为空", Screens.lastToast());
        // The refusal takes the submit's wait dialog away again.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && Screens.text(d.getWindow().getDecorView()).contains("数据提交中")));
        name.setText("桂花乌龙茶（无糖）");
        ((EditText) update.findViewById(R.id.tlms_salesprice)).setText("6.5");
        update.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the correction saved", update::isFinishing);
        assertEquals("数据修改成功", Screens.lastToast());
        Started.back(update);
        Screens.waitUntil("the detail closed", detail::isFinishing);

        detail = openTask(todo);
        assertEquals("桂花乌龙茶（无糖）", ((TextView) detail.findViewById(R.id.tlms_name)).getText().toString());
        assertEquals("6.5", ((TextView) detail.findViewById(R.id.tlms_salesprice)).getText().toString());
        ((EditText) detail.findViewById(R.id.disagree_id)).setText("成本过高");
        detail.findViewById(R.id.btn_disagree).performClick();
        Screens.waitUntil("the refusal sent", detail::isFinishing);
        JSONObject sign = StubServer.store.findOne("ext_sign_log", Map.of("productId", "np01", "remark", "成本过高"));
        assertEquals("2", sign.getString("signStatus"));
    }
}
