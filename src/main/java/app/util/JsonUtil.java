/*
 * Converts between JSON text, maps and objects using two libraries side by side: fastjson, always
 * written with its full package, and Android's org.json, whose JSONObject and JSONArray are the
 * unqualified types here. The map-to-JSON methods build org.json values, and their string variants
 * call those builders and then toString. The JSON-to-map methods parse with fastjson and flatten
 * each object through getMapFromJsonObject, except the overload that takes an org.json object.
 * Most builders catch failures and return what was collected so far instead of throwing.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * 由listmap类型转成jsonArray
     * @param mapList
     * @return
     */
    public static JSONArray getJsonArrayFromMapList(List<Map<String, String>> mapList) {
        JSONArray jsonArray = new JSONArray();
        // A null list fails when the loop starts and comes back as an empty array.
        try {
            for (Map<String, String> map : mapList) {
                jsonArray.put(getJsonObjectFromMap(map));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 由map类型转成JSONObject
     * @param paramMap
     * @return
     */
    public static JSONObject getJsonObjectFromMap(Map<String, String> paramMap) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so map entries whose value is null
            // are missing from the result.
            for (String key : paramMap.keySet()) {
                jsonObject.put(key, paramMap.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 根据对象转成json字符串
     * @param data
     * @return
     */
    public static String getJsonStrFromComplexObj(Object data) {
        // WriteClassName adds an "@type" field naming each object's class, which lets fastjson
        // rebuild the concrete types when the text is parsed back.
        return JSON.toJSONString(data, SerializerFeature.WriteClassName);
    }

    /**
     * 由map类型转成jsonstr
     * @param paramMap
     * @return
     */
    public static String getJsonStrFromMap(Map<String, String> paramMap) {
        JSONObject jsonObject = getJsonObjectFromMap(paramMap);
        return jsonObject.toString();
    }

    /**
     * 由listmap类型转成jsonstr
     * @param mapList
     * @return
     */
    public static String getJsonStrFromMapList(List<Map<String, String>> mapList) {
        JSONArray jsonArray = getJsonArrayFromMapList(mapList);
        return jsonArray.toString();
    }

    /**
     * 该方法只支持简单对象，复杂对象无法反序列化
     * 对象转json串
     * @param src
     * @return
     */
    public static String getJsonStrFromObj(Object src) {
        return JSON.toJSONString(src);
    }

    public static <T> List<T> getListObjFromJsonStr(String string, Class<T> cls) {
        // Each element of the JSON array is bound to a new instance of cls.
        List<T> list = JSON.parseArray(string, cls);
        return list;
    }

    /**
     * 由JSONObject类型转成map类型
     * @param jsonObject
     * @return
     */
    public static Map<String, String> getMapFromJsonObject(com.alibaba.fastjson.JSONObject jsonObject) {
        Map<String, String> data = new HashMap<String, String>();
        // getString turns values that are not strings into text, so a number 5 becomes "5" and a
        // nested object becomes its JSON text.
        for (String key : jsonObject.keySet()) {
            data.put(key, jsonObject.getString(key));
        }
        return data;
    }

    public static Object getObjFromJson(String jsonParam) {
        // The result is a fastjson JSONObject, JSONArray or plain value, depending on the
        // top-level JSON.
        Object res = JSON.parse(jsonParam);
        return res;
    }

    public static <T> T getObjFromJsonStr(String jsonStr, Class<T> cls) {
        T res = JSON.parseObject(jsonStr, cls);
        return res;
    }

    public static List<com.alibaba.fastjson.JSONObject> parseFastJsonArray(String jsonStr) {
        List<com.alibaba.fastjson.JSONObject> list = new ArrayList<com.alibaba.fastjson.JSONObject>();
        // Parse errors are printed and the list collected so far is returned, which is empty when
        // the text could not be parsed at all.
        try {
            com.alibaba.fastjson.JSONArray array = JSON.parseArray(jsonStr);
            int len = array.size();
            for (int i = 0; i < len; i++) {
                com.alibaba.fastjson.JSONObject object = array.getJSONObject(i);
                list.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json字符串转jsonArray中的jsonObject列表
     *
     * @param jsonStr
     * @return
     */
    public static List<JSONObject> parseJsonArray(String jsonStr) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                // opt returns the raw element, so an element that is not an object makes the cast
                // throw ClassCastException, which the JSONException handler below does not catch.
                JSONObject object = (JSONObject) array.opt(i);
                list.add(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * jsonArray转mapList
     *
     * @param jsonStr
     * @return
     */
    public static List<Map<String, String>> parseJsonMap(String jsonStr) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            // Parses the same way as parseFastJsonArray, but flattens each element into a string
            // map; a failing element ends the loop and keeps the maps built before it.
            com.alibaba.fastjson.JSONArray array = JSON.parseArray(jsonStr);
            int len = array.size();
            for (int i = 0; i < len; i++) {
                com.alibaba.fastjson.JSONObject object = array.getJSONObject(i);
                list.add(getMapFromJsonObject(object));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * jsonStr转map
     *
     * @param jsonStr
     * @return
     */
    public static Map<String, String> parseJsonObject(String jsonStr) {
        // trim drops surrounding whitespace before parsing; a null string throws
        // NullPointerException before fastjson is reached.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonStr.trim());
        return getMapFromJsonObject(jsonObject);
    }

    /**
     * JSONObject转map
     *
     * @param jsonObj
     * @return
     */
    public static Map<String, String> parseJsonObject(JSONObject jsonObj) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            // keys() returns a raw Iterator, hence the cast; getString turns numbers and booleans
            // into text, so 3 becomes "3".
            Iterator it = jsonObj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                map.put(key, jsonObj.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
