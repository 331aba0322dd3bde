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

    /** The second target query (kwjy_sale_target_search2) adds the enterprise, check and challenge targets (no orders yet). */
    @Test
    public void salesmanSeesTheThreeTargetsOfTheMonth() {
        Menus.press(KwjyVisitTest.home(port), "kwjy_sale_target_search2");
        Activity search = Screens.next();
        assertEquals(KwjySalesTargetSearchActivity2.class, search.getClass());
        KwjyVisitTest.press(search.findViewById(R.id.search));
        Screens.waitUntil("the targets", () -> Screens.text(search.findViewById(R.id.order_target)).contains("100000"));
        String shown = Screens.text(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("企业目标(元)\n90000\n考核目标(元)\n80000\n挑战目标(元)\n100000\n实际订货发生金额(元)\n0\n订单达成率(%)\n0.0\n"));
    }

    /** 经销商目标查询: the agencies' sales targets of this month and how far each is met. */
    @Test
    public void agencyTargetsAreShownWithTheirRates() {
        Menus.press(KwjyVisitTest.home(port), "kwjy_agency_target_search");
        Activity search = Screens.next();
        assertEquals(KwjySalesTargetSearchActivity.class, search.getClass());
        // The month (点击选择 until then) is filled in once the agencies are loaded.
        Screens.waitUntil("the month", () -> Screens.text(search.findViewById(R.id.time)).contains("-"));
        KwjyVisitTest.press(search.findViewById(R.id.search));
        Screens.waitUntil("the targets", () -> Screens.text(search.getWindow().getDecorView()).contains("100000"));
        // Both agencies' targets of this month, with no agency picked.
        String shown = Screens.text(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("进货达成率(%)\n100000\n45000\n45.0\n50000\n10000\n20.0\n"));
    }
}
