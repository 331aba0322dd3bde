package com.lorsavio.legwork.bxtyy.activity;

import android.app.Activity;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Shops;
import support.Screens;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatisticByDayActivityTest {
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
    public void todaysTotalsShowAndTheDayBeforeHasNone() {
        Menus.press(Shops.home(port), "bxtyy_statisticdata_byday");
        Activity stats = Screens.next();
        assertEquals(StatisticByDayActivity.class, stats.getClass());
        TextView consumers = stats.findViewById(R.id.statistic_data1);
        Screens.waitUntil("today's totals", () -> consumers.getText().length() > 0);
        assertEquals("12人", consumers.getText().toString());
        assertEquals("新增消费者", ((TextView) stats.findViewById(R.id.statistic_label1)).getText().toString());
        assertEquals("3560元", ((TextView) stats.findViewById(R.id.statistic_data2)).getText().toString());
        assertEquals("27次", ((TextView) stats.findViewById(R.id.statistic_data7)).getText().toString());
        assertEquals("0人", ((TextView) stats.findViewById(R.id.statistic_data8)).getText().toString());

        stats.findViewById(R.id.statistic_lastDate).performClick();
        Screens.waitUntil("the day before", () -> consumers.getText().toString().equals("0人"));
    }
}
