package com.lorsavio.legwork.project.logistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.ShopInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import support.Backend;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogisticPathLocateActivityTest {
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
    public void pathPlanShowsTheShopsHandedInOrTheTasksOrdersFromTheServer() {
        Started.signedIn(port, "13800000001", "Sales@2024");
        // The menu item logistic_pathplan_list hands in its shops.
        List<ShopInfo> shops = new ArrayList<>();
        for (String[] s : new String[][]{{"测试门店1", "40.046945", "116.336325"}, {"测试门店2", "40.11588", "116.363835"}}) {
            ShopInfo shop = new ShopInfo();
            shop.setName(s[0]);
            shop.setLatitude(s[1]);
            shop.setLongitude(s[2]);
            shops.add(shop);
        }
        DataInfo data = new DataInfo();
        data.setList(shops);
        Activity plan = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogisticPathLocateActivity.class)
                .putExtra("title", "路径规划").putExtra(LogisticPathLocateActivity.EXTRA_DATA, data));
        ListView list = plan.findViewById(R.id.baifang_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Screens.text(list.getAdapter().getView(1, null, list)).contains("测试门店2"));

        // A task's path: its orders' customers, as the server holds them.
        Activity task = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogisticPathLocateActivity.class)
                .putExtra(LogisticPathLocateActivity.EXTRA_TASKID, "pt01"));
        ListView orders = task.findViewById(R.id.baifang_listview);
        Screens.waitUntil("the task's orders", () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        assertTrue(Screens.text(orders.getAdapter().getView(0, null, orders)).contains("东城超市"));
    }
}
