package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import helper.LunarUtils;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KwBirthPointActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 生日提醒: the stores synced at sign-in, the one whose manager's (lunar) birthday falls today first and flagged. */
    @Test
    public void storeWithBirthdayTodayComesFirstFlagged() throws Exception {
        int port = Backend.start();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // 城东大酒店's manager was born on today's lunar day (the seeded 南湖酒行's on the lunar new year).
        StubServer.store.findOne("t_wine_store_info", Map.of("id", "ws02")).put("storemgrbirthday_str", "1980-" + lunarOf(today));
        Activity home = KwjyVisitTest.home(port);
        // The menu brings the stores up to date on a thread of its own as it opens.
        Screens.waitUntil("the stores kept", () -> Database.execQuery(home, "select id from t_wine_store_info", null).size() == 3);
        Menus.tap(home, "生日提醒");
        Activity birth = Screens.next();
        RecyclerView rv = birth.findViewById(R.id.recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("门店名称:城东大酒店", text(first, R.id.store_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.sign).getVisibility());
        assertEquals("公历生日:" + today, text(first, R.id.day).split(" ")[1]);
        // The store without a birthday and the one already past this year follow, unflagged.
        assertEquals("无", text(rv.getChildAt(1), R.id.day));
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.sign).getVisibility());
    }

    /** The lunar month and day ("MM-dd") whose solar date this year is that day. */
    private static String lunarOf(String solar) throws Exception {
        for (int m = 1; m <= 12; m++) {
            for (int d = 1; d <= 30; d++) {
                String md = String.format("%02d%02d", m, d);
                if (solar.equals(LunarUtils.lunarToSolar(solar.substring(0, 4) + md, false))) return md.substring(0, 2) + "-" + md.substring(2);
            }
        }
        throw new AssertionError(solar);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
