package com.lorsavio.workflow.approve.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Shops;
import support.Screens;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** A user's tap: a second after the last, as the screens drop a tap that follows another too closely. */
    private static void tap(View v) {
        Taps.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    /** What the screen shows once its next frame is drawn (its lists lay out their rows then). */
    private static String drawn(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return shown(a);
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** Presses 确定 on the confirmation the screen asked. */
    private static void confirm() {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** 新增门店 as the menu opens it: the form from the server, its approver, and 提交. */
    private static void requestStore(Activity menu, String name, String address, boolean tryEmpty) {
        Menus.press(menu, "kwjy_store_add_approve");
        Activity start = Screens.next();
        Screens.waitUntil("the form and its steps", () -> first(start.getWindow().getDecorView(), ModuleView.class).getViewByKey("addr") != null
                && drawn(start).contains("李四"));
        ModuleView cells = first(start.getWindow().getDecorView(), ModuleView.class);
        assertTrue(shown(start), shown(start).contains("审批人\n李四\n"));
        if (tryEmpty) {
            tap(start.findViewById(R.id.btn));
            Screens.waitUntil("门店名称信息不能为空", () -> "门店名称信息不能为空".equals(Screens.lastToast()));
        }
        ((EditText) cells.getViewByKey("name")).setText(name);
        ((EditText) cells.getViewByKey("addr")).setText(address);
        tap(start.findViewById(R.id.btn));
        Screens.waitUntil("the request", start::isFinishing);
        assertEquals("提交成功", Screens.lastToast());
    }

    /** The rows of the tab of that type on 工作审批, once loaded. */
    private static RecyclerView tab(Activity list, int tabId, int type, int count) {
        tap(list.findViewById(tabId));
        Fragment page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((ApproveListFragment) f).getType() == type).findFirst().get();
        RecyclerView rows = page.getView().findViewById(R.id.recycler_view);
        Screens.waitUntil("the rows", () -> rows.getAdapter().getItemCount() == count);
        Screens.row(rows, count - 1);
        return rows;
    }

    @Test
    public void storeRequestsAreWithdrawnPassedOrShown() {
        Activity menu = Shops.home(port);
        requestStore(menu, "新华路烟酒店", "新华路12号", true);
        requestStore(menu, "中山路便利店", "中山路8号", false);
        assertEquals(1, StubServer.store.find("id_cho8vx", Map.of("model", "wine_store_info")).stream()
                .filter(r -> "中山路便利店".equals(r.getJSONObject("values").getString("name"))).count());
        assertEquals(2, StubServer.store.find("wf_task", Map.of("model", "id_cho8vx", "actor", "u1002", "done", "false")).size());

        // 张三 withdraws the second from 我发起的, which lists the seeded store order he sent first.
        Menus.press(menu, "common_work_approve2");
        Activity mine = Screens.next();
        RecyclerView sent = tab(mine, R.id.tab3, 3, 3);
        tap(Screens.row(sent, 2));
        Activity withdraw = Screens.next();
        Screens.waitUntil("the request", () -> drawn(withdraw).contains("中山路便利店"));
        // Only the approver's detail asks for an 审批意见.
        assertFalse(shown(withdraw), shown(withdraw).contains("审批意见"));
        tap(withdraw.findViewById(R.id.btn));
        confirm();
        Screens.waitUntil("the withdrawal", withdraw::isFinishing);
        assertEquals("撤销成功", Screens.lastToast());
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "id_cho8vx", "state", "Canceled")).size());
        // Opened again, its steps end once, withdrawn.
        tap(Screens.row(sent, 2));
        Activity withdrawn = Screens.next();
        Screens.waitUntil("its steps", () -> drawn(withdrawn).contains("已撤销"));
        assertEquals(shown(withdrawn), 1, shown(withdrawn).split("\n结束\n", -1).length - 1);

        // 李四 passes the first; refusing needs an opinion.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What 张三's screens started last is not for 李四, who signs in next.
        }
        Started.signedIn(port, "13800000002", "Manager@2024");
        Activity managers = Screens.next();
        Menus.press(managers, "common_work_approve2");
        Activity todo = Screens.next();
        RecyclerView waiting = tab(todo, R.id.tab1, 1, 2);
        assertTrue(Screens.text(waiting), Screens.text(waiting).contains("张三提交"));
        tap(Screens.row(waiting, 1));
        Activity detail = Screens.next();
        Screens.waitUntil("the request", () -> drawn(detail).contains("新华路烟酒店"));
        // Every step shows below the form, down to the approver's own.
        Screens.waitUntil("its steps", () -> ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertTrue(drawn(detail), drawn(detail).contains("审批\n审批中\n李四"));
        tap(detail.findViewById(R.id.btn2));
        Screens.waitUntil("请填写审批意见", () -> "请填写审批意见".equals(Screens.lastToast()));
        tap(detail.findViewById(R.id.btn));
        confirm();
        Screens.waitUntil("the approval", detail::isFinishing);
        assertEquals("提交成功", Screens.lastToast());
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "id_cho8vx", "state", "Approved", "wfstatus", "Finished")).size());
    }

    /** 王五, whom the process copies on a store request, finds it under 申请审批's 抄送给我 and 工作审批's 抄送我的. */
    @Test
    public void theCopiedColleagueFindsTheRequestUnderCopiedToMe() {
        requestStore(Shops.home(port), "新华路烟酒店", "新华路12号", false);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What 张三's screens started last is not for 王五, who signs in next.
        }
        Started.signedIn(port, "13800000003", "Sales@2025");
        Activity menu = Screens.next();
        Menus.open(menu, "管理", "申请审批");
        Activity approvals = Screens.next();
        tap(approvals.findViewById(R.id.copyLayout));
        Activity copied = Screens.next();
        RecyclerView rows = copied.findViewById(R.id.list);
        Screens.waitUntil("the copied request", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(drawn(copied), drawn(copied).contains("张三\n新增门店申请"));

        // 工作审批 lists it under 抄送我的, with the process's state.
        Menus.press(menu, "common_work_approve2");
        RecyclerView cc = tab(Screens.next(), R.id.tab4, 4, 1);
        assertTrue(Screens.text(cc), Screens.text(cc).contains("张三提交") && Screens.text(cc).contains("审批中"));
    }
}
