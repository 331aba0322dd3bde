package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HdspDiaryActivityTest {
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
    public void managerFindsTheMonthsDiariesBySubmitter() {
        // The seeded diaries: two of 张三 and one of 王五 this month, an older one of 张三.
        LocalDate today = LocalDate.now();
        Started.signedIn(port, "13800000002", "Manager@2024");
        Menus.press(Screens.next(), "hdsp_work_diary");
        Activity diary = Screens.next();
        assertEquals(HdspDiaryActivity.class, diary.getClass());
        // It asks for the diaries a moment after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.waitUntil("the month's diaries", () -> shown(diary).contains("培训新人"));

        ((EditText) diary.findViewById(R.id.name)).setText("张三");
        diary.findViewById(R.id.btn_query).performClick();
        Screens.waitUntil("张三's diaries", () -> shown(diary).contains("拜访人民路便利店"));
        String shown = shown(diary);
        assertTrue(shown, shown.contains("整理城南批发部货架"));
        assertFalse(shown, shown.contains("培训新人") || shown.contains("上月总结"));

        // A diary opens in the server's detail form.
        ListView list = (ListView) ((ViewGroup) diary.findViewById(R.id.panel_listview)).getChildAt(1);
        list.performItemClick(null, 0, 0);
        Activity detail = Screens.next();
        Screens.waitUntil("the diary", () -> Screens.text(detail.getWindow().getDecorView()).contains("提交人：\n张三\n"));
        String opened = Screens.text(detail.getWindow().getDecorView());
        assertTrue(opened, opened.contains("提交人：\n张三\n") && (opened.contains("拜访人民路便利店") || opened.contains("整理城南批发部货架")));

        ((TextView) diary.findViewById(R.id.startDate)).setText(today.plusDays(1).toString());
        diary.findViewById(R.id.btn_query).performClick();
        assertEquals("起始日期不能大于今天，请重新选择", Screens.lastToast());
    }

    /** The rows the diary list shows, as its adapter gives them. */
    private static String shown(Activity diary) {
        ListView list = (ListView) ((ViewGroup) diary.findViewById(R.id.panel_listview)).getChildAt(1);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.append(Screens.text(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }
}
