package com.lorsavio.legwork.yxzwt;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res2.DrawableRes2;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QkOrderSubmitActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * 订单管理: the products come down into t_jxs_product_info; two lines are added (a line with no
     * product refused first), the total counts the normal line only, and a deleted line leaves it.
     */
    @Test
    public void linesAreAddedAndTotalled() throws Exception {
        int port = Backend.start();
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "qk_order_text");
        Activity order = Screens.next();
        ListView lines = order.findViewById(R.id.lv);

        Activity add = addLine(order, 0, "正常品", "2", "3");
        assertEquals("48", ((TextView) add.findViewById(R.id.tvLargePrice)).getText().toString());
        addLine(order, 1, "赠品", "1", "");
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("绿茶 500ml", ((TextView) lines.getAdapter().getView(1, null, lines).findViewById(R.id.name)).getText().toString());
        assertEquals("1箱0瓶", ((TextView) lines.getAdapter().getView(1, null, lines).findViewById(R.id.number)).getText().toString());
        assertEquals("102.0", ((TextView) order.findViewById(R.id.tvTotal)).getText().toString());

        Screens.row(lines, 0).findViewById(R.id.imgDelete).performClick();
        Screens.waitUntil("the line deleted", () -> lines.getAdapter().getCount() == 1);
        assertEquals("0.0", ((TextView) order.findViewById(R.id.tvTotal)).getText().toString());
    }

    static Activity addLine(Activity order, int product, String type, String large, String small) {
        order.findViewById(R.id.tvAdd).performClick();
        Activity add = Started.forResult(order);
        if (product == 0) {
            add.findViewById(R.id.btnSave).performClick();
            assertEquals("请选择产品信息", Screens.lastToast());
        }
        Screens.waitUntil("the products downloaded",
                () -> Database.execQuery(add, "select * from t_jxs_product_info", null).size() == 2);
        add.findViewById(R.id.tvProduct).performClick();
        Activity products = Started.forResult(add);
        ((ListView) products.findViewById(DrawableRes2.list_view)).performItemClick(null, product, product);
        Started.back(products);
        add.findViewById(R.id.tvType).performClick();
        Activity types = Started.forResult(add);
        ListView typeList = types.findViewById(DrawableRes2.list_view);
        typeList.performItemClick(null, "正常品".equals(type) ? 0 : 1, 0);
        Started.back(types);
        ((TextView) add.findViewById(R.id.etLargeNum)).setText(large);
        ((TextView) add.findViewById(R.id.etSmallNum)).setText(small);
        add.findViewById(R.id.btnSave).performClick();
        Started.back(add);
        return add;
    }
}
