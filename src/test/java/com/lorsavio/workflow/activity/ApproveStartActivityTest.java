package com.lorsavio.workflow.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsavio.legwork.R;
import com.lorsavio.workflow.fragment.TaskListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Tasks;

import static com.lorsavio.workflow.activity.ApproveCustomTest.byText;
import static com.lorsavio.workflow.activity.ApproveCustomTest.first;
import static com.lorsavio.workflow.activity.ApproveCustomTest.loaded;
import static com.lorsavio.workflow.activity.ApproveCustomTest.returnTo;
import static com.lorsavio.workflow.activity.ApproveCustomTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApproveStartActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * 请假上报 of the czrb menu: the leave form, its approver (taken off once and picked again) and a
     * colleague to copy picked from the contacts, and 提交; the approver refuses it in 工作审批 (not without a remark), where
     * the colleague opens it and its originator sees who refused it and why.
     */
    @Test
    public void leaveIsRequestedWithItsApprover() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Dialog before = ShadowDialog.getLatestDialog();
        Menus.press(menu, "czrb_leavesubmit");
        Activity start = Screens.next();
        loaded(before);
        tap(start.findViewById(R.id.submit_btn));
        assertEquals("请选择请假类型", Screens.lastToast());
        tap(start.findViewById(R.id.typeView));
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        first(start.findViewById(R.id.remarkView), EditText.class).setText("家中有事");
        tap(start.findViewById(R.id.submit_btn));
        assertEquals("请选择审批人！", Screens.lastToast());

        pick(start, R.id.approver_view, 0);
        // The picked approver's portrait, under its − badge, takes him off again once confirmed.
        View approvers = start.findViewById(R.id.approver_view);
        tap(((ViewGroup) ((ViewGroup) approvers.findViewById(R.id.user_list)).getChildAt(0)).getChildAt(0).findViewById(R.id.portrait));
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Screens.waitUntil("李四 taken off", () -> !Screens.text(approvers).contains("李四"));
        pick(start, R.id.approver_view, 0);
        pick(start, R.id.cc_view, 1);
        // The request's own 备注, beside the form's reason, goes with it.
        first(start.findViewById(R.id.remark_view), EditText.class).setText("周五前批复");
        tap(start.findViewById(R.id.submit_btn));
        Screens.waitUntil("the submit", start::isFinishing);
        assertEquals("上报成功", Screens.lastToast());
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "kq_leave", "actor", "u1002", "done", "false", "cc", "u1003")).size());
        assertEquals("家中有事", StubServer.store.find("kq_leave", Map.of("userid", "u1001")).get(0).getString("remark"));
        assertEquals("周五前批复", StubServer.store.find("kq_leave", Map.of("userid", "u1001")).get(0).getJSONObject("wf").getString("remark"));

        // 李四 finds it in 待办任务, under its process's subject, whose form shows it.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What 张三's screens started last is not for 李四, who signs in next.
        }
        Activity managerMenu = Session.toMenu(port, "13800000002", "Manager@2024");
        View form = Tasks.open(managerMenu, "请假上报").getWindow().getDecorView();
        Screens.waitUntil("the leave", () -> Screens.text(form).contains("请假原因：\n家中有事"));
        assertTrue(Screens.text(form), Screens.text(form).contains("请假类型：\n事假"));
        // And in 工作审批, which lists the requests of its own processes (not the seeded store order), its detail
        // showing the leave type by its name; he refuses it there.
        Menus.press(managerMenu, "common_work_approve");
        Activity centre = Screens.next();
        tap(centre.findViewById(R.id.approved_tab));
        ListView tasks = tasks(centre, 1);
        Screens.waitUntil("the to-do tab", () -> tasks.getAdapter().getCount() == 1);
        shadowOf(tasks).performItemClick(0);
        Activity detail = Screens.next();
        Screens.waitUntil("the request", () -> Screens.text(detail.getWindow().getDecorView()).contains("家中有事"));
        assertTrue(Screens.text(detail.getWindow().getDecorView()).contains("事假"));
        tap(detail.findViewById(R.id.reject_btn));
        Screens.waitUntil("请填写审批意见", () -> "请填写审批意见".equals(Screens.lastToast()));
        first(detail.findViewById(R.id.remark_view), EditText.class).setText("请补充病历");
        tap(detail.findViewById(R.id.reject_btn));
        Screens.waitUntil("the refusal", detail::isFinishing);
        assertEquals("提交成功", Screens.lastToast());
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "kq_leave", "state", "Rejected", "approval_remark", "请补充病历")).size());

        // 王五, copied, finds it under 抄送 of 工作审批, and opens it.
        Menus.press(Session.toMenu(port, "13800000003", "Sales@2025"), "common_work_approve");
        Activity copiedCentre = Screens.next();
        tap(copiedCentre.findViewById(R.id.cc_tab));
        ListView copied = tasks(copiedCentre, 3);
        Screens.waitUntil("the copied request", () -> copied.getAdapter().getCount() == 1);
        assertTrue(Screens.text(copied.getAdapter().getView(0, null, copied)).contains("张三"));
        shadowOf(copied).performItemClick(0);
        Activity copy = Screens.next();
        Screens.waitUntil("the copied request's form", () -> Screens.text(copy.getWindow().getDecorView()).contains("家中有事"));

        // 张三 finds it refused in 我发起的, whose detail shows who refused it and why.
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "common_work_approve");
        Screens.pick(tasks(Screens.next(), 0), "未通过");
        View mine = Screens.next().getWindow().getDecorView();
        Screens.waitUntil("its steps", () -> Screens.text(mine).contains("审批人：李四\n审批未通过\n备注：请补充病历\n"));
    }

    /** The device turns on the leave form: one form comes back, not a second one over the first. */
    @Test
    public void leaveFormShowsOnceAfterTheDeviceTurns() {
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "czrb_leavesubmit");
        Intent[] started = new Intent[1];
        Screens.waitUntil("the leave form", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<ApproveStartActivity> start = Robolectric.buildActivity(ApproveStartActivity.class, started[0]).setup();
        start.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) start.get().findViewById(R.id.fragment_container)).getChildCount());
    }

    /** The list of that tab (TaskListFragment's type) of the approval centre. */
    private static ListView tasks(Activity centre, int type) {
        Fragment tab = ((FragmentActivity) centre).getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((TaskListFragment) f).getType() == type).findFirst().get();
        return tab.getView().findViewById(R.id.task_list);
    }

    /** Adds the contact of that row (李四, 王五, 张三) to the picker of that id, as a user picks him. */
    private static void pick(Activity start, int picker, int row) {
        ViewGroup users = (ViewGroup) ((ViewGroup) start.findViewById(picker).findViewById(R.id.user_list)).getChildAt(0);
        tap(users.getChildAt(users.getChildCount() - 1).findViewById(R.id.portrait));
        Activity select = Screens.next();
        ListView list = first(select.getWindow().getDecorView(), ListView.class);
        Screens.waitUntil("the contacts", () -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(row);
        returnTo(start, select);
    }
}
