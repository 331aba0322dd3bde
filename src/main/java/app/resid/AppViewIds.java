package app.resid;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AppViewIds {
    public static int itemButton = R.id.item_button;
    public static int itemLayout = R.id.item_layout;
    public static int itemSubtitle = R.id.item_subtitle;
    public static int itemTitle = R.id.item_title;
}
