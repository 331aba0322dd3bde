package com.lorsavio.workflow.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.dljy.activity.WorkApproveCustomActivity;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;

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
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApproveCustomTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Signs in and waits for the app's menu, after the data it loads. */
    private Activity signIn(String phone, String password) {
        Activity login = Session.register(port, "demo", phone);
        Session.signIn(login, password);
        Screens.next();
        return home = Screens.next();
    }

    /** The menu screen of the user signed in last. */
    private Activity home;

    /** A user's tap: a second later than the last, as the app's clicks are debounced. */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Lays the list out tall enough for all its rows, as a user scrolls to them. */
    private static void allRows(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
    }

    /** The view under root that shows text. */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** Hands the result of the screen the caller started back to the caller. */
    static void returnTo(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a wait dialog newer than before to close: what the screen asked the server for has come. */
    static void loaded(Dialog before) {
        Screens.waitUntil("the data", () -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    /** On 申请审批, 请假申请: the form and its 备注, the approver picked from the contacts, and 提交. */
    private void requestLeave(String reason, boolean tryEmpty) {
        Menus.press(home, "dljy_work_approve");
        Activity menu = Screens.next();
        RecyclerView grid = menu.findViewById(R.id.gridView);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(grid.getChildAt(1));
        Activity start = Screens.next();
        loaded(before);
        if (tryEmpty) {
            tap(start.findViewById(R.id.commit_view));
            assertEquals("请选择请假类型！", Screens.lastToast());
        }
        tap(start.findViewById(R.id.typeView));
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        first(start.findViewById(R.id.reasonView), EditText.class).setText(reason);
        first(start.findViewById(R.id.remark_view), EditText.class).setText("请尽快审批");
        ViewGroup users = (ViewGroup) ((ViewGroup) start.findViewById(R.id.user_list)).getChildAt(0);
        tap(users.getChildAt(users.getChildCount() - 1).findViewById(R.id.portrait));
        Activity select = Screens.next();
        ListView list = first(select.getWindow().getDecorView(), ListView.class);
        Screens.waitUntil("the contacts", () -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(0);
        returnTo(start, select);
        assertTrue(shown(start).contains("李四"));
        tap(start.findViewById(R.id.commit_view));
        Screens.waitUntil("the submit", start::isFinishing);
        assertEquals("上报成功", Screens.lastToast());
    }

    @Test
    public void leaveRequestGoesToTheApproverWhoPassesIt() {
        signIn("13800000001", "Sales@2024");
        requestLeave("家中有事", true);
        requestLeave("看病", false);
        assertEquals(2, StubServer.store.find("wf_task", Map.of("model", "sfa_apply_leave", "actor", "u1002", "done", "false")).size());
        // The request's 备注 goes with it.
        assertEquals("请尽快审批", StubServer.store.table("sfa_apply_leave").getJSONObject(0).getJSONObject("wf").getString("remark"));

        signIn("13800000002", "Manager@2024");
        // Both wait in his to-do tasks (待办任务), after the seeded store order.
        Menus.press(home, "wx_handing_task");
        Activity tasks0 = Screens.next();
        ListView workflow = tasks0.findViewById(R.id.workflow_list_list);
        Screens.waitUntil("the tasks", () -> workflow.getAdapter().getCount() == 3);
        assertEquals("数据获取成功", Screens.lastToast());
        Menus.press(home, "dljy_work_approve");
        Activity menu = Screens.next();
        tap(menu.findViewById(R.id.todoLayout));
        Activity todo = Screens.next();
        RecyclerView rows = todo.findViewById(R.id.list);
        Screens.waitUntil("the to-do rows", () -> rows.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(todo).contains("张三"));
        allRows(rows);
        tap(rows.getChildAt(1));
        Activity detail = Screens.next();
        Screens.waitUntil("the request", () -> shown(detail).contains("家中有事") || shown(detail).contains("看病"));
        assertTrue(shown(detail), shown(detail).contains("事假"));
        // His own step, not yet done, shows no comment and no time.
        allRows(detail.findViewById(R.id.recycler_view));
        Screens.waitUntil("its steps", () -> shown(detail).contains("审批人：李四"));
        assertFalse(shown(detail), shown(detail).contains("null"));
        first(detail.findViewById(R.id.remark_view), EditText.class).setText("准假一天");
        tap(detail.findViewById(R.id.pass_btn));
        Screens.waitUntil("the approval", detail::isFinishing);
        assertEquals("上报成功", Screens.lastToast());
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "sfa_apply_leave", "state", "Approved", "wfstatus", "Finished", "approval_remark", "准假一天")).size());
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "sfa_apply_leave", "state", "Running")).size());
    }

    /**
     * The approver finds a 申请审批 request in 待办任务, whose form shows it and refuses it; its
     * originator sees it refused in 我的发起.
     */
    @Test
    public void leaveRequestIsRefusedFromTheToDoListAndShownRefusedToItsOriginator() {
        signIn("13800000001", "Sales@2024");
        requestLeave("看病", false);

        ConfigFormActivity form = (ConfigFormActivity) Tasks.open(signIn("13800000002", "Manager@2024"), "请假申请");
        View screen = form.getWindow().getDecorView();
        Screens.waitUntil("the request's buttons", () -> Tasks.withText(screen, "签收") != null);
        assertTrue(Screens.text(screen).contains("请假事由：\n看病"));
        Tasks.withText(screen, "签收").performClick();
        Screens.waitUntil("the claimed task's buttons", () -> Tasks.withText(screen, "驳回") != null);
        Tasks.withText(screen, "驳回").performClick();
        Screens.waitUntil("the refusal", () -> StubServer.store.find("wf_task", Map.of("model", "sfa_apply_leave", "wfstatus", "Failure")).size() == 1);

        // His 已办任务 reads it finished and refused, beside the seeded order he agreed to; the search on 审批结果 finds it.
        Menus.tap(home, "已办任务");
        Activity done = Screens.next();
        Screens.waitUntil("his done tasks", () -> ((ListView) done.findViewById(R.id.workflow_list_list)).getCount() == 2);
        EditText search = done.findViewById(R.id.workflow_list_edit);
        assertTrue(search.isShown());
        assertEquals("输入审批结果信息进行二级检索", search.getHint().toString());
        search.setText("驳回");
        ListView refused = done.findViewById(R.id.workflow_list_list);
        assertEquals(1, refused.getCount());
        String row = Screens.text(refused.getAdapter().getView(0, null, refused));
        assertTrue(row, row.contains("请假申请") && row.contains("状态：流程完成") && row.contains("审批结果:驳回"));

        // Its history (审批记录 on the done item): the step refused without a comment, and its details.
        Screens.row(refused, 0).findViewById(R.id.task_item_layout).performClick();
        Activity doneForm = Started.forResult(done);
        Screens.press(doneForm.getWindow().getDecorView(), "审批记录");
        Activity history = Screens.next();
        ListView audits = history.findViewById(R.id.workflow_list_list);
        Screens.waitUntil("the history", () -> audits.getAdapter() != null && audits.getAdapter().getCount() == 1);
        String audit = Screens.text(audits.getAdapter().getView(0, null, audits));
        assertTrue(audit, audit.contains("审批意见：") && !audit.contains("null"));
        shadowOf(audits).performItemClick(0);
        Activity step = Screens.next();
        assertTrue(shown(step), shown(step).contains("审批信息\n状态：\n驳回\n审批人：\n李四\n"));

        Menus.open(signIn("13800000001", "Sales@2024"), "管理", "申请审批");
        Activity approvals = Screens.next();
        tap(approvals.findViewById(R.id.appliedLayout));
        Activity applied = Screens.next();
        RecyclerView rows = applied.findViewById(R.id.list);
        // Beside the seeded store order he sent.
        Screens.waitUntil("the request", () -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        allRows(rows);
        assertTrue(shown(applied), shown(applied).contains("请假申请\n") && shown(applied).contains("审批未通过"));
    }
}
