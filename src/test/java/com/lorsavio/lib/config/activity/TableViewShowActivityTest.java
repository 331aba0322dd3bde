package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsavio.legwork.config.domain.tableviewmodel.ITableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.ZoomImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class TableViewShowActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The leave form of the menu: dates from the picker, a type from the select screen, a photo from
     * the camera (shown full size when tapped), then the submit.
     */
    @Test
    public void leaveFormFromTheMenuIsFilledAndSubmitted() throws Exception {
        Camera.ready();
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "请假上报");
        TableViewShowActivity form = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the form", () -> form.findViewById(ViewIds.tableView) != null);
        assertTrue(Screens.text(form.getWindow().getDecorView()).contains("请假类型:"));

        form.findViewById(ViewIds.submit).performClick();
        assertEquals("开始时间信息不能为空", Screens.lastToast());

        pickDate(cell(form, "startTime"), 2025, 2, 3);
        pickDate(cell(form, "endTime"), 2025, 2, 5);
        cell(form, "leaveType").getView().performClick();
        InfoSelectActivity select = (InfoSelectActivity) Screens.next();
        ListView list = select.findViewById(app.res2.DrawableRes2.list_view);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        Results.back(form, select);

        View photos = cell(form, "photos").getView();
        photos.findViewById(app.res.ViewIds.camera_btn).performClick();
        Camera.shoot(form);
        View photo = photos.findViewById(app.res.ViewIds.item_img);
        photo.performClick();
        Activity zoom = Screens.next();
        assertEquals(ZoomImageActivity.class, zoom.getClass());
        assertEquals(8, ((BitmapDrawable) ((ImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0)).getDrawable()).getBitmap().getWidth());

        form.findViewById(ViewIds.submit).performClick();
        Screens.waitUntil("the submit", form::isFinishing);
        assertEquals("数据上报成功。", Screens.lastToast());
        Map<String, Object> row = StubServer.store.table("kq_leave").getJSONObject(0);
        assertEquals("2025-03-03", row.get("startTime"));
        assertEquals("2025-03-05", row.get("endTime"));
        assertEquals("2", row.get("leaveType"));
        assertEquals(1, ((com.alibaba.fastjson.JSONObject) row).getJSONObject("images").getJSONArray("photos").size());
    }

    private static ITableCell cell(TableViewBasicActivity form, String key) {
        for (ModuleRowInfo row : form.getTableFormInfo().getRowList()) {
            for (ITableCell cell : row.getCellList()) {
                if (key.equals(cell.getKey())) return cell;
            }
        }
        throw new AssertionError("no cell " + key);
    }

    private static void pickDate(ITableCell cell, int year, int month, int day) {
        cell.getView().performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
