package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QueryMapDataActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The shop map of the menu, defined on the server: the server's shops stand where they are, each telling its name and number when tapped; one not yet placed is left off. */
    @Test
    public void shopsAreShownWhereTheyStand() throws Exception {
        int port = Backend.start();
        JSONObject unplaced = new JSONObject();
        unplaced.putAll(Map.of("id", "s005", "_tenant", "1001", "name", "新开小卖部", "storeno", "MD005", "latitude", "", "longitude", "", "hasgps", "0"));
        StubServer.store.insert("t_store_info", unplaced);
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "门店地图");
        QueryMapDataActivity map = (QueryMapDataActivity) Screens.next();
        MapView view = find(map.getWindow().getDecorView());

        Screens.waitUntil("the shop of 解放街", () -> "解放街超市\n编号：MD002\n移动".equals(tap(view, new LatLng(31.2355, 121.4801))));
        assertEquals("城南批发部\n编号：MD003\n移动", tap(view, new LatLng(31.2201, 121.4650)));
    }

    /** Taps the map just above that place, on its marker; answers the text of the newest info window, or null. */
    private static String tap(MapView view, LatLng at) {
        Point p = view.getMap().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        return view.getChildCount() == 0 ? null : Screens.text(view.getChildAt(view.getChildCount() - 1)).trim();
    }

    private static MapView find(View view) {
        if (view instanceof MapView) return (MapView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MapView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
