package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the push and chat centres that app.mqtt.MqttWorkLogic posts to (the sign-in gives
 * their addresses: .../mqtt.mobi and .../im.mobi): _data_ is {topic, message} in Base64, with
 * _tenantid_ and _mobile_ of the sender, and the answer is read by WorkLogic.parseResult. On topic
 * IM-SIG the message is a chat command: IM0004 sends a message, kept in im_message and published to
 * <tenant>/user/<mobile>/im of each receiver as {type: IMR001, data}; IM0006 (connected) sends back
 * the unacknowledged ones as IMR002 {mobile, count, msgs}, and a group's as IMR003 {group,
 * count, msgs}; IM0005 and IM0007 acknowledge them;
 * IM0008 and IM0009 create and read a group (im_group), IM0010 to IM0013 change it (exit, add,
 * remove, rename) and tell its members by a command message. On PUSH/SIG the push
 * acknowledgements and the request for missed pushes are only answered.
 */
class PushService {
    static String handle(StubServer.Req req) throws Exception {
        StubServer.saveFiles(req);
        JSONObject data = JSON.parseObject(new String(Base64.getDecoder().decode(req.params.get("_data_")), StandardCharsets.UTF_8));
        String tenant = req.params.getOrDefault("_tenantid_", "");
        String mobile = req.params.getOrDefault("_mobile_", "");
        Object message = data.get("message");
        JSONObject m = message instanceof JSONObject ? (JSONObject) message : JSON.parseObject(String.valueOf(message));
        Object result = "IM-SIG".equals(data.getString("topic")) ? im(tenant, mobile, m, req) : "";
        JSONObject o = new JSONObject();
        o.put("code", "0");
        o.put("results", result instanceof String ? result : JSON.toJSONString(result));
        return o.toJSONString();
    }

    private static Object im(String tenant, String mobile, JSONObject m, StubServer.Req req) {
        JSONObject msg = m.getJSONObject("msg");
        Store store = StubServer.store;
        switch (String.valueOf(m.getString("type"))) {
            case "IM0004": {
                JSONObject row = new JSONObject(new LinkedHashMap<>(msg));
                row.put("fromUser", mobile);
                row.put("time", System.currentTimeMillis());
                if (!req.fileNames.isEmpty()) {
                    // The receivers download the attachment: an image's or a voice's content is its
                    // address, a location's thumbnail and a file's url point at it.
                    String name = new File(req.fileNames.values().iterator().next()).getName();
                    String url = StubServer.baseUrl + "/resources/mobi/" + name;
                    String type = msg.getString("type");
                    if ("LOCATION".equals(type) || "FILE".equals(type)) {
                        JSONObject content = JSON.parseObject(msg.getString("content"));
                        content.put("LOCATION".equals(type) ? "thumbnail" : "url", url);
                        row.put("content", content.toJSONString());
                    } else {
                        row.put("content", url);
                    }
                }
                List<String> to = new ArrayList<>();
                if (msg.getString("group") != null) {
                    JSONObject group = store.findOne("im_group", Map.of("id", msg.getString("group")));
                    for (String member : group == null ? new String[0] : group.getString("mobiles").split(",")) {
                        if (!member.equals(mobile)) {
                            to.add(member);
                        }
                    }
                } else {
                    to.add(msg.getString("toUser"));
                }
                for (String receiver : to) {
                    JSONObject copy = new JSONObject(new LinkedHashMap<>(row));
                    copy.remove("id");
                    copy.put("msgid", msg.getString("id"));
                    copy.put("to", receiver);
                    copy.put("acked", "false");
                    copy.put("_tenant", tenant);
                    store.insert("im_message", copy);
                    StubServer.broker().publish(tenant + "/user/" + receiver + "/im",
                            new JSONObject(Map.of("type", "IMR001", "data", row.toJSONString())).toJSONString());
                }
                return new JSONObject(Map.of("id", msg.getString("id")));
            }
            case "IM0005":
            case "IM0007":
                for (Object id : msg.getJSONArray("ids")) {
                    for (JSONObject row : store.find("im_message", Map.of("msgid", String.valueOf(id), "to", mobile))) {
                        row.put("acked", "true");
                    }
                }
                store.changed("im_message");
                return "";
            case "IM0006":
                sendUnread(tenant, mobile);
                return "";
            case "IM0008": {
                JSONObject group = new JSONObject(new LinkedHashMap<>(msg));
                group.put("creator", mobile);
                group.put("time", System.currentTimeMillis());
                group.put("_tenant", tenant);
                return Data.visible(store.upsert("im_group", group));
            }
            case "IM0009": {
                JSONObject group = store.findOne("im_group", Map.of("id", msg.getString("id")));
                return group == null ? new JSONObject() : Data.visible(group);
            }
            case "IM0010":
                return groupCommand(tenant, mobile, msg.getString("id"), "EXIT_GROUP", null, mobile, null);
            case "IM0011":
                return groupCommand(tenant, mobile, msg.getString("id"), "ADD_GROUPMEMBERS", msg.getString("members"), null, null);
            case "IM0012":
                return groupCommand(tenant, mobile, msg.getString("id"), "REMOVE_GROUPMEMBER", null, msg.getString("member"), null);
            case "IM0013":
                return groupCommand(tenant, mobile, msg.getString("id"), "RENAME_GROUP", null, null, msg.getString("name"));
            default:
                return "";
        }
    }

