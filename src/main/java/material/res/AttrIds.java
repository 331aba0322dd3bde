package material.res;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AttrIds {
    public static int backgroundColor = R.attr.colorSurface;
    public static int checkBoxStyle = R.attr.checkboxStyle;
    public static int onSurfaceColor = R.attr.colorOnSurface;
    public static int primaryColor = R.attr.colorPrimary;
}
