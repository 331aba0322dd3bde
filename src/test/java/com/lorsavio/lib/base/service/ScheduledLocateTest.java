package com.lorsavio.lib.base.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduledLocateTest {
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
    public void theAlarmLocatesAndReportsThePosition() {
        // 孙七's tenant (qk) locates its staff at all times.
        Started.signedIn(port, "qk", "13700000011", "Sales@2024");
        Screens.next();

        Intent alarm = firedAlarm();
        Robolectric.buildService(ForegroundService.class, alarm).create().startCommand(0, 1);
        Map<String, String> here = Map.of("latitude", "31.2305", "longitude", "121.4738");
        Screens.waitUntil("the position's report", () -> !StubServer.store.find("DSSB", here).isEmpty());
        JSONObject point = StubServer.store.find("DSSB", here).get(0);
        assertEquals("上海市黄浦区人民路1号", point.getString("address"));
    }

    /** The intent of the alarm the app set for its next location, as the alarm delivers it. */
    private static Intent firedAlarm() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        Screens.waitUntil("the app's alarm", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        return shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
    }
}
