package com.lorsavio.mqtt.receiver;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorsavio.mqtt.service.MqttService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mqtt.MqttServiceStarter;
import support.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoStartMqttReceiverTest {

    @Test
    public void aNetworkChangeRestartsPushForTheSignedInUserOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Sign-in starts the service with the user's topics and the broker it was given.
        MqttServiceStarter.start(app, "1001", "13800000001", false, "tcp://127.0.0.1:1883");
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil("the broadcast", () -> true);
        assertTrue(pushStarted(app));

        // Unregistering forgets the user, so the next change starts nothing.
        MqttServiceStarter.stop(app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil("the broadcast", () -> true);
        assertFalse(pushStarted(app));
    }

    /** Whether the MqttService was among the services started since the last look. */
    private static boolean pushStarted(Application app) {
        boolean started = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started |= MqttService.class.getName().equals(i.getComponent().getClassName());
        }
        return started;
    }
}
