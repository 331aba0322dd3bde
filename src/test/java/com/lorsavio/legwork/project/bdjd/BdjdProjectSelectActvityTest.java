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

import com.lorsavio.legwork.config.domain.tableviewmodel.ITableCell;
import com.lorsavio.lib.config.activity.TableViewShowActivity;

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
        Screens.waitUntil("the project's menu", () -> Screens.text(menu.getWindow().getDecorView()).contains("施工日报"));
        assertEquals("变电项目", ((TextView) menu.findViewById(R.id.primary_menu_title)).getText().toString());
        assertTrue(Screens.text(menu.getWindow().getDecorView()).contains("安全检查"));
    }

    /** 变电项目 → 施工日报: the project's daily-report form, defined on the server, refuses an empty content and sends a filled one. */
    @Test
    public void projectsDailyReportIsSent() throws Exception {
        Menus.press(Session.toMenu(Backend.start(), "13800000001", "Sales@2024"), "bdjd_substation_manage");
        Activity select = Screens.next();
        ListView projects = select.findViewById(R.id.panel_listview);
        Screens.waitUntil("the projects", () -> projects.getAdapter().getCount() == 2);
        projects.performItemClick(null, 0, 0);
        Menus.tap(Screens.next(), "施工日报");
        TableViewShowActivity form = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the form", () -> form.findViewById(ViewIds.tableView) != null);
        Taps.pause();
        form.findViewById(ViewIds.submit).performClick();
        assertEquals("施工内容信息不能为空", Screens.lastToast());

        ITableCell content = form.getTableFormInfo().getRowList().get(0).getCellList().get(1);
        ((EditText) content.getView()).setText("主变基础浇筑");
        Taps.pause();
        form.findViewById(ViewIds.submit).performClick();
        Screens.waitUntil("the report sent", form::isFinishing);
        assertEquals("主变基础浇筑", StubServer.store.table("bdjd_bd_daily").getJSONObject(0).getString("content"));
    }
}
