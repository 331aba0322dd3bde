package mqtt;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorsavio.mqtt.service.MqttService;

import java.util.ArrayList;

import config.MqttConfig;
import utils.MqttConfigStore;

/**
 * Starts and stops the MQTT push service. The config it is started with is stored, so that
 * AutoStartMqttReceiver can start the service again on its own.
 */
public class MqttServiceStarter {

    /**
     * The broker is the one sign-in stored under mqtt_server_url_action.
     */
    public static void start(Context context, String tenantId, String mobile) {
        start(context, tenantId, mobile, null, null, false, null);
    }

    public static void start(Context context, String tenantId, String mobile, boolean reconnect, String connectUrl) {
        start(context, tenantId, mobile, null, null, reconnect, connectUrl);
    }

    /**
     * @param reconnect true drops a live connection and connects anew (after a change of network)
     */
    public static void start(Context context, String tenantId, String mobile, String deptId,
                             ArrayList<String> roleIdList, boolean reconnect, String connectUrl) {
        if (TextUtils.isEmpty(connectUrl)) {
            connectUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("mqtt_server_url_action", null);
        }
        new MqttConfigStore(context).write(new MqttConfig(tenantId, mobile, deptId, roleIdList, connectUrl));
        Intent intent = new Intent(context, MqttService.class);
        intent.putExtra(MqttService.EXTRA_RECONNECT, reconnect);
        context.startService(intent);
    }

    /**
     * Forgets the stored config, so nothing starts the service again until the next sign-in.
     */
    public static void stop(Context context) {
        new MqttConfigStore(context).clear();
        context.stopService(new Intent(context, MqttService.class));
    }
}
