package com.lorsavio.legwork.project.bdjd;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BdjdProjectBrowseActvityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 项目浏览(变电): the substation projects, filtered by name; one opened lists its own reports. */
    @Test
    public void projectsReportsAreBrowsed() throws Exception {
        Menus.press(Session.toMenu(Backend.start(), "13800000001", "Sales@2024"), "bdjd_substation_cherk");
        Activity browse = Screens.next();
        ListView projects = browse.findViewById(R.id.panel_listview);
        Screens.waitUntil("the projects", () -> projects.getAdapter().getCount() == 2);
        ((EditText) browse.findViewById(R.id.panel_namefilter)).setText("城东");
        assertEquals(1, projects.getAdapter().getCount());

        projects.performItemClick(null, 0, 0);
        Activity posts = Screens.next();
        assertEquals("城东110kV变电站扩建", ((TextView) posts.findViewById(R.id.title)).getText().toString());
        ListView reports = posts.findViewById(R.id.panel_listview);
        Screens.waitUntil("the project's reports", () -> reports.getAdapter().getCount() == 2);
        assertEquals("主变吊装", ((TextView) reports.getAdapter().getView(1, null, reports).findViewById(R.id.tv_remark)).getText().toString());
    }
}
