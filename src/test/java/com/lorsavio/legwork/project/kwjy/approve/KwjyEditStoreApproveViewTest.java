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
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        tap(rows.getChildAt(0));
        Activity detail = Screens.next();
        Screens.waitUntil("the edit", () -> shown(detail).contains("解放路名酒店"));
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

    /** He agrees; 赵敏's store list then shows the store as the request changed it. */
    @Test
    public void storeEditAgreedByTheApproverChangesTheStore() {
        Activity detail = requestedEdit(true);
        tap(detail.findViewById(R.id.btn));
        Screens.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.waitUntil("the approval", detail::isFinishing);
        assertEquals("提交成功", Screens.lastToast());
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
}
