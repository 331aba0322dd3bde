package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.widget.EditText;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JzfpInfoSearchActivityTest {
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
    public void familiesAreListedAndSearchedByName() {
        // The two seeded families the tenant's collectors sent.
        Menus.press(Shops.home(port), "fp_info_search");
        Activity search = Screens.next();
        assertEquals(JzfpInfoSearchActivity.class, search.getClass());
        RefreshableView list = search.findViewById(R.id.panel_listview);
        Screens.waitUntil("the families", () -> list.getCount() == 2);

        // 钱 keeps 钱七 alone.
        ((EditText) search.findViewById(R.id.name)).setText("钱");
        search.findViewById(R.id.btn_query).performClick();
        Screens.waitUntil("the search", () -> list.getCount() == 1);
    }
}
