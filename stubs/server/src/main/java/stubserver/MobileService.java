package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the server's mobile service, <base>/service.mobi (forms) and service2.mobi
 * (multipart with files), as app.net.WorkLogic posts to it: _code_ is the request code, _data_ the
 * request JSON in Base64, _userid_ and _tenantid_ the signed-in user. The answer is what
 * WorkLogic.parseResult reads: {"code":"0","results":<text>} on success, and
 * {"code":"1","errorCode":"1002","results":<message>} on a refusal. NI_MOBILE carries its own
 * code inside the JSON; request codes without a handler of their own are submits kept in the
 * table of their code.
 */
public class MobileService {
    /** One request, as the handlers see it. */
    static class Ctx {
        String code;
        JSONObject data;
        String userId;
        String tenantId;
        StubServer.Req req;

        JSONObject value() {
            Object v = data.get("value");
            return v instanceof JSONObject ? (JSONObject) v : new JSONObject();
        }

        JSONObject user() {
            return StubServer.store.findOne("t_address_book", Map.of("id", userId));
        }
    }

    static String handle(StubServer.Req req) throws Exception {
        StubServer.saveFiles(req);
        Ctx c = new Ctx();
        c.req = req;
        c.code = req.params.getOrDefault("_code_", "");
        String raw = req.params.get("_data_");
        String text = raw == null || raw.isEmpty() ? "{}" : new String(Base64.getDecoder().decode(raw), StandardCharsets.UTF_8);
        c.data = text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        c.userId = req.params.getOrDefault("_userid_", "");
        c.tenantId = req.params.getOrDefault("_tenantid_", "");
        Object result = dispatch(c);
        return result instanceof Refusal ? ((Refusal) result).json() : StubServer.json(ok(result));
    }

    /** A refusal with the message the app shows. */
    static class Refusal {
        final String message;

        Refusal(String message) {
            this.message = message;
        }

        String json() {
            JSONObject o = new JSONObject();
            o.put("code", "1");
            o.put("errorCode", "1002");
            o.put("results", message);
            return o.toJSONString();
        }
    }

    private static JSONObject ok(Object results) {
        JSONObject o = new JSONObject();
        o.put("code", "0");
        o.put("results", results instanceof String ? results : JSON.toJSONString(results));
        return o;
    }

    private static Object dispatch(Ctx c) throws java.io.IOException {
        switch (c.code) {
            case "REG":
                return register(c);
            case "UNREG":
                return "";
            case "XTDL":
                return signIn(c);
            case "XGMM":
                return changePassword(c);
            case "GET_CHECKINFO":
                return checkInfo(c);
            case "GET_BINFO":
                return basicInfo();
            case "MSG_SHARED_PARAM": {
                // A tenant's own parameters (sharedParams_<tenant id>) stand before the common ones.
                Object own = StubServer.store.setting("sharedParams_" + c.tenantId);
                return own != null ? own : StubServer.store.setting("sharedParams");
            }
            case "GET_MODULECONFIG":
                return Data.rows(c, "moduleinfo");
            case "GET_INFO2":
                return tables(c, c.value().getString("codes"));
            case "GET_INFO3": {
                // value: [{code, data: {field: value}}] gives {code: the rows with those fields}.
                JSONObject o = new JSONObject();
                for (Object item : c.data.getJSONArray("value")) {
                    JSONObject i = (JSONObject) item;
                    // A field last<name>id pages: the rows whose id is below it.
                    JSONObject where = i.get("data") instanceof JSONObject ? (JSONObject) i.getJSONObject("data").clone() : new JSONObject();
                    JSONArray below = new JSONArray();
                    where.keySet().removeIf(k -> k.startsWith("last") && k.endsWith("id")
                            && below.add(new JSONObject(Map.of("name", "id", "operation", "LT", "value", where.getString(k)))));
                    o.put(i.getString("code"), Data.filter(Data.where(Data.rows(c, i.getString("code")), where), below));
                }
                return o;
            }
            case "NI_MOBILE":
                return niMobile(c);
            case "WORKFLOW":
                return Workflow.handle(c);
            case "VISIT_PLAN":
                return visitPlan(c);
            case "QYGG":
                return notices(c);
            case "GGZT": {
                // A notice read: one row for each reader of it.
                JSONObject read = c.value();
                read.put("noticeid", read.getString("id"));
                read.put("id", read.getString("id") + "-" + c.userId);
                return submit(c, "GGZT", read);
            }
            default:
                // A code sent with nothing to keep (GET_COMPETE_BRAND, ...) reads its table; the others are submits,
                // kept in the table of their model, of the code in the setting codeTables, or of the code.
                if (c.value().containsKey("model") && c.value().get("value") instanceof JSONObject) {
                    // ADD_ORDER_INFO, ...: {model, value}, kept in the model's table.
                    return submit(c, c.value().getString("model"), c.value().getJSONObject("value"));
                }
                String table = c.data.containsKey("model") ? c.data.getString("model")
                        : tableOf(c.code);
                return c.value().isEmpty() && !c.data.containsKey("img") ? Data.rows(c, table) : submit(c, table, c.value());
        }
    }

    /** The table that keeps a request code's or a model's rows: the setting codeTables names it, else the code itself. */
    static String tableOf(String code) {
        return ((JSONObject) StubServer.store.setting("codeTables")).getOrDefault(code, code).toString();
    }

