package com.lorsavio.legwork.project.kwjy.approve;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.kwjy.fragment.StoreSelectFragment;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.workflow.approve.view.ApproveListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class KwjyEditStoreApproveViewTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    private static void tap(View v) {
        Taps.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private Activity home(String phone) {
        Session.signIn(Session.register(port, "kwjy", phone), "Sales@2024");
        Activity update = Screens.next();
        Screens.waitUntil("sign-in's data", update::isFinishing);
        return Screens.next();
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** The stores of the first line, as 赵敏 opens them from 进入门店. */
    private ListView stores() {
        Menus.tap(home("13900000001"), "进入门店");
        Activity select = Screens.next();
        Screens.waitUntil("the lines", () -> select.findViewById(R.id.panel_listview) != null
                && ((ListView) select.findViewById(R.id.panel_listview)).getAdapter().getCount() == 2);
        ((ListView) select.findViewById(R.id.panel_listview)).performItemClick(null, 0, 0);
        ListView list = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the line's stores", () -> list.getAdapter().getCount() == 2);
        return list;
    }

    /**
     * 修改门店 on 解放路烟酒店 opens the kwjy edit form filled from the stored store; 赵敏 renames it
     * and gives a new phone (an emptied name is refused, if asked) and sends it to 钱坤, whose
     * approval detail, returned, shows it in the same view.
     */
    private Activity requestedEdit(boolean tryEmpty) {
        ListView list = stores();
        tap(Screens.row(list, 1).findViewById(R.id.updata_store_info));
        Activity edit = Started.forResult((Activity) list.getContext());
        Screens.waitUntil("the store and its approver", () -> shown(edit).contains("孙立") && shown(edit).contains("钱坤"));
        KwjyEditStoreApproveView form = first(edit.getWindow().getDecorView(), KwjyEditStoreApproveView.class);
        assertEquals("解放路烟酒店", form.getBinding().shopName.getText().toString());
        assertEquals("一号线", form.getBinding().lineType.getText().toString());

        if (tryEmpty) {
            form.getBinding().shopName.setText("");
            tap(edit.findViewById(R.id.btn));
            Screens.waitUntil("the refusal", () -> "门店名称不能为空".equals(Screens.lastToast()));
        }
        form.getBinding().shopName.setText("解放路名酒店");
        form.getBinding().contactsPhone.setText("13700000009");
        Photos.take(edit, form.getBinding().panelImageview);
        tap(edit.findViewById(R.id.btn));
        Screens.waitUntil("the request", edit::isFinishing);
        assertEquals("提交成功", Screens.lastToast());
        JSONObject task = StubServer.store.findOne("wf_task", Map.of("model", "id_8u4fkm", "actor", "u2002", "done", "false"));
        assertEquals("ws01", JSONObject.parseObject(task.getString("bizinfo")).getJSONObject("values").getString("id"));

        Activity detail = approval("解放路名酒店");
        KwjyEditStoreApproveView shownForm = first(detail.getWindow().getDecorView(), KwjyEditStoreApproveView.class);
        assertEquals("13700000009", shownForm.getBinding().contactsPhone.getText().toString());
        assertEquals("一号线", shownForm.getBinding().lineType.getText().toString());
        assertTrue(shown(detail), shown(detail).contains("孙立"));
        // Its stamp, once the process's state is in, reads 审批中.
        ImageView stamp = detail.findViewById(R.id.icon_view);
        Screens.waitUntil("the stamp", () -> stamp.getDrawable() != null);
        assertEquals(R.drawable.iconRunning, shadowOf(stamp.getDrawable()).getCreatedFromResId());
        return detail;
    }

    /** 钱坤 opens 赵敏's one request from 工作审批's to-do tab, once it shows those words. */
    private Activity approval(String words) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What 赵敏's screens started last is not for 钱坤, who signs in next.
        }
        Menus.press(home("13900000002"), "common_work_approve2");
        Activity todo = Screens.next();
        tap(todo.findViewById(R.id.tab1));
        Fragment page = ((FragmentActivity) todo).getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((ApproveListFragment) f).getType() == 1).findFirst().get();
        RecyclerView rows = page.getView().findViewById(R.id.recycler_view);
        Screens.waitUntil("the request", () -> rows.getAdapter().getItemCount() == 1);
        tap(Screens.row(rows, 0));
        Activity detail = Screens.next();
        Screens.waitUntil("the request's " + words, () -> shown(detail).contains(words));
        return detail;
    }

    /** He agrees (同意, then 确定). */
    private static void agree(Activity detail) {
        tap(detail.findViewById(R.id.btn));
        Screens.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitUntil("the approval", detail::isFinishing);
        assertEquals("提交成功", Screens.lastToast());
    }

    /** He agrees; 赵敏's store list then shows the store as the request changed it. */
    @Test
    public void storeEditAgreedByTheApproverChangesTheStore() {
        agree(requestedEdit(true));
        assertEquals("13700000009", StubServer.store.findOne("t_wine_store_info", Map.of("id", "ws01")).getString("storemgrcontact"));
        ListView changed = stores();
        assertTrue(Screens.text(Screens.row(changed, 1)), Screens.text(Screens.row(changed, 1)).contains("解放路名酒店"));
    }

    /** A refused edit leaves the store as it was. */
    @Test
    public void storeEditRefusedLeavesTheStore() {
        Activity detail = requestedEdit(false);
        first(detail.findViewById(R.id.remark_view), EditText.class).setText("名称有误");
        tap(detail.findViewById(R.id.btn2));
        Screens.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitUntil("the refusal", detail::isFinishing);
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "id_8u4fkm", "wfstatus", "Failure")).size());
        JSONObject store = StubServer.store.findOne("t_wine_store_info", Map.of("id", "ws01"));
        assertEquals("解放路烟酒店 13700000001", store.getString("name") + " " + store.getString("storemgrcontact"));
    }

    /**
     * 赵敏 asks from her store list to close 解放路烟酒店 (a remark is needed); agreed by 钱坤, her
     * list shows it closed, to be opened again.
     */
    @Test
    public void storeClosingAgreedClosesTheStore() {
        ListView list = stores();
        tap(Screens.row(list, 1).findViewById(R.id.close_store));
        Activity close = Started.forResult((Activity) list.getContext());
        Screens.waitUntil("its approver", () -> shown(close).contains("钱坤"));
        tap(close.findViewById(R.id.btn));
        Screens.waitUntil("请填写备注信息", () -> "请填写备注信息".equals(Screens.lastToast()));
        ((EditText) close.findViewById(R.id.remark)).setText("门店装修停业");
        tap(close.findViewById(R.id.btn));
        Screens.waitUntil("the request", close::isFinishing);
        agree(approval("门店装修停业"));
        String row = Screens.text(Screens.row(stores(), 1));
        assertTrue(row, row.contains("解放路烟酒店") && row.contains("门店关闭") && row.contains("开启"));
    }

    /** 赵敏's 新增门店申请, agreed by 钱坤, adds the store to her stores under 进入门店's 计划外. */
    @Test
    public void storeAddingAgreedAddsTheStore() {
        Menus.press(home("13900000001"), "kwjy_store_add_approve");
        Activity start = Screens.next();
        Screens.waitUntil("the form and its approver", () -> first(start.getWindow().getDecorView(), ModuleView.class).getViewByKey("addr") != null
                && shown(start).contains("钱坤"));
        ModuleView cells = first(start.getWindow().getDecorView(), ModuleView.class);
        ((EditText) cells.getViewByKey("name")).setText("新华路烟酒店");
        ((EditText) cells.getViewByKey("addr")).setText("新华路12号");
        tap(start.findViewById(R.id.btn));
        Screens.waitUntil("the request", start::isFinishing);
        agree(approval("新华路烟酒店"));

        Menus.tap(home("13900000001"), "进入门店");
        Activity select = Screens.next();
        Screens.waitUntil("the stores", () -> ((FragmentActivity) select).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof StoreSelectFragment && f.getView() != null));
        tap(select.findViewById(R.id.out_plan_text));
        Fragment all = ((FragmentActivity) select).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreSelectFragment).findFirst().get();
        ListView stores = all.getView().findViewById(R.id.panel_listview);
        assertTrue(Screens.text(Screens.row(stores, "新华路烟酒店")), Screens.text(Screens.row(stores, "新华路烟酒店")).contains("门店开启"));
    }
}
