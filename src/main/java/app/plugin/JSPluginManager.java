/*
 * Collects bridge handlers for a WebView bridge. Plugin entries are read from a raw JSON resource
 * into a process-wide map keyed by plugin name, and each entry gets its exports and an instance
 * created by reflection. Each manager also keeps its own local handlers and event map.
 * getPluginInstance checks the local handlers first and falls back to the shared map, reloading
 * the configuration when that map is empty. A static loaded flag decides whether loading runs
 * again; clearJSPlugin and setInitedPlugin reset or set it. Separately, script text from assets
 * can be injected into a WebView.
 */
package app.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import bridge.EventInfo;
import bridge.PluginInfo;
import webbridge.BridgeHandler;

public class JSPluginManager {
    /**
     * Shared by all instances and rebuilt only inside the synchronized static loadPlugins and
     * clearJSPlugin; getPluginMap hands out this same map.
     */
    private final static HashMap pluginMap = new HashMap();
    private final HashMap localPlugins;
    private final HashMap eventMap;
    private static boolean pluginsLoaded = false;

    public JSPluginManager() {
        this.localPlugins = new HashMap();
        this.eventMap = new HashMap();
        try {
            // Loading errors are printed rather than thrown, so construction goes ahead even with
            // a bad configuration.
            this.loadPlugins(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole raw resource into one string and parses it as a JSON object, closing the
     * stream even if parsing throws.
     */
    private static JSONObject loadJsonResource(Context context, int rawid) {
        InputStream is = context.getResources().openRawResource(rawid);
        try {
            JSONObject jsonObject = JSON.parseObject(readStreamToString(is));
            return jsonObject;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String assetFile2Str(Context c, String urlStr) {
        InputStream in = null;

        try {
            in = c.getAssets().open(urlStr);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();

            String line;
            do {
                line = bufferedReader.readLine();
                // lines that are only a // comment are skipped
                if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                    // Lines are joined without line breaks, so the result is one line of script
                    // text.
                    sb.append(line);
                }
            } while (line != null);

            bufferedReader.close();
            in.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Reached only after an exception, so null tells the caller the asset could not be read.
        return null;
    }

    /**
     * Rebuilds the shared map only when nothing is loaded yet or when bReload is true. For
     * example, on the first call the map is cleared, the "plugins" array is read, and each entry
     * is stored as a PluginInfo under its "pluginname".
     */
    private synchronized static void loadPlugins(boolean bReload) {
        if (!pluginsLoaded || bReload) {
            pluginMap.clear();
            JSONObject jsobj = loadJsonResource(BaseApplication.appInstance, RawResIds.pluginConfigRaw);
            if (jsobj.size() > 0) {
                JSONArray arr = jsobj.getJSONArray("plugins");
                if (arr == null || arr.size() == 0) {
                    // A missing or empty plugins array returns before pluginsLoaded is set, so the
                    // next call tries to load again.
                    return;
                }

                JSONObject item = null;

                for(int i = 0; i < arr.size(); ++i) {
                    item = arr.getJSONObject(i);
                    PluginInfo bridegInfo = new PluginInfo();
                    bridegInfo.pluginName = item.getString("pluginname");
                    bridegInfo.pluginClass = item.getString("pluginclass");
                    JSONArray jarr = item.getJSONArray("exports");
                    if (jarr != null && jarr.size() > 0) {
                        for(int j = 0; j < jarr.size(); ++j) {
                            String expomeval = jarr.getString(j);
                            if (expomeval != null) {
                                // Each export string is both the key and the value of its
                                // ExportEntry, so repeated names in the array collapse into one
                                // entry.
                                ExportEntry entry = new ExportEntry(expomeval);
                                bridegInfo.exports.put(expomeval, entry);
                            }
                        }
                    }

                    // The instance is null when the class is missing, cannot be built or is not a
                    // BridgeHandler, yet the entry is still stored.
                    bridegInfo.instance = instantiatePlugin(bridegInfo.pluginClass);
                    // A later entry with the same pluginname replaces an earlier one.
                    pluginMap.put(bridegInfo.pluginName, bridegInfo);
                }
            }

            pluginsLoaded = true;
        }

    }

    private static BridgeHandler instantiatePlugin(String className) {
        BridgeHandler ret = null;

        try {
            Class c = null;
            if ((className == null) || "".equals(className)) {
                c = null;
            } else {
                c = Class.forName(className);
            }
            // Only classes assignable to BridgeHandler are created, through their no-argument
            // constructor; any other class yields null and prints no message.
            if (c != null && BridgeHandler.class.isAssignableFrom(c)) {
                Object o = c.newInstance();
                ret = (BridgeHandler)o;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error adding plugin " + className + ".");
        }

        return ret;
    }

    /**
     * Empties the shared map and clears the flag, so the next loadPlugins(false) reads the
     * configuration again.
     */
    public synchronized static void clearJSPlugin() {
        pluginMap.clear();
        pluginsLoaded = false;
    }

    private static String readStreamToString(InputStream is) {
        InputStreamReader stream = new InputStreamReader(is);
        BufferedReader buffer = new BufferedReader(stream);
        StringBuilder sb = new StringBuilder();

        try {
            String read;
            // readLine drops line endings, so the JSON is joined into one line; on an IO error,
            // whatever was read so far is returned.
            while((read = buffer.readLine()) != null) {
                sb.append(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static void initJSPlugin() {
        loadPlugins(false);
    }

    public static void localCoreBridgeJSCode(WebView webView, String jsFilePath) {
        if (webView == null) {
            Log.d("JSPluginManager", "webView == null.");
        } else {
            String code = assetFile2Str(webView.getContext(), jsFilePath);
            // The asset text is run in the page as a javascript: URL.
            webView.loadUrl("javascript:" + code);
        }

    }

    /**
     * Setting this to true without loading makes loadPlugins(false) do nothing and leaves the
     * shared map as it is.
     */
    public static void setInitedPlugin(boolean inted) {
        pluginsLoaded = inted;
    }

    public void addLocalPlugin(String strName, BridgeHandler handler) {
        this.localPlugins.put(strName, handler);
    }

    public HashMap<String, EventInfo> getEventMap() {
        return this.eventMap;
    }

    /**
     * The local key is pluginName plus extansion when extansion is non-empty. For example, "share"
     * with "_v2" looks up "share_v2" locally, but the shared fallback still uses "share" alone.
     */
    public BridgeHandler getPluginInstance(String pluginName, String extansion) {
        String key = null;
        if (!TextUtils.isEmpty(extansion)) {
            key = pluginName + extansion;
        } else {
            key = pluginName;
        }

        BridgeHandler plugin = (BridgeHandler)this.localPlugins.get(key);
        if (plugin == null) {
            // An empty shared map forces a reload whatever the loaded flag says.
            if (pluginMap.isEmpty()) {
                loadPlugins(true);
            }

            PluginInfo bridgeInfo = (PluginInfo)pluginMap.get(pluginName);
            return bridgeInfo != null ? bridgeInfo.getInstance() : null;
        } else {
            return plugin;
        }
    }

    public HashMap<String, PluginInfo> getPluginMap() {
        if (pluginMap.isEmpty()) {
            loadPlugins(true);
        }

        return pluginMap;
    }

    /**
     * Wraps one export name from an entry's "exports" array.
     */
    public static class ExportEntry {
        public String value;

        public ExportEntry(String strValue) {
            this.value = strValue;
        }
    }
}
