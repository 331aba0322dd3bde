package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.VisitPlanInfoActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.resid.DrawableIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkReportInfoActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void aPlannedShopsSummariesAreWrittenSentAndListed() {
        Activity home = Shops.home(port);
        JSONObject item = new JSONObject();
        item.putAll(Map.of("_tenant", "1001", "visitor", "u1001", "visitdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                "storeid", "s001", "storename", "人民路便利店", "lat", "31.2304", "lng", "121.4737", "hasgps", "1", "status", 1));
        StubServer.store.insert("visit_item", item);
        Menus.press(home, "VISIT_PLAN");
        Activity tabs = Screens.next();
        // Its first tab, as the tab host starts it.
        Activity plan = Screens.open(new Intent(tabs, VisitPlanInfoActivity.class)
                .putExtra("title", "拜访计划").putExtra("type", VisitPlanInfoActivity.TYPE_MAIN));
        ListView shops = plan.findViewById(R.id.upload_info_listview);
        Screens.waitUntil("today's plan", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);

        // No summary yet: the detail sends the user on to write one.
        Screens.row(shops, 0).findViewById(R.id.visitplan_summary).performClick();
        assertEquals(WorkReportInfoActivity.class, Screens.next().getClass());
        assertEquals("您还没有上报过拜访总结信息，请提交！", Screens.lastToast());
        write(Screens.next(), "店主同意增加陈列");

        Screens.row(shops, 0).findViewById(R.id.visitplan_summary).performClick();
        Activity info = Screens.next();
        assertEquals(WorkReportInfoActivity.class, info.getClass());
        String shown = Screens.text(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("店主同意增加陈列"));
        info.findViewById(DrawableIds.actionButton).performClick();
        Activity summaries = Screens.next();
        assertEquals(VisitPlanSummaryActivity.class, summaries.getClass());
        summaries.findViewById(DrawableIds.rightButton).performClick();
        write(Screens.next(), "补货两箱");
        // The list comes back to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(summaries);
        ListView list = summaries.findViewById(DrawableIds.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, StubServer.store.table("VISIT_PLAN").size());

        String rows = Screens.text(list.getAdapter().getView(0, null, list)) + "|" + Screens.text(list.getAdapter().getView(1, null, list));
        assertTrue(rows, rows.contains("店主同意增加陈列") && rows.contains("补货两箱"));
        String picked = rows.split("\\|")[1].contains("补货两箱") ? "补货两箱" : "店主同意增加陈列";
        list.performItemClick(Screens.row(list, 1), 1, 1);
        Activity second = Screens.next();
        assertEquals(WorkReportInfoActivity.class, second.getClass());
        shown = Screens.text(second.getWindow().getDecorView());
        assertTrue(shown, shown.contains(picked));
    }

    /** Writes a summary in the report screen, refused first while empty, and waits for the server. */
    private static void write(Activity report, String summary) {
        assertEquals(WorkReportActivity.class, report.getClass());
        report.findViewById(DrawableIds.rightButton).performClick();
        assertEquals("内容不能为空！", Screens.lastToast());
        ((EditText) report.findViewById(DrawableIds.contentEdit)).setText(summary);
        report.findViewById(DrawableIds.rightButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the server's answer", () -> "处理成功".equals(Screens.lastToast()));
        assertTrue(report.isFinishing());
        ShadowToast.reset();
    }
}
