package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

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

    /**
     * 生日提醒: the kwjy user is told at sign-in of the manager whose (lunar) birthday comes within five days,
     * 城东大酒店's, three days after today (the seed's ${birthday}); its store comes first and flagged.
     */
    @Test
    public void storeWithBirthdaySoonIsToldAtSignInAndComesFirstFlagged() throws Exception {
        int port = Backend.start();
        Activity home = KwjyVisitTest.home(port);
        Screens.waitUntil("the reminder", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && Screens.text(d.getWindow().getDecorView()).contains("你有1位朋友的生日要到了")));
        Menus.tap(home, "生日提醒");
        Activity birth = Screens.next();
        RecyclerView rv = birth.findViewById(R.id.recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("门店名称:城东大酒店", text(first, R.id.store_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.sign).getVisibility());
        assertEquals("公历生日:" + LocalDate.now().plusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE), text(first, R.id.day).split(" ")[1]);
        // The store without a birthday and the one already past this year (南湖酒行's, on the lunar new year) follow, unflagged.
        assertEquals("无", text(rv.getChildAt(1), R.id.day));
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.sign).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
