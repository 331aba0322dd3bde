package com.lorsavio.lib.core.module.map.activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.resid.DrawableIds;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SalesDistrubuteActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Each screen's title stands on one line between 返回 and 刷新 · 列表. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void managerSeesWhereHisDepartmentLastReported() {
        Started.signedIn(port, "13800000002", "Manager@2024");
        Activity home = Screens.next();
        Menus.open(home, "管理", "轨迹管理");
        // 业务员分布, and 销售分布 (YWYFB_2, whose menu names the newer query of the last positions).
        Activity map = null;
        for (String code : new String[]{"YWYFB", "YWYFB_2"}) {
            Menus.press(home, code);
            map = Screens.next();
            assertEquals(SalesDistrubuteActivity.class, map.getClass());
            TextView title = map.findViewById(DrawableIds.titleText);
            assertEquals(1, title.getLineCount());
            ListView sales = map.findViewById(DrawableIds.salesListView);
            Screens.waitUntil("the department's salesmen", () -> sales.getAdapter() != null && sales.getAdapter().getCount() > 1);
            String shown = "";
            for (int i = 0; i < sales.getAdapter().getCount(); i++) {
                shown += Screens.text(sales.getAdapter().getView(i, null, sales));
            }
            assertEquals("全选\n张三\n李四\n", shown);
        }

        // 刷新 fetches the list afresh, and a search then finds each salesman once.
        ListView sales = map.findViewById(DrawableIds.salesListView);
        Object fetched = sales.getAdapter();
        Screens.press(map.getWindow().getDecorView(), "刷新");
        Screens.waitUntil("the list fetched again", () -> sales.getAdapter() != fetched);
        Screens.press(map.getWindow().getDecorView(), "列表");
        Screens.box(sales, "搜索").setText("张");
        // The search header and 张三's row.
        assertEquals(2, sales.getAdapter().getCount());
    }
}
