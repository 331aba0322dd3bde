package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KwjySalesTargetSearchActivityTest {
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
    public void salesmanSeesThisMonthsTargetsAndHowFarTheyAreMet() {
        Menus.tap(KwjyVisitTest.home(port), "业务员目标查询");
        Activity search = Screens.next();
        assertEquals(KwjySalesTargetSearchActivity.class, search.getClass());
        KwjyVisitTest.press(search.findViewById(R.id.search));
        Screens.waitUntil("the targets", () -> Screens.text(search.findViewById(R.id.order_target)).contains("80000"));
        String shown = Screens.text(search.getWindow().getDecorView());
        // A salesman's order target of this month, and how far his orders meet it (none yet; his stock targets are not shown).
        assertTrue(shown, shown.contains("订单目标(元)\n实际订货发生金额(元)\n订单达成率(%)\n80000\n0\n0.0\n"));
        assertTrue(shown, !shown.contains("70000") && !shown.contains("50000"));
    }
}
