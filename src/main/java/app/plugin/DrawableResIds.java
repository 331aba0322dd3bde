/*
 * Copies two view ids from R into static fields when the class loads, so other code can read them
 * through this holder.
 */
package app.plugin;

public abstract class DrawableResIds {
    public static int nv_loading_view;
    public static int nv_web_view;

    static {
        nv_loading_view = R.id.nv_loading_view;
        nv_web_view = R.id.nv_web_view;
    }
}
