package com.lorsavio.legwork.project.bdjd;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BdjdProjectSelectActvityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 变电项目: a substation project picked from the filtered list opens the project's own sub-menu. */
    @Test
    public void pickedProjectOpensItsMenu() throws Exception {
        Menus.press(Session.toMenu(Backend.start(), "13800000001", "Sales@2024"), "bdjd_substation_manage");
        Activity select = Screens.next();
        ListView projects = select.findViewById(R.id.panel_listview);
        Screens.waitUntil("the projects", () -> projects.getAdapter().getCount() == 2);
        ((EditText) select.findViewById(R.id.panel_namefilter)).setText("城西");
        assertEquals(1, projects.getAdapter().getCount());

        projects.performItemClick(null, 0, 0);
        assertEquals("bp02", PreferenceManager.getDefaultSharedPreferences(select).getString("project_id", ""));
        Activity menu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, menu.getClass());
        Screens.waitUntil("the project's menu", () -> Screens.text(menu.getWindow().getDecorView()).contains("变电施工日报"));
        assertEquals("变电项目", ((TextView) menu.findViewById(R.id.primary_menu_title)).getText().toString());
        assertTrue(Screens.text(menu.getWindow().getDecorView()).contains("变电安全检查"));
    }

    /**
     * 变电项目 → 变电施工日报: the project's daily-report form, defined on the server, refuses an empty
     * content and sends a filled one, for the project picked; 项目浏览(变电) then posts it on that project.
     */
    @Test
    public void projectsDailyReportIsSentAndPosted() throws Exception {
        Activity home = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Menus.press(home, "bdjd_substation_manage");
        Activity select = Screens.next();
        ListView projects = select.findViewById(R.id.panel_listview);
        Screens.waitUntil("the projects", () -> projects.getAdapter().getCount() == 2);
        projects.performItemClick(null, 1, 1);
        Menus.tap(Screens.next(), "变电施工日报");
        ConfigFormActivity form = (ConfigFormActivity) Screens.next();
        Screens.waitUntil("the form", () -> find(form.getWindow().getDecorView(), EditText.class) != null);
        Taps.pause();
        form.findViewById(ViewIds.right_image_btn).performClick();
        assertEquals("施工内容信息不能为空", Screens.lastToast());

        find(form.getWindow().getDecorView(), EditText.class).setText("主变基础浇筑");
        Taps.pause();
        form.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the report sent", form::isFinishing);
        JSONObject sent = StubServer.store.table("bdjd_bd_daily").getJSONObject(3);
        assertEquals("主变基础浇筑", sent.getString("content"));
        assertEquals("bp02", sent.getString("project_id"));

        Menus.press(home, "bdjd_substation_cherk");
        ListView browsed = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the projects", () -> browsed.getAdapter().getCount() == 2);
        browsed.performItemClick(null, 1, 1);
        ListView posts = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the project's posts", () -> posts.getAdapter().getCount() == 2);
        String shown = Screens.text(posts.getAdapter().getView(1, null, posts));
        assertTrue(shown, shown.contains("张三") && shown.contains("主变基础浇筑"));
    }

    /**
     * 输电项目 → 输电安全检查: the transmission project's check is sent for the project picked, and
     * 项目浏览(输电) posts it on that project after the project's earlier report.
     */
    @Test
    public void transmissionCheckIsSentAndPosted() throws Exception {
        Activity home = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Menus.press(home, "bdjd_transmission_manage");
        ListView projects = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the projects", () -> projects.getAdapter().getCount() == 2);
        projects.performItemClick(null, 0, 0);
        Menus.tap(Screens.next(), "输电安全检查");
        ConfigFormActivity form = (ConfigFormActivity) Screens.next();
        Screens.waitUntil("the form", () -> find(form.getWindow().getDecorView(), EditText.class) != null);
        find(form.getWindow().getDecorView(), EditText.class).setText("导线弧垂复测");
        Taps.pause();
        form.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the check sent", form::isFinishing);
        assertEquals("sp01", StubServer.store.table("bdjd_sd_safety").getJSONObject(0).getString("project_id"));

        Menus.press(home, "bdjd_transmission_cherk");
        ListView browsed = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the projects", () -> browsed.getAdapter().getCount() == 2);
        browsed.performItemClick(null, 0, 0);
        ListView posts = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the project's posts", () -> posts.getAdapter().getCount() == 2);
        assertTrue(Screens.text(posts.getAdapter().getView(0, null, posts)).contains("铁塔组立"));
        String shown = Screens.text(posts.getAdapter().getView(1, null, posts));
        assertTrue(shown, shown.contains("张三") && shown.contains("导线弧垂复测"));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
