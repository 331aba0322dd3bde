package com.lorsavio.legwork.project.bdjd;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BdjdJobTicketSearchActvityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 我的作业票, a salesman's 作业票查询: the month's tickets of his own, then only the finished ones. */
    @Test
    public void ownTicketsAreFilteredByStatus() throws Exception {
        Menus.press(Session.toMenu(Backend.start(), "13800000001", "Sales@2024"), "bdjd_job_ticket_search_saleman");
        Activity tickets = Screens.next();
        ListView list = tickets.findViewById(R.id.panel_listview);
        Screens.waitUntil("the tickets", () -> list.getAdapter().getCount() == 2);

        tickets.findViewById(R.id.status).performClick();
        AlertDialog statuses = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, statuses.getListView().getAdapter().getCount());
        shadowOf(statuses).clickOnItem(2);
        assertEquals("已完成", ((TextView) tickets.findViewById(R.id.status)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("城西35kV变电站改造", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.project_name)).getText().toString());
    }
}
