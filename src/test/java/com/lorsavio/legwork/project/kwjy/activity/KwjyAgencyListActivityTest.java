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

import static org.junit.Assert.assertEquals;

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
}
