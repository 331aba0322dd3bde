package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the server's named queries: a name is a query of seed.json ("queries": its table
 * and the fields it requires, or under "!" those it must not have, under "~" those whose list
 * (a,b,...) must hold the value, ${userid}, ${tenantid} and ${deptid} standing for the asking user's, ${date} for today,
 * in "fields" its columns named from the table's fields, ${files} standing for the address of
 * the server's files, ${files}field for the file that field names there, and in "values" a
 * column's values as its readers name them) or else a table of that name; rows
 * of another tenant (_tenant) are never seen, and the fields that begin with "_" (_tenant, _user,
 * _time, _password) stay on the server. The filters are the app's FilterCondition list: name,
 * operation (EQUAL, LIKE, GT, LT, EOGT, EOLT, IN) and value.
 */
class Data {
    static List<JSONObject> rows(MobileService.Ctx c, String name) {
        JSONObject q = StubServer.store.query(name);
        JSONObject where = new JSONObject();
        where.put("_tenant", c.tenantId);
        if (q == null) {
            return scoped(StubServer.store.table(name), where);
        }
        JSONObject user = c.user();
        JSONObject not = new JSONObject();
        JSONObject within = new JSONObject();
        for (Map.Entry<String, Object> e : q.getJSONObject("where").entrySet()) {
            String v = String.valueOf(e.getValue());
            if (v.startsWith("${")) {
                String key = v.substring(2, v.length() - 1);
                v = "userid".equals(key) ? c.userId : "tenantid".equals(key) ? c.tenantId : "date".equals(key) ? new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                        : user == null ? "" : user.getString(key);
            }
            (e.getKey().startsWith("!") ? not : e.getKey().startsWith("~") ? within : where).put(e.getKey().replaceAll("^[!~]", ""), v);
        }
        List<JSONObject> rows = scoped(StubServer.store.table(q.getString("table")), where);
        // A field under "!" leaves out the rows of that value (without_self_employees: all but the asker).
        rows.removeIf(row -> not.entrySet().stream().anyMatch(n -> n.getValue().equals(row.getString(n.getKey())))
                || within.entrySet().stream().anyMatch(w -> !("," + row.getString(w.getKey()) + ",").contains("," + w.getValue() + ",")));
        // A query of a table's lines ("items": the field that holds them): a row for each line, with its row's fields.
        if (q.containsKey("items")) {
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject row : rows) {
                JSONArray items = row.getJSONArray(q.getString("items"));
                for (int i = 0; items != null && i < items.size(); i++) {
                    JSONObject line = (JSONObject) row.clone();
                    line.putAll(items.getJSONObject(i));
                    lines.add(line);
                }
            }
            rows = lines;
        }
        // A query's fields give its columns under their own names: {column: field of the table},
        // or a field of the row of another table that one of its fields names (table.field@key).
        JSONObject fields = q.getJSONObject("fields");
        for (JSONObject row : fields == null ? new ArrayList<JSONObject>() : rows) {
            fields.forEach((to, from) -> row.put(to, lookup(row, String.valueOf(from))));
        }
        // The values of a column as its readers name them ({column: {value: its name}}): a refused process is "Failed" to some.
        JSONObject values = q.getJSONObject("values");
        for (JSONObject row : values == null ? new ArrayList<JSONObject>() : rows) {
            values.forEach((column, names) -> row.put(column, ((JSONObject) names).getOrDefault(row.getString(column), row.get(column))));
        }
        return rows;
    }

    static Object lookup(JSONObject row, String from) {
        if (from.startsWith("${files}")) {
            return StubServer.baseUrl + "/resources/mobi/" + (from.length() > 8 ? row.getString(from.substring(8)) : "");
        }
        String[] at = from.split("[.@^=]");
        if (at.length < 3) {
            return row.get(from);
        }
        // A field that names several rows (a,b) gives the field of each, joined the same way; one
        // up a tree (table.field@key^parent^type=value) that of the nearest of the row and its parents of that type.
        List<Object> found = new ArrayList<>();
        for (String id : String.valueOf(row.get(at[2])).split(",")) {
            JSONObject other = StubServer.store.findOne(at[0], Map.of("id", id));
            while (other != null && at.length > 5 && !at[5].equals(other.getString(at[4]))) {
                other = StubServer.store.findOne(at[0], Map.of("id", String.valueOf(other.get(at[3]))));
            }
            if (other != null) {
                found.add(other.get(at[1]));
            }
        }
        return found.size() < 2 ? (found.isEmpty() ? null : found.get(0)) : found.stream().map(String::valueOf).collect(java.util.stream.Collectors.joining(","));
    }

    /** Copies, without the server's own fields, of the rows that match where (no _tenant matches any). */
    static List<JSONObject> scoped(JSONArray table, Map<String, Object> where) {
        List<JSONObject> rows = new ArrayList<>();
        synchronized (StubServer.store) {
            for (int i = 0; i < table.size(); i++) {
                JSONObject row = table.getJSONObject(i);
                if (Store.matches(row, where) || !row.containsKey("_tenant") && Store.matches(row, withoutTenant(where))) {
                    rows.add(visible(row));
                }
            }
        }
        return rows;
    }

    /** A copy of the row without the server's own fields. */
    static JSONObject visible(JSONObject row) {
        JSONObject copy = new JSONObject();
        row.forEach((k, v) -> {
            if (!k.startsWith("_")) {
                copy.put(k, v);
            }
        });
        return copy;
    }

    private static Map<String, Object> withoutTenant(Map<String, Object> where) {
        JSONObject w = new JSONObject(new java.util.HashMap<>(where));
        w.remove("_tenant");
        return w;
    }

    static List<JSONObject> where(List<JSONObject> rows, Map<String, ?> where) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : rows) {
            if (Store.matches(row, where)) {
                result.add(row);
            }
        }
        return result;
    }

    static List<JSONObject> filter(List<JSONObject> rows, JSONArray filters) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : rows) {
            boolean keep = true;
            for (int i = 0; filters != null && i < filters.size() && keep; i++) {
                JSONObject f = filters.getJSONObject(i);
                keep = test(field(row, f.getString("name")), f.getString("operation"), f.getString("value"));
            }
            if (keep) {
                result.add(row);
            }
        }
        return result;
    }

    /** A field by its name in any case, as the server's columns are (ordType, ordtype). */
    private static String field(JSONObject row, String name) {
        for (String key : row.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                return row.getString(key);
            }
        }
        return null;
    }

    private static boolean test(String field, String op, String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        if (field == null) {
            return false;
        }
        // A filter without an operation (the exams' bank_id, ...) asks for equality.
        switch (String.valueOf(op)) {
            case "LIKE":
                return field.contains(value.replace("%", ""));
            case "IN":
                for (String v : value.split(",")) {
                    // Quoted ('a','b') or as a list's text ([a, b], the logistics' path plans).
                    if (v.replaceAll("[\\[\\]']", "").trim().equals(field)) {
                        return true;
                    }
                }
                return false;
            case "GT":
                return compare(field, value) > 0;
            case "LT":
                return compare(field, value) < 0;
            case "EOGT":
                return compare(field, value) >= 0;
            case "EOLT":
                return compare(field, value) <= 0;
            default:
                return field.equals(value);
        }
    }

    private static int compare(String a, String b) {
        // A day (yyyy-MM-dd) takes in every time of that day.
        if (b.matches("\\d{4}-\\d{2}-\\d{2}") && a.length() > b.length()) {
            a = a.substring(0, b.length());
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** A query that counts ("group", "count"): one row for each value of the group field, with the number of its rows. */
    static List<JSONObject> count(List<JSONObject> rows, String group, String count) {
        Map<String, JSONObject> groups = new java.util.LinkedHashMap<>();
        for (JSONObject row : rows) {
            JSONObject g = groups.computeIfAbsent(row.getString(group), k -> row);
            g.put(count, g == row ? 1 : g.getIntValue(count) + 1);
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * A kept row with its date columns in the type their readers read: a column that the setting
     * millis names for the table ({table: [column]}) holds milliseconds, so a day sent as
     * "yyyy-MM-dd" (with its time, if any) is kept as the milliseconds of its start.
     */
    static JSONObject typed(String table, JSONObject row) {
        JSONObject millis = (JSONObject) StubServer.store.setting("millis");
        JSONArray columns = millis == null ? null : millis.getJSONArray(table);
        for (int i = 0; columns != null && i < columns.size(); i++) {
            String v = row.getString(columns.getString(i));
            if (v != null && v.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
                try {
                    row.put(columns.getString(i), new SimpleDateFormat(v.contains(":") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(v).getTime());
                } catch (java.text.ParseException e) {
                    // Not a day after all: kept as it came.
                }
            }
        }
        return row;
    }

    /** Marks a submitted row with its tenant, its user and the time it came. */
    static JSONObject stamp(MobileService.Ctx c, JSONObject row) {
        row.put("_tenant", c.tenantId);
        row.put("_user", c.userId);
        row.put("_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return row;
    }
}
