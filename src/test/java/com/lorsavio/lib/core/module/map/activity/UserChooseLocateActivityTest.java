package com.lorsavio.lib.core.module.map.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import app.resid.DrawableIds;
import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class UserChooseLocateActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        Camera.ready();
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
    public void anUncollectedShopIsPlacedWhereTheUserTapsTheMap() throws Exception {
        Menus.press(Shops.home(port), "JRMD");
        Activity shops = Screens.next();
        // 金陵路烟酒店, last by name, has no place yet.
        Shops.list(shops, 3).performItemClick(null, 3, 3);
        Screens.waitUntil("the collecting dialog", () -> ShadowDialog.getLatestDialog().findViewById(DrawableIds.addressText) != null);
        Dialog collect = ShadowDialog.getLatestDialog();
        TextView address = collect.findViewById(DrawableIds.addressText);
        Screens.waitUntil("the fix", () -> "上海市黄浦区人民路1号".contentEquals(address.getText()));

        collect.findViewById(DrawableIds.mapSelectButton).performClick();
        Activity choose = Started.forResult(shops);
        assertEquals(UserChooseLocateActivity.class, choose.getClass());
        // The user pans and zooms to 城南批发部's street, 1.4 km away, then taps the middle of the map.
        MapView map = choose.findViewById(DrawableIds.mapView);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2202, 121.4651), 17));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, action, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        }
        choose.findViewById(DrawableIds.confirmButton).performClick();
        Screens.waitUntil("the chosen place", choose::isFinishing);
        // The confirm's worker thread ends once it has answered.
        Screens.waitUntil("the worker's end", () -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(UserChooseLocateActivity.LocateClickListener.class.getName())));
        assertEquals("定位采集成功", Screens.lastToast());
        Started.back(choose);
        assertEquals("上海市黄浦区城南路3号附近", address.getText().toString());

        collect.findViewById(DrawableIds.shotButton).performClick();
        Camera.shoot(shops);
        collect.findViewById(DrawableIds.finishImage).performClick();
        Screens.next();
        Map<String, Object> placed = StubServer.store.findOne("t_store_info", Map.of("id", "s004"));
        assertEquals("上海市黄浦区城南路3号附近", placed.get("addr"));
        assertEquals(31.2202, Double.parseDouble(placed.get("latitude").toString()), 0.0001);
        // The check-in is made where the device stands.
        Screens.waitUntil("the check-in", () -> StubServer.store.find("JRMD", Map.of("storeid", "s004")).size() == 1);
    }
}
