package com.lorsavio.legwork.project.dljy.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;
import support.Approver;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Taps;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DljyCostApplyFragmentTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 申请审批, 费用申请: the cost form (a type is required), its approver, and 提交; the approver gets the request, with its 审批记录. */
    @Test
    public void costIsAppliedForWithItsApprover() throws Exception {
        int port = Backend.start();
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "dljy_work_approve");
        Activity menu = Screens.next();
        RecyclerView grid = menu.findViewById(R.id.gridView);
        Screens.waitUntil("the kinds", () -> grid.getChildCount() == 2);
        assertEquals("费用申请", ((TextView) grid.getChildAt(0)).getText().toString());
        Taps.pause();
        grid.getChildAt(0).performClick();
        Activity start = Screens.next();
        Screens.waitUntil("the cost types", () -> !start.isFinishing() && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        Taps.pause();
        start.findViewById(R.id.commit_view).performClick();
        assertEquals("请选择费用类型！", Screens.lastToast());

        Taps.pause();
        start.findViewById(R.id.typeView).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        find(start.findViewById(R.id.amountView), EditText.class, null).setText("128.5");
        find(start.findViewById(R.id.storeView), EditText.class, null).setText("解放路烟酒店");
        find(start.findViewById(R.id.reasonView), EditText.class, null).setText("端午陈列");
        Approver.pick(start, start.getWindow().getDecorView());
        Taps.pause();
        start.findViewById(R.id.commit_view).performClick();
        Screens.waitUntil("the request sent", start::isFinishing);
        assertEquals("上报成功", Screens.lastToast());
        JSONObject sent = StubServer.store.findOne("sfa_apply_cost", Map.of("remark", "端午陈列"));
        assertEquals("128.50 解放路烟酒店", sent.getString("cost_total") + " " + sent.getString("store_name"));
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "sfa_apply_cost", "actor", "u1002", "done", "false")).size());

        // 李四 opens it from 待办任务; its 审批记录 has no step done yet.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What 张三's screens started last is not for 李四, who signs in next.
        }
        Activity form = Tasks.open(Session.toMenu(port, "13800000002", "Manager@2024"), "费用申请");
        Screens.waitUntil("the request", () -> Screens.text(form.getWindow().getDecorView()).contains("端午陈列"));
        Screens.press(form.getWindow().getDecorView(), "审批记录");
        Activity history = Screens.next();
        Screens.waitUntil("the history", () -> "无历史审批记录数据！".equals(Screens.lastToast()));
        assertEquals("审批记录", ((TextView) history.findViewById(R.id.workflow_list_title)).getText().toString());
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
