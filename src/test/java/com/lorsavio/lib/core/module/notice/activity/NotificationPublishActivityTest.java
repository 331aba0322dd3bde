package com.lorsavio.lib.core.module.notice.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import app.resid.DrawableIds;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Mqtt;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublishActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static void tap(View v) {
        Taps.pause();
        v.performClick();
    }

    /** The row of a tree item of that name, its parents opened first by a tap on their names; each one's words start right of its parent's. */
    private static View treeRow(Activity tree, String... path) {
        View row = null;
        for (String name : path) {
            View parent = row;
            if (row != null) tap(row.findViewById(R.id.tree_item_name));
            row = null;
            ViewGroup rows = (ViewGroup) ((ViewGroup) tree.findViewById(R.id.tree_view)).getChildAt(0);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tree_item_name)).getText().toString())) row = rows.getChildAt(i);
            }
            if (parent != null) assertTrue(name + " stands right of its parent", Screens.rightOf(row.findViewById(R.id.tree_item_name), parent.findViewById(R.id.tree_item_name)));
        }
        return row;
    }

    /** On the new notice: title, content, a date ahead, the receivers picked in the tree, a file picked in the file browser (or none), and 保存. */
    private static void publish(Activity list, String title, String file, boolean toPersons, String... receiver) {
        tap(list.findViewById(R.id.right_button));
        Activity form = Screens.next();
        Screens.waitUntil("the employees", () -> form.findViewById(R.id.select_dept_button).hasOnClickListeners());
        if (!toPersons) {
            tap(form.findViewById(R.id.save_button));
            assertEquals("请填写标题！", Screens.lastToast());
        }
        ((EditText) form.findViewById(R.id.title_edit)).setText(title);
        ((EditText) form.findViewById(R.id.content_edit)).setText(title + "，请知悉。");
        tap(form.findViewById(R.id.end_date_text));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 7);
        date.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        if (toPersons) tap(form.findViewById(R.id.person_radio));
        tap(form.findViewById(toPersons ? R.id.select_person_button : R.id.select_dept_button));
        Activity tree = Started.forResult(form);
        tap(treeRow(tree, receiver).findViewById(R.id.tree_item_multi_check));
        tap(tree.findViewById(R.id.iv_confirm));
        Started.back(tree);
        assertEquals(receiver[receiver.length - 1], ((TextView) form.findViewById(toPersons ? R.id.select_person_button : R.id.select_dept_button)).getText().toString());
        if (file != null) {
            tap(form.findViewById(R.id.add_attachment_button));
            Activity files = Started.forResult(form);
            Screens.pick(files.findViewById(R.id.list_view), file);
            Started.back(files);
        }
        tap(form.findViewById(R.id.save_button));
        Screens.waitUntil("the notice", form::isFinishing);
    }

    private static String shownOn(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    @Test
    public void noticesArePublishedToDepartmentsOrPersonsAndTheirReadingsShown() throws Exception {
        // 张三's device, signed in and connected for pushes.
        Activity menu1 = Session.toMenu(port, "13800000001", "Sales@2024");
        Mqtt.connect();
        Activity menu = Session.toMenu(port, "13800000002", "Manager@2024");
        Menus.tap(menu, "发布公告");
        Activity list = Screens.next();
        Screens.waitUntil("today's notices", () -> "所选日期无信息".equals(Screens.lastToast()));
        Files.write(new File(Environment.getExternalStorageDirectory(), "盘点表.xlsx").toPath(), "盘点明细".getBytes(StandardCharsets.UTF_8));
        publish(list, "季度盘点通知", "盘点表.xlsx", false, "销售中心", "销售一部");
        // Another notice's file of the same name, other bytes, is kept apart from the first's.
        Files.write(new File(Environment.getExternalStorageDirectory(), "盘点表.xlsx").toPath(), "复盘明细".getBytes(StandardCharsets.UTF_8));
        publish(list, "季度复盘通知", "盘点表.xlsx", true, "销售中心", "销售二部", "王五");
        publish(list, "新品培训安排", null, true, "销售中心", "销售二部", "王五");
        assertEquals(1, StubServer.store.find("QYGG", Map.of("title", "季度盘点通知", "deptIds", "d100", "depts", "销售一部", "attachments", "盘点表.xlsx")).size());
        assertEquals(1, StubServer.store.find("QYGG", Map.of("title", "新品培训安排", "targetEmps", "u1003", "target_empnames", "王五")).size());

        // 张三 of 销售一部 is pushed and shown the notice to his department only, not the one to 王五, and reads it.
        NotificationManager nm = (NotificationManager) menu1.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the push", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Activity menu2 = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu2, "企业公告");
        Activity notices = Screens.next();
        ListView all = notices.findViewById(DrawableIds.listView);
        Screens.waitUntil("the notices", () -> Screens.text(all).contains("季度盘点通知"));
        assertFalse(Screens.text(all).contains("新品培训安排"));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("季度盘点通知", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        for (int i = 0; i < all.getChildCount(); i++) {
            if (Screens.text(all.getChildAt(i)).contains("季度盘点通知")) all.performItemClick(all.getChildAt(i), i, i);
        }
        Activity shown = Screens.next();
        assertTrue(shownOn(shown).contains("季度盘点通知，请知悉。"));
        // Its file, fetched with 下载 from the notice's folder on the server.
        ListView files = shown.findViewById(R.id.attach_list);
        assertEquals("盘点表.xlsx\n下载\n", Screens.text(files));
        Screens.pick(files, "盘点表.xlsx");
        Screens.waitUntil("the file", () -> Screens.text(files).equals("盘点表.xlsx\n查看\n"));
        File fetched = new File(MyApplication.instance.rootPath + "attach/" + StubServer.store.findOne("QYGG", Map.of("title", "季度盘点通知")).getString("parentFolder"), "盘点表.xlsx");
        assertEquals("盘点明细", new String(Files.readAllBytes(fetched.toPath()), StandardCharsets.UTF_8));

        Activity menu3 = Session.toMenu(port, "13800000002", "Manager@2024");
        Menus.tap(menu3, "发布公告");
        Activity again = Screens.next();
        ListView published = again.findViewById(R.id.notice_list);
        Screens.waitUntil("the day's notices", () -> published.getAdapter() != null && published.getAdapter().getCount() == 3);
        tap(Screens.row(published, "季度盘点通知").findViewById(R.id.item_layout));
        Activity detail = Screens.next();
        assertTrue(shownOn(detail), shownOn(detail).contains("季度盘点通知\n") && shownOn(detail).contains("销售一部"));
        // The file, fetched on this device above, is shown to be there (查看).
        assertEquals("盘点表.xlsx\n查看\n", Screens.text(detail.findViewById(R.id.attach_list)));
        tap(detail.findViewById(R.id.btn_status));
        Activity status = Screens.next();
        ListView readers = status.findViewById(R.id.read_status_list);
        Screens.waitUntil("the readings", () -> readers.getAdapter() != null && readers.getAdapter().getCount() == 2);
        assertEquals("员工名称:李四\n阅读状态:未读\n员工名称:张三\n阅读状态:已读\n", Screens.text(readers));

        // A notice without a file shows no file row.
        tap(Screens.row(published, "新品培训安排").findViewById(R.id.item_layout));
        Activity plain = Screens.next();
        assertTrue(shownOn(plain), shownOn(plain).contains("新品培训安排\n"));
        assertEquals(View.GONE, plain.findViewById(R.id.attach_list).getVisibility());
    }
}
