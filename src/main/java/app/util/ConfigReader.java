/*
 * Loads configuration from raw Android resources. Two methods read a raw resource into a string
 * through FileUtils and parse it with fastjson as an array or an object. getPropValue parses a raw
 * resource as a Java properties file and looks up one key, and getConfigPropValue points it at the
 * id held in ConfigResIds. Nothing is cached, so every call reopens and reparses the resource.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取配置文件的类
 *
 */
public class ConfigReader {

    /**
     * 获取raw资源中的json文件转成JSONArray
     *
     * @param ctx
     * @param resId
     * @return
     */
    public static JSONArray getJsonArrayConfigValue(Context ctx, int resId) {

        // Any failure, such as an unknown resource id or text that is not a JSON array, is printed
        // and turned into a null result, so callers must check for null.
        try {
            InputStream inputStream = ctx.getResources().openRawResource(resId);
            String string = FileUtils.readInputStream(inputStream);
            JSONArray jsonArray = JSON.parseArray(string);
            return jsonArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取json文件转成JSONObject
     *
     * @param ctx
     * @param resId
     * @return
     */
    public static JSONObject getJsonConfigValue(Context ctx, int resId) {

        try {
            InputStream inputStream = ctx.getResources().openRawResource(resId);
            String string = FileUtils.readInputStream(inputStream);
            JSONObject jsonObject = JSON.parseObject(string);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取默认配置文件内的属性值
     */
    public static String getConfigPropValue(Context ctx, String key, String defaultValue) {
        return ConfigReader.getPropValue(ctx, ConfigResIds.configFileResId, key, defaultValue);
    }

    /**
     * 读取指定raw资源中properties文件的属性值
     *
     * @param key
     * @return
     */
    public static String getPropValue(Context ctx, int resId, String key, String defaultValue) {
        // Starting from defaultValue means that a resource which cannot be opened or loaded still
        // yields the default.
        String value = defaultValue;
        try {
            Resources resources = ctx.getResources();
            InputStream is = resources.openRawResource(resId);
            Properties properties = new Properties();
            try {
                properties.load(is); // 加载properties文件到内存
            } finally {
                // Closing in finally releases the stream even when load throws; the outer catch
                // then keeps the default.
                is.close();
            }
            value = properties.getProperty(key, defaultValue); // 通过key加载value值
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key with a null default gives null here; any other value is trimmed, so "abc "
        // in the file comes back as "abc".
        if (value == null) {
            return null;
        }
        return value.trim();
    }
}
