package com.lorsavio.legwork.project.hhds.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.MyLocateFrameView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class HhdsKqsbActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    /**
     * 上下午考勤 (hhds): the morning sign-in is offered first and needs a photo; once sent, the screen
     * shows it done with its time and offers the morning sign-out.
     */
    @Test
    public void morningIsSignedInThenOut() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        System.setProperty("legwork.location", "31.2305,121.4738");
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");

        Activity in = open(menu);
        in.findViewById(R.id.btn_submit).performClick();
        assertEquals("请拍照！", Screens.lastToast());
        Photos.take(in, in.findViewById(R.id.kaoqin_image));
        Taps.pause();
        in.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the sign-in sent", in::isFinishing);
        assertEquals("上午签到成功", Screens.lastToast());

        Activity out = open(menu);
        assertFalse(out.findViewById(R.id.moring_sign_in_check).isEnabled());
        assertFalse(((TextView) out.findViewById(R.id.sign_in_time)).getText().toString().isEmpty());
        assertTrue(((CheckBox) out.findViewById(R.id.moring_sign_out_check)).isChecked());
        Photos.take(out, out.findViewById(R.id.kaoqin_image));
        Taps.pause();
        out.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the sign-out sent", out::isFinishing);
        assertEquals("上午签退成功", Screens.lastToast());
        JSONArray checks = StubServer.store.table("kq_check_hhdsj");
        assertEquals("1 2", checks.getJSONObject(0).getString("check_type") + " " + checks.getJSONObject(1).getString("check_type"));
    }

    /** Opens the screen from the menu once it is located and today's checks are read. */
    private static Activity open(Activity menu) {
        Menus.press(menu, "kqsb_hhds");
        Activity screen = Screens.next();
        MyLocateFrameView locate = screen.findViewById(R.id.locateview);
        CheckBox first = screen.findViewById(R.id.moring_sign_in_check);
        Screens.waitUntil("the place and today's checks", () -> !locate.isEmptyLocateInfo() && first.isChecked());
        Taps.pause();
        return screen;
    }
}
