package com.lorsavio.legwork.project.logistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogisticPathPlanListActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Shops.leave();
        Backend.stop();
    }

    @Test
    public void aTasksPathPlanListsItsOrdersNearestFirst() {
        Started.signedIn(port, "13800000001", "Sales@2024");
        Shops.standAt("31.2550,121.4700", "北城路");
        Activity plans = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogisticPathPlanListActivity.class));
        ListView list = plans.findViewById(R.id.panel_listview);
        // The tasks to deliver and in delivery (istatus 2 and 3).
        Screens.waitUntil("the tasks", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View task = Screens.row(list, 0);
        assertTrue(Screens.text(task).contains("RW002"));
        task.findViewById(R.id.item_operatebtn1).performClick();

        // The server holds 南城商行 first; 北城超市 is the nearer one.
        Activity plan = Screens.next();
        ListView orders = plan.findViewById(R.id.panel_listview);
        Screens.waitUntil("the task's orders", () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        assertTrue(Screens.text(orders.getAdapter().getView(0, null, orders)).contains("北城超市"));
        assertTrue(Screens.text(orders.getAdapter().getView(1, null, orders)).contains("南城商行"));
    }
}
