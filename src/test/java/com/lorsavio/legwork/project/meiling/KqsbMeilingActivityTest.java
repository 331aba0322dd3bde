package com.lorsavio.legwork.project.meiling;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.MyLocateFrameView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KqsbMeilingActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    /**
     * 分类考勤上报 (meiling): a kind is required; the office sign-in is sent, the screen then offers the
     * sign-out, and after it shows the day's two checks and nothing more to send.
     */
    @Test
    public void dayIsSignedInAndOut() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        System.setProperty("legwork.location", "31.2305,121.4738");
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");

        Activity in = open(menu, "未签到");
        in.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择考勤类型！", Screens.lastToast());
        check(in, "办公室");
        in.findViewById(R.id.submitBtn).performClick();
        Screens.waitUntil("the sign-in sent", in::isFinishing);
        assertEquals("考勤上报成功", Screens.lastToast());

        Activity out = open(menu, "-2签到");
        assertEquals("签退", ((TextView) out.findViewById(R.id.submitBtn)).getText().toString());
        check(out, "办公室");
        out.findViewById(R.id.submitBtn).performClick();
        Screens.waitUntil("the sign-out sent", out::isFinishing);

        Activity done = open(menu, "签退");
        assertEquals(View.GONE, done.findViewById(R.id.submitBtn).getVisibility());
        JSONArray checks = StubServer.store.table("EMP_CHECK_JLDQ");
        assertEquals("0 1", checks.getJSONObject(0).getString("check_type") + " " + checks.getJSONObject(1).getString("check_type"));
    }

    /** Opens the screen from the menu once it is located and its status shows that text. */
    private static Activity open(Activity menu, String status) {
        Menus.press(menu, "kqsb_meiling");
        Activity screen = Screens.next();
        TextView shown = screen.findViewById(R.id.checkStatusView);
        MyLocateFrameView locate = screen.findViewById(R.id.locateView);
        Screens.waitUntil("the day's status and the place", () -> shown.getText().toString().contains(status) && !locate.isEmptyLocateInfo());
        Taps.pause();
        return screen;
    }

    private static void check(Activity screen, String kind) {
        find(screen.findViewById(R.id.checkTypeView), kind).performClick();
        Taps.pause();
    }

    private static RadioButton find(View view, String text) {
        if (view instanceof RadioButton && text.contentEquals(((RadioButton) view).getText())) return (RadioButton) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RadioButton found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
