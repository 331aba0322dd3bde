package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class KwGoodsUploadActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    /** 门店库存上报 in the store: two products' counts added one by one, then sent as one inventory. */
    @Test
    public void stockOfTwoProductsIsSent() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        System.setProperty("legwork.location", "31.2305,121.4738");
        Activity shopMenu = KwjyVisitTest.enterStore(port);
        Menus.press(shopMenu, "kw_stock_submit");
        Activity upload = Screens.next();
        KwjyVisitTest.press(upload.findViewById(R.id.btn_submit));
        assertEquals("暂无可提交数据", Screens.lastToast());
        // The screen fetches the agency's products into the device's table, which the picker lists.
        Screens.waitUntil("the agency's products", () -> Database.execQuery(upload, "select id from wine_product_info", null).size() == 3);

        add(upload, 0, true, "2", "3");
        add(upload, 2, false, "", "5");
        ListView list = upload.findViewById(R.id.upload_goods_listview);
        assertEquals(2, list.getAdapter().getCount());

        KwjyVisitTest.press(upload.findViewById(R.id.btn_submit));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the stock sent", upload::isFinishing);
        JSONObject sent = StubServer.store.table("wine_store_inventory").getJSONObject(0);
        assertEquals("ws01", sent.getString("storeId"));
        assertEquals(2, sent.getJSONArray("items").size());
        // 2 cases of 6 and 3 bottles of 金樽42度 at 100, 5 bottles of 银樽38度 at 40.
        assertEquals(1500.0 + 200.0, sent.getDoubleValue("caterTotal"), 0.001);
    }

    /** Adds one product (the row of the product list) with its big and small counts. */
    private static void add(Activity upload, int product, boolean checkEmpty, String big, String small) {
        KwjyVisitTest.press(upload.findViewById(R.id.btn_add));
        Activity add = Started.forResult(upload);
        if (checkEmpty) {
            KwjyVisitTest.press(add.findViewById(R.id.btnSave));
            assertEquals("请选择产品", Screens.lastToast());
        }
        KwjyVisitTest.press(add.findViewById(R.id.tvProduct));
        Activity pick = Started.forResult(add);
        ListView products = pick.findViewById(app.res2.DrawableRes2.list_view);
        products.performItemClick(null, product, product);
        Started.back(pick);
        if (checkEmpty) {
            KwjyVisitTest.press(add.findViewById(R.id.btnSave));
            assertEquals("请填写产品数量", Screens.lastToast());
        }
        ((EditText) add.findViewById(R.id.bigNum)).setText(big);
        ((EditText) add.findViewById(R.id.smallNum)).setText(small);
        KwjyVisitTest.press(add.findViewById(R.id.btnSave));
        Started.back(add);
    }
}
