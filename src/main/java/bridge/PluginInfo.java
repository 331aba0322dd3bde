/*
 * Describes one plugin: its class name, its name, its BridgeHandler instance and a String-keyed
 * map of JSPluginManager.ExportEntry values. The fields are public and are also exposed through
 * getters and setters. exports starts as an empty HashMap, so getExports returns a usable map
 * unless setExports replaces it.
 */
package bridge;

import app.plugin.JSPluginManager;
import webbridge.BridgeHandler;

import java.util.HashMap;

public class PluginInfo {
    public String pluginClass;
    public String pluginName;
    public BridgeHandler instance;
    public HashMap<String, JSPluginManager.ExportEntry> exports = new HashMap<>();

    public HashMap<String, JSPluginManager.ExportEntry> getExports() {
        return exports;
    }

    public BridgeHandler getInstance() {
        return instance;
    }

    public String getPluginClass() {
        return pluginClass;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setExports(HashMap<String, JSPluginManager.ExportEntry> exports) {
        this.exports = exports;
    }

    public void setInstance(BridgeHandler instance) {
        this.instance = instance;
    }

    public void setPluginClass(String pluginClass) {
        this.pluginClass = pluginClass;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }
}
