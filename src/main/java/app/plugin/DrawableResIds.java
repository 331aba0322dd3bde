package app.plugin;

/**
 * Ids are assigned once, when the class is first loaded.
 */
public abstract class DrawableResIds {
    public static int primaryDrawable;
    public static int secondaryDrawable;

    static {
        primaryDrawable = R.drawable.f;
        secondaryDrawable = R.drawable.sj_group_mem_add;
    }
}
