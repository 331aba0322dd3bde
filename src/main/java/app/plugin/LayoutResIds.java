/*
 * Exposes one layout resource id from R in a static field set when the class loads.
 */
package app.plugin;

public abstract class LayoutResIds {
    public static int pluginLayout;

    static {
        pluginLayout = R.layout.setting_module_item_switch_button;
    }
}
