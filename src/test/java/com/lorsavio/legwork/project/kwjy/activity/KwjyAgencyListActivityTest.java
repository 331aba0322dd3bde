package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Started;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KwjyAgencyListActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 经销商管理 → 库存上报 lists the tenant's agencies, which the name box narrows. */
    @Test
    public void theAgenciesToReportForAreListedAndFound() {
        Activity home = KwjyVisitTest.home(port);
        Menus.press(home, "kw_agency_manager");
        Menus.press(home, "kw_bound_submit");
        Activity agencies = Screens.next();
        assertEquals(KwjyAgencyListActivity.class, agencies.getClass());
        ListView list = agencies.findViewById(R.id.panel_listview);
        Screens.waitUntil("the agencies", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) agencies.findViewById(R.id.panel_namefilter)).setText("城东");
        Screens.waitUntil("the agency found", () -> list.getAdapter().getCount() == 1);
        assertEquals("城东酒水批发", Screens.text(list.getAdapter().getView(0, null, list)).trim());
    }

    /** 库存上报: an agency's stock of a product is sent, and the agency's stock is reported once a day. */
    @Test
    public void agencysStockIsReportedOnceADay() {
        Activity home = KwjyVisitTest.home(port);
        Menus.press(home, "kw_agency_manager");
        Menus.press(home, "kw_bound_submit");
        Activity agencies = Screens.next();
        ListView list = agencies.findViewById(R.id.panel_listview);
        Screens.waitUntil("the agencies", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // 城东酒水批发, with its own products.
        ((EditText) agencies.findViewById(R.id.panel_namefilter)).setText("城东");
        list.performItemClick(null, 0, 0);
        Activity stock = Screens.next();
        assertEquals(KwjyStockAddListActivity.class, stock.getClass());
        KwjyVisitTest.press(stock.findViewById(R.id.add_stock));
        ListView series = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the series", () -> series.getAdapter() != null && series.getAdapter().getCount() == 1);
        series.performItemClick(null, 0, 0);
        ((ListView) Screens.next().findViewById(R.id.panel_listview)).performItemClick(null, 0, 0);
        Activity count = Screens.next();
        ((EditText) count.findViewById(R.id.stock_countview1)).setText("3");
        count.findViewById(R.id.btn_submit).performClick();
        ListView added = stock.findViewById(R.id.add_stock_list);
        Screens.waitUntil("the product added", () -> added.getAdapter().getCount() == 1);
        // The line names its product, with room in the row.
        Started.settle("the line", () -> Tasks.withText(added, "产品名称：城东老窖42度") != null);
        assertTrue(Tasks.withText(added, "产品名称：城东老窖42度").getWidth() > 0);
        KwjyVisitTest.press(stock.findViewById(R.id.btn_text));
        Screens.waitUntil("the stock sent", () -> "库存上报成功".equals(Screens.lastToast()));

        list.performItemClick(null, 0, 0);
        Screens.waitUntil("today's report counted", () -> "当天已上报过库存!".equals(Screens.lastToast()));
    }
}
