package com.lorsavio.lib.core.module.map.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.VisitPlanInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.resid.DrawableIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AMapInfoActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void aPlannedShopIsShownOnTheMapAndRoutedTo() throws Exception {
        Activity home = Shops.home(port);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject item = new JSONObject();
        item.putAll(Map.of("_tenant", "1001", "visitor", "u1001", "visitdate", today, "storeid", "s003", "storename", "城南批发部",
                "lat", "31.2201", "lng", "121.4650", "hasgps", "1", "status", 1));
        StubServer.store.insert("visit_item", item);
        Menus.press(home, "VISIT_PLAN");
        Activity tabs = Screens.next();
        Activity plan = Screens.open(new Intent(tabs, VisitPlanInfoActivity.class)
                .putExtra("title", "拜访计划").putExtra("type", VisitPlanInfoActivity.TYPE_MAIN));
        ListView planned = plan.findViewById(R.id.upload_info_listview);
        Screens.waitUntil("today's plan", () -> planned.getAdapter() != null && planned.getAdapter().getCount() == 1);

        Screens.row(planned, 0).findViewById(R.id.locate_icon).performClick();
        Activity map = Screens.next();
        assertEquals(AMapInfoActivity.class, map.getClass());
        ListView shops = map.findViewById(DrawableIds.shopListView);
        Screens.waitUntil("the located shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 3);

        // A shop's marker offers 到这去, which draws the driving route from the device to it.
        MapView view = map.findViewById(DrawableIds.mapView);
        Point at = view.getMap().getProjection().toScreenLocation(new LatLng(31.2304, 121.4737));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
        Screens.waitUntil("the marker's window", () -> Tasks.withText(view, "到这去") != null);
        Tasks.withText(view, "到这去").performClick();
        Field lines = AMap.class.getDeclaredField("polylines");
        lines.setAccessible(true);
        List<?> drawn = (List<?>) lines.get(view.getMap());
        Screens.waitUntil("the route", () -> !drawn.isEmpty());

        shops.performItemClick(null, 1, 1);
        Activity route = Screens.next();
        assertEquals(RouteActivity.class, route.getClass());
        TextView distance = route.findViewById(DrawableIds.distance_text);
        Screens.waitUntil("the walking route", () -> distance.getText().length() > 0);
        // 817 m north-east on foot, from where the device stands to 解放街超市.
        assertEquals("0.82km", distance.getText().toString());
        assertEquals("约11.35分钟", ((TextView) route.findViewById(DrawableIds.time_text)).getText().toString());

        route.findViewById(DrawableIds.detail_layout).performClick();
        Activity steps = Screens.next();
        assertEquals(RouteInfoDetailActivity.class, steps.getClass());
        assertEquals("步行路径详情", ((TextView) steps.findViewById(DrawableIds.title_text)).getText().toString());
        assertTrue(Screens.text(steps.findViewById(DrawableIds.route_list)).contains("沿东北走817.0米"));
    }
}
