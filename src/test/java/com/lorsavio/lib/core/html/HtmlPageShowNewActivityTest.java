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

    @Test
    public void pageSendsToTheServerAndShowsWhatItHolds() throws Exception {
        Started.signedIn(port, "13800000001", "Sales@2024");
        // A menu's page, as HtmlPageNewMenuCreator and MenuControl hand it over.
        MyMenu menu = new MyMenu();
        menu.param2 = "pathinfo:report/index.html,selftitle:false";
        DataInfo info = new DataInfo();
        info.setObjectInfo(new MyMenuPacelData(menu));
        Activity page = Screens.open(new Intent().setClassName("com.lorsavio.legwork", HtmlPageShowNewActivity.class.getName())
                .putExtra("title", "日报").putExtra("menu", info));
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
}
