package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.widget.ListView;

import com.lorsavio.lib.core.html.HtmlPageShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import resid.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MsgPulledListActivityTest {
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
    public void theMenusArticlesAreListedAndOneReadIsMarked() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "业务", "今日新闻");
        Activity news = Screens.next();
        assertEquals(MsgPulledListActivity.class, news.getClass());
        // The articles of the menu's type only.
        ListView list = news.findViewById(ViewIds.listView);
        Started.settle("the articles", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        assertEquals("新品上市发布会\n2024-03-01 09:00\n春季促销启动\n2024-03-02 09:00\n",
                Screens.text(list.getAdapter().getView(0, null, list)) + Screens.text(list.getAdapter().getView(1, null, list)));

        list.performItemClick(Screens.row(list, 1), 1, 1);
        Activity page = Screens.next();
        assertEquals(HtmlPageShowActivity.class, page.getClass());
        assertEquals("a2", page.getIntent().getStringExtra("common_id"));
        assertEquals("今日新闻消息详情", page.getIntent().getStringExtra("title"));
        // The read mark is 张三's own: the article stays unread for the others.
        Screens.waitUntil("the read mark", () -> StubServer.store.find("article_read", Map.of("articleid", "a2", "_user", "u1001")).size() == 1);
        assertEquals("0", StubServer.store.findOne("article_info", Map.of("id", "a2")).getString("status"));
    }
}
