package material.res;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ThemeStyles {
    public static int checkBoxDefaultStyle = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}