    /**
     * A change to a group (im_group: its name, its comma-separated mobiles): the row is changed, and a
     * command message (type CMD, content {code, param}) goes to each member but the sender, and to
     * the one removed.
     */
    private static Object groupCommand(String tenant, String mobile, String id, String code, String added, String removed, String name) {
        JSONObject group = StubServer.store.findOne("im_group", Map.of("id", id));
        if (group == null) {
            return "";
        }
        List<String> members = new ArrayList<>(List.of(group.getString("mobiles").split(",")));
        List<String> to = new ArrayList<>(members);
        if (added != null) {
            members.addAll(List.of(added.split(",")));
            to = members;
        }
        members.remove(removed);
        group.put("mobiles", String.join(",", members));
        if (name != null) {
            group.put("name", name);
        }
        StubServer.store.changed("im_group");
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("group", id);
        param.put("mobile", removed != null ? removed : mobile);
        param.put("members", added != null ? added : removed);
        param.put("name", name);
        param.put("time", System.currentTimeMillis());
        JSONObject data = new JSONObject();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", "CMD");
        data.put("chatType", 1);
        data.put("group", id);
        data.put("fromUser", mobile);
        data.put("time", param.get("time"));
        data.put("content", new JSONObject(Map.of("code", code, "param", param)).toJSONString());
        for (String receiver : new java.util.LinkedHashSet<>(to)) {
            if (!receiver.equals(mobile)) {
                StubServer.broker().publish(tenant + "/user/" + receiver + "/im",
                        new JSONObject(Map.of("type", "IMR001", "data", data.toJSONString())).toJSONString());
            }
        }
        return "";
    }

    /** The unacknowledged messages to mobile: IMR002 {mobile, count, msgs} for each sender's, IMR003 {group, count, msgs} for each group's. */
    private static void sendUnread(String tenant, String mobile) {
        Map<String, JSONArray> byChat = new LinkedHashMap<>();
        for (JSONObject row : StubServer.store.find("im_message", Map.of("to", mobile, "acked", "false", "_tenant", tenant))) {
            JSONObject item = Data.visible(row);
            item.put("id", row.getString("msgid"));
            String group = row.getString("group");
            byChat.computeIfAbsent(group == null ? "mobile:" + row.getString("fromUser") : "group:" + group, k -> new JSONArray()).add(item);
        }
        for (Map.Entry<String, JSONArray> e : byChat.entrySet()) {
            String[] chat = e.getKey().split(":", 2);
            JSONObject data = new JSONObject();
            data.put(chat[0], chat[1]);
            data.put("count", String.valueOf(e.getValue().size()));
            data.put("msgs", e.getValue());
            StubServer.broker().publish(tenant + "/user/" + mobile + "/im",
                    new JSONObject(Map.of("type", "mobile".equals(chat[0]) ? "IMR002" : "IMR003", "data", data.toJSONString())).toJSONString());
        }
    }
}
