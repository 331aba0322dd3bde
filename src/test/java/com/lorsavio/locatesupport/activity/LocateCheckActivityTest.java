package com.lorsavio.locatesupport.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorsavio.locatesupport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import support.Device;
import support.Screens;
import support.Shops;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocateCheckActivityTest {
    @Before
    public void setUp() throws Exception {
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Shops.leave();
    }

    @Test
    public void eachPressListsTheFix() {
        // As the locate frame of the household forms opens it (gotoAction(context, false, null)).
        Activity check = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LocateCheckActivity.class).putExtra("submitLog", false));
        ListView fixes = check.findViewById(R.id.lv_locations);
        for (int i = 1; i <= 2; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Taps.pause();
            check.findViewById(R.id.btn_locate).performClick();
            int n = i;
            Screens.waitUntil("fix " + i, () -> fixes.getAdapter().getCount() == n);
        }
        String shown = Screens.text(fixes.getAdapter().getView(1, null, fixes));
        assertTrue(shown, shown.contains("经度：121.4738") && shown.contains("地址：上海市黄浦区人民路1号"));
        // Opened to look, not to send the log.
        assertEquals(View.GONE, check.findViewById(R.id.btn_submit).getVisibility());
    }
}
