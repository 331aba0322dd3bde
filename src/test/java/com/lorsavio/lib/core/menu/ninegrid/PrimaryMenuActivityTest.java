package com.lorsavio.lib.core.menu.ninegrid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.core.activity.SysSettingActivity;
import com.lorsavio.lib.core.login.LoginActivity;
import com.lorsavio.workflow.activity.WorkflowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
        Shops.leave();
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

    /** A tab without items is not shown: the wine tenant has none under 管理. */
    @Test
    public void aTabWithoutItemsIsNotShown() {
        Started.signedIn(port, "kwjy", "13900000001", "Sales@2024");
        View tabs = Screens.next().findViewById(R.id.primary_menu_tabs);
        Screens.waitUntil("the tabs", () -> !Screens.text(tabs).isEmpty());
        assertEquals("常用\n工作\n业务\n", Screens.text(tabs));
    }

    /** Turned, the menu shows one grid, its first tab's, as before. */
    @Test
    public void theMenuShowsOneGridAfterTheDeviceTurns() {
        Session.signIn(Session.register(port, "demo", "13800000001"), "Sales@2024");
        Screens.next();
        Intent[] started = new Intent[1];
        Screens.waitUntil("the menu", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<PrimaryMenuActivity> home = Robolectric.buildActivity(PrimaryMenuActivity.class, started[0]).setup();
        Screens.waitUntil("常用", () -> !Menus.names(home.get()).isEmpty());
        home.recreate();
        ViewGroup tabs = home.get().findViewById(R.id.primary_menu_tabs);
        Screens.waitUntil("the tabs", () -> tabs.getChildCount() > 0);
        ShadowLooper.idleMainLooper();
        ViewGroup grids = home.get().findViewById(R.id.primary_menu_container);
        int shown = 0;
        for (int i = 0; i < grids.getChildCount(); i++) if (grids.getChildAt(i).isShown()) shown++;
        assertEquals(1, shown);
        assertFalse(Menus.names(home.get()).isEmpty());
    }

    @Test
    public void theItemUsedMostLeadsTheFrequentTabAtTheNextSignIn() throws Exception {
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
        Session.signIn(Session.register(port, "demo", "13800000001"), "Sales@2024");
        Screens.next();
        // The menu screen as Android runs it, so that it is destroyed once it has finished.
        Intent[] started = new Intent[1];
        Screens.waitUntil("the menu", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<PrimaryMenuActivity> home = Robolectric.buildActivity(PrimaryMenuActivity.class, started[0]).setup();
        Activity menu = home.get();
        Screens.waitUntil("常用", () -> Menus.names(menu).contains("进入门店"));
        assertFalse(Menus.names(menu).contains("提醒设置"));

        // A menu reads the use counts kept so far when it is built: the shop's menu, after the first.
        Shops.enter(menu, 0).onBackPressed();
        for (int i = 0; i < 3; i++) {
            Menus.open(menu, "工作", "提醒设置");
            Screens.next().finish();
        }
        menu.onBackPressed();
        Started.confirm();
        Started.settle("the exit", menu::isFinishing);
        home.pause().stop().destroy();

        Session.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "Sales@2024");
        Screens.next();
        Activity again = Screens.next();
        Screens.waitUntil("常用", () -> !Menus.names(again).isEmpty());
        assertEquals("提醒设置", Menus.names(again).get(0));
    }
}
