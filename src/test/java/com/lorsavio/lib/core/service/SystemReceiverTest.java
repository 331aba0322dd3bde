package com.lorsavio.lib.core.service;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorsavio.lib.base.service.ForegroundService;
import com.lorsavio.lib.im.ImMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.AlarmScheduler;
import support.Screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemReceiverTest {
    @Test
    public void bootRestartsTheLocationPollingAndANetworkChangeReachesTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Another test's account may have started the polling already in this process: stopped first.
        AlarmScheduler.cancelAlarm(app);
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().noneMatch(a -> a.operation.isService()));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.waitUntil("the boot", () -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.operation.isService()
                && ForegroundService.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil("the chat's notice", () -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                i.getComponent() != null && ImMessageReceiver.class.getName().equals(i.getComponent().getClassName())
                        && "PARAM_NETCONNECT_ON".equals(i.getStringExtra("key_param"))));
    }
}
