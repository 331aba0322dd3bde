package support;

import android.app.Application;
import android.content.Intent;

import com.lorsavio.mqtt.service.MqttService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The push connection as a device has it: the app's MqttService, started by sign-in, run as
 * Android runs a started service; and the server's push sender publishing to the broker.
 */
public final class Mqtt {
    private Mqtt() {
    }

    /** Runs the MqttService that the app last started, until it has connected to the broker. */
    public static MqttService connect() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (MqttService.class.getName().equals(i.getComponent().getClassName())) start = i;
        }
        MqttService service = Robolectric.buildService(MqttService.class, start).create().startCommand(0, 1).get();
        Screens.waitUntil("the broker", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.lorsavio.mqtt.action.connect.success".equals(i.getAction())));
        return service;
    }

    /** Publishes a message on a topic, as the server's push sender does. */
    public static void publish(String topic, String payload) throws MqttException {
        MqttClient client = new MqttClient(StubServer.getMqttUrl(), "server", new MemoryPersistence());
        client.connect();
        client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        client.disconnect();
        client.close();
    }
}
