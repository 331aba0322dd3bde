package com.lorsavio.legwork.project.sdyhba.activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res2.DrawableRes2;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class XunChaActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * 违章上报 (an empty place refused), then 整改上报 lists the open patrols and one is reported
     * mended with its date and photo (one without a photo refused), then 整改结果查询 lists the mended ones.
     */
    @Test
    public void patrolIsReportedThenMended() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.press(menu, "anbao_xuncha_submit");
        Activity patrol = Screens.next();
        send(patrol);
        assertEquals("违建位置不能为空", Screens.lastToast());

        ((TextView) patrol.findViewById(R.id.etName)).setText("齐陵砖厂");
        ((TextView) patrol.findViewById(R.id.etAddr)).setText("齐陵镇东");
        patrol.findViewById(R.id.tvDept).performClick();
        Activity depts = Started.forResult(patrol);
        ListView deptList = depts.findViewById(DrawableRes2.list_view);
        assertEquals(7, deptList.getAdapter().getCount());
        deptList.performItemClick(null, 1, 1);
        Started.back(depts);
        Photos.take(patrol, patrol.findViewById(R.id.photo));
        send(patrol);
        Screens.waitUntil("the patrol sent", patrol::isFinishing);
        JSONObject sent = StubServer.store.table("tn_bb_patrol_yhab").getJSONObject(2);
        assertEquals("齐陵砖厂 齐陵镇东 齐陵土管所", sent.getString("unit") + " " + sent.getString("addr") + " " + sent.getString("deptname"));

        Menus.press(menu, "anbao_xuncha_update");
        Activity open = Screens.next();
        ListView openList = open.findViewById(R.id.lv);
        Screens.waitUntil("the open patrols", () -> openList.getAdapter().getCount() == 2);
        openList.performItemClick(null, 1, 1);
        Activity mend = Started.forResult(open);
        assertEquals("齐陵砖厂", ((TextView) mend.findViewById(R.id.unit)).getText().toString());
        send(mend);
        assertEquals("请拍摄整改现场照片", Screens.lastToast());
        ((TextView) mend.findViewById(R.id.dismantle_time)).setText("2026-12-14");
        Photos.take(mend, (ImageOperateView) mend.findViewById(R.id.after_imgid));
        send(mend);
        Screens.waitUntil("the mend sent", mend::isFinishing);
        assertEquals("2026-12-14", StubServer.store.table("tn_bb_patrol_yhab").getJSONObject(2).getString("dismantle_time"));

        Menus.press(menu, "anbao_xuncha_search_all");
        Activity done = Screens.next();
        ListView doneList = done.findViewById(R.id.lv);
        Screens.waitUntil("the mended patrols", () -> doneList.getAdapter().getCount() == 2);
        assertTrue(Screens.text(doneList.getAdapter().getView(1, null, doneList)).contains("齐陵砖厂"));
    }

    /** Presses the screen's send button and confirms its question. */
    private static void send(Activity screen) {
        Taps.pause();
        screen.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the answer", () -> true);
    }
}