    private static Object niMobile(Ctx c) throws java.io.IOException {
        JSONObject v = c.value();
        String model = v.getString("model");
        switch (String.valueOf(c.data.getString("code"))) {
            case "GET_SYS_PARAMETERS": {
                // Each parameter asked for that the seed sets (setting sysParameters), ${files} standing for the server's file address.
                JSONObject params = (JSONObject) StubServer.store.setting("sysParameters");
                JSONObject o = new JSONObject();
                for (String name : model.split(",")) {
                    if (params.containsKey(name)) {
                        o.put(name, new JSONObject(Map.of("value", params.getString(name).replace("${files}", StubServer.baseUrl + "/resources/mobi/"))));
                    }
                }
                return o;
            }
            case "claim_open":
            case "complete":
                // A work item handled from a module's own screen, as WORKFLOW does.
                c.data.put("model", c.data.getString("code"));
                return Workflow.handle(c);
            case "GET_LOC_TIME": {
                // A tenant's own locate times (locTime_<tenant id>) stand before the common ones.
                Object own = StubServer.store.setting("locTime_" + c.tenantId);
                return own != null ? own : StubServer.store.setting("locTime");
            }
            case "GY_GET_STORE_VISITING_COUNT_BY_USER":
                return visitingCount(c);
            case "GY_UPDATE_NOTICE_STATUS": {
                // A notice read from the notices' other screens: kept as GGZT keeps one.
                JSONObject read = new JSONObject();
                read.put("noticeid", v.getJSONObject("values").getString("id"));
                read.put("id", read.getString("noticeid") + "-" + c.userId);
                return submit(c, "GGZT", read);
            }
            case "GET_DATA_VERSION":
                return dataVersions(model);
            case "UPDATE_DATA_VERSION":
                return deviceTables(c, model);
            case "GET_TREE_DATA":
                // A tree (auth_dept_m, ...): its table's rows, each with its "child" rows.
                return Data.rows(c, model);
            case "GET_CONFIG_INFO":
                return configInfo(c, model, v.getString("code"));
            case "WF_DATA_APPROVE":
                return Workflow.approve(c, v);
            case "GET_QUERY_DATA":
                return query(c, v);
            case "SF_AQLB_2":
                return cases(c, v);
            case "SF_AQXQ_2":
                // A mediation case's detail: its base and its people (ryxx), as it was sent.
                return Data.visible(StubServer.store.findOne("SF_AQSQ_2", Map.of("_tenant", c.tenantId, "id", v.getString("ajbh"))));
            case "GET_FORM_DATA": {
                JSONObject where = (JSONObject) v.clone();
                where.remove("model");
                return Data.where(Data.rows(c, v.getString("model")), where);
            }
            case "UPDATE_FORM_DATA":
            case "UPDATE_FORM_DATA2":
                if ("article_info".equals(model)) {
                    // An article read (status 1) is this user's: kept as a row of article_read.
                    JSONObject read = new JSONObject();
                    read.put("articleid", v.getJSONObject("values").getString("id"));
                    read.put("id", read.getString("articleid") + "-" + c.userId);
                    return submit(c, "article_read", read);
                }
                if (v.containsKey("images")) {
                    // The photos sent beside the values, kept as a submit keeps them.
                    v.getJSONObject("values").put("images", photos(v.get("images")));
                }
                return StubServer.store.upsert(tableOf(model), Data.typed(tableOf(model), Data.stamp(c, v.getJSONObject("values")))).getString("id");
            case "DELETE_FORM_DATA":
                return String.valueOf(StubServer.store.delete(model, ids(v.getJSONObject("values"))));
            case "SUBMIT_EXAM_RESULT":
                return examResult(c, v);
            case "SUBMIT_FORM_DATA_MULTIPLY": {
                List<String> ids = new ArrayList<>();
                for (Object item : v.getJSONObject("values").getJSONArray("items")) {
                    ids.add(StubServer.store.insert(model, Data.stamp(c, (JSONObject) item)).getString("id"));
                }
                return String.join(",", ids);
            }
            case "submit_visit_plan":
                return submitVisitPlan(c, v.getJSONObject("values"));
            case "SUBMIT_FORM_DATA2":
                if ("emp_enclosure_check".equals(model)) {
                    return inEnclosure(c, v.getJSONObject("values"));
                }
                if ("emp_notice".equals(model)) {
                    return notice(c, v.getJSONObject("values"));
                }
                // The other SUBMIT_FORM_DATA2 are submits, as below.
            default:
                // SUBMIT_FORM_DATA, SUBMIT_FORM_DATA2 and the other submits: {model, values, wf, images}, kept in the model's table.
                JSONObject values = v.containsKey("values") ? v.getJSONObject("values") : v;
                if (v.containsKey("wf")) {
                    values.put("wf", v.get("wf"));
                }
                if (v.containsKey("images")) {
                    values.put("images", photos(v.get("images")));
                }
                String table = model != null ? tableOf(model) : c.data.getString("code");
                // autoCode {field: a numbering}: the field, under the name its readers read (orderNo: order_no), gets that numbering's next number.
                JSONObject autoCode = v.getJSONObject("autoCode");
                for (String field : autoCode == null ? new JSONObject().keySet() : autoCode.keySet()) {
                    String column = field.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
                    values.put(column, nextNumber(table, column, autoCode.getString(field)));
                }
                return submit(c, table, values);
        }
    }

    /**
     * The next number of a numbering in a table's column: the numbering's prefix (setting
     * autoCodes), today's date and the count of that day's numbers so far, 1 up (DB20240501001).
     */
    private static String nextNumber(String table, String column, String numbering) {
        String prefix = ((JSONObject) StubServer.store.setting("autoCodes")).getString(numbering);
        String stem = (prefix == null ? "" : prefix) + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int count = 0;
        for (Object row : StubServer.store.table(table)) {
            count += String.valueOf(((JSONObject) row).get(column)).startsWith(stem) ? 1 : 0;
        }
        return stem + String.format("%03d", count + 1);
    }

    /**
     * A notice published (emp_notice): kept with the notices (QYGG) under the next number, as the
     * notice list reads its ids, with the names of the departments (deptIds) or employees
     * (targetEmps) it is for; its files (attachment, their names, none when empty) in the folder
     * of its id, where its readers fetch them.
     */
    private static Object notice(Ctx c, JSONObject v) throws java.io.IOException {
        boolean byDept = "DEPT".equals(v.getString("pushType"));
        List<String> names = new ArrayList<>();
        for (String id : String.valueOf(v.get(byDept ? "deptIds" : "targetEmps")).split(",")) {
            JSONObject r = StubServer.store.findOne(byDept ? "sys_dept" : "t_address_book", Map.of("id", id));
            if (r != null) {
                names.add(r.getString("name"));
            }
        }
        v.put(byDept ? "depts" : "target_empnames", String.join(",", names));
        v.put("id", String.valueOf(101 + StubServer.store.table("QYGG").size()));
        if (!v.getString("attachment").isEmpty()) {
            v.put("attachments", v.get("attachment"));
            v.put("parentFolder", v.get("id"));
            StubServer.saveFiles(c.req, v.getString("id"));
        }
        return submit(c, "QYGG", v);
    }

