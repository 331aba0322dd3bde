package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorsavio.legwork.R;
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
import static org.junit.Assert.assertNotNull;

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

        // Beside the store that the enclosure of 张三 is centred on, then two kilometres away, each
        // located again on the same screen.
        System.setProperty("legwork.location", "31.2310,121.4740");
        check(status, "在岗");
        System.setProperty("legwork.location", "31.2480,121.4737");
        check(status, "不在岗");
    }

    private static Activity open(Activity menu) {
        Menus.open(menu, "工作", "在岗状态查询");
        return Screens.next();
    }

    /** Presses the locate picture beside the address, submits the fix it gives and waits for that status. */
    private static void check(Activity status, String expected) {
        MyLocateFrameView locate = status.findViewById(DrawableIds.locateView);
        View press = status.findViewById(R.id.progress_bar);
        while (press != null && !press.hasOnClickListeners()) {
            press = press.getParent() instanceof View ? (View) press.getParent() : null;
        }
        assertNotNull("nothing takes a press on the locate picture", press);
        press.performClick();
        Screens.waitUntil("the fix", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return !locate.isEmptyLocateInfo();
        });
        status.findViewById(DrawableIds.submitButton).performClick();
        TextView shown = status.findViewById(DrawableIds.statusText);
        Screens.waitUntil("the status " + expected, () -> expected.contentEquals(shown.getText()));
    }
}
