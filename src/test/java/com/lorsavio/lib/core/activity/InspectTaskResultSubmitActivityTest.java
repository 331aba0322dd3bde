package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.config.activity.TableViewShowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import app.util2.ImageHelper;

import app.res2.DrawableRes2;
import app.resid.DrawableIds;
import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Results;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class InspectTaskResultSubmitActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The inspection tasks of the menu, from the server: a task's form hands it to the result
     * screen (处理), which lists its equipment's items and refuses a submit without a result (or a
     * problem without its re-inspection day); the result sent is kept on the server and on the
     * device, and the finished task's form (查看, from 巡检结果) shows it and opens its equipment's detail.
     */
    @Test
    public void aTasksResultIsSubmittedThenShown() throws Exception {
        Camera.ready();
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Activity menu = Screens.next();
        Menus.open(menu, "业务", "巡检任务");
        ListView tasks = list(Screens.next(), 2);
        assertEquals("1号配电柜月度巡检\n2024-06-03", Screens.text(tasks.getAdapter().getView(0, null, tasks)).trim());
        tasks.performItemClick(null, 0, 0);
        TableViewShowActivity task = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the task", () -> task.findViewById(ViewIds.tableView) != null);
        assertTrue(Screens.text(task.getWindow().getDecorView()).contains("检查柜门、仪表与接地"));

        button(task.getWindow().getDecorView(), "处理").performClick();
        InspectTaskResultSubmitActivity submit = (InspectTaskResultSubmitActivity) Screens.next();
        LinearLayout items = submit.findViewById(DrawableIds.itemContainer);
        Screens.waitUntil("the equipment's items", () -> items.getChildCount() == 2);
        assertEquals("1号配电柜", ((TextView) submit.findViewById(DrawableIds.equipmentNameView)).getText().toString());
        submit.findViewById(DrawableIds.submitButton).performClick();
        assertEquals("请选择巡检结果！", Screens.lastToast());

        // A result with a problem asks for the day of the re-inspection.
        submit.findViewById(DrawableIds.resultView).performClick();
        pick(submit, "存在问题");
        submit.findViewById(DrawableIds.submitButton).performClick();
        assertEquals("请选择复查日期！", Screens.lastToast());
        submit.findViewById(DrawableIds.resultView).performClick();
        pick(submit, "正常");
        items.getChildAt(0).findViewById(DrawableIds.itemResultView).performClick();
        pick(submit, "完好");
        items.getChildAt(1).findViewById(DrawableIds.itemResultView).performClick();
        pick(submit, "读数异常");
        ((EditText) submit.findViewById(DrawableIds.commentEdit)).setText("运行良好");
        submit.findViewById(DrawableIds.takePictureView).findViewById(app.res.ViewIds.camera_btn).performClick();
        Camera.shoot(submit);
        submit.findViewById(DrawableIds.submitButton).performClick();
        Screens.waitUntil("the submit", submit::isFinishing);
        JSONObject row = StubServer.store.findOne("wxwx_eq_inspect_result", Map.of("id", "301"));
        assertEquals("0", row.getString("resultType"));
        assertEquals("运行良好", row.getString("resultComments"));
        assertEquals(2, row.getJSONArray("items").size());
        // The photo, sent as Base64 text, is kept as a file of the id the row names, where the app's address of a photo finds it.
        String photo = row.getJSONObject("images").getJSONArray("photo_ids").getString(0);
        String taken = Database.getUniqueResult(submit, "select photo_ids from inspect_taskresultinfo where id = ?", new String[]{"301"}).get("photo_ids");
        try (InputStream kept = new URL(ImageHelper.getBizPicDownloadPath(submit, photo)).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(MyApplication.instance.rootPath + "photos/localsave/" + taken + ".jpg").toPath()), kept.readAllBytes());
        }
        assertEquals("读数异常", Database.getUniqueResult(submit, "select resultname from inspect_taskresult_item where itemid = ?", new String[]{"12"}).get("resultname"));

        Menus.open(menu, "业务", "巡检结果");
        ListView done = list(Screens.next(), 1);
        done.performItemClick(null, 0, 0);
        TableViewShowActivity doneTask = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the finished task", () -> doneTask.findViewById(ViewIds.tableView) != null);
        button(doneTask.getWindow().getDecorView(), "查看").performClick();
        Activity scan = Screens.next();
        assertEquals(InspectTaskResultScanActivity.class, scan.getClass());
        String shown = Screens.text(scan.getWindow().getDecorView());
        assertTrue(shown, shown.contains("正常") && shown.contains("运行良好") && shown.contains("柜门") && shown.contains("读数异常"));
        Screens.waitUntil("the photo", () -> scan.findViewById(res.ViewIds.pictureScrollFrame).isShown());
        Screens.press(scan.getWindow().getDecorView(), "基本信息");
        scan.findViewById(resid.ViewIds.detail_button).performClick();
        TableViewShowActivity detail = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the equipment's detail", () -> Screens.text(detail.getWindow().getDecorView()).contains("SB001")
                && Screens.text(detail.getWindow().getDecorView()).contains("配电设备"));

        // 修改信息: the form shows the equipment's customer; the maker changed is kept by the server and by the
        // device, whose detail, opened again, shows it with the customer kept.
        button(detail.getWindow().getDecorView(), "修改信息").performClick();
        TableViewShowActivity update = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the equipment's form", () -> update.findViewById(ViewIds.tableView) != null);
        assertTrue(Screens.text(update.getWindow().getDecorView()).contains("所属客户:\n东方电器商场"));
        // 设备类型's 新增: the type typed, sent with 确定 (the button's picture with its word), is kept by the server and listed to pick.
        Screens.press(update.getWindow().getDecorView(), "配电设备");
        InfoSelectActivity types = (InfoSelectActivity) Screens.next();
        Screens.press(types.getWindow().getDecorView(), "新增");
        View add = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.box(add, "请输入设备类型信息").setText("变压器");
        assertEquals(R.drawable.button_background, shadowOf(((ImageView) add.findViewById(R.id.done)).getDrawable()).getCreatedFromResId());
        Screens.press(add, "确定");
        Screens.pick(types.findViewById(R.id.list_view), "变压器");
        assertEquals("1001", StubServer.store.findOne("t_wxwx_equipment_type", Map.of("name", "变压器")).getString("_tenant"));
        Results.back(update, types);
        update.getTableFormInfo().getRowList().stream().flatMap(r -> r.getCellList().stream())
                .filter(c -> "manufacturer".equals(c.getKey())).forEach(c -> ((EditText) c.getView()).setText("施耐德电气"));
        update.findViewById(ViewIds.submit).performClick();
        Screens.waitUntil("the change kept", update::isFinishing);
        assertEquals("施耐德电气", StubServer.store.findOne("t_wxwx_equipment", Map.of("id", "e01")).getString("manufacturer"));
        scan.findViewById(resid.ViewIds.detail_button).performClick();
        TableViewShowActivity again = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the change shown", () -> Screens.text(again.getWindow().getDecorView()).contains("施耐德电气")
                && Screens.text(again.getWindow().getDecorView()).contains("东方电器商场") && Screens.text(again.getWindow().getDecorView()).contains("变压器"));
    }

    private static ListView list(Activity query, int count) {
        Screens.waitUntil("the tasks", () -> query.findViewById(ViewIds.query_list) != null
                && ((ListView) query.findViewById(ViewIds.query_list)).getCount() == count);
        return query.findViewById(ViewIds.query_list);
    }

    /** The form's button of that caption. */
    private static View button(View view, String name) {
        if (view instanceof Button && name.contentEquals(((Button) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the choice of that name on the select screen that the result screen opened. */
    private static void pick(Activity caller, String name) {
        Activity select = Screens.next();
        ListView list = select.findViewById(select instanceof InfoSelectActivity ? DrawableRes2.list_view : DrawableRes2.list_view);
        Screens.waitUntil("the choices", () -> list.getCount() > 1);
        for (int i = 0; i < list.getCount(); i++) {
            if (Screens.text(list.getAdapter().getView(i, null, list)).trim().startsWith(name)) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        Results.back(caller, select);
    }
}
