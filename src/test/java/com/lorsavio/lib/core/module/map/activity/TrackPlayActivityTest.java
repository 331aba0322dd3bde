package com.lorsavio.lib.core.module.map.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.resid.DrawableIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrackPlayActivityTest {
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
    public void managerPlaysBackASalesmansDay() {
        // 张三's day as his reports were stored: a scheduled report, then a shop visited.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        report("DSSB", today + " 09:00:00", "31.2355", "121.4801", "上海市黄浦区解放街8号");
        report("JRMD", today + " 10:00:00", "31.2304", "121.4737", "上海市黄浦区人民路1号").put("name", "人民路便利店");
        report("TCMD", today + " 10:40:00", "31.2201", "121.4650", "上海市黄浦区城南路3号").put("name", "城南批发部");
        Started.signedIn(port, "13800000002", "Manager@2024");
        Activity home = Screens.next();
        Menus.open(home, "管理", "轨迹管理");
        Menus.press(home, "TRACK_PLAYBACK");
        Activity list = Screens.next();
        assertEquals(TrackPlayActivity.class, list.getClass());
        ListView sales = list.findViewById(DrawableIds.salesList);
        Screens.waitUntil("the department's salesmen", () -> sales.getAdapter() != null && sales.getAdapter().getCount() == 2);
        ((EditText) list.findViewById(DrawableIds.searchEdit)).setText("张");
        assertEquals(1, sales.getAdapter().getCount());

        // The day before has no track.
        list.findViewById(DrawableIds.prevDayButton).performClick();
        sales.performItemClick(null, 0, 0);
        Activity track = Screens.next();
        assertEquals(SalesTrackPlayActivity.class, track.getClass());
        Screens.waitUntil("the track's answer", () -> "该业务员没有该天的轨迹".equals(Screens.lastToast()));

        // Opening and closing the staff list keeps 张三 as the one whose days are shown.
        track.findViewById(DrawableIds.reportImageView).performClick();
        ListView listed = track.findViewById(DrawableIds.salesListView);
        Screens.waitUntil("the staff list", () -> listed.getAdapter() != null && listed.getAdapter().getCount() == 3);
        track.findViewById(DrawableIds.reportImageView).performClick();
        track.findViewById(DrawableIds.nextDayButton).performClick();
        assertEquals(today, ((TextView) track.findViewById(DrawableIds.dateText)).getText().toString());
        MapView map = track.findViewById(DrawableIds.mapView);
        Screens.waitUntil("the track", () -> map.getMap().getCameraPosition().target.latitude < 31.24);
        tap(map, new LatLng(31.2201, 121.4650));
        String shown = Screens.text(map);
        assertTrue(shown, shown.contains("时间:" + today + " 10:40:00\n类型:退出门店\n所在位置:上海市黄浦区城南路3号"));

        // 销售轨迹回放 lists the department's staff from the newer list (with_self_employees_new).
        Menus.press(home, "TRACK_PLAYBACK_2");
        ListView staff = Screens.next().findViewById(DrawableIds.salesList);
        Screens.waitUntil("the department's staff", () -> staff.getAdapter() != null && staff.getAdapter().getCount() == 2);
    }

    private static JSONObject report(String table, String time, String lat, String lng, String address) {
        JSONObject row = new JSONObject();
        row.putAll(Map.of("_tenant", "1001", "_user", "u1001", "_time", time, "latitude", lat, "longitude", lng, "address", address));
        return StubServer.store.insert(table, row);
    }

    /** A tap just above the point, where the map draws its marker's pin. */
    private static void tap(MapView map, LatLng at) {
        Point p = map.getMap().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        Screens.waitUntil("the marker's window", () -> map.getChildCount() > 0);
    }
}
