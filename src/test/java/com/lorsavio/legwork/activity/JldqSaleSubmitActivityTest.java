package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.Map;

import app.res2.DrawableRes2;
import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.Results;
import support.Screens;
import support.Shops;
import support.Shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JldqSaleSubmitActivityTest {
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
    public void aSampleSaleIsSentForTheShopEntered() throws Exception {
        // The shop menu's 销售数据 folder with its 样机销售, and the seeded models at their listed prices.
        Activity shopMenu = Shops.enter(Shops.home(port), 0);
        Menus.press(shopMenu, "XSGL");
        Menus.press(shopMenu, "jldq_yangji_sale");
        Activity sale = Screens.next();
        assertEquals(JldqSaleSubmitActivity.class, sale.getClass());
        TextView submit = sale.findViewById(R.id.saleSubmit_submitBtn);
        Screens.waitUntil("the form's buttons", submit::hasOnClickListeners);
        Shots.save("jldq_sale_sample", sale);
        submit.performClick();
        assertEquals("客户名称不能为空！", Screens.lastToast());

        ((EditText) sale.findViewById(R.id.saleSubmit_cusName)).setText("刘先生");
        ((EditText) sale.findViewById(R.id.saleSubmit_cusPhoneNo)).setText("13912345678");
        sale.findViewById(R.id.saleSubmit_productName).performClick();
        pick(sale, "KX-200");
        // The model's listed price is filled in.
        assertEquals("2999", ((EditText) sale.findViewById(R.id.saleSubmit_salePrice)).getText().toString());
        ((EditText) sale.findViewById(R.id.saleSubmit_saleNum)).setText("2");
        ((EditText) sale.findViewById(R.id.saleSubmit_saleRealPrice)).setText("2800");
        ((EditText) sale.findViewById(R.id.saleSubmit_execAddress)).setText("人民路8号");
        sale.findViewById(R.id.sales_isinstall).performClick();
        pick(sale, "是");
        submit.performClick();
        Screens.waitUntil("the answer", sale::isFinishing);
        assertEquals("提交成功。", Screens.lastToast());
        JSONObject row = StubServer.store.findOne("ha_sale_sample", Map.of("customer_name", "刘先生"));
        assertEquals("hp2", row.getString("product_id"));
        assertEquals("2800", row.getString("transaction_price"));
        assertNotNull(StubServer.store.findOne("t_store_info", Map.of("id", row.getString("storeid"))));
    }

    /**
     * 成品销售 gives a 机罩 gift and another gift with the model sold; the sale is kept with its time,
     * and 退货上报 lists it with its customer, date and model and keeps the return picked with the product.
     */
    @Test
    public void aProductSaleIsSentWithItsGiftsAndListedForItsReturn() throws Exception {
        Activity home = Shops.home(port);
        Activity shopMenu = Shops.enter(home, 0);
        Menus.press(shopMenu, "XSGL");
        Menus.press(shopMenu, "jldq_chengpin_sale");
        Activity sale = Screens.next();
        assertEquals(JldqSaleSubmitActivity.class, sale.getClass());
        TextView submit = sale.findViewById(R.id.saleSubmit_submitBtn);
        Screens.waitUntil("the form's buttons", submit::hasOnClickListeners);
        ((EditText) sale.findViewById(R.id.saleSubmit_cusName)).setText("陈女士");
        ((EditText) sale.findViewById(R.id.saleSubmit_cusPhoneNo)).setText("13912340000");
        sale.findViewById(R.id.saleSubmit_productName).performClick();
        pick(sale, "KX-100");
        ((EditText) sale.findViewById(R.id.saleSubmit_saleNum)).setText("1");
        ((EditText) sale.findViewById(R.id.saleSubmit_saleRealPrice)).setText("1899");
        ((EditText) sale.findViewById(R.id.saleSubmit_execAddress)).setText("解放街3号");
        sale.findViewById(R.id.sales_isinstall).performClick();
        pick(sale, "否");
        Shots.save("jldq_sale_product", sale);
        submit.performClick();
        assertEquals("机罩赠品不能为空！", Screens.lastToast());
        sale.findViewById(R.id.saleSubmit_jizhaoxinghao).performClick();
        pick(sale, "防尘机罩");
        sale.findViewById(R.id.saleSubmit_giftsName).performClick();
        pick(sale, "保温壶");
        sale.findViewById(R.id.saleSubmit_giftdata).performClick();
        Activity counts = Screens.next();
        ListView countList = counts.findViewById(DrawableRes2.list_view);
        countList.performItemClick(null, 2, 2);
        Results.back(sale, counts);
        submit.performClick();
        Screens.waitUntil("the answer", sale::isFinishing);
        JSONObject row = StubServer.store.findOne("ha_sale_product_jl", Map.of("customerName", "陈女士"));
        assertEquals("hj1", row.getString("giftHoodId"));
        assertEquals("hg2", row.getString("giftId"));
        assertEquals("2", row.getString("gift_amount"));
        assertNotNull(row.getString("datatime"));

        // 退货上报 is on the shop menu itself, as the shop is entered again.
        Menus.press(Shops.enter(home, 0), "THSB2");
        Activity returns = Screens.next();
        ListView list = returns.findViewById(R.id.lv_tuihuoshangbao_listview);
        Screens.waitUntil("the sale", () -> list.getAdapter().getCount() == 1);
        String listed = Screens.text(list.getAdapter().getView(0, null, list));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(listed, listed.contains("陈女士") && listed.contains(today) && listed.contains("KX-100"));
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the return", () -> "处理成功！".equals(Screens.lastToast()));
        JSONObject kept = StubServer.store.findOne("THSB2", Map.of("customerName", "陈女士"));
        assertEquals("hp1 KX-100", kept.getString("productId") + " " + kept.getString("productId_name_"));
    }

    /** Picks the choice of that name on the select screen that the sale screen opened. */
    private static void pick(Activity caller, String name) {
        Activity select = Screens.next();
        assertEquals(InfoSelectActivity.class, select.getClass());
        ListView list = select.findViewById(R.id.list_view);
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
