package app.resid;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class DrawableResourceIds {
    public static int actionDialogStyle = R.layout.action_dialog_style;
    public static int dialogStyle = R.style.dialog_style;
}
