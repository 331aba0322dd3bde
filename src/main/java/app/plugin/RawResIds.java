/*
 * Holds the raw resource id of the plugin configuration JSON that loadPlugins reads.
 */
package app.plugin;

public abstract class RawResIds {
    public static int pluginConfigRaw;

    static {
        pluginConfigRaw = R.raw.bridge_config;
    }
}
