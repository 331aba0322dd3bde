package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the server's push sender. A push goes to the topics the app's MqttService
 * subscribes to, <tenant>/user/<mobile>/push for one user and <tenant>/push for all, as the
 * package PushMessageMqttReceiver reads: {appkey, clientId, type, msgId, content} whose content is
 * a PushInfo {id, type, action, title, content, value}.
 */
class Push {
    /** A submit that carries wf, or whose table has a process, starts an approval; a notice (QYGG) is pushed to its receivers. */
    static void afterSubmit(MobileService.Ctx c, String table, JSONObject row) {
        // Or the process the server defines for the table (wf_define: model, person_list, desc, action, params, buttons).
        JSONObject wf = row.containsKey("wf") ? row.getJSONObject("wf") : StubServer.store.findOne("wf_define", Map.of("model", table));
        if (wf != null && wf.getJSONArray("person_list") != null && !wf.getJSONArray("person_list").isEmpty()) {
            Workflow.start(c, table, row, wf);
        }
        for (JSONObject user : "QYGG".equals(table) ? MobileService.receivers(c.tenantId, row) : List.<JSONObject>of()) {
            toUser(c.tenantId, user.getString("id"), "QYGG", row.getString("title"), row.getString("content"),
                    "com.lorsavio.legwork.activity.NotificationActivity", row.getString("id"));
        }
    }

    static void toUser(String tenantId, String userId, String type, String title, String content, String action, String value) {
        JSONObject user = StubServer.store.findOne("t_address_book", Map.of("id", userId));
        if (user != null) {
            publish(tenantId + "/user/" + user.getString("mobilephone") + "/push", tenantId + "/" + user.getString("mobilephone"),
                    type, title, content, action, value);
        }
    }

    private static void publish(String topic, String clientId, String type, String title, String content, String action, String value) {
        JSONObject info = new JSONObject();
        String id = UUID.randomUUID().toString();
        info.put("id", id);
        info.put("type", type);
        info.put("action", action);
        info.put("title", title);
        info.put("content", content);
        info.put("value", value);
        JSONObject message = new JSONObject();
        message.put("appkey", "");
        message.put("clientId", clientId);
        message.put("type", "PU-PUSH-MSG");
        message.put("msgId", id);
        message.put("content", info.toJSONString());
        StubServer.broker().publish(topic, message.toJSONString());
    }
}
