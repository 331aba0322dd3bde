package com.lorsavio.lib.activity;

import android.app.Activity;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.time.Duration;

import app.res2.DrawableRes2;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecontContactsTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = button(((ViewGroup) root).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /**
     * The query of callers' customers: 最近通话 lists the device's call log newest first, and the
     * call picked looks its number up among the customers.
     */
    @Test
    public void recentCallPickedLooksUpItsCustomer() {
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(java.util.List.of("number", "type", "date", "name", "duration"));
        calls.setResults(new Object[][]{{"13700000001", String.valueOf(CallLog.Calls.INCOMING_TYPE), "1714000000000", "", "30"},
                {"13700000002", String.valueOf(CallLog.Calls.MISSED_TYPE), "1714003600000", "", "0"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        Menus.open(Session.toMenu(port, "13800000001", "Sales@2024"), "业务", "来电客户");
        Activity query = Screens.next();
        // The list places its query header half a second after it has updated its data.
        Screens.waitUntil("the query's header", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return button(query.getWindow().getDecorView(), "最近通话") != null;
        });
        // Unfiltered, the query lists every customer.
        Screens.waitUntil("the customers", () -> Screens.text(query.getWindow().getDecorView()).contains("周经理\n"));
        Taps.pause();
        button(query.getWindow().getDecorView(), "最近通话").performClick();
        Activity log = Started.forResult(query);
        ListView list = log.findViewById(DrawableRes2.callLogList);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Screens.text(list.getAdapter().getView(0, null, list)).startsWith("13700000002\n"));
        list.performItemClick(null, 0, 0);
        Started.back(log);
        Screens.waitUntil("the caller alone", () -> !Screens.text(query.getWindow().getDecorView()).contains("周经理"));
        assertTrue(Screens.text(query.getWindow().getDecorView()).contains("吴店长\n东城超市\n电话：\n13700000002\n"));
    }
}
