package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import static org.robolectric.Shadows.shadowOf;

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
        // 全部 beside the search shows the button's picture with its word, and brings back the goods the search hid.
        ((EditText) survey.findViewById(R.id.goods_search)).setText("绿茶");
        assertEquals(1, goods.getAdapter().getCount());
        ImageView all = survey.findViewById(R.id.btn_queryall);
        assertEquals(R.drawable.button_background, shadowOf(all.getDrawable()).getCreatedFromResId());
        Screens.press(survey.getWindow().getDecorView(), "全部");
        assertEquals(3, goods.getAdapter().getCount());
        View first = Screens.row(goods, 0);
        first.findViewById(R.id.goodsname).performClick();
        ((EditText) first.findViewById(R.id.goodsnum)).setText("12");
        survey.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the survey sent", survey::isFinishing);
        assertEquals("处理成功！", Screens.lastToast());
        JSONObject item = StubServer.store.table("FGLDC").getJSONObject(0).getJSONArray("items").getJSONObject(0);
        assertEquals("1", item.getString("iscover"));
        assertEquals("12", item.getString("num"));
    }

    @Test
    public void endPointFigureIsReportedWithItsTypeAndPhoto() throws Exception {
        Activity shopMenu = Shops.enter(Shops.home(port), 0);
        Menus.press(shopMenu, "ZDXX");
        Activity report = Screens.next();
        assertEquals(EndPointActivity.class, report.getClass());
        report.findViewById(R.id.endpoint_type).performClick();
        pick("店内海报");
        ((EditText) report.findViewById(R.id.endpoint_content)).setText("新海报已张贴");
        report.findViewById(R.id.form_camera).performClick();
        Camera.shoot(report);
        report.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the report's answer", report::isFinishing);
        JSONObject row = StubServer.store.table("ZDXX").getJSONObject(0);
        assertEquals("sf2", row.getString("typeid"));
        assertEquals("新海报已张贴", row.getString("content"));
    }

    /** 订货上报 (the order with gifts): a product and the gift the tenant gives with it. */
    @Test
    public void orderIsReportedWithItsGift() {
        Activity shopMenu = Shops.enter(Shops.home(port), 0);
        Menus.press(shopMenu, "XDHSB");
        Activity order = Screens.next();
        assertEquals(GoodsUploadDingdanActivity.class, order.getClass());
        // Without drafts (the tenant's setting isdraftsfuncon_oldmodule) the add button is btn_save, once the gifts are loaded.
        Screens.waitUntil("the form", () -> Screens.text(order.findViewById(R.id.btn_save)).equals("添加\n"));
        order.findViewById(R.id.btn_save).performClick();
        Activity select = Started.forResult(order);
        ListView choices = select.findViewById(R.id.upload_goodschange_listview);
        Screens.waitUntil("the goods", () -> choices.getCount() > 0);
        choices.performItemClick(null, 0, 0);
        // Then the gifts: 无 and the tenant's two.
        Screens.waitUntil("the gifts", () -> choices.getCount() == 3);
        choices.performItemClick(null, 1, 1);
        Started.back(select);
        ListView lines = order.findViewById(R.id.upload_goods_listview);
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 2000);
        ((EditText) lines.getChildAt(0).findViewById(R.id.upload_listview_item_col2)).setText("5");
        ((EditText) lines.getChildAt(0).findViewById(R.id.upload_listview_item_col4)).setText("1");
        order.findViewById(R.id.btn_submit).performClick();
        Started.confirm();
        Screens.waitUntil("the order sent", () -> StubServer.store.table("store_order_info").size() == 1);
        JSONObject line = StubServer.store.table("store_order_info").getJSONObject(0);
        assertEquals("5", line.getString("num"));
        assertEquals("定制水杯", line.getString("giftname"));
    }

    /** 临期商品上报: a row whose count was cleared is drawn again when another goods is added. */
    @Test
    public void nearExpiryRowWithAClearedCountIsDrawnAgain() {
        Activity shopMenu = Shops.enter(Shops.home(port), 0);
        Menus.press(shopMenu, "XXDSB");
        Menus.press(shopMenu, "LQSB");
        Activity report = Screens.next();
        ListView lines = report.findViewById(R.id.upload_goods_listview);
        addNearExpiry(report, 0, "3");
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 2000);
        ((EditText) lines.getChildAt(0).findViewById(R.id.upload_listview_item_col4)).setText("");
        addNearExpiry(report, 1, "2");
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 2000);
        assertEquals(2, lines.getChildCount());
        assertEquals("0", ((EditText) lines.getChildAt(0).findViewById(R.id.upload_listview_item_col4)).getText().toString());
        assertEquals("2", ((EditText) lines.getChildAt(1).findViewById(R.id.upload_listview_item_col4)).getText().toString());
    }

    /** Adds the goods at that place of the dialog's list, expiring today, with that count. */
    private static void addNearExpiry(Activity report, int goods, String count) {
        report.findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.xxd_goodscode).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, goods, goods);
        ((EditText) dialog.findViewById(R.id.xxd_count)).setText(count);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop menu's other reports, and those of its folders, open their screens. */
    @Test
    public void theOtherReportsOpenTheirScreens() {
        Activity home = Shops.home(port);
        Activity shopMenu = Shops.enter(home, 0);
        Object[][] reports = {{null, "THSB", GoodsUploadActivity.class}, {null, "HDFY", HuoDongFeiYongActivity.class},
                {null, "HDSJ", HuoDongShuJuUploadActivity.class}, {null, "SDHSB", ShengDongHuaUploadActivity.class},
                {null, "GZSB", GongZiUploadActivity.class}, {"XSGL", "XSSB", GoodsUploadActivity.class},
                {"JGSB", "BPJG", JiaGe4BenPinUploadActivity.class}, {"JGSB", "JPJG", JiaGe4JingPinUploadActivity.class},
                {"CLSB", "BPCL", ChenLieUpload4BenPinActivity.class}, {"CLSB", "JPCL", ChenLieUpload4JingPinActivity.class},
                {"XXDSB", "LQSB", XinXianDu4LinQiUploadActivity.class}, {"XXDSB", "GQSB", GoodsUploadActivity.class},
                {"SBGL", "SBTF", SheBeiActivity.class}, {"SBGL", "SBCX", SheBeiActivity.class}};
        String folder = null;
        for (Object[] r : reports) {
            if (r[0] != null && !r[0].equals(folder)) {
                // Each folder from the shop entered again.
                shopMenu = Shops.enter(home, 0);
                Menus.press(shopMenu, folder = (String) r[0]);
            }
            Menus.press(shopMenu, (String) r[1]);
            Activity report = Screens.next();
            assertEquals((String) r[1], r[2], report.getClass());
            assertEquals((String) r[1], report.getIntent().getStringExtra("title"), ((TextView) report.findViewById(R.id.title)).getText().toString());
            report.finish();
        }
    }

    /** Picks the row with that name in the list the server gave. */
    private static void pick(String name) {
        Screens.waitUntil("the server's list", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (name.equals(list.getListView().getAdapter().getItem(i))) {
                list.getListView().performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
