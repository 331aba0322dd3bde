package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the server's approval engine. A submit that carries "wf" (person_list, desc)
 * starts a process: one work item (table wf_task) for the first person, the next when it is
 * completed, in order; each step is written to wf_audit and pushed to the person who gets the item
 * or, at the end, to the originator. Statuses are the ones TaskInfo reads: 0 not claimed,
 * 1 claimed, 7 ended (agreed or refused: its bizparams give the result, 审批结果), 9 withdrawn;
 * the item's state (Running, Approved, Rejected, Canceled), the process's wfstatus (Running,
 * Finished, Failure, Canceled) and approval_status (1 waiting, 2 passed, 3 refused) are the same
 * for the approval lists, whose queries name these fields.
 */
class Workflow {
    /** A workflow push's type, as the list its notification opens (WorkflowListActivity) reads it: the list's title and menu. */
    private static final String TODO_LIST = "{\"title\":\"待办任务\",\"featureCode\":\"wx_handing_task\"}";

    static Object handle(MobileService.Ctx c) {
        // A form's workflow button sends the item and its comments in "workflow", beside the form ("biz").
        JSONObject v = c.value().containsKey("workflow") ? c.value().getJSONObject("workflow") : c.value();
        String model = String.valueOf(c.data.getString("model"));
        String id = v.getString("workItemId");
        JSONObject task = id == null ? null : StubServer.store.findOne("wf_task", Map.of("id", id));
        switch (model) {
            case "get_todo_list":
            case "get_todo_list2":
                return items(Data.where(Data.rows(c, "wf_task"), Map.of("actor", c.userId, "done", "false")));
            case "get_havedone_list":
            case "get_havedone_list2": {
                // The items done in the days asked for (startTime, endTime) whose process is in a
                // status asked for: 1 running, 7 ended, 9 withdrawn.
                List<JSONObject> done = Data.where(Data.rows(c, "wf_task"), Map.of("actor", c.userId, "done", "true"));
                String statuses = "," + v.getOrDefault("status", "1,7,9") + ",";
                done.removeIf(t -> !statuses.contains("," + ("Running".equals(t.getString("wfstatus")) ? 1 : "Canceled".equals(t.getString("wfstatus")) ? 9 : 7) + ","));
                JSONArray days = new JSONArray();
                days.add(new JSONObject(Map.of("name", "approval_time", "operation", "EOGT", "value", String.valueOf(v.getOrDefault("startTime", "")))));
                days.add(new JSONObject(Map.of("name", "approval_time", "operation", "EOLT", "value", String.valueOf(v.getOrDefault("endTime", "")))));
                return items(Data.filter(done, days));
            }
            case "get_auditsinfo":
                return task == null ? new JSONArray() : Data.where(Data.rows(c, "wf_audit"), Map.of("processid", task.getString("processid")));
            default:
                break;
        }
        if (task == null) {
            return new MobileService.Refusal("无此任务");
        }
        switch (model) {
            case "get_taskinfo": {
                JSONObject o = new JSONObject();
                o.put("action", task.getString("action"));
                o.put("value", value(task));
                o.put("params", task.getString("params"));
                o.put("bizDescription", task.getString("info"));
                return o;
            }
            case "open":
            case "claim":
            case "claim_open": {
                // A done item stays as it was done (the agency order's screen opens it again after 完成).
                if ("false".equals(task.getString("done"))) {
                    task.put("status", 1);
                    StubServer.store.changed("wf_task");
                }
                // The item with its business data (value), its steps so far (audits) and its description.
                JSONObject o = Data.visible(task);
                o.put("value", value(task));
                o.put("audits", Data.where(Data.rows(c, "wf_audit"), Map.of("processid", task.getString("processid"))));
                o.put("bizDescription", task.getString("info"));
                return o;
            }
            default:
                // The form's rows ("biz": model and value) are kept in their tables: one that names its id changes that row.
                for (Object biz : c.value().containsKey("biz") ? c.value().getJSONArray("biz") : new JSONArray()) {
                    StubServer.store.upsert(((JSONObject) biz).getString("model"), Data.stamp(c, ((JSONObject) biz).getJSONObject("value")));
                }
                return act(c, task, model, v.getString("comments"));
        }
    }

