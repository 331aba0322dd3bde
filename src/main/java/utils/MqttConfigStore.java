package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import config.MqttConfig;

/**
 * Keeps the last MQTT config, so that the service can be started again after a reboot or a
 * change of network without a new sign-in.
 */
public class MqttConfigStore {
    private final SharedPreferences sp;

    public MqttConfigStore(Context context) {
        sp = context.getSharedPreferences("mqtt_config", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored, or after clear().
     */
    public MqttConfig read() {
        String mobile = sp.getString("mobile", null);
        if (TextUtils.isEmpty(mobile)) {
            return null;
        }
        String roles = sp.getString("roleIdList", "");
        ArrayList<String> roleIdList = new ArrayList<String>();
        if (!TextUtils.isEmpty(roles)) {
            roleIdList.addAll(Arrays.asList(roles.split(",")));
        }
        return new MqttConfig(sp.getString("tenantId", null), mobile, sp.getString("deptId", null),
                roleIdList, sp.getString("connectUrl", null));
    }

    public void write(MqttConfig config) {
        sp.edit()
                .putString("tenantId", config.getTenantId())
                .putString("mobile", config.getMobile())
                .putString("deptId", config.getDeptId())
                .putString("roleIdList", config.getRoleIdList() == null ? "" : TextUtils.join(",", config.getRoleIdList()))
                .putString("connectUrl", config.getConnectUrl())
                .commit();
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
