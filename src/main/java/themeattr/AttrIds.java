package themeattr;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AttrIds {
    public static int theme = R.attr.theme;
    public static int themeOverlay = R.attr.materialThemeOverlay;
}
