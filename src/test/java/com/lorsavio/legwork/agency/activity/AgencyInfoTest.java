package com.lorsavio.legwork.agency.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;
import support.Shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgencyInfoTest {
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
    public void agencyListSearchesOpensAnAgencyAndItsFundsFlow() throws Exception {
        Menus.press(Shops.home(port), "AGENDYLISTINFO");
        Activity list = Screens.next();
        assertEquals(AgencyInfoListviewActivity.class, list.getClass());
        ListView lv = list.findViewById(R.id.upload_info_listview);
        Screens.waitUntil("the agencies", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);

        ((EditText) list.findViewById(R.id.info_seach)).setText("王五");
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("王五饮品批发", lv.getAdapter().getItem(0));
        ((EditText) list.findViewById(R.id.info_seach)).setText("张三");
        lv.performItemClick(null, 0, 0);

        Activity agency = Screens.next();
        assertEquals(SelectedAgencyInfoActivity.class, agency.getClass());
        assertEquals("50000", ((TextView) agency.findViewById(R.id.agency_funds)).getText().toString());
        assertEquals("人民路12号", ((TextView) agency.findViewById(R.id.agency_address)).getText().toString());

        Shots.save("agency_info", agency);
        agency.findViewById(R.id.btn_queryfundsflow).performClick();
        Activity flow = Screens.next();
        ListView flows = flow.findViewById(R.id.list_view);
        Started.settle("the funds flow", () -> flows.getAdapter() != null && flows.getAdapter().getCount() >= 2);
        String shown = Screens.text(flow.getWindow().getDecorView());
        // Newest first.
        assertTrue(shown, shown.indexOf("2024-05-03") < shown.indexOf("2024-05-01"));

        // 订单列表: the agency's own orders, not the other's.
        agency.findViewById(R.id.btn_queryOrderList).performClick();
        Activity orders = Screens.next();
        // The list asks for its rows once its query header is placed, half a second after it shows.
        Screens.waitUntil("the agency's orders", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Screens.text(orders.getWindow().getDecorView()).contains("周末补货");
        });
        assertFalse(Screens.text(orders.getWindow().getDecorView()).contains("月初补货"));
    }

    @Test
    public void anAgencySeesItsOwnFundsAndFlow() {
        Menus.press(Shops.home(port), "SINGLEAGENCYINFO");
        Activity own = Screens.next();
        assertEquals(SingleAgencyInfoActivity.class, own.getClass());
        TextView funds = own.findViewById(R.id.ag_funds);
        Started.settle("the agency's funds", () -> funds.getText().length() > 0);
        assertEquals("50000", funds.getText().toString());
        assertEquals("20000", ((TextView) own.findViewById(R.id.ag_credit)).getText().toString());
        ListView flows = own.findViewById(R.id.list_view);
        assertEquals(2, flows.getAdapter().getCount());
    }
}
