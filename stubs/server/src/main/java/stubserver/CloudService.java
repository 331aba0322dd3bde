package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the server's newer JSON services, on the same address:
 * <ul>
 * <li>/itek-aw/... (app.http.NetworkManager): answers {code: 0, data, msg}; sql-query/query runs a
 * named query (QueryInfo: id, pager, filters of field, op, value), sql-query/fetch gives the row
 * dataId of one, data-dict/get-values-by-id the rows of the table of that id, oss/upload-image and
 * upload-video keep the file part under the key, wf/runtime and store/approve go to the approval
 * engine (Workflow).</li>
 * <li>the cloud calls of com.lorsavio.net.util.NetPostMgr and WorkLogic.execCloudInterface:
 * answer {code: 0, message}; data-service/persist/v1/insert adds values to tableName (and starts
 * the approval of its wf), file-service/v1/upload keeps the file under name, featureCode/image.m
 * keeps the posted body under the file name in data; the other paths keep a table per service (the
 * path without its last part): a last part that names a list reads it, the others add their JSON
 * body to it; the approvals' lists of workflow-service2 (Workflow) and the comments of
 * forum-service have their own.</li>
 * </ul>
 */
class CloudService {
    static String handle(StubServer.Req req) throws Exception {
        MobileService.Ctx c = new MobileService.Ctx();
        c.req = req;
        c.userId = req.params.get("_userid_");
        c.tenantId = req.params.get("_tenantid_");
        String body = new String(req.body, StandardCharsets.UTF_8).trim();
        c.data = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        String p = req.path;
        if (p.contains("/itek-aw/")) {
            Object data = itek(c, p.substring(p.indexOf("/itek-aw/") + 9));
            return data instanceof MobileService.Refusal
                    ? new JSONObject(Map.of("code", 1, "msg", ((MobileService.Refusal) data).message)).toJSONString() : answer("data", data);
        }
        StubServer.saveFiles(req);
        if (p.endsWith("persist/v1/insert")) {
            JSONObject row = c.data.getJSONObject("values");
            row.put("id", c.data.getString("guid"));
            row.put("wf", c.data.get("wf"));
            JSONObject wf = c.data.getJSONObject("wf");
            if (wf != null && wf.containsKey("steps")) {
                // ApproveStartActivity's approvers: steps "id|name,...".
                wf.put("person_list", Workflow.persons(wf.getString("steps")));
            }
            return answer("message", MobileService.submit(c, c.data.getString("tableName"), row));
        }
        if (p.endsWith("/image.m")) {
            Files.write(new File(StubServer.files, new File(req.params.get("data")).getName()).toPath(), req.body);
            return answer("message", req.params.get("data"));
        }
        if (p.endsWith("file-service/v1/upload")) {
            Files.write(new File(StubServer.files, req.params.get("name")).toPath(), req.fileParts.get("file"));
            return answer("message", req.params.get("name"));
        }
        if (p.contains("/forum-service/v1/forum/")) {
            return answer("message", forum(c, p.substring(p.lastIndexOf('/') + 1)));
        }
        if (p.contains("/file-service/v2/")) {
            return answer("message", JSON.toJSONString(fileShare(c, p.contains("/tag/"))));
        }
        if (p.contains("/workflow-service2/wf/")) {
            return answer("message", Workflow.serviceList(c, p.substring(p.lastIndexOf('/') + 1)));
        }
        // One table per service: its path without the last part (.../add, .../list).
        String table = p.substring(0, p.lastIndexOf('/')).replaceAll("^/+", "").replace('/', '_').replace('-', '_');
        if (p.substring(p.lastIndexOf('/')).contains("list")) {
            return answer("message", JSON.toJSONString(Data.rows(c, table)));
        }
        return answer("message", MobileService.submit(c, table, c.data));
    }

