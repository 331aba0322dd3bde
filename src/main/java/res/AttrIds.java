package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AttrIds {
    public static int checkboxStyle = R.attr.checkboxStyle;
    public static int colorOnSurface = R.attr.colorOnSurface;
    public static int colorPrimary = R.attr.colorPrimary;
    public static int colorSurface = R.attr.colorSurface;
}
