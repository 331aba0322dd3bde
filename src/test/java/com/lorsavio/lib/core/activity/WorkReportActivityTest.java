package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.resid.DrawableIds;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Shots;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkReportActivityTest {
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
    public void aReportIsCheckedSentAndKeptOnTheDevice() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "工作", "工作汇报");
        Activity report = Screens.next();
        assertEquals(WorkReportActivity.class, report.getClass());
        Shots.save("work_report", report);

        report.findViewById(DrawableIds.rightButton).performClick();
        assertEquals("内容不能为空！", Screens.lastToast());

        ((EditText) report.findViewById(DrawableIds.contentEdit)).setText("拜访三家门店，补货两次。");
        report.findViewById(DrawableIds.rightButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the server's answer", () -> "处理成功".equals(Screens.lastToast()));

        List<Map<String, String>> kept = Database.execQuery(report, "select title, content from workreport", null);
        assertEquals(1, kept.size());
        assertEquals("工作汇报", kept.get(0).get("title"));
        assertEquals("拜访三家门店，补货两次。", kept.get(0).get("content"));

        // 显示以往 lists the reports he sent, from the server.
        Menus.tap(menu, "工作汇报");
        Activity again = Screens.next();
        again.findViewById(DrawableIds.actionButton).performClick();
        Activity past = Screens.next();
        assertEquals(ConfigFormActivity.class, past.getClass());
        // The list asks for its rows once its query header is placed, half a second after it shows.
        Screens.waitUntil("the past reports", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Screens.text(past.getWindow().getDecorView()).contains("拜访三家门店，补货两次。");
        });
    }
}
