package app.util2;

import android.util.Log;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * setMap always substitutes an empty HashMap for null, so map is never null.
 */
public class StringMapHelper {
    private Map map;
    private final String TAG = "MapHelper";

    public StringMapHelper(Map<String, String> map) {
        super();
        setMap(map);
    }

    /**
     * Groups values by key, appending to an existing list or creating one. A null map or key is
     * ignored.
     */
    public static <T> void putAddWhenEqual(Map<String, List<T>> map, String key, T value) {
        if (map == null || key == null) {
            return;
        }

        if (map.containsKey(key)) {
            List<T> list = map.get(key);
            list.add(value);
        } else {
            List<T> list = new ArrayList<T>();
            list.add(value);
            map.put(key, list);
        }
    }

    public String get(String key) {
        // A missing or empty value yields the string "null", not a null reference.
        return get(key, "null");
    }

    public String get(String key, String defaultValue) {
        String value = (String) map.get(key);
        if (StringUtils.isEmpty(value)) {
            Log.w(TAG, "can't map the key =" + key + ", use defaultValue " + defaultValue + " instead.");
            value = defaultValue;
        }
        return value;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void put(String key, String value) {
        map.put(key, value);
    }

    public String remove(String key) {
        return (String) map.remove(key);
    }

    public void setMap(Map<String, String> map) {
        if (map == null) {
            Log.w(TAG, "param is null create new map");
            this.map = new HashMap<String, String>();
        } else {
            // The caller's map is held directly, so put and remove through this helper change it.
            this.map = map;
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        Iterator<Entry> iterator = map.entrySet().iterator();
        Entry entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            // Every entry, including the last, ends with "  ,". An empty map gives "".
            sb.append((String) entry.getKey() + ":" + (String) entry.getValue() + "  ,");
        }
        return sb.toString();
    }
}
