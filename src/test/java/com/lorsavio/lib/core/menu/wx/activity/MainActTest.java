package com.lorsavio.lib.core.menu.wx.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.activity.ImageNewsActivity;
import com.lorsavio.lib.core.activity.SysSettingActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.Backend;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {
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
    public void theSideMenuGroupsTheServersItemsAndOpensThem() {
        Activity signedIn = Session.toMenu(port, "13800000001", "Sales@2024");
        // The menu screen of the model type "repairAndTour", as sign-in opens it.
        Activity main = Screens.open(new Intent(signedIn, MainAct.class));
        ExpandableListView side = main.findViewById(R.id.main_left_list);
        Screens.waitUntil("the side menu", () -> side.getExpandableListAdapter() != null);
        ExpandableListAdapter menus = side.getExpandableListAdapter();
        int trail = group(menus, "轨迹管理"), settings = group(menus, "系统设置");
        assertTrue(names(menus, trail).containsAll(List.of("业务员分布", "轨迹回放")));
        assertEquals(0, menus.getChildrenCount(settings));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.main_menu_open).performClick();
        Screens.row(side, "系统设置").performClick();
        assertEquals(SysSettingActivity.class, Screens.next().getClass());

        // The home page's slides are the server's news, newest first, each opening its page.
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_menu_slide)).getChildAt(0);
        Screens.waitUntil("the news", () -> slides.getAdapter().getCount() == 2);
        assertTrue(new File(MyApplication.instance.rootPath + "photos/p003b.jpg").exists());
        ArrayList<View> newest = new ArrayList<>();
        slides.findViewsWithText(newest, "http://news.example/n2.html", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        newest.get(0).performClick();
        Activity news = Screens.next();
        assertEquals(ImageNewsActivity.class, news.getClass());
        assertEquals("http://news.example/n2.html", news.getIntent().getStringExtra("url"));
    }

    private static int group(ExpandableListAdapter menus, String name) {
        for (int i = 0; i < menus.getGroupCount(); i++) if (name.equals(((MyMenu) menus.getGroup(i)).name)) return i;
        throw new AssertionError(name + " is not on the side menu");
    }

    private static List<String> names(ExpandableListAdapter menus, int group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menus.getChildrenCount(group); i++) names.add(((MyMenu) menus.getChild(group, i)).name);
        return names;
    }
}
