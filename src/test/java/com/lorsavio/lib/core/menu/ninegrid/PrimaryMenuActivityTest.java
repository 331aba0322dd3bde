package com.lorsavio.lib.core.menu.ninegrid;

import android.app.Activity;

import com.lorsavio.lib.core.activity.SysSettingActivity;
import com.lorsavio.workflow.activity.WorkflowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrimaryMenuActivityTest {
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
    public void menuItemsOpenTheirScreensAndShowTheServersUnreadCounts() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");

        Menus.tap(menu, "待办任务");
        Activity todo = Screens.next();
        assertEquals(WorkflowListActivity.class, todo.getClass());
        assertEquals(0, todo.getIntent().getIntExtra("type", -1));
        // The task list asks the server for the unread counts; its two unread notices show on the menu.
        Screens.waitUntil("the notice badge", () -> "2".equals(Menus.badge(menu, "企业公告")));
        todo.finish();

        Menus.tap(menu, "系统设置");
        Activity settings = Screens.next();
        assertEquals(SysSettingActivity.class, settings.getClass());
        assertEquals("系统设置", settings.getIntent().getStringExtra("title"));
    }
}
