package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.widget.TextView;

import com.lorsavio.lib.view.MyLocateFrameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.resid.DrawableIds;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WorkStatusShowActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    @Test
    public void thePositionIsCheckedAgainstTheUsersEnclosure() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        // No fix: nothing is sent.
        Activity status = open(menu);
        assertEquals(WorkStatusShowActivity.class, status.getClass());
        status.findViewById(DrawableIds.submitButton).performClick();
        assertEquals("请先采集位置信息!", Screens.lastToast());
        status.finish();

        // Beside the store that the enclosure of 张三 is centred on, then two kilometres away.
        System.setProperty("legwork.location", "31.2310,121.4740");
        assertEquals("在岗", check(open(menu)));
        System.setProperty("legwork.location", "31.2480,121.4737");
        assertEquals("不在岗", check(open(menu)));
    }

    private static Activity open(Activity menu) {
        Menus.open(menu, "工作", "在岗状态查询");
        return Screens.next();
    }

    /** Waits for the screen's fix, submits it and answers the status the server's answer shows. */
    private static String check(Activity status) {
        MyLocateFrameView locate = status.findViewById(DrawableIds.locateView);
        Screens.waitUntil("the fix", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return locate.getmLat() != null;
        });
        status.findViewById(DrawableIds.submitButton).performClick();
        TextView shown = status.findViewById(DrawableIds.statusText);
        Screens.waitUntil("the server's answer", () -> shown.getText().length() > 0);
        status.finish();
        return shown.getText().toString();
    }
}
