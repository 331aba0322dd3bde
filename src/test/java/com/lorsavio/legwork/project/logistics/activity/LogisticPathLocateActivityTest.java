package com.lorsavio.legwork.project.logistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;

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
        // The menu item logistic_pathplan_list hands in its shops.
        Menus.press(Shops.home(port), "logistic_pathplan_list");
        Activity plan = Screens.next();
        assertEquals(LogisticPathLocateActivity.class, plan.getClass());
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