    /** The users of the tenant a notice (QYGG) is sent to: the members of its departments (deptIds) and its employees (targetEmps). */
    static List<JSONObject> receivers(String tenantId, JSONObject notice) {
        List<String> to = Arrays.asList((notice.get("deptIds") + "," + notice.get("targetEmps")).split(","));
        List<JSONObject> users = StubServer.store.find("t_address_book", Map.of("_tenant", tenantId));
        users.removeIf(user -> !to.contains(user.getString("deptid")) && !to.contains(user.getString("id")));
        return users;
    }

    /** The notices (QYGG) of the tenant that are sent to this user. */
    private static List<JSONObject> notices(Ctx c) {
        List<JSONObject> rows = Data.rows(c, "QYGG");
        rows.removeIf(n -> receivers(c.tenantId, n).stream().noneMatch(user -> user.getString("id").equals(c.userId)));
        return rows;
    }

    /**
     * emp_notice_status_info: each receiver of each notice by name, with status 1 once he has read
     * it (GGZT), else 0.
     */
    private static List<JSONObject> readStatus(Ctx c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : StubServer.store.find("QYGG", Map.of("_tenant", c.tenantId))) {
            for (JSONObject user : receivers(c.tenantId, n)) {
                boolean read = !StubServer.store.find("GGZT", Map.of("noticeid", n.getString("id"), "_user", user.getString("id"))).isEmpty();
                rows.add(new JSONObject(Map.of("noticeid", n.getString("id"), "name", user.getString("name"), "status", read ? "1" : "0")));
            }
        }
        return rows;
    }

    /**
     * The on-duty check (emp_enclosure_check): "1" while the position sent lies within one of the
     * user's enclosures (emp_enclosure: empid, latitude, longitude, radius in metres), else "0".
     */
    private static Object inEnclosure(Ctx c, JSONObject at) {
        for (JSONObject e : Data.where(Data.rows(c, "emp_enclosure"), Map.of("empid", c.userId))) {
            double dLat = Math.toRadians(at.getDoubleValue("latitude") - e.getDoubleValue("latitude"));
            double dLng = Math.toRadians(at.getDoubleValue("longitude") - e.getDoubleValue("longitude"));
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(e.getDoubleValue("latitude")))
                    * Math.cos(Math.toRadians(at.getDoubleValue("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
            if (2 * 6371000 * Math.asin(Math.sqrt(h)) <= e.getDoubleValue("radius")) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * A visit plan: a visit_item row for each store of the day, of the visitor (the manager names
     * one, else the sender), with the store's name and place, to be visited (status 1); the query
     * visit_plan reads them.
     */
    private static Object submitVisitPlan(Ctx c, JSONObject values) {
        for (Object o : values.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            planItem(c, values.containsKey("visitor") ? values.getString("visitor") : c.userId, values.getString("visitdate"),
                    item.getString("storeid"), item.getString("visittype"));
        }
        return "";
    }

    /** A store to visit on a day (visit_item, status 1), with the store's name and place; answers its id. */
    private static String planItem(Ctx c, String visitor, String day, String storeId, String visitType) {
        JSONObject store = StubServer.store.findOne("t_store_info", Map.of("id", storeId));
        JSONObject row = new JSONObject();
        row.put("id", UUID.randomUUID().toString());
        row.put("itemid", row.getString("id"));
        row.put("visitor", visitor);
        row.put("visitdate", day);
        row.put("storeid", storeId);
        row.put("visittype", visitType);
        row.put("status", 1);
        if (store != null) {
            row.put("storename", store.getString("name"));
            row.put("storeaddr", store.getString("addr"));
            row.put("lng", store.getString("longitude"));
            row.put("lat", store.getString("latitude"));
            row.put("hasgps", store.getString("hasgps"));
        }
        return StubServer.store.insert("visit_item", Data.stamp(c, row)).getString("id");
    }

    /**
     * A check-out (TCMD) of a store whose planned visit the sender has begun (visit_item, status 2)
     * ends that visit: visited (status 3), from the newest check-in (JRMD) of the store to now.
     */
    private static void endVisit(Ctx c, JSONObject checkOut) {
        String store = String.valueOf(checkOut.get("storeid"));
        List<JSONObject> visits = StubServer.store.find("visit_item", Map.of("visitor", c.userId, "storeid", store, "status", "2"));
        String start = StubServer.store.find("JRMD", Map.of("_user", c.userId, "storeid", store)).stream()
                .map(r -> r.getString("_time")).max(String::compareTo).orElse(null);
        for (JSONObject visit : visits) {
            visit.put("status", 3);
            visit.putIfAbsent("visitstm", start);
            visit.put("visitetm", checkOut.getString("_time"));
        }
        StubServer.store.changed("visit_item");
    }

    /**
     * An exam handed in: each choice is marked against its question's right options (get_exam_items
     * moreanwser, one digit an option, as the answer's result);
     * the record (t_exam_records) and the answers (get_exam_answers) are kept for the result
     * screens, and the answer is the grade, the share of right answers out of 100.
     */
    private static Object examResult(Ctx c, JSONObject v) {
        String bankId = v.getString("bank_id");
        JSONObject bank = StubServer.store.findOne("t_exam_list", Map.of("id", bankId));
        String recordId = UUID.randomUUID().toString();
        JSONArray answers = v.getJSONArray("answers");
        int right = 0;
        for (Object item : answers) {
            JSONObject a = (JSONObject) item;
            JSONObject q = StubServer.store.findOne("get_exam_items", Map.of("bank_id", bankId, "qid", a.getString("n")));
            String result = a.containsKey("result") ? a.getString("result") : a.getString("answer_open");
            if (q != null && q.getIntValue("question_type") == 0 && result.equals(q.getString("moreanwser"))) {
                right++;
            }
            JSONObject row = new JSONObject();
            row.putAll(Map.of("record_id", recordId, "n", a.getString("n"), "s2", result, "qtype", q == null ? "0" : q.getString("question_type")));
            StubServer.store.insert("get_exam_answers", Data.stamp(c, row));
        }
        String grade = String.valueOf(answers.isEmpty() ? 0 : right * 100 / answers.size());
        JSONObject record = new JSONObject();
        record.putAll(Map.of("record_id", recordId, "bank_id", bankId, "grade", grade,
                "used_time", v.getString("used_time"), "end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        record.put("bank_caption", bank == null ? null : bank.getString("caption"));
        record.put("id", recordId);
        StubServer.store.insert("t_exam_records", Data.stamp(c, record));
        return new JSONObject(Map.of("grade", grade, "record_id", recordId));
    }

    /**
     * VISIT_PLAN, the day's plan of the older screens over the same visit_item rows: get_visit_info
     * gives today's plan of the sender with its stores, confirm_visit_start marks a store as being
     * visited (status 2), add_visit_shop2 adds stores to it, delay_visit_shop moves its items to
     * another day, update_visit_path keeps the plan's route; the other functions are kept as rows
     * of VISIT_PLAN.
     */
    private static Object visitPlan(Ctx c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject v = c.value();
        switch (String.valueOf(c.data.getString("fn"))) {
            case "get_visit_info": {
                JSONObject plan = new JSONObject();
                plan.put("id", c.userId + "-" + today);
                plan.put("visitdate", today);
                JSONObject path = StubServer.store.findOne("visit_path", Map.of("id", plan.getString("id")));
                plan.put("visitpath", path == null ? "" : path.getString("visit_path"));
                JSONArray items = new JSONArray();
                for (JSONObject row : StubServer.store.find("visit_item", Map.of("visitor", c.userId, "visitdate", today))) {
                    JSONObject item = Data.visible(row);
                    item.put("isvisit", String.valueOf(row.getIntValue("status") == 3));
                    items.add(item);
                }
                plan.put("items", items);
                return plan;
            }
            case "confirm_visit_start": {
                JSONObject item = new JSONObject();
                item.putAll(Map.of("id", v.getString("visit_item_id"), "status", 2, "startAddress", String.valueOf(v.getString("visit_address"))));
                return StubServer.store.upsert("visit_item", item).getString("id");
            }
            case "add_visit_shop2": {
                // Stores added to today's plan (store_id: their ids as a list's text, [a, b]), as
                // temporary visits outside the plan (visittype 2, 计划外):
                // {visit_plan_id, items: {store id: its plan item's id}}.
                JSONObject items = new JSONObject();
                for (String store : v.getString("store_id").replaceAll("[\\[\\]\\s]", "").split(",")) {
                    items.put(store, planItem(c, c.userId, today, store, "2"));
                }
                JSONObject o = new JSONObject();
                o.put("visit_plan_id", v.containsKey("visit_id") ? v.getString("visit_id") : c.userId + "-" + today);
                o.put("items", items);
                return o;
            }
            case "delay_visit_shop":
                // Plan items moved to another day (to_date).
                for (Object o : v.getJSONArray("items")) {
                    JSONObject item = (JSONObject) o;
                    JSONObject moved = new JSONObject();
                    moved.putAll(Map.of("id", item.getString("visit_item_id"), "visitdate", item.getString("to_date")));
                    StubServer.store.upsert("visit_item", moved);
                }
                return "";
            case "update_visit_path": {
                JSONObject path = new JSONObject();
                path.putAll(Map.of("id", v.getString("visit_id"), "visit_path", v.getString("visit_path")));
                return StubServer.store.upsert("visit_path", path).getString("id");
            }
            default:
                return submit(c, "VISIT_PLAN", v);
        }
    }

    /**
     * The photos a submit sends as Base64 text ({key: [text]}): each kept as a file <id>.jpg where
     * the downloads find it, as an upload is kept, and named in the row by its id, as the app's
     * rows name a photo.
     */
    private static Object photos(Object images) {
        for (Object texts : images instanceof JSONObject ? ((JSONObject) images).values() : List.of()) {
            for (int i = 0; texts instanceof JSONArray && i < ((JSONArray) texts).size(); i++) {
                String text = ((JSONArray) texts).getString(i);
                try {
                    // A name or an id is short, and no Base64 text of a photo.
                    if (text.length() > 64) {
                        String id = UUID.randomUUID().toString().replace("-", "");
                        java.nio.file.Files.write(new java.io.File(StubServer.files, id + ".jpg").toPath(), Base64.getDecoder().decode(text));
                        ((JSONArray) texts).set(i, id);
                    }
                } catch (IllegalArgumentException | java.io.IOException e) {
                    // Not Base64 after all: kept as it came.
                }
            }
        }
        return images;
    }

    private static List<String> ids(JSONObject values) {
        Object ids = values.containsKey("ids") ? values.get("ids") : values.get("id");
        if (ids instanceof JSONArray) {
            return ((JSONArray) ids).toJavaList(String.class);
        }
        return Arrays.asList(String.valueOf(ids).split(","));
    }

    /**
     * A submit: the values (or their main part, with the items beside it) become one row of the
     * table, stamped with the user; the answer is its id, which the forms keep in their sync table.
     * A row with wf starts an approval (Workflow); a notice is pushed (Push).
     */
    static Object submit(Ctx c, String table, JSONObject values) {
        JSONObject row = new JSONObject();
        if (values.containsKey("main")) {
            row.putAll(values.getJSONObject("main"));
            row.put("items", values.get("items"));
        } else {
            row.putAll(values);
        }
        if (c.data.containsKey("img")) {
            row.put("img", c.data.get("img"));
        }
        if (!c.req.fileNames.isEmpty()) {
            row.put("files", new ArrayList<>(c.req.fileNames.values()));
        }
        // The photos sent as _imgb_<key>: the row's key column names them (a,b), as the app's rows name their _imgf_ files.
        JSONObject photos = new JSONObject();
        c.req.fileNames.forEach((part, name) -> {
            if (part.startsWith("_imgb_")) {
                photos.merge(part.substring(6, part.indexOf('/')), name, (a, b) -> a + "," + b);
            }
        });
        photos.forEach(row::putIfAbsent);
        // The table's column defaults (setting defaults), ${date} standing for today, ${time} for now,
        // ${no} for a number from the time, ${userid} and ${username} for the sender.
        JSONObject defaults = ((JSONObject) StubServer.store.setting("defaults")).getJSONObject(table);
        if (defaults != null) {
            defaults.forEach((k, v) -> row.putIfAbsent(k, "${date}".equals(v) ? new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                    : "${time}".equals(v) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                    : "${no}".equals(v) ? new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                    : "${userid}".equals(v) ? c.userId : "${username}".equals(v) ? c.user().getString("name") : v));
        }
        // A row sent again under its own id (a draft resent, a guid) replaces the first.
        String id = StubServer.store.upsert(table, Data.typed(table, Data.stamp(c, row))).getString("id");
        // Some values are kept in a second table as well (setting copies {table: {table, key, fields:
        // {column: key of values}}}), in the tenant's row of the same key there, else a new row: a
        // sale's buyer (jxc_sales) in biz_consumer_dt, where the next sale finds him by his mobile.
        JSONObject copy = ((JSONObject) StubServer.store.setting("copies")).getJSONObject(table);
        if (copy != null) {
            JSONObject to = new JSONObject();
            copy.getJSONObject("fields").forEach((column, key) -> to.put(column, row.get(key)));
            JSONObject kept = StubServer.store.findOne(copy.getString("table"),
                    Map.of("_tenant", c.tenantId, copy.getString("key"), String.valueOf(to.get(copy.getString("key")))));
            if (kept != null) {
                to.put("id", kept.get("id"));
            }
            StubServer.store.upsert(copy.getString("table"), Data.stamp(c, to));
        }
        Push.afterSubmit(c, table, row);
        if ("TCMD".equals(table)) {
            endVisit(c, row);
        }
        return id;
    }

    private static Object register(Ctx c) {
        JSONObject v = c.value();
        JSONObject tenant = StubServer.store.findOne("sys_tenant", Map.of("code", String.valueOf(v.getString("tenantcode"))));
        JSONObject user = tenant == null ? null
                : StubServer.store.findOne("t_address_book", Map.of("mobilephone", String.valueOf(v.getString("phone")), "_tenant", tenant.getString("id")));
        if (user == null) {
            return new Refusal("用户登录信息不正确");
        }
        JSONObject o = new JSONObject();
        o.put("userid", user.getString("id"));
        o.put("staffid", user.getString("staffid"));
        o.put("username", user.getString("name"));
        o.put("deptid", user.getString("deptid"));
        o.put("deptname", user.getString("deptname"));
        o.put("tenantid", tenant.getString("id"));
        o.put("tenantname", tenant.getString("name"));
        o.put("phone", user.getString("mobilephone"));
        o.put("idcard", user.getString("idcard"));
        user.put("_imsi", v.getString("imsi"));
        StubServer.store.changed("t_address_book");
        return o;
    }

    private static Object signIn(Ctx c) {
        JSONObject user = c.user();
        if (user == null || !user.getString("_tenant").equals(c.tenantId)
                || !user.getString("_password").equals(c.value().getString("pwd"))) {
            return new Refusal("用户登录信息不正确");
        }
        JSONObject dept = StubServer.store.findOne("sys_dept", Map.of("id", user.getString("deptid")));
        JSONObject o = new JSONObject();
        o.put("server_time", System.currentTimeMillis());
        o.put("token", UUID.randomUUID().toString());
        o.put("deptid", user.getString("deptid"));
        o.put("deptname", dept.getString("name"));
        o.put("officeid", dept.getString("officeid"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        o.put("checkstatus", StubServer.store.find("KQSB", Map.of("_user", c.userId)).stream()
                .anyMatch(r -> r.getString("_time").startsWith(today)) ? 1 : 0);
        // A coverage survey is open while the seed holds its task (coverage_survey_task) for the user or, without empid, for his tenant.
        o.put("checkCoverageSurvey", StubServer.store.find("coverage_survey_task", Map.of("_tenant", c.tenantId)).stream()
                .anyMatch(t -> t.getString("empid") == null || t.getString("empid").equals(c.userId)) ? 1 : 0);
        o.put("mqttserverurl", StubServer.mqttUrl);
        o.put("mqttweburl", StubServer.baseUrl + "/mqttmanage/mqtt.mobi");
        o.put("im_center_url", StubServer.baseUrl + "/im/im.mobi");
        o.put("pushserverurl", StubServer.mqttUrl.replace("tcp://", ""));
        return o;
    }

    /** Today's attendance from the user's KQSB rows: status 1 while checked in, the times or "null". */
    private static Object checkInfo(Ctx c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject o = new JSONObject();
        o.put("status", "0");
        o.put("signintime", "null");
        o.put("signouttime", "null");
        for (JSONObject r : StubServer.store.find("KQSB", Map.of("_user", c.userId))) {
            if (r.getString("_time").startsWith(today)) {
                boolean in = "1".equals(r.getString("checkType"));
                o.put("status", in ? "1" : "0");
                if (!in || "null".equals(o.getString("signintime"))) {
                    o.put(in ? "signintime" : "signouttime", r.getString("_time").substring(11));
                }
            }
        }
        return o;
    }

    private static Object changePassword(Ctx c) {
        JSONObject user = c.user();
        JSONObject v = c.value();
        if (user == null || !user.getString("_password").equals(v.getString("oldpwd"))) {
            return new Refusal("原密码不正确");
        }
        user.put("_password", v.getString("newpwd"));
        StubServer.store.changed("t_address_book");
        return "";
    }

    /** The versions the app compares with its own to know what to fetch again. */
    private static Object basicInfo() {
        Store s = StubServer.store;
        JSONObject o = (JSONObject) ((JSONObject) s.setting("binfo")).clone();
        o.put("moduleversion", s.version("moduleinfo"));
        o.put("configversion", s.version("xsb_config_res"));
        o.put("addrbkversion", s.version("t_address_book"));
        o.put("dataversion", s.revision());
        o.put("global_version", s.revision());
        o.put("tenant_version", s.revision());
        o.put("user_version", s.revision());
        return o;
    }

    /** vg, vt and vu list the versioned tables, whose names begin with g_, t_ and u_; vt also those of no group (ezsp_store_check_count, ...). */
    private static Object dataVersions(String model) {
        JSONObject o = new JSONObject();
        for (String group : model.split(",")) {
            JSONArray list = new JSONArray();
            for (String table : StubServer.store.tableNames()) {
                if (table.startsWith(group.substring(1) + "_") || "vt".equals(group) && !table.matches("[gu]_.*")) {
                    list.add(new JSONObject(Map.of("key", table, "version", StubServer.store.version(table), "tabname", table)));
                }
            }
            o.put(group, list);
        }
        return o;
    }

    /** {name: rows} for each comma-separated name. */
    private static Object tables(Ctx c, String names) {
        JSONObject o = new JSONObject();
        for (String name : names.split(",")) {
            o.put(name, Data.rows(c, name));
        }
        return o;
    }

    /**
     * UPDATE_DATA_VERSION: {name: its rows as text} for each comma-separated name. The device keeps
     * them in a table made from the first row's columns, binding each row's values in order
     * (DataMgr): the rows of one table come with the same columns in one order, a missing one
     * null, kept in the text.
     */
    private static Object deviceTables(Ctx c, String names) {
        JSONObject o = new JSONObject();
        for (String name : names.split(",")) {
            List<JSONObject> rows = Data.rows(c, name);
            java.util.TreeSet<String> columns = new java.util.TreeSet<>();
            rows.forEach(r -> columns.addAll(r.keySet()));
            JSONArray same = new JSONArray();
            for (JSONObject r : rows) {
                JSONObject row = new JSONObject(true);
                columns.forEach(k -> row.put(k, r.get(k)));
                same.add(row);
            }
            o.put(name, JSON.toJSONString(same, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
        }
        return o;
    }

    /** get_form_config, get_query_config, ...: the configinfo of that code in t_formview, t_queryview, ...; get_workflowbtn_config in t_workflowbtn. */
    private static Object configInfo(Ctx c, String model, String code) {
        String table = "t_" + model.replace("get_", "").replace("_config", model.contains("workflowbtn") ? "" : "view");
        List<JSONObject> rows = Data.where(Data.rows(c, table), new JSONObject(Map.of("code", code)));
        return rows.isEmpty() ? new Refusal("无此配置:" + code) : rows.get(0).getString("configinfo");
    }

    /** GET_QUERY_DATA: {model: rows} for each model, filtered, and paged from rownum when usePaging. */
    private static Object query(Ctx c, JSONObject v) {
        JSONObject o = new JSONObject();
        for (String model : v.getString("model").split(",")) {
            List<JSONObject> rows = "sfa_unread_count".equals(model) ? unread(c)
                    : "emp_notice_status_info".equals(model) ? Data.filter(readStatus(c), v.getJSONArray("filters"))
                    : "manage_gis_saleman_last_pos".equals(model) || "manage_gis_last_pos_new".equals(model) ? lastPositions(c)
                    : "get_gis_track_mobile".equals(model) ? Data.filter(track(c), v.getJSONArray("filters"))
                    : "visit_statistics_emp".equals(model) ? visitStatistics(c, v.getJSONArray("filters"))
                    : model.startsWith("visit_plan_dt_") ? Data.filter(visitsDone(c, model), v.getJSONArray("filters"))
                    : "gy_xsb_notice".equals(model) ? gyNotices(c)
                    : "wine_agency_stock_main".equals(model) ? stockReports(Data.filter(Data.rows(c, model), v.getJSONArray("filters")))
                    : "wine_emp_sales_target".equals(model) ? Data.filter(salesTargets(c), v.getJSONArray("filters"))
                    : model.matches("get_bdjd_(bd|sd)_manage") ? Data.filter(projectPosts(c, model.split("_")[2]), v.getJSONArray("filters"))
                    : "get_article_list".equals(model) ? Data.filter(articles(c), v.getJSONArray("filters"))
                    : "bb_processing_result_list".equals(model) ? Data.filter(Data.rows(c, model), between(v.getJSONArray("filters"), "datatime"))
                    : "jxc_order".equals(model) ? Data.filter(allots(c), v.getJSONArray("filters"))
                    : "unread_ssly_allotlist_sub_todo".equals(model) ? Data.where(allots(c), Map.of("ordType", "12", "state", "未处理"))
                    : "gy_notice_unread".equals(model) ? List.of(new JSONObject(Map.of("unreadnum", String.valueOf(gyNotices(c).stream().filter(n -> !"0".equals(n.getString("id"))).count()))))
                    : Data.filter(Data.rows(c, model), v.getJSONArray("filters"));
            JSONObject counted = StubServer.store.query(model);
            if (counted != null && counted.containsKey("count")) {
                rows = Data.count(rows, counted.getString("group"), counted.getString("count"));
            }
            // A query of the newest rows ("newest": the field of their time) answers them newest first.
            if (counted != null && counted.containsKey("newest")) {
                rows.sort((a, b) -> String.valueOf(b.get(counted.getString("newest"))).compareTo(String.valueOf(a.get(counted.getString("newest")))));
            }
            if ("true".equals(v.getString("usePaging"))) {
                int from = Math.min(v.getIntValue("rownum"), rows.size());
                int size = v.containsKey("pagesize") ? v.getIntValue("pagesize") : 20;
                rows = rows.subList(from, Math.min(from + size, rows.size()));
            }
            o.put(model, rows);
        }
        // A query whose screens read its rows alone (the logistics' pd_order, ...) answers them bare.
        JSONObject q = StubServer.store.query(v.getString("model"));
        return q != null && q.getBooleanValue("bare") ? o.get(v.getString("model")) : o;
    }

    /**
     * jxc_order: the tenant's orders and allots (ordType 11), and to the keeper of a store
     * (jxc_store_status empid) each allot sent to an employee of his store (childempid,
     * jxc_store_emp storeId) as that store's order to receive (ordType 12), of the allot's id and state.
     */
    private static List<JSONObject> allots(Ctx c) {
        List<JSONObject> rows = Data.rows(c, "jxc_order");
        JSONObject mine = StubServer.store.findOne("jxc_store_status", Map.of("_tenant", c.tenantId, "empid", c.userId));
        for (JSONObject allot : Data.where(rows, Map.of("ordType", "11"))) {
            JSONObject to = StubServer.store.findOne("jxc_store_emp", Map.of("id", String.valueOf(allot.get("childempid"))));
            if (mine != null && to != null && mine.getString("id").equals(to.getString("storeId"))) {
                JSONObject received = (JSONObject) allot.clone();
                received.put("ordType", "12");
                rows.add(received);
            }
        }
        return rows;
    }

    /** wine_agency_stock_main asked: one row of how many stock reports (count1, reportType 0) and owed-stock reports (count2, reportType 1) match. */
    private static List<JSONObject> stockReports(List<JSONObject> reports) {
        JSONObject counts = new JSONObject();
        counts.put("count1", Data.where(reports, Map.of("reportType", "0")).size());
        counts.put("count2", Data.where(reports, Map.of("reportType", "1")).size());
        return List.of(counts);
    }

    /**
     * wine_emp_sales_target: the salesman's targets of each month (time, yyyy-MM), with what he has
     * ordered in that month (ordertarget_month): the products' totals (giftType 0) of his orders
     * (wine_store_order2).
     */
    private static List<JSONObject> salesTargets(Ctx c) {
        List<JSONObject> rows = Data.rows(c, "wine_emp_sales_target");
        for (JSONObject row : rows) {
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (JSONObject order : StubServer.store.find("wine_store_order2", Map.of("_user", row.getString("empid")))) {
                for (Object o : order.getString("datatime").startsWith(row.getString("time")) ? order.getJSONArray("items") : new JSONArray()) {
                    JSONObject item = (JSONObject) o;
                    if (item.containsKey("productId") && "0".equals(item.getString("giftType"))) {
                        sum = sum.add(item.getBigDecimal("total"));
                    }
                }
            }
            row.put("ordertarget_month", sum.stripTrailingZeros().toPlainString());
        }
        return rows;
    }

    /**
     * get_bdjd_bd_manage, get_bdjd_sd_manage: the posts of the substation (bd) or transmission (sd)
     * projects, the reports sent on them (施工日报 bdjd_bd_daily, 安全检查 bdjd_bd_safety; bdjd_sd_...)
     * in the order they came, each with its project (project_id), its sender's name and department,
     * its place (addr), text (remark) and photos (imgid).
     */
    private static List<JSONObject> projectPosts(Ctx c, String kind) {
        List<JSONObject> reports = new ArrayList<>(StubServer.store.find("bdjd_" + kind + "_daily", Map.of("_tenant", c.tenantId)));
        reports.addAll(StubServer.store.find("bdjd_" + kind + "_safety", Map.of("_tenant", c.tenantId)));
        reports.sort((a, b) -> a.getString("_time").compareTo(b.getString("_time")));
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject report : reports) {
            JSONObject sender = StubServer.store.findOne("t_address_book", Map.of("id", report.getString("_user")));
            JSONObject post = new JSONObject();
            post.put("id", report.get("id"));
            post.put("project_id", report.get("project_id"));
            post.put("deptname", sender.get("deptname"));
            post.put("empname", sender.get("name"));
            post.put("addr", report.get("addr"));
            post.put("remark", report.get("content"));
            post.put("imgid", report.containsKey("files") ? String.join(",", report.getJSONArray("files").toJavaList(String.class)) : "");
            posts.add(post);
        }
        return posts;
    }

    /** SF_AQLB_2: the mediation cases sent (SF_AQSQ_2) from the mobile, received (jasj) from kssj to jssj: each one's base with its number (bh). */
    private static List<JSONObject> cases(Ctx c, JSONObject v) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject sent : StubServer.store.find("SF_AQSQ_2", Map.of("_tenant", c.tenantId, "mobile", v.getString("mobile")))) {
            JSONObject base = (JSONObject) sent.getJSONObject("base").clone();
            String day = base.getString("jasj").substring(0, Math.min(10, base.getString("jasj").length()));
            if (day.compareTo(v.getString("kssj")) >= 0 && day.compareTo(v.getString("jssj")) <= 0) {
                base.put("bh", sent.getString("id"));
                rows.add(base);
            }
        }
        return rows;
    }

    /** manage_gis_saleman_last_pos and manage_gis_last_pos_new: the newest position report (DSSB) of each member of the asker's department. */
    private static List<JSONObject> lastPositions(Ctx c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : StubServer.store.find("t_address_book", Map.of("_tenant", c.tenantId, "deptid", c.user().getString("deptid")))) {
            JSONObject last = null;
            for (JSONObject report : StubServer.store.find("DSSB", Map.of("_user", user.getString("id")))) {
                if (last == null || report.getString("_time").compareTo(last.getString("_time")) >= 0) {
                    last = report;
                }
            }
            if (last != null) {
                JSONObject row = new JSONObject();
                row.put("userid", user.getString("id"));
                row.put("username", user.getString("name"));
                row.put("deptid", user.getString("deptid"));
                row.put("latitude", last.getString("latitude"));
                row.put("longitude", last.getString("longitude"));
                row.put("address", last.getString("address"));
                row.put("time", last.getString("_time"));
                row.put("datatime", last.getString("_time"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * visit_statistics_emp: the planned visits (visit_item) of a salesman (empid) in a span of
     * days (stime, etime), counted in all and by status: visited 3, being visited 2, to visit 1.
     */
    private static List<JSONObject> visitStatistics(Ctx c, JSONArray filters) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : StubServer.store.find("visit_item", Map.of("_tenant", c.tenantId))) {
            items.add(new JSONObject(Map.<String, Object>of("empid", item.getString("visitor"), "stime", item.getString("visitdate"),
                    "etime", item.getString("visitdate"), "status", item.getString("status"))));
        }
        items = Data.filter(items, filters);
        JSONObject row = new JSONObject();
        row.put("visitcount_total", items.size());
        row.put("visitcount_done", Data.where(items, Map.of("status", "3")).size());
        row.put("visitcount_doing", Data.where(items, Map.of("status", "2")).size());
        row.put("visitcount_todo", Data.where(items, Map.of("status", "1")).size());
        return List.of(row);
    }

    /**
     * visit_plan_dt_no and visit_plan_dt_yes: the plan items (visit_item) with the done visits
     * (status 3) of their store: how many (visitnum) and, for an item still to visit, the newest
     * one's times and summary (lastvisitstm, lastvisitetm, summary; "" before the first), and for a
     * visited item its own summary and remark ("" for none).
     */
    private static List<JSONObject> visitsDone(Ctx c, String model) {
        List<JSONObject> rows = Data.rows(c, model);
        for (JSONObject row : rows) {
            List<JSONObject> done = Data.where(Data.rows(c, "visit_item"), Map.of("storeid", String.valueOf(row.get("storeid")), "status", "3"));
            done.sort((a, b) -> String.valueOf(a.get("visitetm")).compareTo(String.valueOf(b.get("visitetm"))));
            row.put("visitnum", String.valueOf(done.size()));
            if ("visit_plan_dt_no".equals(model)) {
                JSONObject last = done.isEmpty() ? new JSONObject() : done.get(done.size() - 1);
                row.put("lastvisitstm", last.getOrDefault("visitstm", ""));
                row.put("lastvisitetm", last.getOrDefault("visitetm", ""));
                row.put("summary", last.getOrDefault("summary", ""));
            } else {
                // A visit's own summary and remark, "" for a visit with none, as the other list gives its last visit's.
                row.putIfAbsent("summary", "");
                row.putIfAbsent("remark", "");
            }
        }
        return rows;
    }

    /**
     * GY_GET_STORE_VISITING_COUNT_BY_USER: the sender's planned visits (visit_item) of today and of
     * this month (should_count_this_day, should_count_this_month), and of those the visited ones,
     * status 3 (count_this_day, count_this_month).
     */
    private static JSONObject visitingCount(Ctx c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> mine = StubServer.store.find("visit_item", Map.of("_tenant", c.tenantId, "visitor", c.userId));
        JSONObject o = new JSONObject();
        for (String span : new String[]{"day", "month"}) {
            String days = "day".equals(span) ? today : today.substring(0, 7);
            List<JSONObject> planned = new ArrayList<>(mine);
            planned.removeIf(item -> !String.valueOf(item.get("visitdate")).startsWith(days));
            o.put("should_count_this_" + span, String.valueOf(planned.size()));
            o.put("count_this_" + span, String.valueOf(Data.where(planned, Map.of("status", "3")).size()));
        }
        return o;
    }

    /**
     * get_gis_track_mobile: the user's reports with a position, in time order, as the track's
     * points (userid, querydate, datatime, caption, latitude, longitude, address, relName): the
     * scheduled reports (DSSB), the attendance (KQSB, checkType 1 in, 2 out) and the shop visits
     * (JRMD, TCMD, with the shop's name).
     */
    private static List<JSONObject> track(Ctx c) {
        List<JSONObject> rows = new ArrayList<>();
        for (String table : new String[]{"DSSB", "KQSB", "JRMD", "TCMD"}) {
            for (JSONObject report : StubServer.store.find(table, Map.of("_tenant", c.tenantId))) {
                JSONObject row = new JSONObject();
                row.put("userid", report.getString("_user"));
                row.put("querydate", report.getString("_time").substring(0, 10));
                row.put("datatime", report.getString("_time"));
                row.put("caption", "DSSB".equals(table) ? "定时上报" : "JRMD".equals(table) ? "进入门店" : "TCMD".equals(table) ? "退出门店"
                        : "1".equals(report.getString("checkType")) ? "考勤签到" : "考勤签退");
                row.put("latitude", report.getString("latitude"));
                row.put("longitude", report.getString("longitude"));
                row.put("address", report.getString("address"));
                row.put("relName", String.valueOf(report.getOrDefault("name", "")));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> a.getString("datatime").compareTo(b.getString("datatime")));
        return rows;
    }

    /** A query of the days from starttime to endtime (both EQUAL filters): the rows whose time field falls in them. */
    private static JSONArray between(JSONArray filters, String field) {
        JSONArray range = new JSONArray();
        for (Object f : filters) {
            JSONObject filter = (JSONObject) ((JSONObject) f).clone();
            String name = filter.getString("name");
            if ("starttime".equals(name) || "endtime".equals(name)) {
                filter.put("name", field);
                filter.put("operation", "starttime".equals(name) ? "EOGT" : "EOLT");
            }
            range.add(filter);
        }
        return range;
    }

    /** gy_xsb_notice: the user's notices, those he has read (GGZT) with the id "0", as the app marks a read one. */
    private static List<JSONObject> gyNotices(Ctx c) {
        List<JSONObject> rows = notices(c);
        rows.forEach(n -> n.put("id", StubServer.store.find("GGZT", Map.of("noticeid", n.getString("id"), "_user", c.userId)).isEmpty() ? n.getString("id") : "0"));
        return rows;
    }

    /** get_article_list: the articles, each with status 1 once this user has read it (article_read), else 0. */
    private static List<JSONObject> articles(Ctx c) {
        List<JSONObject> rows = Data.rows(c, "get_article_list");
        rows.forEach(a -> a.put("status", StubServer.store.find("article_read", Map.of("articleid", a.getString("id"), "_user", c.userId)).isEmpty() ? "0" : "1"));
        return rows;
    }

    /** sfa_unread_count: the user's notices he has not marked read (GGZT), and the work items waiting for him. */
    private static List<JSONObject> unread(Ctx c) {
        int notices = 0;
        for (JSONObject n : notices(c)) {
            if (StubServer.store.find("GGZT", Map.of("noticeid", n.getString("id"), "_user", c.userId)).isEmpty()) {
                notices++;
            }
        }
        int todo = Data.where(Data.rows(c, "wf_task"), Map.of("actor", c.userId, "done", "false")).size();
        List<JSONObject> rows = new ArrayList<>();
        rows.add(new JSONObject(Map.of("featurecode", "QYGG", "unreadnum", String.valueOf(notices))));
        rows.add(new JSONObject(Map.of("featurecode", "wx_handing_task", "unreadnum", String.valueOf(todo))));
        return rows;
    }
}
