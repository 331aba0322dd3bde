package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.ViewIds;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicFragmentActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The shop statistics of the menu, defined on the server: its page queries the server's shops
     * counted by area and shows them as a pie, whose slices tell their counts when tapped.
     */
    @Test
    public void shopsByAreaAreShownAsAPie() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "门店统计");
        BasicFragmentActivity page = (BasicFragmentActivity) Screens.next();
        Screens.waitUntil("the chart", () -> page.findViewById(ViewIds.statisticsContainer) != null
                && ((ViewGroup) page.findViewById(ViewIds.statisticsContainer)).getChildCount() > 0);
        assertEquals(true, Screens.text(page.getWindow().getDecorView()).contains("门店区域统计"));
        GraphicalView pie = (GraphicalView) ((ViewGroup) page.findViewById(ViewIds.statisticsContainer)).getChildAt(0);
        Map<String, Integer> drawn = new HashMap<>();
        pie.draw(new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, paint.getColor());
                super.drawText(text, x, y, paint);
            }
        });
        // The legend names the areas; it and the title stand on the light page, so they are not drawn in the slices' white.
        assertTrue(drawn.toString(), drawn.keySet().containsAll(List.of("黄浦区", "静安区")) && !drawn.containsKey("111"));
        assertTrue(drawn.toString(), drawn.get("门店区域分布") != Color.WHITE && drawn.get("黄浦区") != Color.WHITE);

        // Slices are drawn clockwise from three o'clock: 黄浦区 (three shops) takes all but the upper right, 静安区 (one) that quarter.
        float d = Math.min(pie.getWidth(), pie.getHeight()) / 8f;
        tap(pie, pie.getWidth() / 2f, pie.getHeight() / 2f + d);
        assertEquals(3.0, pie.getCurrentSeriesAndPoint().getValue(), 0);
        tap(pie, pie.getWidth() / 2f + d / 2, pie.getHeight() / 2f - d);
        assertEquals(1.0, pie.getCurrentSeriesAndPoint().getValue(), 0);
    }

    /** Turned, the statistics page shows its chart once, as before. */
    @Test
    public void theChartComesBackOnceAfterTheDeviceTurns() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Session.signIn(Session.register(port, "demo", "13800000001"), "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "门店统计");
        Intent[] started = new Intent[1];
        Screens.waitUntil("the page", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<BasicFragmentActivity> page = Robolectric.buildActivity(BasicFragmentActivity.class, started[0]).setup();
        Screens.waitUntil("the chart", () -> page.get().findViewById(ViewIds.statisticsContainer) != null);
        page.recreate();
        Screens.waitUntil("the chart", () -> page.get().findViewById(ViewIds.statisticsContainer) != null
                && ((ViewGroup) page.get().findViewById(ViewIds.statisticsContainer)).getChildCount() > 0);
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
    }

    private static void tap(GraphicalView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