    /**
     * An item's business data as its screens read it: an order's lines (items of a productId) with
     * the product's name (ag_productinfo) and how many of each the order's deliveries
     * (biz_partial_sub_order, their lines biz_partial_sub_order_dt) have sent and have yet to send;
     * a purchase's items with the name (proname) of its goods (t_biz_consumable of its proId).
     */
    private static String value(JSONObject task) {
        JSONObject biz = JSONObject.parseObject(task.getString("bizinfo"));
        JSONArray items = biz == null ? null : biz.getJSONArray("items");
        JSONObject goods = biz == null ? null : StubServer.store.findOne("t_biz_consumable", Map.of("id", String.valueOf(biz.get("proId"))));
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (goods != null) {
                item.put("proname", goods.getString("name"));
            }
            JSONObject product = StubServer.store.findOne("ag_productinfo", Map.of("id", String.valueOf(item.get("productId"))));
            if (product != null) {
                int sent = 0;
                for (JSONObject delivery : StubServer.store.find("biz_partial_sub_order", Map.of("order_id", String.valueOf(biz.get("id"))))) {
                    for (JSONObject line : StubServer.store.find("biz_partial_sub_order_dt", Map.of("masterid", delivery.getString("id"), "productName", product.getString("name")))) {
                        sent += line.getIntValue("num");
                    }
                }
                item.put("productName", product.getString("name"));
                item.put("deliveryNum", String.valueOf(sent));
                item.put("remainNum", String.valueOf(item.getIntValue("num") - sent));
            }
        }
        return biz == null ? task.getString("bizinfo") : biz.toJSONString();
    }

    /** abort, complete, reject and the other buttons of the form, on one work item. */
    static Object act(MobileService.Ctx c, JSONObject task, String model, String comments) {
        if (!"false".equals(task.getString("done"))) {
            return new MobileService.Refusal("任务已处理");
        }
        if ("abort".equals(model)) {
            finish(c, task, "撤销", comments);
            return Data.visible(task);
        }
        boolean reject = model.contains("reject");
        finish(c, task, reject ? "驳回" : "同意", comments);
        if (!reject) {
            next(c, task);
        }
        return Data.visible(task);
    }

    /** WF_DATA_APPROVE: the open item of this user on the business row, passed (2) or rejected (3). */
    static Object approve(MobileService.Ctx c, JSONObject v) {
        JSONObject task = StubServer.store.findOne("wf_task", Map.of("bizid", String.valueOf(v.getString("biz_guid")), "actor", c.userId, "done", "false"));
        return task == null ? new MobileService.Refusal("无此任务")
                : act(c, task, "3".equals(v.getString("approval_status")) ? "reject" : "complete", v.getString("approval_remark"));
    }

    /**
     * The runtime of the newer service (/itek-aw/wf/runtime/..., /itek-aw/store/approve/...):
     * approve-task, reject-task and cancel-process act on the items; approval-info gives a
     * process's steps, step-info a template's (table wf_template); store/approve/start keeps the
     * business data in the table of its type and starts its steps, get-biz-data reads it back.
     */
    static Object runtime(MobileService.Ctx c, String path) {
        JSONObject v = c.data;
        String processId = c.req.params.get("processInstanceId");
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "approve-task":
            case "reject-task": {
                JSONObject task = StubServer.store.findOne("wf_task", Map.of("id", String.valueOf(v.getString("taskItemId"))));
                return task == null ? new MobileService.Refusal("无此任务") : act(c, task, path.contains("reject") ? "reject" : "complete", v.getString("opinion"));
            }
            case "cancel-process":
                for (JSONObject task : StubServer.store.find("wf_task", Map.of("processid", String.valueOf(processId), "done", "false"))) {
                    act(c, task, "abort", "撤销");
                }
                return "";
            case "approval-info":
                return approvalInfo(c, processId);
            case "step-info":
                // The template of the asker's company (one that names none serves every company).
                return Data.where(Data.rows(c, "wf_template"), Map.of("id", String.valueOf(c.req.params.get("id")))).stream().findFirst().orElse(null);
            case "start": {
                JSONObject wf = v.getJSONObject("runtimeWf");
                JSONArray persons = new JSONArray();
                List<String> cc = new ArrayList<>();
                for (Object step : wf.getJSONArray("steps") == null ? new JSONArray() : wf.getJSONArray("steps")) {
                    // The persons of a CC step are copied on the request; the others approve it in turn.
                    if (!"CC".equals(((JSONObject) step).getString("nodeType"))) {
                        persons.addAll(((JSONObject) step).getJSONArray("personList"));
                    } else {
                        ((JSONObject) step).getJSONArray("personList").forEach(p -> cc.add(((JSONObject) p).getString("id")));
                    }
                }
                JSONObject row = (JSONObject) v.getJSONObject("data").clone();
                row.put("wf", new JSONObject(Map.of("person_list", persons, "desc", String.valueOf(wf.getString("title")), "cc", String.join(",", cc))));
                return MobileService.submit(c, v.getString("bizType"), row);
            }
            default: {
                JSONObject row = StubServer.store.findOne("wf_task", Map.of("bizid", String.valueOf(c.req.params.get("bizId"))));
                return row == null ? null : JSONObject.parseObject(row.getString("bizinfo"));
            }
        }
    }

    /** A process as ApproveDetailActivity shows it: its status and its steps, Start to the end. */
    private static JSONObject approvalInfo(MobileService.Ctx c, String processId) {
        List<JSONObject> tasks = Data.where(Data.rows(c, "wf_task"), Map.of("processid", String.valueOf(processId)));
        tasks.sort((a, b) -> a.getIntValue("step") - b.getIntValue("step"));
        JSONArray items = new JSONArray();
        String status = tasks.isEmpty() ? null : tasks.get(0).getString("wfstatus");
        if (!tasks.isEmpty()) {
            items.add(new JSONObject(Map.of("type", "Start", "timeInfo", tasks.get(0).getString("time"), "executors", tasks.get(0).getString("originator"))));
        }
        for (JSONObject t : tasks) {
            // A withdrawn step is told by the end alone (已撤销): the detail reads no type of its own for it.
            if ("Canceled".equals(t.getString("state"))) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("type", "Running".equals(t.getString("state")) ? "Pending" : t.getString("state"));
            item.put("timeInfo", t.getString("approval_time"));
            item.put("executors", t.getString("actorname"));
            item.put("opinion", t.getString("approval_remark"));
            item.put("personList", List.of(Map.of("name", t.getString("actorname"))));
            items.add(item);
        }
        if (status != null && !"Running".equals(status)) {
            items.add(new JSONObject(Map.of("type", "End", "timeInfo", String.valueOf(tasks.get(tasks.size() - 1).getString("approval_time")),
                    "subTitle", "Finished".equals(status) ? "审批通过" : "Canceled".equals(status) ? "已撤销" : "审批未通过")));
        }
        JSONObject o = new JSONObject();
        o.put("status", status);
        o.put("items", items);
        return o;
    }

    /**
     * The lists of workflow-service2 (todo_list, havedone_list, my_apply_list, cc_to_me_list) as
     * TaskListFragment reads them: {result: a page (pageIndex, pageSize) of TaskInfo}.
     */
    static Object serviceList(MobileService.Ctx c, String name) {
        Map<String, String> p = c.req.params;
        if (c.userId.isEmpty()) {
            // A plain GET names its user only in the address (userId, promoterId).
            c.userId = p.getOrDefault("userId", p.getOrDefault("promoterId", ""));
            c.tenantId = c.user() == null ? "" : c.user().getString("_tenant");
        }
        // The items of the processes this service runs: those started with a process key (bizKey),
        // by which their detail shows their form.
        List<JSONObject> tasks = Data.rows(c, "wf_task");
        tasks.removeIf(t -> t.getString("bizKey") == null);
        if (name.startsWith("todo") || name.startsWith("havedone")) {
            tasks = Data.where(tasks, Map.of("actor", c.userId, "done", String.valueOf(name.startsWith("havedone"))));
        } else if (name.startsWith("my_apply")) {
            tasks = Data.where(tasks, Map.of("originatorid", c.userId, "step", "0"));
        } else {
            tasks.removeIf(t -> !("," + t.getString("cc") + ",").contains("," + c.userId + ",") || t.getIntValue("step") != 0);
        }
        int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        int from = Math.min((Integer.parseInt(p.getOrDefault("pageIndex", "1")) - 1) * size, tasks.size());
        JSONArray result = new JSONArray();
        for (JSONObject t : tasks.subList(from, Math.min(from + size, tasks.size()))) {
            JSONObject o = new JSONObject();
            o.put("guid", t.getString("id"));
            o.put("type", t.getString("model"));
            o.put("subject", t.getString("info"));
            o.put("promoter", t.getString("originatorid"));
            o.put("promoterName", t.getString("originator"));
            String status = t.getString("wfstatus");
            o.put("state", "Finished".equals(status) ? "已完成" : "Canceled".equals(status) ? "已撤回" : "Running".equals(status) ? "审批中" : "未通过");
            o.put("createDate", millis(t.getString("time")));
            o.put("endDate", millis(t.getString("approval_time")));
            o.put("bizKey", t.getString("bizKey"));
            o.put("businessId", t.getString("bizid"));
            o.put("rootProcessInstanceId", t.getString("processid"));
            result.add(o);
        }
        return new JSONObject(Map.of("result", result)).toJSONString();
    }

    private static String millis(String time) {
        try {
            return time == null ? null : String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** A person_list from steps given as "id|name,id|name". */
    static JSONArray persons(String steps) {
        JSONArray list = new JSONArray();
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            JSONObject person = new JSONObject();
            person.put("id", step.split("\\|")[0]);
            person.put("name", step.substring(step.indexOf('|') + 1));
            list.add(person);
        }
        return list;
    }

    /**
     * A list of work items, each titled on 已办任务 by its bizinfo: the description (get_taskinfo gives
     * the business data); an item agreed or refused carries its result in its bizparams (审批结果).
     */
    private static JSONObject items(List<JSONObject> tasks) {
        tasks.forEach(t -> t.put("bizinfo", t.getString("info")));
        tasks.stream().filter(t -> t.getIntValue("status") == 7).forEach(t -> t.put("bizparams",
                new JSONArray(List.of(Map.of("name", "审批结果", "value", "Approved".equals(t.getString("state")) ? "同意" : "驳回"))).toJSONString()));
        return new JSONObject(Map.of("items", tasks));
    }

    /**
     * Starts a process for a submitted row: the first person of wf.person_list gets the first item;
     * the subject (desc), the screen (action, params) and the buttons of its items are wf's, else
     * those of the process the server defines for the table (wf_define).
     */
    static void start(MobileService.Ctx c, String table, JSONObject row, JSONObject wf) {
        JSONObject process = StubServer.store.findOne("wf_define", Map.of("model", table));
        JSONObject task = new JSONObject();
        task.put("processid", row.getString("id"));
        task.put("bizid", row.getString("id"));
        task.put("model", table);
        task.put("info", wf.containsKey("desc") || process == null ? wf.getString("desc") : process.getString("desc"));
        for (String key : new String[]{"action", "params", "buttons"}) {
            task.put(key, wf.containsKey(key) || process == null ? wf.getString(key) : process.getString(key));
        }
        // The lines of the business data under the names its screens read (the process's lines: {name: field, or table.field@key}).
        JSONObject lines = process == null ? null : process.getJSONObject("lines");
        for (Object line : lines == null ? new JSONArray() : row.getJSONArray("items")) {
            lines.forEach((to, from) -> ((JSONObject) line).put(to, Data.lookup((JSONObject) line, String.valueOf(from))));
        }
        task.put("bizinfo", row.toJSONString());
        task.put("persons", wf.getJSONArray("person_list"));
        task.put("step", 0);
        JSONObject user = c.user();
        task.put("originator", user == null ? c.userId : user.getString("name"));
        task.put("originatorid", c.userId);
        task.put("wfstatus", "Running");
        task.put("bizKey", wf.getString("bizKey"));
        task.put("cc", wf.getString("cc"));
        task.put("code", ((JSONObject) StubServer.store.setting("wfDetails")).getString(table));
        // The business row shows who started it and when.
        row.put("promoter_name", task.getString("originator"));
        row.put("datatime", now());
        StubServer.store.changed(table);
        assign(c.tenantId, task);
    }

    /** Gives the item of its step to that step's person: the user of the id the app sends. */
    private static void assign(String tenantId, JSONObject task) {
        JSONObject person = task.getJSONArray("persons").getJSONObject(task.getIntValue("step"));
        JSONObject user = StubServer.store.findOne("t_address_book", Map.of("id", String.valueOf(person.getString("id")), "_tenant", tenantId));
        task.remove("id");
        task.put("actor", person.getString("id"));
        task.put("actorname", user == null ? person.getString("name") : user.getString("name"));
        task.put("status", 0);
        task.put("state", "Running");
        task.put("approval_status", 1);
        // A step not yet done has no comment and no time (the next step's item begins as a copy of the last).
        task.put("approval_remark", "");
        task.put("approval_time", "");
        task.put("isSuspend", 0);
        task.put("done", "false");
        task.put("_tenant", tenantId);
        task.put("time", now());
        String item = StubServer.store.insert("wf_task", task).getString("id");
        task.put("workitemid", item);
        Push.toUser(tenantId, String.valueOf(task.getString("actor")), TODO_LIST, "待办任务", String.valueOf(task.getString("info")),
                "com.lorsavio.legwork.activity.WorkflowListActivity", item);
    }

    /** Ends an item: agreed (同意) or refused (驳回), it is finished (7); withdrawn (撤销), 9. */
    private static void finish(MobileService.Ctx c, JSONObject task, String action, String comments) {
        // A button that sends no comment (签收's 同意 and 驳回) gives an empty one.
        comments = comments == null ? "" : comments;
        boolean agreed = "同意".equals(action);
        task.put("status", "撤销".equals(action) ? 9 : 7);
        task.put("done", "true");
        task.put("state", agreed ? "Approved" : "撤销".equals(action) ? "Canceled" : "Rejected");
        task.put("approval_status", agreed ? 2 : 3);
        task.put("approval_remark", comments);
        task.put("approval_time", now());
        // The process ends with a refusal, a withdrawal or the last consent.
        boolean last = !agreed || task.getIntValue("step") + 1 >= task.getJSONArray("persons").size();
        for (JSONObject t : last ? StubServer.store.find("wf_task", Map.of("processid", task.getString("processid"))) : List.<JSONObject>of()) {
            t.put("wfstatus", agreed ? "Finished" : "撤销".equals(action) ? "Canceled" : "Failure");
        }
        // The last consent makes the change its process asks for (wf_define agreed: the row of its
        // table that the request's values name by id, or a new row where they name none, takes
        // them, {column: key of values}).
        JSONObject process = StubServer.store.findOne("wf_define", Map.of("model", String.valueOf(task.getString("model"))));
        JSONObject change = process == null || !agreed || !last ? null : process.getJSONObject("agreed");
        JSONObject values = change == null ? null : JSONObject.parseObject(task.getString("bizinfo")).getJSONObject("values");
        if (values != null) {
            JSONObject row = new JSONObject();
            row.put("id", values.get("id"));
            row.put("_tenant", c.tenantId);
            change.getJSONObject("fields").forEach((column, key) -> row.put(column, values.get(key)));
            StubServer.store.upsert(change.getString("table"), row);
        }
        StubServer.store.changed("wf_task");
        JSONObject audit = new JSONObject();
        audit.put("processid", task.getString("processid"));
        audit.put("_tenant", c.tenantId);
        audit.put("actorName", task.getString("actorname"));
        audit.put("status", action);
        audit.put("comments", comments);
        audit.put("endTime", now());
        StubServer.store.insert("wf_audit", audit);
        if (last) {
            Push.toUser(c.tenantId, task.getString("originatorid"), TODO_LIST, "审批结果",
                    task.getString("info") + ":" + action, "com.lorsavio.legwork.activity.WorkflowListActivity", task.getString("id"));
        }
    }

    private static void next(MobileService.Ctx c, JSONObject done) {
        int step = done.getIntValue("step") + 1;
        if (step < done.getJSONArray("persons").size()) {
            JSONObject task = (JSONObject) done.clone();
            task.put("step", step);
            assign(c.tenantId, task);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
