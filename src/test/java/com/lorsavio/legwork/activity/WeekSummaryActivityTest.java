package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Tasks;
import support.Shots;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeekSummaryActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aWeekSummaryIsCheckedAndSent() throws Exception {
        // The tenant gives 张三 the weekly summary.
        Menus.press(Shops.home(port), "WeekWorkReport");
        Activity week = Screens.next();
        assertEquals(WeekSummaryActivity.class, week.getClass());
        Shots.save("week_summary", week);
        fill(week.getWindow().getDecorView());
        // The box a user reads as the promotion plan's done count.
        EditText promotion = Screens.box((View) Tasks.withText(week.getWindow().getDecorView(), "晋升规划").getParent(), "完成");
        promotion.setText("");
        Screens.press(week.getWindow().getDecorView(), "提交");
        assertEquals("晋升规划信息不能为空", Screens.lastToast());

        promotion.setText("2");
        week.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the summary", week::isFinishing);
        assertEquals("数据提交成功", Screens.lastToast());
        JSONObject summary = StubServer.store.table("tn_tkrs_week_summary").getJSONObject(0);
        JSONArray items = summary.getJSONArray("items");
        assertEquals(16, items.size());
        assertEquals("400", items.getJSONObject(15).getString("cncode"));
        assertEquals("2", items.getJSONObject(15).getString("actual"));
        assertEquals("本周拜访顺利", summary.getString("summary"));
    }

    /** Every field of the form: the counts 1, and the summary's text. */
    private static void fill(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setText("工作总结".equals(String.valueOf(((EditText) view).getHint())) ? "本周拜访顺利" : "1");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
