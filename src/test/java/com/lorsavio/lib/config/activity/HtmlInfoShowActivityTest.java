package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Pages;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlInfoShowActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The sales board of the menu: its page's address, given by the server's menu, is filled with the server's files address and the user's department. */
    @Test
    public void boardPageIsOpenedForTheUser() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "销售看板");
        HtmlInfoShowActivity board = (HtmlInfoShowActivity) Screens.next();
        assertTrue(Screens.text(board.getWindow().getDecorView()).contains("销售看板"));
        String files = PreferenceManager.getDefaultSharedPreferences(board).getString("httpurl_downloadpic", "");
        assertTrue(files, files.startsWith(StubServer.getBaseUrl()));
        assertEquals(files + "board.html?dept=d100", shadowOf(Pages.webView(board)).getLastLoadedUrl());
    }
}
