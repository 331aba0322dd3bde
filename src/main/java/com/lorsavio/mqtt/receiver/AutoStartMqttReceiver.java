/*
 * Restarts the MQTT service from stored configuration whenever this receiver gets a broadcast. It
 * re-reads MqttConfig from MqttConfigStore on each call and does nothing if none is stored. For
 * connectivity changes it holds a partial wake lock while comparing the current network type with
 * the last one seen. A changed type passes true to MqttServiceStarter.start, otherwise false. Any
 * other action starts the service with false and takes no wake lock.
 */
package com.lorsavio.mqtt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import app.util.DebugLog;

import config.MqttConfig;

import mqtt.MqttServiceStarter;

import utils.MqttConfigStore;
import utils.NetworkUtil;

public class AutoStartMqttReceiver extends BroadcastReceiver {

    /**
     * Last network type seen by this receiver instance; it starts at 0, so a first broadcast
     * reporting type 0 counts as unchanged.
     */
    private volatile int lastNetWorkType = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        DebugLog.log("MqttService", intent.getAction());

        MqttConfigStore mqttConfigStore = new MqttConfigStore(context);
        MqttConfig config = mqttConfigStore.read();
        if (config == null)
            return;

        // Only this action tracks network type; other actions leave lastNetWorkType untouched.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.lorsavio.mqtt:wakelock");
            wakeLock.acquire();
            int type = NetworkUtil.getNetWorkType(context);
            // Example: if lastNetWorkType is 1 and the new type is 1, start gets false; if the new
            // type is 2, the field becomes 2 and start gets true.
            if (type == lastNetWorkType) {
                MqttServiceStarter.start(
                        context,
                        config.getTenantId(),
                        config.getMobile(),
                        config.getDeptId(),
                        config.getRoleIdList(),
                        false,
                        config.getConnectUrl()
                );
            } else {
                lastNetWorkType = type;
                MqttServiceStarter.start(
                        context,
                        config.getTenantId(),
                        config.getMobile(),
                        config.getDeptId(),
                        config.getRoleIdList(),
                        true,
                        config.getConnectUrl()
                );
            }
            // The lock covers the type check and the start call, then is released here.
            wakeLock.release();

        } else {
            MqttServiceStarter.start(
                    context,
                    config.getTenantId(),
                    config.getMobile(),
                    config.getDeptId(),
                    config.getRoleIdList(),
                    false,
                    config.getConnectUrl()
            );
        }
    }
}
