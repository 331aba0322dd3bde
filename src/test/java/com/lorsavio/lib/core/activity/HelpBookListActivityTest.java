package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resid.DrawableIds;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpBookListActivityTest {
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
    public void theServersManualsAreListedAndOpen() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "系统设置");
        Screens.next().findViewById(DrawableIds.helpManualLayout).performClick();
        Activity books = Screens.next();
        assertEquals(HelpBookListActivity.class, books.getClass());
        ListView list = books.findViewById(res.R.id.lv_saftlist);
        Screens.waitUntil("the manuals", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("外勤签到手册\n订单上报手册\n", Screens.text(list.getAdapter().getView(0, null, list)) + Screens.text(list.getAdapter().getView(1, null, list)));

        list.performItemClick(Screens.row(list, 1), 1, 1);
        Activity page = Screens.next();
        assertEquals(HelpHtmlActivity.class, page.getClass());
        assertEquals("http://help.example/order.html", shadowOf((WebView) page.findViewById(res.R.id.webview)).getLastLoadedUrl());
    }
}
