package config;

import java.util.ArrayList;

/**
 * What the MQTT service connects with: the user, whose topics it subscribes to, and the broker.
 */
public class MqttConfig {
    private String tenantId;
    private String mobile;
    private String deptId;
    private ArrayList<String> roleIdList;
    private String connectUrl;

    public MqttConfig(String tenantId, String mobile, String deptId, ArrayList<String> roleIdList, String connectUrl) {
        this.tenantId = tenantId;
        this.mobile = mobile;
        this.deptId = deptId;
        this.roleIdList = roleIdList;
        this.connectUrl = connectUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDeptId() {
        return deptId;
    }

    public ArrayList<String> getRoleIdList() {
        return roleIdList;
    }

    public String getConnectUrl() {
        return connectUrl;
    }
}
