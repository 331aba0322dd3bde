package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.resid.DrawableIds;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationActivityTest {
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
    public void noticesFromTheServerOpenAndAReadOneLeavesTheMenusUnreadCount() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "企业公告");
        Activity notices = Screens.next();
        assertEquals(NotificationActivity.class, notices.getClass());
        ListView list = notices.findViewById(DrawableIds.listView);
        Screens.waitUntil("the server's notices", () -> list.getAdapter().getCount() == 2);
        String shown = Screens.text(list);
        assertTrue(shown, shown.contains("月度销售会议通知") && shown.contains("门店陈列检查安排"));

        Shots.save("notification", notices);
        int first = shown.indexOf("月度销售会议通知") < shown.indexOf("门店陈列检查安排") ? 0 : 1;
        list.performItemClick(list.getChildAt(first), first, first);
        Activity notice = Screens.next();
        assertEquals(NotificationShowActivity.class, notice.getClass());
        assertTrue(Screens.text(notice.getWindow().getDecorView()).contains("本月销售会议定于周五下午三点召开。"));
        // The read mark reaches the server, whose unread count for the menu drops to the other notice.
        Screens.waitUntil("the menu's notice badge", () -> "1".equals(Menus.badge(menu, "企业公告")));
    }
}