    /**
     * The comments (forum-service, its fields in the address): add keeps a comment in forum, reply
     * and reply_reply keep a reply in forum_reply, attention adds or (type 2) removes the user in the
     * comment's attention; list gives a page of 20 of the comments of a category and business,
     * newest first, each with its replies.
     */
    private static Object forum(MobileService.Ctx c, String op) {
        JSONObject q = new JSONObject(new java.util.HashMap<>(c.req.params));
        q.remove("_userid_");
        q.remove("_tenantid_");
        q.put("data_time", System.currentTimeMillis());
        switch (op) {
            case "add":
                q.put("guid", java.util.UUID.randomUUID().toString());
                q.put("id", q.getString("guid"));
                return MobileService.submit(c, "forum", q);
            case "reply":
            case "reply_reply":
                q.put("type", "reply".equals(op) ? 1 : 2);
                return MobileService.submit(c, "forum_reply", q);
            case "attention": {
                JSONObject row = StubServer.store.findOne("forum", Map.of("id", String.valueOf(q.getString("comment_guid"))));
                if (row == null) {
                    return null;
                }
                String emp = q.getString("emp_guid");
                String attention = String.valueOf(row.getOrDefault("attention", "")).replace(emp, "");
                row.put("attention", "2".equals(q.getString("type")) ? attention : attention + "," + emp);
                StubServer.store.changed("forum");
                return "";
            }
            default: {
                List<JSONObject> rows = Data.where(Data.rows(c, "forum"), Map.of("category", String.valueOf(q.getString("category")),
                        "biz_guid", String.valueOf(q.getString("biz_guid"))));
                rows.sort((a, b) -> Long.compare(b.getLongValue("data_time"), a.getLongValue("data_time")));
                int from = Math.min(Math.max(q.getIntValue("page_num") - 1, 0) * 20, rows.size());
                rows = rows.subList(from, Math.min(from + 20, rows.size()));
                for (JSONObject row : rows) {
                    row.put("replies", Data.where(Data.rows(c, "forum_reply"), Map.of("comment_guid", row.getString("guid"))));
                }
                return JSON.toJSONString(rows);
            }
        }
    }

    /**
     * The shared files (file_share: guid, fileId, title, fileName, user, tag, category, datatime,
     * fileSize, and receivers, "user_<id>" and "dept_<id>" names): the list gives those of the
     * category (and tag) that the asking employee (emp_guid) or his department (dept_guid) receives,
     * tag/list the names of their tags.
     */
    private static List<Object> fileShare(MobileService.Ctx c, boolean tags) {
        Map<String, String> q = c.req.params;
        JSONObject user = StubServer.store.findOne("t_address_book", Map.of("id", q.getOrDefault("emp_guid", "").replace("user_", "")));
        c.tenantId = user == null ? "" : user.getString("_tenant");
        List<Object> result = new java.util.ArrayList<>();
        for (JSONObject row : Data.rows(c, "file_share")) {
            List<String> to = java.util.Arrays.asList(row.getString("receivers").split(","));
            if ((to.contains(q.get("emp_guid")) || to.contains(q.get("dept_guid")))
                    && (tags || row.getString("category").equals(q.get("category")) && (q.get("tag") == null || row.getString("tag").equals(q.get("tag"))))) {
                if (!tags) {
                    result.add(row);
                } else if (!result.contains(row.getString("tag"))) {
                    result.add(row.getString("tag"));
                }
            }
        }
        return result;
    }

    private static Object itek(MobileService.Ctx c, String path) throws Exception {
        if (path.startsWith("wf/runtime/") || path.startsWith("store/approve/")) {
            return Workflow.runtime(c, path.replaceAll("\\?.*", ""));
        }
        if (path.startsWith("data/sql-query/query")) {
            List<JSONObject> rows = Data.rows(c, c.data.getString("id"));
            JSONArray filters = new JSONArray();
            JSONArray cnds = c.data.getJSONArray("filters");
            for (int i = 0; cnds != null && i < cnds.size(); i++) {
                JSONObject q = cnds.getJSONObject(i);
                filters.add(new JSONObject(Map.of("name", q.getString("field"), "operation", "LIKE".equals(q.getString("op")) ? "LIKE" : "EQUAL",
                        "value", String.valueOf(q.get("value")))));
            }
            rows = Data.filter(rows, filters);
            JSONObject pager = c.data.getJSONObject("pager");
            if (pager != null && pager.getIntValue("pageSize") > 0) {
                int size = pager.getIntValue("pageSize");
                int from = Math.min(Math.max(pager.getIntValue("pageIndex") - 1, 0) * size, rows.size());
                rows = rows.subList(from, Math.min(from + size, rows.size()));
            }
            return rows;
        }
        if (path.startsWith("data/sql-query/fetch")) {
            List<JSONObject> rows = Data.where(Data.rows(c, c.data.getString("id")), Map.of("id", String.valueOf(c.data.getString("dataId"))));
            return rows.isEmpty() ? null : rows.get(0);
        }
        if (path.startsWith("data-dict/get-values-by-id")) {
            return Data.rows(c, c.req.params.get("id"));
        }
        if (path.startsWith("oss/upload-")) {
            String key = c.req.params.get("key");
            Files.write(new File(StubServer.files, new File(key).getName()).toPath(), c.req.fileParts.get("file"));
            return key;
        }
        return MobileService.submit(c, path.replaceAll("\\?.*", "").replace('/', '_').replace('-', '_'), c.data);
    }

    private static String answer(String key, Object data) {
        JSONObject o = new JSONObject();
        o.put("code", 0);
        o.put(key, data instanceof String || data == null ? data : JSON.toJSONString(data));
        return o.toJSONString();
    }
}
