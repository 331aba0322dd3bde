package com.lorsavio.legwork.custom;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JlythApplayTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A line of a configured list form, opened by its row click (the cell's action, the row as "dataInfo"). */
    private static Activity openLine(Activity menu, String action, String... pairs) {
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        DataInfo dataInfo = new DataInfo();
        dataInfo.setMap(row);
        return Screens.open(new Intent(action).setPackage(menu.getPackageName()).putExtra("dataInfo", dataInfo));
    }

    @Test
    public void orderAndReturnLinesAreReportedWithRecomputedAmounts() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Activity order = openLine(menu, "com.lorsavio.legwork.custom.JlythOrderApplayActivity", "fid", "so01", "fentrynumber", "1",
                "fcustomerid", "c01", "fcustomername", "东城超市", "fmaterialid", "p001", "fmaterialname", "矿泉水 550ml",
                "fqty", "10", "ftaxprice", "113", "fTaxRate", "13", "fPrice", "100.00", "fAmount", "1000.00", "fTax", "130.00", "fTaxAmount", "1130.00");
        TextView title = order.findViewById(R.id.title);
        Screens.waitUntil("the sales modes", () -> "订货上报".equals(title.getText().toString()));
        assertEquals("东城超市", ((TextView) order.findViewById(R.id.jlyth_customeName)).getText().toString());
        order.findViewById(R.id.btn_temp).performClick();
        assertEquals("销售模式不能为空", Screens.lastToast());

        // Leaving the sales-mode picker by its back button picks nothing.
        order.findViewById(R.id.jlyth_cfxsmsid).performClick();
        Activity left = Started.forResult(order);
        left.findViewById(R.id.btn_back).performClick();
        Started.back(left);
        order.findViewById(R.id.btn_temp).performClick();
        assertEquals("销售模式不能为空", Screens.lastToast());

        order.findViewById(R.id.jlyth_cfxsmsid).performClick();
        Activity modes = Started.forResult(order);
        ListView list = modes.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Started.back(modes);
        assertEquals("经销", ((TextView) order.findViewById(R.id.jlyth_cfxsmsid)).getText().toString());
        ((EditText) order.findViewById(R.id.jlyth_fqty)).setText("5");
        assertEquals("565.00", ((TextView) order.findViewById(R.id.jlyth_fTaxAmount)).getText().toString());
        order.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the report", order::isFinishing);
        assertEquals("数据上报成功", Screens.lastToast());
        JSONObject saved = StubServer.store.findOne("yth_exc_t_sd_saleorder", Map.of("fsourcebillid", "so01"));
        assertEquals("5", saved.getString("fqty"));
        assertEquals("500.00", saved.getString("fAmount"));
        assertEquals("65.00", saved.getString("fTax"));
        assertEquals("xs02", saved.getString("cfxsmsid"));

        // A line of a return list.
        Activity back = openLine(menu, "com.lorsavio.legwork.custom.JlythReturnApplayActivity", "issueid", "is01", "fcustomerid", "c01",
                "fqty", "4", "fbaseqty", "4", "ftaxrate", "13", "ftaxprice", "11.30", "forderprice", "10", "fmoney", "40.00", "ftax", "5.20", "famount", "45.20");
        assertEquals("退货上报", ((TextView) back.findViewById(R.id.title)).getText().toString());
        ((EditText) back.findViewById(R.id.jlyth_fqty)).setText("3");
        assertEquals("33.90", ((TextView) back.findViewById(R.id.jlyth_famount)).getText().toString());
        back.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the report", back::isFinishing);
        assertEquals("数据上报成功", Screens.lastToast());
        saved = StubServer.store.findOne("yth_exc_t_sd_salereturn", Map.of("fsourcebillid", "is01"));
        assertEquals("-3", saved.getString("fqty"));
        assertEquals("-33.90", saved.getString("famount"));
        assertEquals("30.00", saved.getString("fmoney"));
        assertEquals("-3.90", saved.getString("ftax"));
    }
}
