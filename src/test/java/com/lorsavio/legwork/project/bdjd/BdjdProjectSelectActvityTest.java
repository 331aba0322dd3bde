package com.lorsavio.legwork.project.bdjd;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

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
        assertEquals("变电项目", ((TextView) menu.findViewById(R.id.primary_menu_title)).getText().toString());
        Screens.waitUntil("the project's menu", () -> Screens.text(menu.getWindow().getDecorView()).contains("施工日报"));
        assertTrue(Screens.text(menu.getWindow().getDecorView()).contains("安全检查"));
    }
}
