package app.plugin;

/**
 * Ids are assigned once, when the class is first loaded.
 */
public abstract class DrawableResIds {
    public static int primaryDrawable;
    public static int secondaryDrawable;

    static {
        primaryDrawable = R.id.nv_loading_view;
        secondaryDrawable = R.id.nv_web_view;
    }
}
