package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.bluetoothprinter.activity.PrinterSettingActivity;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Pages;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KwjyOrderTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void orderOfTwoProductsIsSentFoundAndShown() {
        Activity home = KwjyVisitTest.home(port);
        Menus.tap(home, "非本线路订单上报");
        Activity select = Screens.next();
        Screens.waitUntil("the lines", () -> select.findViewById(R.id.panel_listview) != null
                && ((ListView) select.findViewById(R.id.panel_listview)).getAdapter().getCount() == 2);
        ((ListView) select.findViewById(R.id.panel_listview)).performItemClick(null, 0, 0);
        Activity stores = Screens.next();
        ListView list = stores.findViewById(R.id.panel_listview);
        Screens.waitUntil("the line's stores", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);

        Activity order = Screens.next();
        assertEquals("解放路烟酒店", ((TextView) order.findViewById(R.id.store_name)).getText().toString());
        KwjyVisitTest.press(order.findViewById(R.id.btn_submit));
        assertEquals("请添加订单数据！", Screens.lastToast());
        addProduct(order, "金樽52度", "1", "2");
        addProduct(order, "银樽38度", "0", "6");
        ListView items = order.findViewById(R.id.panel_listview);
        assertEquals(2, items.getAdapter().getCount());

        KwjyVisitTest.press(order.findViewById(R.id.select_data));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the date set", () -> !"请选择日期".contentEquals(((TextView) order.findViewById(R.id.select_data)).getText()));
        KwjyVisitTest.press(order.findViewById(R.id.select_time));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(16, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the time set", () -> true);
        KwjyVisitTest.press(order.findViewById(R.id.btn_submit));
        View summary = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        // 8 bottles of 金樽52度 at 120 and 6 of 银樽38度 at 30.
        assertEquals("1140.0000元", ((TextView) summary.findViewById(R.id.all_pic)).getText().toString());
        KwjyVisitTest.press(summary.findViewById(R.id.submit));
        Screens.waitUntil("the order sent", order::isFinishing);
        assertEquals("上报成功", Screens.lastToast());
        JSONObject sent = StubServer.store.table("wine_store_order2").getJSONObject(0);
        assertEquals("ws01", sent.getString("storeId"));
        assertTrue(sent.getString("sendDatetime"), sent.getString("sendDatetime").endsWith(" 16:30:00"));
        assertEquals(3, sent.getJSONArray("items").size());

        Menus.tap(home, "订单查询");
        Activity query = Screens.next();
        ListView found = query.findViewById(R.id.lv);
        Screens.waitUntil("the orders", () -> found.getAdapter().getCount() == 1);
        String row = Screens.text(found.getAdapter().getView(0, null, found));
        assertTrue(row, row.contains("解放路烟酒店") && row.contains("未派送"));
        found.performItemClick(null, 0, 0);
        Activity detail = Screens.next();
        WebView page = detail.findViewById(R.id.nv_webview);
        // The page loads; the app then fetches the order's lines and shows them on it.
        assertEquals("file:///android_asset/order_info/index.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String shown = Pages.reply(page, "show");
        assertTrue(shown, shown.contains("金樽52度") && shown.contains("银樽38度"));
        KwjyVisitTest.press(detail.findViewById(R.id.btn_text));
        assertEquals(PrinterSettingActivity.class, Screens.next().getClass());

        // The month's ordered amount of the salesman's target takes the order in.
        Menus.tap(home, "业务员目标查询");
        Activity targets = Screens.next();
        KwjyVisitTest.press(targets.findViewById(R.id.search));
        Screens.waitUntil("the targets", () -> Screens.text(targets.findViewById(R.id.order_target)).contains("80000\n1140\n1.4\n"));
    }

    /** Adds a product of the agency's tree with its boxes and bottles. */
    private static void addProduct(Activity order, String name, String boxes, String bottles) {
        KwjyVisitTest.press(order.findViewById(R.id.btn_add));
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = menu.getContentView().findViewById(app.res2.DrawableRes2.menu_list);
        choices.performItemClick(null, 0, 0);
        Activity item = Started.forResult(order);
        // The item screen fetches the agency's products into the device's table first.
        Screens.waitUntil("the agency's products", () -> Database.execQuery(item, "select id from wine_product_info", null).size() == 3);
        KwjyVisitTest.press(item.findViewById(R.id.btn_temp));
        assertEquals("请选择产品！", Screens.lastToast());
        KwjyVisitTest.press(item.findViewById(R.id.productnameview));
        Activity products = Started.forResult(item);
        ListView tree = products.findViewById(R.id.panel_listview);
        Screens.waitUntil("the products", () -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        tap(tree, name.substring(0, 2) + "系列");
        tap(tree, name);
        Started.back(products);
        ((EditText) item.findViewById(R.id.productcountview1)).setText(boxes);
        ((EditText) item.findViewById(R.id.productcountview2)).setText(bottles);
        ((EditText) item.findViewById(R.id.facinginfoview)).setText("2");
        ((EditText) item.findViewById(R.id.agency_price)).setText("100");
        KwjyVisitTest.press(item.findViewById(R.id.btn_temp));
        Started.back(item);
    }

    /** Taps the row of the tree that shows name, once it is shown. */
    private static void tap(ListView tree, String name) {
        Screens.row(tree, name).findViewById(app.res2.DrawableRes2.root).performClick();
    }
}
