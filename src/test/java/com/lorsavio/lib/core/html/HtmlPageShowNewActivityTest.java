package com.lorsavio.lib.core.html;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Pages;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlPageShowNewActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Signs 张三 in and opens a menu's page of that param, as HtmlPageNewMenuCreator and MenuControl hand it over. */
    private Activity openMenuPage(String param) {
        Started.signedIn(port, "13800000001", "Sales@2024");
        MyMenu menu = new MyMenu();
        menu.param2 = param;
        DataInfo info = new DataInfo();
        info.setObjectInfo(new MyMenuPacelData(menu));
        return Screens.open(new Intent().setClassName("com.lorsavio.legwork", HtmlPageShowNewActivity.class.getName())
                .putExtra("title", "日报").putExtra("menu", info));
    }

    @Test
    public void pageSendsToTheServerAndShowsWhatItHolds() throws Exception {
        Activity page = openMenuPage("pathinfo:report/index.html,selftitle:false");
        WebView web = Pages.webView(page);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches("file://.*/html/report/index.html"));

        for (String title : new String[]{"日报一", "日报二"}) {
            Pages.call(web, "mobile", "requestJson", "NI_MOBILE", "{\"code\":\"SUBMIT_FORM_DATA2\",\"value\":{\"model\":\"h5_daily\",\"values\":{\"title\":\"" + title + "\"}}}", "saved" + title);
            Pages.reply(web, "saved" + title);
        }
        Pages.call(web, "mobile", "requestJson", "NI_MOBILE", "{\"code\":\"GET_FORM_DATA\",\"value\":{\"model\":\"h5_daily\"}}", "show");
        String shown = Pages.reply(web, "show");
        assertTrue(shown, shown.contains("日报一") && shown.contains("日报二"));

        Pages.call(web, "mobile", "setTitle", "本周日报");
        Screens.waitUntil("the title", () -> Screens.text(page.getWindow().getDecorView()).contains("本周日报"));
    }

    /** A menu's page on an outside site is fetched over https, so no one on the way can put script into it. */
    @Test
    public void outsidePageIsFetchedOverHttps() {
        Activity page = openMenuPage("pathtype:outer,pathinfo:www.example.com/board.html");
        assertEquals("https://www.example.com/board.html", shadowOf(Pages.webView(page)).getLastLoadedUrl());
    }
}
