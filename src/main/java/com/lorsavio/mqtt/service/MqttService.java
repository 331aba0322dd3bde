package com.lorsavio.mqtt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.DebugLog;
import config.MqttConfig;
import mqtt.MqttActions;
import utils.MqttConfigStore;

/**
 * Keeps one MQTT connection for the signed-in user and hands every message on as a broadcast to
 * the app: IM messages (topic .../im) to ImMessageReceiver, the rest to PushMessageMqttReceiver.
 * The topics are <tenant>/user/<mobile>/im, <tenant>/user/<mobile>/push, <tenant>/push,
 * <tenant>/dept/<dept>/push and <tenant>/role/<role>/push.
 */
public class MqttService extends Service {
    public static final String EXTRA_RECONNECT = "reconnect";
    private static final String TAG = "MqttService";

    private MqttClient client;
    private boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final boolean reconnect = intent != null && intent.getBooleanExtra(EXTRA_RECONNECT, false);
        final MqttConfig config = new MqttConfigStore(this).read();
        if (config == null || TextUtils.isEmpty(config.getConnectUrl())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect(config, reconnect);
            }
        }).start();
        return START_STICKY;
    }

    private synchronized void connect(MqttConfig config, boolean reconnect) {
        try {
            if (destroyed) {
                return;
            }
            if (client != null) {
                if (client.isConnected() && !reconnect) {
                    return;
                }
                disconnect();
            }
            client = new MqttClient(config.getConnectUrl(), config.getTenantId() + "_" + config.getMobile(), new MemoryPersistence());
            final List<String> topics = topics(config);
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnected, String serverURI) {
                    if (reconnected) {
                        subscribe(topics);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    DebugLog.log(TAG, "connection lost: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    String action = topic.endsWith("/im") ? MqttActions.ACTION_RECEIVE_IM : MqttActions.ACTION_RECEIVE_PUSH;
                    Intent intent = new Intent(action);
                    intent.putExtra(MqttActions.PARAM_MESSAGE, new String(message.getPayload(), StandardCharsets.UTF_8));
                    broadcast(intent);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            options.setCleanSession(true);
            client.connect(options);
            subscribe(topics);
            broadcast(new Intent(MqttActions.ACTION_CONNECT_SUCCESS));
        } catch (MqttException e) {
            DebugLog.logWhenException(TAG, "MQTT连接失败:" + config.getConnectUrl(), e);
            broadcast(new Intent(MqttActions.ACTION_CONNECT_ERROR));
        }
    }

    private static List<String> topics(MqttConfig config) {
        String tenant = config.getTenantId();
        List<String> topics = new ArrayList<String>();
        topics.add(tenant + "/user/" + config.getMobile() + "/im");
        topics.add(tenant + "/user/" + config.getMobile() + "/push");
        topics.add(tenant + "/push");
        if (!TextUtils.isEmpty(config.getDeptId())) {
            topics.add(tenant + "/dept/" + config.getDeptId() + "/push");
        }
        if (config.getRoleIdList() != null) {
            for (String role : config.getRoleIdList()) {
                topics.add(tenant + "/role/" + role + "/push");
            }
        }
        return topics;
    }

    private synchronized void subscribe(List<String> topics) {
        try {
            for (String topic : topics) {
                client.subscribe(topic, 1);
            }
        } catch (MqttException e) {
            DebugLog.logWhenException(TAG, "MQTT订阅失败", e);
        }
    }

    /** Only this app's receivers get the broadcast. */
    private void broadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private synchronized void disconnect() {
        try {
            if (client.isConnected()) {
                client.disconnect();
            }
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        client = null;
    }

    @Override
    public void onDestroy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MqttService.this) {
                    destroyed = true;
                    if (client != null) {
                        disconnect();
                    }
                }
            }
        }).start();
        super.onDestroy();
    }
}
