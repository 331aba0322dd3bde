package com.lorsavio.legwork.project.hhds.activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res2.DrawableRes2;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HhdsLeaveActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * 请假上报: the reason is required; a whole-day kind refuses an end before its start; a kind that
     * takes a half day is sent for the morning and kept on the server.
     */
    @Test
    public void halfDayLeaveIsApplied() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Menus.press(menu, "hhds_qjsb");
        Activity leave = Screens.next();
        TextView timeType = leave.findViewById(R.id.txt_timetype);

        leave.findViewById(R.id.btn_text).performClick();
        assertEquals("请假理由不能为空！", Screens.lastToast());
        ((TextView) leave.findViewById(R.id.txt_leaveremark)).setText("家中有事");

        pickKind(leave, "公休假");
        assertEquals("全天", timeType.getText().toString());
        assertFalse(timeType.isClickable());
        ((TextView) leave.findViewById(R.id.txt_starttime)).setText("2026-12-20");
        ((TextView) leave.findViewById(R.id.txt_endtime)).setText("2026-12-18");
        Taps.pause();
        leave.findViewById(R.id.btn_text).performClick();
        assertEquals("请假开始日期不能大于结束日期，请重新选择", Screens.lastToast());

        pickKind(leave, "事假");
        assertEquals("请选择", timeType.getText().toString());
        Taps.pause();
        leave.findViewById(R.id.btn_text).performClick();
        assertEquals("请选择时间类型", Screens.lastToast());
        timeType.performClick();
        Activity times = Started.forResult(leave);
        ListView timeList = times.findViewById(DrawableRes2.list_view);
        assertEquals(3, timeList.getAdapter().getCount());
        timeList.performItemClick(null, 1, 1);
        Started.back(times);
        assertEquals("上午", timeType.getText().toString());
        ((TextView) leave.findViewById(R.id.txt_time)).setText("2026-12-18");
        Taps.pause();
        leave.findViewById(R.id.btn_text).performClick();
        Screens.waitUntil("the leave sent", leave::isFinishing);
        assertEquals("申请成功！", Screens.lastToast());
        JSONObject sent = StubServer.store.table("kq_leave_hhdsj").getJSONObject(0);
        assertEquals("事假 1 2026-12-18 2026-12-18 家中有事", sent.getString("hhdsjLeaveType") + " " + sent.getString("checkType")
                + " " + sent.getString("startTime") + " " + sent.getString("endTime") + " " + sent.getString("remark"));
    }

    private static void pickKind(Activity leave, String kind) {
        Taps.pause();
        leave.findViewById(R.id.txt_leavetype).performClick();
        Activity kinds = Started.forResult(leave);
        ListView list = kinds.findViewById(DrawableRes2.list_view);
        int position = 0;
        while (!kind.equals(list.getAdapter().getItem(position))) position++;
        list.performItemClick(null, position, position);
        Started.back(kinds);
    }
}
