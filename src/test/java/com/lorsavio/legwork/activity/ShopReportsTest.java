package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class ShopReportsTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        Camera.ready();
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void competitorActivityIsReportedWithItsPhoto() throws Exception {
        Activity shopMenu = Shops.enter(Shops.home(port), 0);
        Menus.press(shopMenu, "JPHD");
        Activity report = Screens.next();
        assertEquals(JingPinActivity.class, report.getClass());

        TextView brand = report.findViewById(R.id.sale_pinpai);
        brand.performClick();
        pick("怡宝");
        assertEquals("怡宝", brand.getText().toString());
        report.findViewById(R.id.sale_type).performClick();
        pick("特价");
        report.findViewById(R.id.btn_temp).performClick();
        assertEquals("活动内容不能为空！", Screens.lastToast());

        String shown = Screens.text(report.getWindow().getDecorView());
        assertTrue(shown, shown.contains("竞品品牌：\n怡宝\n活动类型：\n特价\n"));
        Screens.box(report.getWindow().getDecorView(), "活动内容").setText("第二件半价");
        report.findViewById(R.id.btn_temp).performClick();
        assertEquals("请拍照。", Screens.lastToast());
        assertTrue(StubServer.store.table("JPHD").isEmpty());

        report.findViewById(R.id.form_camera).performClick();
        Camera.shoot(report);
        report.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the report's answer", report::isFinishing);
        assertEquals("处理成功！", Screens.lastToast());
        JSONObject row = StubServer.store.table("JPHD").getJSONObject(0);
        assertEquals("cb02", row.getString("brandid"));
        assertEquals("ba02", row.getString("activitytype"));
        assertEquals("第二件半价", row.getString("content"));
        assertEquals(1, row.getJSONArray("img").size());
    }

    @Test
    public void coverageSurveyWaitsForItsTask() {
        Activity shopMenu = Shops.enter(Shops.home(port), 0);
        Menus.press(shopMenu, "FGLDC");
        Activity survey = Screens.next();
        assertEquals("暂无覆盖率调查任务", Screens.lastToast());
        assertTrue(survey.isFinishing());
    }

    /** 王五, whose coverage-survey task the server holds, surveys the shop's goods and sends it. */
    @Test
    public void coverageSurveyOfTheUsersTaskIsSent() {
        Started.signedIn(port, "13800000003", "Sales@2025");
        Activity shopMenu = Shops.enter(Screens.next(), 0);
        Menus.press(shopMenu, "FGLDC");
        Activity survey = Screens.next();
        assertFalse(survey.isFinishing());
        ListView goods = survey.findViewById(R.id.upload_info_listview);
        View first = goods.getAdapter().getView(0, null, goods);
        ((CheckBox) first.findViewById(R.id.goodsname)).setChecked(true);
        ((EditText) first.findViewById(R.id.goodsnum)).setText("12");
        survey.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the survey sent", survey::isFinishing);
        assertEquals("处理成功！", Screens.lastToast());
        JSONObject item = StubServer.store.table("FGLDC").getJSONObject(0).getJSONArray("items").getJSONObject(0);
        assertEquals("1", item.getString("iscover"));
        assertEquals("12", item.getString("num"));
    }

    /** Picks the row with that name in the list the server gave. */
    private static void pick(String name) {
        Screens.waitUntil("the server's list", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (name.equals(list.getListView().getAdapter().getItem(i))) {
                list.getListView().performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
