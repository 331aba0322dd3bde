package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the server's database: named tables of JSON rows, each with an "id", a version
 * per table that goes up on every change, and the tenant settings. It starts from seed.json and,
 * when a data folder is given, is written to data.json there after each change and read back from
 * it on the next start.
 */
public class Store {
    private final JSONObject data;
    private final File file;

    public Store(File dataDir) throws IOException {
        file = dataDir == null ? null : new File(dataDir, "data.json");
        if (file != null && file.exists()) {
            data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } else {
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                // ${today} in the seed is the day the server starts (rows of today's statistics, ...), ${month} its month.
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                // ${birthday} the lunar month and day (of 1980) of the third day after it, as ChineseCalendar counts them.
                com.ibm.icu.util.ChineseCalendar lunar = new com.ibm.icu.util.ChineseCalendar(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L));
                String birthday = String.format("1980-%02d-%02d", lunar.get(com.ibm.icu.util.Calendar.MONTH) + 1, lunar.get(com.ibm.icu.util.Calendar.DAY_OF_MONTH));
                data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${today}", today).replace("${month}", today.substring(0, 7)).replace("${birthday}", birthday));
            }
        }
        if (!data.containsKey("versions")) {
            data.put("versions", new JSONObject());
        }
    }

    /** The seed's files (name: content in Base64): the products' photos, ... */
    public synchronized JSONObject files() {
        return data.getJSONObject("files");
    }

    /** A tenant setting from the seed: binfo, sharedParams, locTime, ... */
    public synchronized Object setting(String name) {
        return data.getJSONObject("settings").get(name);
    }

    public synchronized JSONObject query(String name) {
        JSONObject queries = data.getJSONObject("queries");
        return queries == null ? null : queries.getJSONObject(name);
    }

    public synchronized JSONArray table(String name) {
        JSONObject tables = data.getJSONObject("tables");
        JSONArray rows = tables.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized boolean hasTable(String name) {
        return data.getJSONObject("tables").containsKey(name);
    }

    public synchronized Iterable<String> tableNames() {
        return new ArrayList<>(data.getJSONObject("tables").keySet());
    }

    public synchronized int version(String table) {
        return data.getJSONObject("versions").getIntValue(table) + 1;
    }

    /** Sum of the table versions: goes up whenever anything changes. */
    public synchronized int revision() {
        int sum = 0;
        for (Object v : data.getJSONObject("versions").values()) {
            sum += ((Number) v).intValue();
        }
        return sum + 1;
    }

    /** Rows of a table whose fields equal every entry of where. */
    public synchronized List<JSONObject> find(String table, Map<String, ?> where) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (matches(row, where)) {
                result.add(row);
            }
        }
        return result;
    }

    public synchronized JSONObject findOne(String table, Map<String, ?> where) {
        List<JSONObject> rows = find(table, where);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static boolean matches(JSONObject row, Map<String, ?> where) {
        if (where != null) {
            for (Map.Entry<String, ?> e : where.entrySet()) {
                if (!String.valueOf(e.getValue()).equals(row.getString(e.getKey()))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Adds a row (an id is given when it has none) and returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        if (row.getString("id") == null || row.getString("id").isEmpty()) {
            row.put("id", UUID.randomUUID().toString());
        }
        table(table).add(row);
        changed(table);
        return row;
    }

    /** Merges values into the rows with their id; inserts the row when none has it. */
    public synchronized JSONObject upsert(String table, JSONObject values) {
        // A row that the app keys by its guid (a visit record, ...) is kept under that id.
        if (values.get("guid") != null) {
            values.putIfAbsent("id", values.get("guid"));
        }
        String id = values.getString("id");
        JSONObject row = id == null ? null : findOne(table, Map.of("id", id));
        if (row == null) {
            return insert(table, values);
        }
        row.putAll(values);
        changed(table);
        return row;
    }

    public synchronized int delete(String table, List<String> ids) {
        int before = table(table).size();
        table(table).removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
        changed(table);
        return before - table(table).size();
    }

    public synchronized void changed(String table) {
        JSONObject versions = data.getJSONObject("versions");
        versions.put(table, versions.getIntValue(table) + 1);
        if (file != null) {
            try {
                Files.write(file.toPath(), JSON.toJSONString(data, SerializerFeature.PrettyFormat).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
