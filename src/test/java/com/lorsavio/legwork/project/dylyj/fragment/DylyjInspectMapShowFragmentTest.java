package com.lorsavio.legwork.project.dylyj.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class DylyjInspectMapShowFragmentTest {
    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    /** 员工巡查信息, map tab: each report stands where it was made; one followed up from its window reads handled. */
    @Test
    public void reportsStandOnTheMapAndAreFollowedUp() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        System.setProperty("legwork.location", "31.2305,121.4738");
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "insp_submit_list");
        Activity reports = Screens.next();
        ListView list = reports.findViewById(R.id.panel_listview);
        Screens.waitUntil("the reports", () -> list.getAdapter().getCount() == 2);
        reports.findViewById(R.id.tab2).performClick();
        MapView map = find(reports.getWindow().getDecorView(), MapView.class);
        Screens.waitUntil("the report of 解放路烟酒店", () -> String.valueOf(tap(map, new LatLng(31.2500, 121.5000))).contains("隐患描述: 灭火器过期"));
        View window = map.getChildAt(map.getChildCount() - 1);
        assertTrue(Screens.text(window).contains("隐患等级: 较大\n跟踪状态: 未处理"));

        Taps.pause();
        find(window, TextView.class, "跟踪处理").performClick();
        Activity follow = Started.forResult(reports);
        Taps.pause();
        follow.findViewById(R.id.resultView).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        Photos.take(follow, follow.findViewById(R.id.imageView));
        Taps.pause();
        follow.findViewById(R.id.submitBtn).performClick();
        Screens.waitUntil("the follow-up sent", follow::isFinishing);
        Started.back(follow);
        assertTrue(tap(map, new LatLng(31.2500, 121.5000)).contains("跟踪状态: 已处理"));
        assertTrue(tap(map, new LatLng(31.2310, 121.4740)).contains("隐患等级: 一般\n跟踪状态: 未处理"));

        // A month without reports: its query leaves none of the earlier ones on the map.
        ((TextView) reports.findViewById(R.id.selectView_startDate)).setText("2020-01-01");
        ((TextView) reports.findViewById(R.id.selectView_endDate)).setText("2020-01-31");
        Taps.pause();
        reports.findViewById(R.id.btn_query).performClick();
        Screens.waitUntil("the empty month", () -> "无巡查上报数据信息！".equals(Screens.lastToast()));
        assertNull(tap(map, new LatLng(31.2500, 121.5000)));
    }

    /** Taps the map just above that place, on its marker; answers the text of the newest info window, or null. */
    private static String tap(MapView view, LatLng at) {
        Point p = view.getMap().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        return view.getChildCount() == 0 ? null : Screens.text(view.getChildAt(view.getChildCount() - 1)).trim();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
